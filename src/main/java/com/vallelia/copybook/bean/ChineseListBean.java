/*
 * Mutable Serializable holder pairing a name with a string of characters and a selection flag,
 * read and written only through its getters and setters.
 */
package com.vallelia.copybook.bean;

import java.io.Serializable;

public class ChineseListBean implements Serializable {
    private String name;
    private String chars;
    private boolean isSelect;


    public String getChars() {
        return chars;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Produces text such as ChineseListBean{name='a', chars='xy', isSelect=true}, and a string
        // field that was never set prints as null.
        return "ChineseListBean{" +
                "name='" + name + '\'' +
                ", chars='" + chars + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
