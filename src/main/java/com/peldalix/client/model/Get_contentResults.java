/*
 * Carries a list of articles under data. Each DataBean holds the id, title, body, video, author
 * name and image, two counters and a time, all as strings except the int id. It also holds two
 * nested lists: article_img reuses Get_colletResults.Article_img, and article_label uses the local
 * article_labelBean. Only plain accessors exist, and no field is derived from another.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"article_jump_url":"","article_id":0,"article_title":"","article_content":"","article_img":[{}],"article_video":"","article_label":[{"text":"","color":""}],"user_name":"","user_img":"","see_num":"","comment_num":"","comment_time":""}]
 */
public class Get_contentResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * article_jump_url :
     * article_id : 0
     * article_title :
     * article_content :
     * article_img : [{}]
     * article_video :
     * article_label : [{"text":"","color":""}]
     * user_name :
     * user_img :
     * see_num :
     * comment_num :
     * comment_time :
     */
    public static class DataBean {

        /**
         * Public with no getter or setter, so it is read directly. It is null until set.
         */
        public String article_jump_url;
        private int article_id;
        private String article_title;
        private String article_content;
        /**
         * Typed by Get_colletResults.Article_img, so a change to that class changes how this list
         * is read too. The list is null until set and may be empty.
         */
        private List<Get_colletResults.Article_img> article_img;
        private String article_video;
        /**
         * Each label pairs display text with a color string, and both are public fields.
         */
        private List<article_labelBean> article_label;
        private String user_name;
        private String user_img;
        /**
         * see_num and comment_num are counts kept as text, for example "1200", so they must be
         * parsed before sorting or adding. comment_time is also plain text.
         */
        private String see_num;
        private String comment_num;
        private String comment_time;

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

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public List<Get_colletResults.Article_img> getArticle_img() {
            return article_img;
        }

        public void setArticle_img(List<Get_colletResults.Article_img> article_img) {
            this.article_img = article_img;
        }

        public String getArticle_video() {
            return article_video;
        }

        public void setArticle_video(String article_video) {
            this.article_video = article_video;
        }

        public List<article_labelBean> getArticle_label() {
            return article_label;
        }

        public void setArticle_label(List<article_labelBean> article_label) {
            this.article_label = article_label;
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

        public String getSee_num() {
            return see_num;
        }

        public void setSee_num(String see_num) {
            this.see_num = see_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }
    }

    /**
     * text :
     * color :
     */
    public static class article_labelBean {

        /**
         * Both are public strings with no accessors. color is kept exactly as given, so turning it
         * into a view color, for example with Color.parseColor, throws IllegalArgumentException on
         * a value it cannot parse.
         */
        public String text;
        public String color;
    }
}
