package com.selvovan.gcs.model;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One row of the country picker: the country name (nick), its calling code (mobile) and the
 * pinyin/latin spelling the search matches against. Indexed by its name.
 */
public class UserEntity implements IndexableEntity {
    private String nick;
    private String mobile;
    private String pinyin;

    public UserEntity(String nick, String mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFieldPinyinIndexBy() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        // Index by the spelling when there is one, so Chinese names sort under their letter.
        return pinyin != null ? pinyin : nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
