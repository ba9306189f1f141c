package com.example.lnx.mingpin.bean;

/**
 * A category of the "famous_category" endpoint. selected is not sent by the server; it marks the
 * row chosen in the category list.
 */
public class FamousCategoryBean {

    private String key_id;
    private String name;
    private boolean selected;

    public String getKey_id() {
        return key_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
