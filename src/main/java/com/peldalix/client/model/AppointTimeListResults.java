/*
 * Holds one person's profile strings (user_name, head_img, mrs_level and good_at, the same four as
 * in AppointMrsListResults) together with a time_list of slots, each a dt string and an is_use
 * int.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user_name":"","head_img":"","mrs_level":"","good_at":"","time_list":[{"dt":"","is_use":0}]}
 */
public class AppointTimeListResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user_name :
     * head_img :
     * mrs_level :
     * good_at :
     * time_list : [{"dt":"","is_use":0}]
     */
    public static class DataBean {

        private String user_name;
        private String head_img;
        private String mrs_level;
        private String good_at;
        /**
         * Null until set, so check it before looping; slots keep the order they were stored in.
         */
        private List<TimeListBean> time_list;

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

        public List<TimeListBean> getTime_list() {
            return time_list;
        }

        public void setTime_list(List<TimeListBean> time_list) {
            this.time_list = time_list;
        }

        /**
         * dt :
         * is_use : 0
         */
        public static class TimeListBean {

            /**
             * dt is kept as raw text; nothing here parses it, so its format is whatever the source
             * supplies.
             */
            private String dt;
            /**
             * An int that defaults to 0 before it is set, the same value the sample shows, so an
             * unset slot and one that came with 0 look alike.
             */
            private int is_use;

            public String getDt() {
                return dt;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }
        }
    }
}
