/*
 * Holds a copybook's text as nested lists, from page to row to cell, and can be passed between
 * screens as a Serializable.
 */
package com.vallelia.copybook.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every field must stay serializable. A copybook is a list of pages, a page a list
 * of rows, a row a list of cells; every list starts empty.
 */
public class CopybookBean implements Serializable {
    private List<PageBean> pageList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, and there is no setter, so pages are added by changing
     * this list directly.
     */
    public List<PageBean> getPageList() {
        return pageList;
    }

    public static class PageBean implements Serializable {
        private List<RowBean> rowList = new ArrayList<>();

        /**
         * The same rule as getPageList applies: rows are added to the returned list itself.
         */
        public List<RowBean> getRowList() {
            return rowList;
        }
    }

    public static class RowBean implements Serializable {
        private List<ContentBean> contentList = new ArrayList<>();

        /**
         * A row's cells are appended to this list in place, and the list is never null.
         */
        public List<ContentBean> getContentList() {
            return contentList;
        }
    }

    /**
     * content is null until its setter runs; a null or empty content shows an empty cell.
     */
    public static class ContentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
