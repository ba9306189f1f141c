package com.example.lnx.mingpin.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A brand story of the "famous_story" endpoint; the index bar sorts and groups it by its English
 * name.
 */
public class MpStoryBean extends BaseIndexPinyinBean {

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
    public String getTarget() {
        return name_en;
    }
}
