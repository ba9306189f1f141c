package com.example.lnx.mingpin.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the sectioned shop list: a city header, or one shop of that city.
 */
public class MySection extends SectionEntity<FamousShopBean.ShopBean> {

    private boolean isMore;

    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public MySection(FamousShopBean.ShopBean t) {
        super(t);
    }
}
