/*
 * Carries a list of article summaries under data. Each DataBean holds an int id and three strings
 * for the title, summary and cover image, with plain accessors.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"article_id":0,"article_title":"","summary":"","cover_img":""}]
 */
public class FashionGuideResults extends BaseResults {

    /**
     * A list, unlike the single-object results. It is null until set, so check it before iterating
     * or asking for its size.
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
     */
    public static class DataBean {

        /**
         * Starts at 0, the sample's value, so a bean whose id was never set still reports 0.
         */
        private int article_id;
        private String article_title;
        private String summary;
        private String cover_img;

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
    }
}
