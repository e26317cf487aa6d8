/*
 * Holds two independent lists under data: live_info entries describing a live item with its
 * play_url, and score_info entries each carrying a user_name, create_time and score. Nothing here
 * links a score entry to a live entry, so the two lists can differ in length and are read
 * separately.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"live_info":[{"live_id":0,"live_img":"","user_img":"","user_name":"","address":"","db_length":"","play_url":""}],"score_info":[{"user_name":"","create_time":"","score":""}]}
 */
public class Assess_detailResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * live_info : [{"live_id":0,"live_img":"","user_img":"","user_name":"","address":"","db_length":"","play_url":""}]
     * score_info : [{"user_name":"","create_time":"","score":""}]
     */
    public static class DataBean {

        /**
         * Both lists are null until set, so check for null before calling size or looping.
         */
        private List<LiveInfoBean> live_info;
        private List<ScoreInfoBean> score_info;

        public List<LiveInfoBean> getLive_info() {
            return live_info;
        }

        /**
         * Stores the list by reference without copying.
         */
        public void setLive_info(List<LiveInfoBean> live_info) {
            this.live_info = live_info;
        }

        public List<ScoreInfoBean> getScore_info() {
            return score_info;
        }

        public void setScore_info(List<ScoreInfoBean> score_info) {
            this.score_info = score_info;
        }

        /**
         * live_id : 0
         * live_img :
         * user_img :
         * user_name :
         * address :
         * db_length :
         * play_url :
         */
        public static class LiveInfoBean {

            /**
             * An int here, while ReplayVideoBean in Anchor_info_ownResults keeps live_id as a
             * String, so ids from the two responses must be converted before they are compared.
             */
            private int live_id;
            private String live_img;
            private String user_img;
            private String user_name;
            private String address;
            /**
             * db_length is text, not a number, so the caller shows or parses it rather than using
             * it in arithmetic directly.
             */
            private String db_length;
            /**
             * play_url is the only link in LiveInfoBean; live_img and user_img are separate image
             * strings.
             */
            private String play_url;

            public int getLive_id() {
                return live_id;
            }

            public void setLive_id(int live_id) {
                this.live_id = live_id;
            }

            public String getLive_img() {
                return live_img;
            }

            public void setLive_img(String live_img) {
                this.live_img = live_img;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDb_length() {
                return db_length;
            }

            public void setDb_length(String db_length) {
                this.db_length = db_length;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }
        }

        /**
         * user_name :
         * create_time :
         * score :
         */
        public static class ScoreInfoBean {

            private String user_name;
            /**
             * create_time is kept as raw text, so sorting by it would be textual.
             */
            private String create_time;
            /**
             * A String, unlike the int score in Anchor_infoResults, so turning it into a number
             * needs a parse that can fail.
             */
            private String score;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
