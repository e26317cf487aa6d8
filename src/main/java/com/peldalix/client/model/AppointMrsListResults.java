/*
 * Holds a list response where data is an array of DataBean entries, each with a numeric user_id
 * and the user_name, head_img, mrs_level and good_at strings.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"user_id":0,"user_name":"","head_img":"","mrs_level":"","good_at":""}]
 */
public class AppointMrsListResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * user_id : 0
     * user_name :
     * head_img :
     * mrs_level :
     * good_at :
     */
    public static class DataBean {

        /**
         * An int, so an entry with no user_id reads 0, and a real id of 0 can't be told apart from
         * a missing one.
         */
        private int user_id;
        private String user_name;
        private String head_img;
        /**
         * mrs_level is kept as a String, not an int, so comparisons between levels are textual
         * unless it is parsed first.
         */
        private String mrs_level;
        private String good_at;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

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

        public String getMrs_level() {
            return mrs_level;
        }

        public void setMrs_level(String mrs_level) {
            this.mrs_level = mrs_level;
        }

        public String getGood_at() {
            return good_at;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }
    }
}
