// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib.IndexBar.bean): an
// item indexed by the first letter of its target text; the IndexBar sets that letter as its tag.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    /** The item's index letter (A-Z or #), set by IndexBar.setmSourceDatas. */
    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
