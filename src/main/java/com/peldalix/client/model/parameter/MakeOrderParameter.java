/*
 * Collects an order submission as private strings behind getter and setter pairs, with no
 * validation or conversion. Prices, quantities and times all stay text, so their format is
 * whatever the caller set. There are no constructor arguments, so callers fill the fields one at a
 * time, and any field left unset stays null when the object is passed on.
 */
package com.peldalix.client.model.parameter;

/**
 * 提交订单时的参数封装
 */
public class MakeOrderParameter {
    /* 商品ID */
    private String item_id;
    /* 预约美容师ID */
    private String mrs_id;
    /* 预约时间 */
    private String appoint_time;
    /*商品数量*/
    private String item_num;
    /* 店铺ID */
    private String store_id;
    /* 用户ID */
    private String user_id;
    /* 支付金额 */
    private String pay_price;
    /* 分期付款ID */
    private String id_interestrate;
    /* 备注 */
    private String remark;


    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getMrs_id() {
        return mrs_id;
    }

    public void setMrs_id(String mrs_id) {
        this.mrs_id = mrs_id;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    /**
     * No parsing happens here, so the time text is stored and returned in whatever layout the
     * caller chose.
     */
    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPay_price() {
        return pay_price;
    }

    /**
     * Stored as text without rounding, so a value such as "12.50" comes back unchanged.
     */
    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getItem_num() {
        return item_num;
    }

    /**
     * Kept as a string, so "0" or a negative count passes through without any check.
     */
    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId_interestrate() {
        return id_interestrate;
    }

    public void setId_interestrate(String id_interestrate) {
        this.id_interestrate = id_interestrate;
    }
}
