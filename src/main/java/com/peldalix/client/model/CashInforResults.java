/*
 * Holds a cash-account summary whose obj carries four money values, all as strings: balance,
 * frozen money, transfer payment and withdrawable amount.
 */
package com.peldalix.client.model;

public class CashInforResults extends BaseResults {

    /**
     * obj : {"banlance":" 219","freezemoney":"0.00","transferpayment":"20.55","withdraw":"198.45"}
     */

    private CashInfor obj;

    public CashInfor getObj() {
        return obj;
    }

    public void setObj(CashInfor obj) {
        this.obj = obj;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing CashInforResults.
     */
    public class CashInfor{
        /**
         * banlance :  219
         * freezemoney : 0.00
         * transferpayment : 20.55
         * withdraw : 198.45
         */

        private String banlance;
        private String freezemoney;
        private String transferpayment;
        private String withdraw;

        public String getBanlance() {
            return banlance;
        }

        public void setBanlance(String banlance) {
            this.banlance = banlance;
        }

        public String getFreezemoney() {
            return freezemoney;
        }

        public void setFreezemoney(String freezemoney) {
            this.freezemoney = freezemoney;
        }

        public String getTransferpayment() {
            return transferpayment;
        }

        public void setTransferpayment(String transferpayment) {
            this.transferpayment = transferpayment;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(String withdraw) {
            this.withdraw = withdraw;
        }
    }

}
