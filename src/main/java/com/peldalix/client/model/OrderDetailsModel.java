/*
 * Holds an order number, a date-time string, a payment status string and a SettlementModel, with
 * plain accessors.
 */
package com.peldalix.client.model;

public class OrderDetailsModel {
    private String orderSn;
    /**
     * dateTime and payStatus are kept as raw Strings; no parsing or checking of their values
     * happens here.
     */
    private String dateTime;
    private String payStatus;
    /**
     * Null until setSettlementModel is called.
     */
    private SettlementModel settlementModel;

    public SettlementModel getSettlementModel() {
        return settlementModel;
    }

    public void setSettlementModel(SettlementModel settlementModel) {
        this.settlementModel = settlementModel;
    }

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

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
