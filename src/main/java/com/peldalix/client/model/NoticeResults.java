/*
 * Holds a response made of a String code, a String msg and a list of ObjBean entries, plus a
 * public type field that starts as 1. Each ObjBean is a flat holder for one entry's text, ids and
 * type strings, with plain getters and setters that add no checks.
 */
package com.peldalix.client.model;

import java.util.List;

public class NoticeResults extends BaseModel{

    /**
     * code : 0
     * msg : null
     * ObjBean : [{"dtEnd":"2021-04-21 15:17:34","dtStart":null,"fgSysuse":0,"idDispaytype":"1","idItemtype":"00","idNotice":748,"idPage":"index","stBartitle":"测试11","stContent":"${orgname}您为你在美美家商业值有${Youhuijuan}张优惠卷到期，请使用以免错过!快商城，商城变了，更多的商品，更多的优惠等你拿哟","stBarRespath":"6033"}]
     */

    private String code;
    private String msg;
    private List<ObjBean> obj;

    /**
     * Public, preset to "1", and left out of toString below.
     */
    public String type = "1";

    /**
     * Prints code, msg and obj; each ObjBean prints through the default Object.toString, a class
     * name and hash, because ObjBean does not override it.
     */
    @Override
    public String toString() {
        return "NoticeResults{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                '}';
    }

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

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * dtEnd : 2021-04-21 15:17:34
         * dtStart : null
         * fgSysuse : 0
         * idDispaytype : 1
         * idItemtype : 00
         * idNotice : 748
         * idPage : index
         * stBartitle : 测试11
         * stContent : ${orgname}您为你在美美家商业值有${Youhuijuan}张优惠卷到期，请使用以免错过!快商城，商城变了，更多的商品，更多的优惠等你拿哟
         * stBarRespath : 6033
         * stRespath : 6033
         */

        private String dtEnd;
        /**
         * Object because the sample showed null, while dtEnd is a String holding date-time text;
         * neither is parsed here.
         */
        private Object dtStart;
        /**
         * fgSysuse and idNotice are Integer, so they may be null, and unboxing a null would throw.
         */
        private Integer fgSysuse;
        private String idDispaytype;
        private String idItemtype;
        private Integer idNotice;
        private String idPage;
        private String stBartitle;
        /**
         * The sample text contains ${...} placeholders; nothing in this class substitutes them, so
         * getStContent returns them as received.
         */
        private String stContent;
        private String stBarRespath;
        /**
         * stRespath and stBarRespath are separate fields, both 6033 in the sample; setting one
         * does not change the other.
         */
        private String stRespath;

        public String getDtEnd() {
            return dtEnd;
        }

        public void setDtEnd(String dtEnd) {
            this.dtEnd = dtEnd;
        }

        public Object getDtStart() {
            return dtStart;
        }

        public void setDtStart(Object dtStart) {
            this.dtStart = dtStart;
        }

        public Integer getFgSysuse() {
            return fgSysuse;
        }

        public void setFgSysuse(Integer fgSysuse) {
            this.fgSysuse = fgSysuse;
        }

        public String getIdDispaytype() {
            return idDispaytype;
        }

        public void setIdDispaytype(String idDispaytype) {
            this.idDispaytype = idDispaytype;
        }

        public String getIdItemtype() {
            return idItemtype;
        }

        public void setIdItemtype(String idItemtype) {
            this.idItemtype = idItemtype;
        }

        public Integer getIdNotice() {
            return idNotice;
        }

        public void setIdNotice(Integer idNotice) {
            this.idNotice = idNotice;
        }

        public String getIdPage() {
            return idPage;
        }

        public void setIdPage(String idPage) {
            this.idPage = idPage;
        }

        public String getStBarRespath() {
            return stBarRespath;
        }

        public void setStBarRespath(String stBarRespath) {
            this.stBarRespath = stBarRespath;
        }

        public String getStBartitle() {
            return stBartitle;
        }

        public void setStBartitle(String stBartitle) {
            this.stBartitle = stBartitle;
        }

        public String getStContent() {
            return stContent;
        }

        public void setStContent(String stContent) {
            this.stContent = stContent;
        }

        public String getStRespath() {
            return stRespath;
        }

        public void setStRespath(String stRespath) {
            this.stRespath = stRespath;
        }
    }
}
