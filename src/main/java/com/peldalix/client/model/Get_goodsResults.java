/*
 * Carries a list of goods under data. Each DataBean holds the title, image, price, QR code and
 * poster as strings; poster is a public field, and the others have accessors.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"goods_title":"","goods_img":"","goods_price":"","goods_qrcode":"","poster":""}]
 */
public class Get_goodsResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * goods_title :
     * goods_img :
     * goods_price :
     * goods_qrcode :
     * poster :
     */
    public static class DataBean {

        private String goods_title;
        private String goods_img;
        /**
         * The price is text such as "39.90". Parse it with new BigDecimal before any arithmetic;
         * that call throws on null or on an empty string.
         */
        private String goods_price;
        private String goods_qrcode;
        /**
         * No getter or setter, so code reads it directly. It is null until set.
         */
        public String poster;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_qrcode() {
            return goods_qrcode;
        }

        public void setGoods_qrcode(String goods_qrcode) {
            this.goods_qrcode = goods_qrcode;
        }
    }
}
