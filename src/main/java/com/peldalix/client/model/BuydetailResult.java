/*
 * Holds a purchase-detail response as a list of BuydetailObj rows. Each row has a goods name, paid
 * price, payment time and an int status.
 */
package com.peldalix.client.model;

import java.util.List;

public class BuydetailResult extends BaseResults {

    private List<BuydetailObj> obj;

    public List<BuydetailObj> getObj() {
        return obj;
    }

    public void setObj(List<BuydetailObj> obj) {
        this.obj = obj;
    }

    /**
     * A non-static inner class, so every row needs an enclosing BuydetailResult to exist.
     */
    public class BuydetailObj{
        private String goodsname;
        /**
         * payprice and paytime are kept as the strings received; nothing here parses them into
         * numbers or dates.
         */
        private String payprice;
        private String paytime;
        private int status;
        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }
        public String getGoodsname() {
            return goodsname;
        }

        public void setPayprice(String payprice) {
            this.payprice = payprice;
        }
        public String getPayprice() {
            return payprice;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }
        public String getPaytime() {
            return paytime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }
    }

}
