/*
 * Serializable holder for order-list and order-action requests. It pairs int store, user,
 * status-target and page fields, which default to 0, with boxed Integer order, reason and status
 * fields that can stay null to mean unset. Every accessor passes values through unchanged, so
 * deciding which fields a given request needs is up to the caller.
 */
package com.peldalix.client.model.parameter;

import java.io.Serializable;

/**
 * 获取订单信息参数 提交个人信息参数
 */
public class OrderListParameter implements Serializable {
    /* 店铺ID */
    private int idstore;
    /* 用户ID */
    private int uid;
    /* 订单ID */
    private Integer orderID;
    /* ReasonID */
    private Integer reasonID;
    /* 行为理由 */
    private String returnMsg;
    /* 订单状态 */
    private Integer orderstatu;
    /* 目标订单状态 */
    private int targetOrderStatus;
    /* 下一页参数标识 */
    private int fgnextpage;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIdstore() {
        return idstore;
    }

    public void setIdstore(int idstore) {
        this.idstore = idstore;
    }

    /**
     * Returns null when never set; assigning that to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getOrderstatu() {
        return orderstatu;
    }

    public void setOrderstatu(Integer orderstatu) {
        this.orderstatu = orderstatu;
    }

    public int getFgnextpage() {
        return fgnextpage;
    }

    /**
     * Stored as given; this class never works out whether another page exists.
     */
    public void setFgnextpage(int fgnextpage) {
        this.fgnextpage = fgnextpage;
    }

    public int getTargetOrderStatus() {
        return targetOrderStatus;
    }

    public void setTargetOrderStatus(int targetOrderStatus) {
        this.targetOrderStatus = targetOrderStatus;
    }

    public Integer getOrderID() {
        return orderID;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }

    public Integer getReasonID() {
        return reasonID;
    }

    public void setReasonID(Integer reasonID) {
        this.reasonID = reasonID;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
