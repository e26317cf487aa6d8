/*
 * Holds a list of cash records, each with an apply time, an amount and an order number, all kept
 * as strings.
 */
package com.peldalix.client.model;

import java.util.List;

public class CashinfodetailResults extends BaseResults {

    private List<Cashinfodetail>  obj;

    public List<Cashinfodetail> getObj() {
        return obj;
    }

    public void setObj(List<Cashinfodetail> obj) {
        this.obj = obj;
    }

    /**
     * A non-static inner class, so every record needs an enclosing CashinfodetailResults.
     */
    public class Cashinfodetail{
        private String applytime;
        /**
         * Kept as text exactly as received; this class never parses it as a number.
         */
        private String money;
        private String ordersn;

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }


        public String getApplytime() {
            return applytime;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

}
