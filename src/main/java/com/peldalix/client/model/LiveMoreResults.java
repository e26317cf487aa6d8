/*
 * Response model whose data is directly a list of LivetrailerBean entries rather than a wrapping
 * object. Each entry holds seven strings keyed as in the JSON sample, and nothing here parses or
 * checks them.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"title":"","begin_time":"","cover_img":"","cover_img_desc":"","user":"","user_img":"","address":""}]
 */
public class LiveMoreResults extends BaseResults {

    /**
     * Null until set; a null list and an empty list are different states, so check both before
     * indexing.
     */
    private List<LivetrailerBean> data;

    public List<LivetrailerBean> getData() {
        return data;
    }

    public void setData(List<LivetrailerBean> data) {
        this.data = data;
    }

    /**
     * title :
     * begin_time :
     * cover_img :
     * cover_img_desc :
     * user :
     * user_img :
     * address :
     */
    public static class LivetrailerBean {

        private String title;
        /**
         * begin_time is text, so comparing or sorting by it compares characters rather than times
         * unless it is parsed first.
         */
        private String begin_time;
        /**
         * cover_img and cover_img_desc are separate strings; a missing description leaves only
         * that field null.
         */
        private String cover_img;
        private String cover_img_desc;
        /**
         * user and user_img are plain strings, not a nested object.
         */
        private String user;
        private String user_img;
        private String address;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getCover_img_desc() {
            return cover_img_desc;
        }

        public void setCover_img_desc(String cover_img_desc) {
            this.cover_img_desc = cover_img_desc;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
