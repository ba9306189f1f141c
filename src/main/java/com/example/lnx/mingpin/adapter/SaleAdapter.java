package com.example.lnx.mingpin.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.MpSaleBean;

import java.util.List;

/**
 * Binds each MpSaleBean to a name, an original price, a sale price and a rounded image. The two
 * price views are filled from getPrice and getPrice_sale. Images load with Glide, showing one
 * drawable while loading and also on failure.
 */
public class SaleAdapter extends BaseQuickAdapter<MpSaleBean, BaseViewHolder> {


    public SaleAdapter(@LayoutRes int layoutResId, @Nullable List<MpSaleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MpSaleBean item) {
        // The original price goes into tv_saleoriginal and the sale price into tv_saleprice;
        // swapping these two getters would swap the prices shown.
        helper.setText(R.id.tv_salename, item.getName_cn())
                .setText(R.id.tv_saleoriginal, item.getPrice())
                .setText(R.id.tv_saleprice, item.getPrice_sale());
        ImageView view = helper.getView(R.id.iv_sale);
        GlideApp.with(mContext).load(item.getImage())
                .placeholder(R.drawable.placeholder11)
                .error(R.drawable.placeholder11)
                .transform(new RoundedCorners(5))
                .into(view);
    }

}
