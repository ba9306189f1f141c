/*
 * Section adapter for shops grouped under headers. Header entries show their header text in
 * tv_city, and the other entries show a FamousShopBean.ShopBean's name and image. The library
 * sends each entry to convertHead or convert, choosing the layout given for headers or for items.
 */
package com.example.lnx.mingpin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.FamousShopBean;
import com.example.lnx.mingpin.bean.MySection;

import java.util.List;

public class ShopAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public ShopAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_city, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Content entries carry their shop in the t field; header entries are routed to
        // convertHead, so this method does not handle them.
        FamousShopBean.ShopBean t = item.t;

        helper.setText(R.id.tv_detail, t.getName_cn());
        GlideApp.with(mContext).load(t.getImage()).placeholder(R.drawable.placeholder2)
                .error(R.drawable.placeholder2)
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_detail));

    }
}
