/*
 * Holds the reply for one record's detail view in three parts. user_info holds a name, a picture,
 * create_time, fill_user_name, yc_cnt and yc_color. data_list holds one row per property with its
 * value, explanation and an optional tip. recommend holds a title over a list of articles, each
 * given by id and cover image. DataBean owns all three, and each may be null when the reply omits
 * it. Only getters and setters exist, so every check or conversion of these values happens in the
 * code that reads them.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"user_info":{"user_name":"","head_img":"","create_time":"","fill_user_name":"","yc_cnt":"","yc_color":""},"data_list":[{"pro_name":"","pro_val":"","pro_explain":"","pro_flag_tips":"","isshow_pro_flag_tips":0,"color":""}],"recommend":{"title":"","article_list":[{"article_id":0,"cover_img":""}]}}
 */
public class MealDetailsResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * user_info : {"user_name":"","head_img":"","create_time":"","fill_user_name":"","yc_cnt":"","yc_color":""}
     * data_list : [{"pro_name":"","pro_val":"","pro_explain":"","pro_flag_tips":"","isshow_pro_flag_tips":0,"color":""}]
     * recommend : {"title":"","article_list":[{"article_id":0,"cover_img":""}]}
     */
    public static class DataBean {

        /**
         * Null if the reply omits user_info, so callers must test it before reading the name or
         * picture.
         */
        private UserInfoBean user_info;
        private List<DataListBean> data_list;
        /**
         * The recommend block is separate from data_list. A reply may therefore carry rows without
         * any articles, or articles without any rows.
         */
        private RecommendBean recommend;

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

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        /**
         * user_name :
         * head_img :
         * create_time :
         * fill_user_name :
         * yc_cnt :
         * yc_color :
         */
        public static class UserInfoBean {

            private String user_name;
            private String head_img;
            /**
             * create_time is kept as the raw String from the reply; this class does no date
             * parsing.
             */
            private String create_time;
            private String fill_user_name;
            /**
             * yc_cnt is a String here, unlike the int counts in MealCompareResults. It can hold a
             * blank or null and must be parsed before any sum or comparison.
             */
            private String yc_cnt;
            private String yc_color;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFill_user_name() {
                return fill_user_name;
            }

            public void setFill_user_name(String fill_user_name) {
                this.fill_user_name = fill_user_name;
            }

            public String getYc_cnt() {
                return yc_cnt;
            }

            public void setYc_cnt(String yc_cnt) {
                this.yc_cnt = yc_cnt;
            }

            public String getYc_color() {
                return yc_color;
            }

            public void setYc_color(String yc_color) {
                this.yc_color = yc_color;
            }
        }

        /**
         * pro_name :
         * pro_val :
         * pro_explain :
         * pro_flag_tips :
         * isshow_pro_flag_tips : 0
         * color :
         */
        public static class DataListBean {

            private String pro_name;
            private String pro_val;
            private String pro_explain;
            /**
             * The tip text and the int below arrive independently. The text may be set while the
             * int is 0, or the int set while the text is empty.
             */
            private String pro_flag_tips;
            /**
             * An int rather than a boolean, defaulting to 0 when the key is absent. Code that
             * reads it compares a number, not true or false.
             */
            private int isshow_pro_flag_tips;
            private String color;

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public String getPro_val() {
                return pro_val;
            }

            public void setPro_val(String pro_val) {
                this.pro_val = pro_val;
            }

            public String getPro_explain() {
                return pro_explain;
            }

            public void setPro_explain(String pro_explain) {
                this.pro_explain = pro_explain;
            }

            public String getPro_flag_tips() {
                return pro_flag_tips;
            }

            public void setPro_flag_tips(String pro_flag_tips) {
                this.pro_flag_tips = pro_flag_tips;
            }

            public int getIsshow_pro_flag_tips() {
                return isshow_pro_flag_tips;
            }

            public void setIsshow_pro_flag_tips(int isshow_pro_flag_tips) {
                this.isshow_pro_flag_tips = isshow_pro_flag_tips;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * title :
         * article_list : [{"article_id":0,"cover_img":""}]
         */
        public static class RecommendBean {

            private String title;
            /**
             * Null or empty when no articles are recommended. Each entry pairs an article_id with
             * its cover_img, in the order received.
             */
            private List<ArticleListBean> article_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ArticleListBean> getArticle_list() {
                return article_list;
            }

            public void setArticle_list(List<ArticleListBean> article_list) {
                this.article_list = article_list;
            }

            /**
             * article_id : 0
             * cover_img :
             */
            public static class ArticleListBean {

                /**
                 * An int id, so a missing value reads as 0. cover_img is a String stored exactly
                 * as given.
                 */
                private int article_id;
                private String cover_img;

                public int getArticle_id() {
                    return article_id;
                }

                public void setArticle_id(int article_id) {
                    this.article_id = article_id;
                }

                public String getCover_img() {
                    return cover_img;
                }

                public void setCover_img(String cover_img) {
                    this.cover_img = cover_img;
                }
            }
        }
    }
}
