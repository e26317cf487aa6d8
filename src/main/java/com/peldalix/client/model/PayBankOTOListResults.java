/*
 * Holds a response whose obj is a plain list of PayBankListResults bank entries, with no order or
 * price wrapper around it.
 */
package com.peldalix.client.model;

import java.util.List;

public class PayBankOTOListResults extends BaseResults {

    private List<PayBankListResults.ObjBean.BankinfoBean> obj;

    public List<PayBankListResults.ObjBean.BankinfoBean> getObj() {
        return obj;
    }

    public void setObj(List<PayBankListResults.ObjBean.BankinfoBean> obj) {
        this.obj = obj;
    }

}
