/*
 * Holds a discount response whose obj has an int discounts, a list of discount text lines and
 * vtos, a list of amount and discount pairs. The sample shows discounts 0 and both lists empty.
 */
package com.peldalix.client.model;

import java.util.List;

public class CardiscountResults extends BaseResults {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * discounts : 0
         * discountsInfos : []
         * vtos : []
         */

        private int discounts;
        private List<String> discountsInfos;
        private List<VtosBean> vtos;

        public int getDiscounts() {
            return discounts;
        }

        public void setDiscounts(int discounts) {
            this.discounts = discounts;
        }

        public List<String> getDiscountsInfos() {
            return discountsInfos;
        }

        public void setDiscountsInfos(List<String> discountsInfos) {
            this.discountsInfos = discountsInfos;
        }

        public List<VtosBean> getVtos() {
            return vtos;
        }

        public void setVtos(List<VtosBean> vtos) {
            this.vtos = vtos;
        }

        /**
         * One amount and discount pair, with amount as an int and the discount as text.
         */
        public static class VtosBean {
            private int amount;
            private String discounts;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getDiscounts() {
                return discounts;
            }

            public void setDiscounts(String discounts) {
                this.discounts = discounts;
            }
        }
    }

}
