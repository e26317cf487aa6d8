/*
 * Maps a data list in which each entry holds article_id, see_num, comment_num and flag_img as int
 * and the other five fields as strings.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"article_id":0,"article_title":"","summary":"","cover_img":"","user_name":"","user_img":"","see_num":0,"comment_num":0,"flag_img":0}]
 */
public class ContentListResults extends BaseResults {

    /**
     * Null until set; check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * article_id : 0
     * article_title :
     * summary :
     * cover_img :
     * user_name :
     * user_img :
     * see_num : 0
     * comment_num : 0
     * flag_img : 0
     */
    public static class DataBean {

        /**
         * The int fields default to 0, so an entry without see_num or comment_num shows 0 rather
         * than failing.
         */
        private int article_id;
        /**
         * Text fields stay null when absent, so a view must guard before calling methods on them.
         */
        private String article_title;
        private String summary;
        private String cover_img;
        private String user_name;
        private String user_img;
        /**
         * An int holds up to 2147483647, so counts above that do not fit this field.
         */
        private int see_num;
        private int comment_num;
        /**
         * Held as int, unlike cover_img and user_img, so a missing value reads 0.
         */
        private int flag_img;

        /**
         * Returns the id as an int; a caller needing text converts it, e.g. String.valueOf(12)
         * gives "12".
         */
        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getSee_num() {
            return see_num;
        }

        public void setSee_num(int see_num) {
            this.see_num = see_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getFlag_img() {
            return flag_img;
        }

        public void setFlag_img(int flag_img) {
            this.flag_img = flag_img;
        }
    }
}
