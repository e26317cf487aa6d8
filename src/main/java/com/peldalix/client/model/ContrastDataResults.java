/*
 * Maps a data object that pairs one user_info block with a data_list of rows. user_info holds ten
 * string fields, and each data_list row holds pro_name, pro_val1 and pro_val2, an int flag and a
 * color string. Every value except flag is text, so any arithmetic on these values needs parsing
 * first.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user_info":{"user_name":"","dt1":"","dt2":"","dt11":"","dt22":"","score1":"","score2":"","yc1":"","yc2":"","tips":""},"data_list":[{"pro_name":"","pro_val1":"","pro_val2":"","flag":0,"color":""}]}
 */
public class ContrastDataResults extends BaseResults {

    /**
     * Null until set; getData().getUser_info() throws NullPointerException if data is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user_info : {"user_name":"","dt1":"","dt2":"","dt11":"","dt22":"","score1":"","score2":"","yc1":"","yc2":"","tips":""}
     * data_list : [{"pro_name":"","pro_val1":"","pro_val2":"","flag":0,"color":""}]
     */
    public static class DataBean {

        /**
         * user_info and data_list are set separately, so one may be null while the other is
         * filled.
         */
        private UserInfoBean user_info;
        /**
         * Each DataListBean is one row, and the list keeps whatever order it was set with.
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
         * dt1 :
         * dt2 :
         * dt11 :
         * dt22 :
         * score1 :
         * score2 :
         * yc1 :
         * yc2 :
         * tips :
         */
        public static class UserInfoBean {

            /**
             * All ten fields are String, so values such as score1 and score2 stay text; comparing
             * them needs parsing, e.g. Integer.parseInt("85") gives 85, and a non-numeric string
             * throws NumberFormatException.
             */
            private String user_name;
            private String dt1;
            private String dt2;
            private String dt11;
            private String dt22;
            private String score1;
            private String score2;
            private String yc1;
            private String yc2;
            /**
             * tips is plain text and reads null when unset.
             */
            private String tips;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getDt1() {
                return dt1;
            }

            public void setDt1(String dt1) {
                this.dt1 = dt1;
            }

            public String getDt2() {
                return dt2;
            }

            public void setDt2(String dt2) {
                this.dt2 = dt2;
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

            /**
             * Returns the raw string, so "85" and "85.0" are different values here.
             */
            public String getScore1() {
                return score1;
            }

            public void setScore1(String score1) {
                this.score1 = score1;
            }

            public String getScore2() {
                return score2;
            }

            public void setScore2(String score2) {
                this.score2 = score2;
            }

            public String getYc1() {
                return yc1;
            }

            public void setYc1(String yc1) {
                this.yc1 = yc1;
            }

            public String getYc2() {
                return yc2;
            }

            public void setYc2(String yc2) {
                this.yc2 = yc2;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        /**
         * pro_name :
         * pro_val1 :
         * pro_val2 :
         * flag : 0
         * color :
         */
        public static class DataListBean {

            private String pro_name;
            private String pro_val1;
            /**
             * pro_val1 and pro_val2 are text like the user_info fields, so the same parsing rule
             * applies.
             */
            private String pro_val2;
            /**
             * The only int in this class; a row without flag reads 0, which matches the sample
             * value.
             */
            private int flag;
            /**
             * color is kept as a string and not parsed here, so a bad value fails only where it is
             * converted, not in this bean.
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

            /**
             * Returns 0 both for a missing flag and for a flag sent as 0, so the two cases look
             * alike.
             */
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
