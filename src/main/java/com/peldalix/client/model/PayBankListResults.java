/*
 * Holds a bank list response: code and msg beside one ObjBean with an order serial number, the
 * goods price and a list of BankinfoBean entries. Each BankinfoBean carries image and text
 * strings, a double price and three int fields. PayBankOTOListResults reuses BankinfoBean
 * directly, so a change to that class alters both responses.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj stays null until set, so callers should reach bankinfo only after checking getObj().
 */
public class PayBankListResults extends BaseModel {

    private String code;
    private String msg;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so it is created without an outer PayBankListResults instance.
     */
    public static class ObjBean {

        private String ordersn;
        /**
         * Primitive double; an unset price reads 0.0.
         */
        private double goodsprice;
        /**
         * null until setBankinfo is called; an empty list and a missing list are different states
         * the caller must both handle.
         */
        private List<BankinfoBean> bankinfo;

        public double getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(int goodsprice) {
            this.goodsprice = goodsprice;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public List<BankinfoBean> getBankinfo() {
            return bankinfo;
        }

        public void setBankinfo(List<BankinfoBean> bankinfo) {
            this.bankinfo = bankinfo;
        }

        /**
         * One bank option, also used by PayBankOTOListResults as its list element, so renaming or
         * retyping a field here changes both responses.
         */
        public static class BankinfoBean {

            private String bnkimg;
            private String bnkpic2log;
            private String bnkpic2txt1;
            private String bnkpic2txt2;
            /**
             * A double, so an unset value reads 0.0 and arithmetic on it carries binary rounding;
             * format it before display.
             */
            private double evpprice;
            /**
             * The three ints default to 0 when not set, so 0 is indistinguishable from a missing
             * value.
             */
            private int idInterestrate;
            private int idbank;
            private int noperiod;

            public String getBnkimg() {
                return bnkimg;
            }

            public void setBnkimg(String bnkimg) {
                this.bnkimg = bnkimg;
            }

            public String getBnkpic2log() {
                return bnkpic2log;
            }

            public void setBnkpic2log(String bnkpic2log) {
                this.bnkpic2log = bnkpic2log;
            }

            public String getBnkpic2txt1() {
                return bnkpic2txt1;
            }

            public void setBnkpic2txt1(String bnkpic2txt1) {
                this.bnkpic2txt1 = bnkpic2txt1;
            }

            public String getBnkpic2txt2() {
                return bnkpic2txt2;
            }

            public void setBnkpic2txt2(String bnkpic2txt2) {
                this.bnkpic2txt2 = bnkpic2txt2;
            }

            public double getEvpprice() {
                return evpprice;
            }

            public void setEvpprice(double evpprice) {
                this.evpprice = evpprice;
            }

            public int getIdInterestrate() {
                return idInterestrate;
            }

            public void setIdInterestrate(int idInterestrate) {
                this.idInterestrate = idInterestrate;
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
        }
    }
}
