// Stand-in for BaseRecyclerViewAdapterHelper v2's SectionEntity
// (com.chad.library.adapter.base.entity): a list item that is either a section header or content.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
