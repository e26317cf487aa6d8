/*
 * Carries one page of goods under obj: an ObjBean with an int fgnextpage, a shareUrl string and a
 * list of GoodlistBean rows. Each row has an int id, several text fields and a double marketprice.
 * It also has two public string prices, livePrice and liveLinePrice, with no accessors. Nothing
 * here converts between the double price and the string prices.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : {"fgnextpage":0,"shareUrl":"","goodlist":[{"idgood":0,"title":"","description":"","imgpath":"","square":"","marketprice":0.0,"livePrice":"","liveLinePrice":""}]}
 */
public class GoodsListResults extends BaseResults {

    /**
     * Under obj, not data: a single object that is null until set.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * fgnextpage : 0
     * shareUrl :
     * goodlist : [{"idgood":0,"title":"","description":"","imgpath":"","square":"","marketprice":0.0,"livePrice":"","liveLinePrice":""}]
     */
    public static class ObjBean {

        /**
         * An int that starts at 0, the sample's value, so one that was never set reads as 0.
         */
        private int fgnextpage;
        private String shareUrl;
        /**
         * The row list. It is null until set, so check it before iterating.
         */
        private List<GoodlistBean> goodlist;

        public int getFgnextpage() {
            return fgnextpage;
        }

        public void setFgnextpage(int fgnextpage) {
            this.fgnextpage = fgnextpage;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<GoodlistBean> getGoodlist() {
            return goodlist;
        }

        public void setGoodlist(List<GoodlistBean> goodlist) {
            this.goodlist = goodlist;
        }

        /**
         * idgood : 0
         * title :
         * description :
         * imgpath :
         * square :
         * marketprice : 0.0
         * livePrice :
         * liveLinePrice :
         */
        public static class GoodlistBean {

            private int idgood;
            private String title;
            private String description;
            private String imgpath;
            private String square;
            /**
             * A double, so a sum such as 0.1 + 0.2 comes out as 0.30000000000000004. Format it,
             * for example with String.format("%.2f", value), before showing it.
             */
            private double marketprice;
            /**
             * Public strings with no accessors, unlike marketprice. They are kept as given, and
             * the reader parses them if a number is needed.
             */
            public String livePrice;
            public String liveLinePrice;

            public int getIdgood() {
                return idgood;
            }

            public void setIdgood(int idgood) {
                this.idgood = idgood;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public String getSquare() {
                return square;
            }

            public void setSquare(String square) {
                this.square = square;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }
        }
    }
}
