/*
 * Carries a list of collected entries under data whose DataBean declares no fields. It also
 * defines Article_img, the picture type that other results reuse.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{}]
 */
public class Get_colletResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A collected article. The screens only cache it and search its JSON text.
     */
    public static class DataBean {
    }

    /**
     * One picture of an article; also the element type of article_img in Get_contentResults and
     * PshareResults.
     *
     * img_url :
     */
    public static class Article_img {

        public String img_url;
        /**
         * width and height are not among the sample keys. They start at 0, so a size of 0 means it
         * was never set.
         */
        public int width;
        public int height;
    }
}
