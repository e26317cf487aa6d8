/*
 * Carries the home page under obj: an ObjBean with a list of thumb strings and a list of
 * GoodslistBean rows. Each row pairs an item id and name with a good's id, title, description,
 * image path and a double marketprice, all with plain accessors. The two lists are independent; no
 * field ties a thumb to a row.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : {"thumb":[""],"goodslist":[{"iditem":0,"itemname":"","idgood":0,"title":"","description":"","imgpath":"","marketprice":0.0}]}
 */
public class HomePageListResults extends BaseResults {

    /**
     * Under obj, not data. It is null until set.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * thumb : [""]
     * goodslist : [{"iditem":0,"itemname":"","idgood":0,"title":"","description":"","imgpath":"","marketprice":0.0}]
     */
    public static class ObjBean {

        /**
         * Plain strings, one per entry of the sample's thumb array. The list is null until set, so
         * check it before showing the thumbs.
         */
        private List<String> thumb;
        private List<GoodslistBean> goodslist;

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        /**
         * iditem : 0
         * itemname :
         * idgood : 0
         * title :
         * description :
         * imgpath :
         * marketprice : 0.0
         */
        public static class GoodslistBean {

            /**
             * iditem and idgood are separate ints, and both are 0 when never set. So 0 cannot tell
             * an unset id from a real id of 0.
             */
            private int iditem;
            private String itemname;
            private int idgood;
            private String title;
            private String description;
            private String imgpath;
            /**
             * A double: 0.1 + 0.2 gives 0.30000000000000004, so round or format the value before
             * showing it, and avoid exact == checks.
             */
            private double marketprice;

            public int getIditem() {
                return iditem;
            }

            public void setIditem(int iditem) {
                this.iditem = iditem;
            }

            public String getItemname() {
                return itemname;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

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

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }
        }
    }
}
