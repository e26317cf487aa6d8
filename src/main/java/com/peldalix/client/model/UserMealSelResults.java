/*
 * Holds a list of ProListBean rows under one DataBean. Each row carries server text: a field name,
 * two names, a picture, and a suffix. It also holds recordstr and checked for values entered
 * later. Nothing here links a row's checked flag to its recordstr, and no value is validated.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"pro_list":[{"field_name":"","pro_name1":"","pro_name2":"","pro_pic":"","pro_suffix":"","recordstr":""}]}
 */
public class UserMealSelResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * pro_list : [{"field_name":"","pro_name1":"","pro_name2":"","pro_pic":"","pro_suffix":"","recordstr":""}]
     */
    public static class DataBean {

        /**
         * Null until set; the getter returns the stored list, so edits to its rows change this
         * object.
         */
        private List<ProListBean> pro_list;

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        public void setPro_list(List<ProListBean> pro_list) {
            this.pro_list = pro_list;
        }

        /**
         * checked and recordstr hold the user's entry on the screen.
         *
         * field_name :
         * pro_name1 :
         * pro_name2 :
         * pro_pic :
         * pro_suffix :
         * recordstr :
         */
        public static class ProListBean {

            private String field_name;
            private String pro_name1;
            private String pro_name2;
            private String pro_pic;
            private String pro_suffix;
            /**
             * Has a setter like the server fields, so it can come from the response or be written
             * later; null means nothing has been stored.
             */
            private String recordstr;
            /**
             * Public boolean, false on every new row; it is not among the sample keys and has no
             * accessor.
             */
            public boolean checked;

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public String getPro_name1() {
                return pro_name1;
            }

            public void setPro_name1(String pro_name1) {
                this.pro_name1 = pro_name1;
            }

            public String getPro_name2() {
                return pro_name2;
            }

            public void setPro_name2(String pro_name2) {
                this.pro_name2 = pro_name2;
            }

            public String getPro_pic() {
                return pro_pic;
            }

            public void setPro_pic(String pro_pic) {
                this.pro_pic = pro_pic;
            }

            public String getPro_suffix() {
                return pro_suffix;
            }

            public void setPro_suffix(String pro_suffix) {
                this.pro_suffix = pro_suffix;
            }

            public String getRecordstr() {
                return recordstr;
            }

            public void setRecordstr(String recordstr) {
                this.recordstr = recordstr;
            }
        }
    }
}
