/*
 * Holds the data object for an anchor's own page: name, img_tx, address, gz_num and fs_num, plus a
 * replay_video list of ReplayVideoBean entries. Each replay entry carries its own anchor_img,
 * anchor_name and address beside the outer name, img_tx and address. Every value here is a String,
 * including live_id, which Assess_detailResults keeps as an int.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"name":"","img_tx":"","address":"","gz_num":"","fs_num":"","replay_video":[{"live_id":"","anchor_img":"","anchor_name":"","address":"","is_collet":"","share_url":"","img":"","time":"","gk_num":"","dz_num":"","video":""}]}
 */
public class Anchor_info_ownResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * name :
     * img_tx :
     * address :
     * gz_num :
     * fs_num :
     * replay_video : [{"live_id":"","anchor_img":"","anchor_name":"","address":"","is_collet":"","share_url":"","img":"","time":"","gk_num":"","dz_num":"","video":""}]
     */
    public static class DataBean {

        private String name;
        private String img_tx;
        private String address;
        private String gz_num;
        private String fs_num;
        /**
         * Null until set, so callers check it before looping.
         */
        private List<ReplayVideoBean> replay_video;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_tx() {
            return img_tx;
        }

        public void setImg_tx(String img_tx) {
            this.img_tx = img_tx;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGz_num() {
            return gz_num;
        }

        public void setGz_num(String gz_num) {
            this.gz_num = gz_num;
        }

        public String getFs_num() {
            return fs_num;
        }

        public void setFs_num(String fs_num) {
            this.fs_num = fs_num;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<ReplayVideoBean> getReplay_video() {
            return replay_video;
        }

        public void setReplay_video(List<ReplayVideoBean> replay_video) {
            this.replay_video = replay_video;
        }

        /**
         * live_id :
         * anchor_img :
         * anchor_name :
         * address :
         * is_collet :
         * share_url :
         * img :
         * time :
         * gk_num :
         * dz_num :
         * video :
         */
        public static class ReplayVideoBean {

            /**
             * These six are public fields read and written directly, with no getters or setters;
             * the five below are private and reached only through accessors. Moving a field from
             * one group to the other changes every caller that touches it.
             */
            public String live_id;
            public String anchor_img;
            public String anchor_name;
            public String address;
            public String is_collet;
            /**
             * share_url travels with each replay entry, so every video carries its own link.
             */
            public String share_url;
            /**
             * img, time, gk_num, dz_num and video are all Strings, so they read null, not zero,
             * when unset.
             */
            private String img;
            private String time;
            private String gk_num;
            private String dz_num;
            private String video;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getGk_num() {
                return gk_num;
            }

            public void setGk_num(String gk_num) {
                this.gk_num = gk_num;
            }

            public String getDz_num() {
                return dz_num;
            }

            public void setDz_num(String dz_num) {
                this.dz_num = dz_num;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
