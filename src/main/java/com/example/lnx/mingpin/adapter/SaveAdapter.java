/*
 * Binds each MMPPBean to its Chinese name, its English name and an image loaded with Glide. The
 * same placeholder drawable shows while the image loads and again if loading fails.
 */
package com.example.lnx.mingpin.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.MMPPBean;

import java.util.List;

public class SaveAdapter extends BaseQuickAdapter<MMPPBean, BaseViewHolder> {


    public SaveAdapter(@LayoutRes int layoutResId, @Nullable List<MMPPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMPPBean item) {
        helper.setText(R.id.tv_cn, item.getName_cn())
                .setText(R.id.tv_en, item.getName_en());

        ImageView iv = helper.getView(R.id.iv_save);
        // The placeholder and the error image are the same drawable, so a slow load and a failed
        // load look the same on screen.
        GlideApp.with(mContext).load(item.getImage()).placeholder(R.drawable.placeholder2)
                .error(R.drawable.placeholder2)
                .into(iv);
    }
}
