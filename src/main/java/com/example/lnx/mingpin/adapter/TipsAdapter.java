/*
 * Binds each MpTipsBean to a name, a click count and an image. The image loads with Glide, showing
 * one drawable while it loads and also if the load fails. The list given to the constructor feeds
 * the base adapter, which calls convert for each row.
 */
package com.example.lnx.mingpin.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.MpTipsBean;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<MpTipsBean, BaseViewHolder> {


    public TipsAdapter(@LayoutRes int layoutResId, @Nullable List<MpTipsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MpTipsBean item) {
        // The click count is passed straight to setText next to the name, with no formatting.
        helper.setText(R.id.tv_tipname, item.getName())
                .setText(R.id.tv_tipnum, item.getClicks());
        ImageView iv = helper.getView(R.id.iv_tipimage);
        GlideApp.with(mContext).load(item.getImage()).placeholder(R.drawable.placeholder2)
                .error(R.drawable.placeholder2)
                .into(iv);

    }
}
