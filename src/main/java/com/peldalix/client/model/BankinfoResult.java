/*
 * Holds a bank and identity record under the key obj rather than data, with all fourteen values
 * held as Strings in ObjBean and spelled as in the sample.
 */
package com.peldalix.client.model;

/**
 * obj : {"realname":"","mobile":"","idcard":"","bankcard":"","bankname":"","province":"","city":"","brand":"","status":"","idcardfront":"","idcardback":"","licence":"","authorization":"","bankImg":""}
 */
public class BankinfoResult extends BaseResults {

    /**
     * Named obj, not data as in the other results here, so code written against getData does not
     * apply; null until set.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * realname :
     * mobile :
     * idcard :
     * bankcard :
     * bankname :
     * province :
     * city :
     * brand :
     * status :
     * idcardfront :
     * idcardback :
     * licence :
     * authorization :
     * bankImg :
     */
    public static class ObjBean {

        private String realname;
        /**
         * mobile is text too, so it keeps any leading 0 or + sign.
         */
        private String mobile;
        /**
         * idcard and bankcard are Strings, so leading zeros and long digit runs survive that an
         * int or long would drop or overflow.
         */
        private String idcard;
        private String bankcard;
        private String bankname;
        /**
         * province and city are separate strings, and nothing here enforces a link between them.
         */
        private String province;
        private String city;
        private String brand;
        /**
         * status is a String, so checks against it use a String comparison such as equals, not ==.
         */
        private String status;
        private String idcardfront;
        private String idcardback;
        private String licence;
        private String authorization;
        /**
         * bankImg is camelCase while the other thirteen names are all lower case, matching the
         * sample's spelling exactly.
         */
        private String bankImg;

        /**
         * Each getter returns the stored reference or null; none of them trims, validates or
         * formats its value.
         */
        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIdcardfront() {
            return idcardfront;
        }

        public void setIdcardfront(String idcardfront) {
            this.idcardfront = idcardfront;
        }

        public String getIdcardback() {
            return idcardback;
        }

        public void setIdcardback(String idcardback) {
            this.idcardback = idcardback;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getBankImg() {
            return bankImg;
        }

        public void setBankImg(String bankImg) {
            this.bankImg = bankImg;
        }
    }
}
