/*
 * Serializable payment request that holds an order id string and three int fields for bank, period
 * count and interest-rate id, each zero until a setter assigns it.
 */
package com.peldalix.client.model.parameter;

import java.io.Serializable;

public class PayParameter implements Serializable {
    /* 订单ID */
    private String Idorder;

    private int idbank;

    private int noperiod;

    public String getIdorder() {
        return Idorder;
    }

    public void setIdorder(String idorder) {
        Idorder = idorder;
    }

    public int getIdbank() {
        return idbank;
    }

    public void setIdbank(int idbank) {
        this.idbank = idbank;
    }

    public int getNoperiod() {
        return noperiod;
    }

    public void setNoperiod(int noperiod) {
        this.noperiod = noperiod;
    }

    /**
     * Reads idInterestrate, which is declared below; Java allows a method to use a field declared
     * later in the class.
     */
    public int getIdInterestrate() {
        return idInterestrate;
    }

    public void setIdInterestrate(int idInterestrate) {
        this.idInterestrate = idInterestrate;
    }


    /* id _ interestrate*/
    private int idInterestrate;




}
