/*
 * Wraps a store summary in the public obj field, whose goodsBuyCountVtos list holds per-item rows;
 * every field is public with no accessors.
 */
package com.peldalix.client.model;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class MyshopnResult extends BaseResults{
    public MyshopnObj obj;


    /**
     * "beautyNum": null,
     * "customerNum": 22,
     * "goodsBuyCountVtos": [
     * {
     * "goodsid": 115,
     * "goodsname": "商品名称",
     * "price": 310,
     * "totalNum": 0,
     * "totalPrice": 0
     * }
     * ],
     * "stockGoodsNum": 865,
     * "stockMoney": 17350,
     * "totalSellMoney": 5953.9500
     */
    public static class MyshopnObjItem extends LitePalSupport {
        /**
         * Rows extend LitePalSupport, so they can be stored through LitePal; img is absent from
         * the sample above.
         */
        public Integer goodsid;
        public String goodsname;
        public String img;
        public double price;
        public Integer totalNum;
        public double totalPrice;
    }

    public static class MyshopnObj{
        /**
         * Integer, so a null as in the sample stays null; unboxing it into an int would throw.
         */
        public Integer beautyNum;
        public Integer customerNum;
        public List<MyshopnObjItem> goodsBuyCountVtos;
        public Integer stockGoodsNum;
        public double stockMoney;
        public double totalSellMoney;
    }
}
