/*
 * Holds a result whose data is one record of five strings plus article_list. The elements of
 * article_list are Get_colletResults.DataBean rather than a type declared here, so any change to
 * Get_colletResults.DataBean changes what this list carries. Counts such as article_num stay
 * strings that need parsing before arithmetic.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"name":"","img_tx":"","address":"","article_num":"","article_collet_num":"","article_list":[{"name":"","img_tx":"","address":"","article_num":"","article_collet_num":"","article_list":[{}]}]}
 */
public class Other_infoResults extends BaseResults {

    /**
     * Null until set; every field is read through getData().
     */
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
     * article_num :
     * article_collet_num :
     * article_list : [{"name":"","img_tx":"","address":"","article_num":"","article_collet_num":"","article_list":[{"name":"","img_tx":"","address":"","article_num":"","article_collet_num":"","article_list":[{}]}]}]
     */
    public static class DataBean {

        private String name;
        /**
         * img_tx is kept as the raw string; nothing here checks its form.
         */
        private String img_tx;
        private String address;
        /**
         * article_num and article_collet_num are String, e.g. "12". Integer.parseInt converts them
         * and throws NumberFormatException on non-numeric text.
         */
        private String article_num;
        private String article_collet_num;
        /**
         * Null until set; check data and then article_list before iterating, since either may be
         * missing.
         */
        private List<Get_colletResults.DataBean> article_list;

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

        public String getArticle_num() {
            return article_num;
        }

        public void setArticle_num(String article_num) {
            this.article_num = article_num;
        }

        public String getArticle_collet_num() {
            return article_collet_num;
        }

        public void setArticle_collet_num(String article_collet_num) {
            this.article_collet_num = article_collet_num;
        }

        public List<Get_colletResults.DataBean> getArticle_list() {
            return article_list;
        }

        public void setArticle_list(List<Get_colletResults.DataBean> article_list) {
            this.article_list = article_list;
        }
    }
}
