/*
 * Binds each MpRecomBean to a name, a price text and an image. The image is loaded with Glide, and
 * one drawable serves as both the loading placeholder and the error image. The base adapter calls
 * convert for each row it binds, using the list given to the constructor.
 */
package com.example.lnx.mingpin.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.MpRecomBean;

import java.util.List;

public class RecomAdapter extends BaseQuickAdapter<MpRecomBean, BaseViewHolder> {



    public RecomAdapter(@LayoutRes int layoutResId, @Nullable List<MpRecomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MpRecomBean item) {
        // The price is set as text straight from the bean, with no formatting here.
        helper.setText(R.id.tv_recomname, item.getName_cn())
                .setText(R.id.tv_recomprice, item.getPrice());
        ImageView iv = helper.getView(R.id.iv_recom);
        GlideApp.with(mContext).load(item.getImage()).placeholder(R.drawable.placeholder11)
                .error(R.drawable.placeholder11)
                .into(iv);
    }


}
