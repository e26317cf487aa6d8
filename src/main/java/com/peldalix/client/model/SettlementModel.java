/*
 * Holds two values side by side, a BuyCarResults.ObjBean and a message string, each with a plain
 * getter and setter and no checks on what is stored.
 */
package com.peldalix.client.model;

public class SettlementModel {

    private BuyCarResults.ObjBean buyCarChildModel;

    private String strMsg;


    public BuyCarResults.ObjBean getBuyCarChildModel() {
        return buyCarChildModel;
    }

    public void setBuyCarChildModel(BuyCarResults.ObjBean buyCarChildModel) {
        this.buyCarChildModel = buyCarChildModel;
    }

    public String getStrMsg() {
        return strMsg;
    }

    public void setStrMsg(String strMsg) {
        this.strMsg = strMsg;
    }
}
