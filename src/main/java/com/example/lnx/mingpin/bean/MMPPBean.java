package com.example.lnx.mingpin.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A brand story ("famous_story") or a saved favourite ("user_fav"), indexed by its English name.
 */
public class MMPPBean implements IndexableEntity {

    private String key_id;
    private String url;
    private String name_cn;
    private String name_en;
    private String image;

    public String getKey_id() {
        return key_id;
    }

    public String getUrl() {
        return url;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getFieldIndexBy() {
        return name_en;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name_en = indexField;
    }

    @Override
    public void setFieldPinyin(String pinyin) {
        // The index field is already Latin, so no pinyin is kept.
    }
}
