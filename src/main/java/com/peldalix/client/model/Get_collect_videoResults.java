/*
 * Carries a list of collected videos under data. Each DataBean holds ten string fields: the video
 * and its cover, a time, the anchor's name and image, an address, a count, a share link and a
 * collected marker. Every field except is_collect has accessors.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"live_id":"","img":"","video_url":"","time":"","anchor_name":"","anchor_img":"","address":"","gk_num":"","share_url":"","is_collect":""}]
 */
public class Get_collect_videoResults extends BaseResults {

    /**
     * Null until set. An empty list and a null list are different cases for whoever shows them.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * live_id :
     * img :
     * video_url :
     * time :
     * anchor_name :
     * anchor_img :
     * address :
     * gk_num :
     * share_url :
     * is_collect :
     */
    public static class DataBean {

        private String live_id;
        private String img;
        private String video_url;
        private String time;
        private String anchor_name;
        private String anchor_img;
        private String address;
        /**
         * A count kept as text, so parse it before comparing. As strings, "12".compareTo("9") is
         * negative, so "12" sorts below "9"; as numbers, 12 is greater than 9.
         */
        private String gk_num;
        private String share_url;
        /**
         * Public with no getter or setter, and a String rather than a boolean, so code compares
         * its text directly. It is null until set.
         */
        public String is_collect;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public void setAnchor_img(String anchor_img) {
            this.anchor_img = anchor_img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGk_num() {
            return gk_num;
        }

        public void setGk_num(String gk_num) {
            this.gk_num = gk_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
