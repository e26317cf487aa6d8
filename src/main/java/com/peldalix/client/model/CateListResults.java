/*
 * Maps a data list whose entries each hold an int cate_id and a cate_title string.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"cate_id":0,"cate_title":""}]
 */
public class CateListResults extends BaseResults {

    /**
     * Stays null when unset, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * cate_id : 0
     * cate_title :
     */
    public static class DataBean {

        /**
         * An int, so an entry lacking cate_id reads 0, which cannot be told apart from a real id
         * of 0.
         */
        private int cate_id;
        private String cate_title;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_title() {
            return cate_title;
        }

        public void setCate_title(String cate_title) {
            this.cate_title = cate_title;
        }
    }
}
