/*
 * Holds the data object of the about response: one apk_qrcode string and a list of agreement
 * entries, each a name with a url, nested as DataBean and AgreementBean.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : {"apk_qrcode":"","agreement":[{"name":"","url":""}]}
 */
public class AboutPeldalixResults extends BaseResults {

    /**
     * Stays null until set, so callers check it before reading apk_qrcode or agreement.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * apk_qrcode :
     * agreement : [{"name":"","url":""}]
     */
    public static class DataBean {

        private String apk_qrcode;
        /**
         * May be null; each AgreementBean pairs a name with a url, and the list keeps the order it
         * was stored in.
         */
        private List<AgreementBean> agreement;

        public String getApk_qrcode() {
            return apk_qrcode;
        }

        public void setApk_qrcode(String apk_qrcode) {
            this.apk_qrcode = apk_qrcode;
        }

        public List<AgreementBean> getAgreement() {
            return agreement;
        }

        public void setAgreement(List<AgreementBean> agreement) {
            this.agreement = agreement;
        }

        /**
         * name :
         * url :
         */
        public static class AgreementBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
