/*
 * Holds a result whose data is one article record: scalar fields for the article and its poster,
 * two image lists and a comment list. article_img reuses Get_colletResults.Article_img, while
 * content_img and comment_list1 use nested types declared here. Some fields are public without
 * accessors and others are private with getters and setters, so code must reach each field the way
 * it is declared. Counts such as see_num and comment_num are strings.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"article_id":0,"article_title":"","article_content":"","article_img":[{}],"article_video":"","content_img":[{"img_url":""}],"article_jump_url":"","article_share_url":"","is_collet":0,"user_id":0,"user_name":"","user_img":"","see_num":"","comment_num":"","comment_time":"","comment_list1":[{"comment_id":0,"comment_content":"","comment_time":"","pre_comment_id":0,"pre_comment_content":"","user_id":0,"user_name":"","user_img":""}]}
 */
public class PshareResults extends BaseResults {

    /**
     * Null until set; every read goes through getData() and needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * article_id : 0
     * article_title :
     * article_content :
     * article_img : [{}]
     * article_video :
     * content_img : [{"img_url":""}]
     * article_jump_url :
     * article_share_url :
     * is_collet : 0
     * user_id : 0
     * user_name :
     * user_img :
     * see_num :
     * comment_num :
     * comment_time :
     * comment_list1 : [{"comment_id":0,"comment_content":"","comment_time":"","pre_comment_id":0,"pre_comment_content":"","user_id":0,"user_name":"","user_img":""}]
     */
    public static class DataBean {

        /**
         * article_id is an int holding 0 until set, while article_title and article_content are
         * strings that stay null until set.
         */
        private int article_id;
        private String article_title;
        private String article_content;
        /**
         * Element type comes from Get_colletResults, so changing that class changes this list. The
         * sample JSON above shows its elements as empty objects.
         */
        private List<Get_colletResults.Article_img> article_img;
        /**
         * article_video is a single String, unlike the two image fields, which are lists.
         */
        private String article_video;
        /**
         * content_img, article_jump_url, article_share_url and is_collet are public with no
         * getters or setters, so they are read as fields, e.g. data.is_collet.
         */
        public List<Content_imgBean> content_img;
        public String article_jump_url;
        public String article_share_url;
        /**
         * is_collet is an int that holds 0 until set, the same as an explicit 0.
         */
        public int is_collet;
        /**
         * user_id, user_name and user_img here sit on DataBean itself; CommentList1Bean declares
         * its own set.
         */
        private int user_id;
        private String user_name;
        private String user_img;
        /**
         * see_num and comment_num are String, so sorting them as text puts "10" before "9"; parse
         * them before sorting or adding.
         */
        private String see_num;
        private String comment_num;
        private String comment_time;
        /**
         * Null until set; elements are CommentList1Bean, declared below.
         */
        private List<CommentList1Bean> comment_list1;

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

        public List<CommentList1Bean> getComment_list1() {
            return comment_list1;
        }

        public void setComment_list1(List<CommentList1Bean> comment_list1) {
            this.comment_list1 = comment_list1;
        }

        /**
         * img_url :
         */
        public static class Content_imgBean {

            /**
             * Fields are public with no accessors. goods_id is not in the sample JSON above, and
             * as an int it holds 0 until set.
             */
            public String img_url;
            public int goods_id;
        }

        /**
         * comment_id : 0
         * comment_content :
         * comment_time :
         * pre_comment_id : 0
         * pre_comment_content :
         * user_id : 0
         * user_name :
         * user_img :
         */
        public static class CommentList1Bean {

            /**
             * comment_id is an int holding 0 until set; comment_time is text and is not parsed
             * here.
             */
            private int comment_id;
            private String comment_content;
            private String comment_time;
            /**
             * pre_comment_id holds 0 until set, while pre_comment_content is a separate String
             * that may be null on its own, so check each independently.
             */
            private int pre_comment_id;
            private String pre_comment_content;
            /**
             * These user fields belong to each comment entry and are separate from the same-named
             * fields of the enclosing DataBean.
             */
            private int user_id;
            private String user_name;
            private String user_img;

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public int getPre_comment_id() {
                return pre_comment_id;
            }

            public void setPre_comment_id(int pre_comment_id) {
                this.pre_comment_id = pre_comment_id;
            }

            public String getPre_comment_content() {
                return pre_comment_content;
            }

            public void setPre_comment_content(String pre_comment_content) {
                this.pre_comment_content = pre_comment_content;
            }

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

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }
        }
    }
}
