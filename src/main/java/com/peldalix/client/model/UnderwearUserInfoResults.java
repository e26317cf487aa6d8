/*
 * Holds a list of user fields under a DataBean, next to a head image. Each UserInfoBean field may
 * carry a list of pro_select_list options. Each option also has a checked int that is not in the
 * server sample, so it stays 0 until setChecked changes it. Nothing is validated or converted, and
 * getters return the stored references, so edits made through them change this object.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"head_img":"","user_info":[{"field_name":"","field_type":0,"pro_name":"","pro_val":"","pro_select_list":[{}]}]}
 */
public class UnderwearUserInfoResults extends BaseResults {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * head_img :
     * user_info : [{"field_name":"","field_type":0,"pro_name":"","pro_val":"","pro_select_list":[{"pro_id":0,"pro_name":""}]}]
     */
    public static class DataBean {

        private String head_img;
        private List<UserInfoBean> user_info;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        public void setUser_info(List<UserInfoBean> user_info) {
            this.user_info = user_info;
        }

        /**
         * field_type 1 is typed text, 2 a choice from pro_select_list, 4 and above a switch.
         *
         * field_name :
         * field_type : 0
         * pro_name :
         * pro_val :
         * pro_select_list : [{"pro_id":0,"pro_name":""}]
         */
        public static class UserInfoBean {

            private String field_name;
            /**
             * Plain int, 0 if never set; no value is checked or limited here.
             */
            private int field_type;
            private String pro_name;
            private String pro_val;
            /**
             * The field and its element type share the name pro_select_list. Java keeps type names
             * and variable names apart, so both compile, but renaming one does not rename the
             * other.
             */
            private List<pro_select_list> pro_select_list;

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public int getField_type() {
                return field_type;
            }

            public void setField_type(int field_type) {
                this.field_type = field_type;
            }

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public String getPro_val() {
                return pro_val;
            }

            public void setPro_val(String pro_val) {
                this.pro_val = pro_val;
            }

            /**
             * Returns the stored list itself, so setting checked on an element here changes the
             * options held by this object.
             */
            public List<pro_select_list> getPro_select_list() {
                return pro_select_list;
            }

            public void setPro_select_list(List<pro_select_list> pro_select_list) {
                this.pro_select_list = pro_select_list;
            }

            /**
             * checked (1 or 0) is the user's choice on the screen.
             *
             * pro_id : 0
             * pro_name :
             */
            public static class pro_select_list {

                private int pro_id;
                private String pro_name;
                /**
                 * Not among the sample keys, so it keeps its default 0 until setChecked is called;
                 * any int is accepted, not only 1 and 0.
                 */
                private int checked;

                public int getPro_id() {
                    return pro_id;
                }

                public void setPro_id(int pro_id) {
                    this.pro_id = pro_id;
                }

                public String getPro_name() {
                    return pro_name;
                }

                public void setPro_name(String pro_name) {
                    this.pro_name = pro_name;
                }

                public int getChecked() {
                    return checked;
                }

                public void setChecked(int checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
