/*
 * Holds one order as a list row: its serial number and date as text, the purchased GoodsModel
 * entries, a buy count, a status string and a total kept as a String. Values only pass through
 * plain getters and setters; nothing is computed or checked.
 */
package com.peldalix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * 全部订单Model
 */

public class OrderListModel implements Serializable {

    /**
     * 商品订单号
     */
    private String orderSn;

    /**
     * 下单日期
     */
    private String dateTime;
    /**
     * Java serialization of this object also writes this list, so it succeeds only if the list and
     * every GoodsModel in it are serializable; otherwise NotSerializableException is thrown.
     */
    private List<GoodsModel> goodsModelList;
    private Integer goodsBuyCount;
    private String orderStatus;
    private String sumMoney;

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

    public List<GoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    public void setGoodsModelList(List<GoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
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

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

}
