/*
 * Shows each city name string as one row of the area popup, with the label itself as the tappable
 * view.
 */
package com.example.lnx.mingpin.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.R;

import java.util.List;

/**
 * City names for the area popup. Taps on tv_itemarea go to the child-click listener.
 */
public class AreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AreaAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row text is the list element itself; a null element shows as empty text.
        helper.setText(R.id.tv_itemarea, item)
                .addOnClickListener(R.id.tv_itemarea);
    }
}
