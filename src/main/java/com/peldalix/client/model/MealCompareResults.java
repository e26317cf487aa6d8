/*
 * Holds a reply that sets two groups of values side by side. user_info carries a name, a picture,
 * the Strings dt11 and dt22, the counts yc1_cnt and yc2_cnt, and color_yc. data_list carries one
 * row per property with pro_val1 and pro_val2, an explanation, an int flag and a color. DataBean
 * owns one UserInfoBean and the list of DataListBean rows, and each stays null when the reply
 * leaves it out. Only getters and setters are present, so any checking or conversion happens in
 * the code that reads them.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user_info":{"user_name":"","head_img":"","dt11":"","dt22":"","yc1_cnt":0,"yc2_cnt":0,"color_yc":""},"data_list":[{"pro_name":"","pro_val1":"","pro_val2":"","pro_explain":"","flag":0,"color":""}]}
 */
public class MealCompareResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user_info : {"user_name":"","head_img":"","dt11":"","dt22":"","yc1_cnt":0,"yc2_cnt":0,"color_yc":""}
     * data_list : [{"pro_name":"","pro_val1":"","pro_val2":"","pro_explain":"","flag":0,"color":""}]
     */
    public static class DataBean {

        /**
         * Null when the reply has no user_info, so code reading the name or counts must test it
         * first.
         */
        private UserInfoBean user_info;
        /**
         * Each row pairs pro_val1 with pro_val2 for the same pro_name. The list keeps the order
         * the rows arrived in; nothing here sorts or filters it.
         */
        private List<DataListBean> data_list;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        /**
         * user_name :
         * head_img :
         * dt11 :
         * dt22 :
         * yc1_cnt : 0
         * yc2_cnt : 0
         * color_yc :
         */
        public static class UserInfoBean {

            private String user_name;
            private String head_img;
            /**
             * dt11 and dt22 are kept as the raw Strings from the reply with no parsing, so any
             * formatting or comparison is left to the caller.
             */
            private String dt11;
            private String dt22;
            /**
             * Both counts are ints that default to 0. A reply missing either key therefore reads
             * the same as one that reports zero.
             */
            private int yc1_cnt;
            private int yc2_cnt;
            private String color_yc;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getDt11() {
                return dt11;
            }

            public void setDt11(String dt11) {
                this.dt11 = dt11;
            }

            public String getDt22() {
                return dt22;
            }

            public void setDt22(String dt22) {
                this.dt22 = dt22;
            }

            public int getYc1_cnt() {
                return yc1_cnt;
            }

            public void setYc1_cnt(int yc1_cnt) {
                this.yc1_cnt = yc1_cnt;
            }

            public int getYc2_cnt() {
                return yc2_cnt;
            }

            public void setYc2_cnt(int yc2_cnt) {
                this.yc2_cnt = yc2_cnt;
            }

            public String getColor_yc() {
                return color_yc;
            }

            public void setColor_yc(String color_yc) {
                this.color_yc = color_yc;
            }
        }

        /**
         * pro_name :
         * pro_val1 :
         * pro_val2 :
         * pro_explain :
         * flag : 0
         * color :
         */
        public static class DataListBean {

            private String pro_name;
            /**
             * pro_val1 and pro_val2 are Strings, not numbers. Text such as units or blanks
             * survives intact, but the values must be parsed before any arithmetic or numeric
             * comparison.
             */
            private String pro_val1;
            private String pro_val2;
            private String pro_explain;
            /**
             * An int rather than a boolean, defaulting to 0 when absent. Whatever its values mean
             * is decided by the code that reads it, not here.
             */
            private int flag;
            /**
             * The color arrives as a String and is stored as given. Turning it into a usable color
             * value is up to the code that shows the row.
             */
            private String color;

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public String getPro_val1() {
                return pro_val1;
            }

            public void setPro_val1(String pro_val1) {
                this.pro_val1 = pro_val1;
            }

            public String getPro_val2() {
                return pro_val2;
            }

            public void setPro_val2(String pro_val2) {
                this.pro_val2 = pro_val2;
            }

            public String getPro_explain() {
                return pro_explain;
            }

            public void setPro_explain(String pro_explain) {
                this.pro_explain = pro_explain;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
