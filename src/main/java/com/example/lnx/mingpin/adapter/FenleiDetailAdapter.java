/*
 * Fills each series cell of the shared indexed grid with its Chinese name and logo image.
 */
package com.example.lnx.mingpin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.lnx.mingpin.bean.FenleiDetailBean;

/**
 * Indexed series grid of FenleiDetailBean: name and logo.
 */
public class FenleiDetailAdapter extends IndexGridAdapter<FenleiDetailBean> {

    public FenleiDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FenleiDetailBean entity) {
        // The logo stands in as the cell image, while the index letters come from the entity's
        // English name.
        bindContent(holder, entity.getName_cn(), entity.getLogo());
    }
}
