/*
 * Carries a list of goods records on top of BaseResults. The list is stored in a field named obj
 * but is read and written only through getGoodlist and setGoodlist. Each GoodlistBean entry is a
 * plain record: a category, an id, three more int fields, two prices as doubles, two more prices
 * as public strings, a thumbnail and a title.
 */
package com.peldalix.client.model;

import java.util.List;

public class StoregoodslistResults extends BaseResults {

    private List<GoodlistBean> obj;

    /**
     * Returns the obj field itself, so changes made to the returned list show in this object; it
     * is null when nothing was set.
     */
    public List<GoodlistBean> getGoodlist() {
        return obj;
    }

    public void setGoodlist(List<GoodlistBean> goodlist) {
        this.obj = goodlist;
    }

    public static class GoodlistBean {

        private String category;
        private int idgood;
        private int liveHot;
        private int liveShow;
        private double marketPrice;
        private double productPrice;
        /**
         * Unlike the other fields, these two price strings are public and have no accessors, so
         * callers read and write them directly.
         */
        public String liveLinePrice;
        public String livePrice;
        private String thumb;
        private String title;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getIdgood() {
            return idgood;
        }

        public void setIdgood(int idgood) {
            this.idgood = idgood;
        }

        public int getLiveHot() {
            return liveHot;
        }

        public void setLiveHot(int liveHot) {
            this.liveHot = liveHot;
        }

        public int getLiveShow() {
            return liveShow;
        }

        public void setLiveShow(int liveShow) {
            this.liveShow = liveShow;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
