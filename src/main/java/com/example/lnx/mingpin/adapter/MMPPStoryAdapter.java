/*
 * Fills each story cell of the shared indexed grid with its Chinese name and image.
 */
package com.example.lnx.mingpin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.lnx.mingpin.bean.MMPPBean;

/**
 * Indexed story grid of MMPPBean: name and image.
 */
public class MMPPStoryAdapter extends IndexGridAdapter<MMPPBean> {

    public MMPPStoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, MMPPBean entity) {
        // Indexing uses the English name, while the cell shows the Chinese one.
        bindContent(holder, entity.getName_cn(), entity.getImage());
    }
}
