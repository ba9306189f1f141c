// Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv): an item that
// an IndexableAdapter groups by the first letter of its index field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyin(String pinyin);
}
