/*
 * Data for one group of the letter content screen: a group name and its entries, where each entry
 * holds only a name.
 */
package com.vallelia.copybook.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every field must stay serializable. A named group of letters; each ListBean is
 * one letter or syllable.
 */
public class LetterListBean implements Serializable {
    private String name;
    /**
     * Starts empty, but setList stores whatever it is given, null included, and getList then
     * returns that same list.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
