/*
 * Stand-in for me.yokeyword:indexablerecyclerview (not served): an entry of an IndexableLayout,
 * indexed by the text of getFieldIndexBy().
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
