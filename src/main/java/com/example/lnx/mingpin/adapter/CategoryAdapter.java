/*
 * Binds each FamousCategoryBean to one text cell. A selected item gets a grey background with blue
 * text, and any other item gets white with black text. Clicks on the cell are registered as child
 * clicks, so the host's child-click listener receives them.
 */
package com.example.lnx.mingpin.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.FamousCategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<FamousCategoryBean, BaseViewHolder> {

    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<FamousCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousCategoryBean item) {
        TextView tv = helper.getView(R.id.tv_category);
        // Both branches set both colours because a recycled cell keeps the colours of the item it
        // showed before.
        if (item.isSelected()) {
            tv.setBackgroundColor(Color.parseColor("#999999"));
            tv.setTextColor(Color.parseColor("#3F51B5"));
        } else {
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv.setTextColor(Color.parseColor("#000000"));
        }

        helper.setText(R.id.tv_category, item.getName())
                .addOnClickListener(R.id.tv_category);

    }
}
