/*
 * Holds one order with a single GoodsModel instead of a list, plus serial number, date, buy count
 * and status as text. Unlike OrderListModel it has no total amount, and values pass through plain
 * getters and setters.
 */
package com.peldalix.client.model;

import java.io.Serializable;

/**
 * 全部订单Model
 */

public class OrderModel implements Serializable {

    /**
     * 商品订单号
     */
    private String orderSn;
    /**
     * 下单日期
     */
    private String dateTime;
    /**
     * Serializing this object also serializes goodsModel, so a non-serializable GoodsModel makes
     * writing fail.
     */
    private GoodsModel goodsModel;
    private Integer goodsBuyCount;
    private String orderStatus;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public Integer getGoodsBuyCount() {
        return goodsBuyCount;
    }

    public void setGoodsBuyCount(Integer goodsBuyCount) {
        this.goodsBuyCount = goodsBuyCount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

}
