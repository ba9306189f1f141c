/*
 * Shows each GoodpriceBean as an order card: good name, then city, time and shop, each with a
 * Chinese label in front, plus a rounded image. The shared list comes from the constructor, and
 * the base adapter calls convert once for each row it binds.
 */
package com.example.lnx.mingpin.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.GoodpriceBean;

import java.util.List;

public class DingAdapter extends BaseQuickAdapter<GoodpriceBean, BaseViewHolder> {


    public DingAdapter(@LayoutRes int layoutResId, @Nullable List<GoodpriceBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, GoodpriceBean item) {
        // The labels are joined with the values as text, so a null value shows up as "null" after
        // its label.
        helper.setText(R.id.tv_dingname, item.getGood_name_cn())
                .setText(R.id.tv_ding_adress, "地点："+item.getShop_city())
                .setText(R.id.tv_dingprice, "预约时间："+item.getStrtime())
                .setText(R.id.tv_dingoriginal,"商店："+ item.getShop_name_cn());
        ImageView view = helper.getView(R.id.iv_ding);
        // The same drawable serves as the placeholder while loading and as the error image.
        // RoundedCorners(5) rounds the corners with a radius of 5 pixels.
        GlideApp.with(mContext).load(item.getGood_image())
                .placeholder(R.drawable.placeholder11)
                .error(R.drawable.placeholder11)
                .transform(new RoundedCorners(5))
                .into(view);
    }

}
