/*
 * Carries a popup setting and an advertisement list under data; DataBean and its nested AdListBean
 * are plain holders whose getters and setters pass values through unchanged.
 */
package com.peldalix.client.model;

import java.util.List;

public class LoginActivitiesV2Results extends BaseResults {

    /**
     * data : {"is_popup":1,"popup_url":"http://www.baidu.com","ad_list":[{"ad_type":1,"ad_val":"http://www.baidu.com"}]}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Public with no accessor and absent from the sample, unlike the private fields below; it
         * stays null unless set directly or supplied.
         */
        public String popup_title;
        /**
         * is_popup : 1
         * popup_url : http://www.baidu.com
         * ad_list : [{"ad_type":1,"ad_val":"http://www.baidu.com"}]
         */

        private int is_popup;
        private String popup_url;
        /**
         * May be null when the key is absent; callers should check before iterating.
         */
        private List<AdListBean> ad_list;

        /**
         * An int, not a boolean; the sample uses 1, and any meaning given to its values is decided
         * by callers.
         */
        public int getIs_popup() {
            return is_popup;
        }

        public void setIs_popup(int is_popup) {
            this.is_popup = is_popup;
        }

        public String getPopup_url() {
            return popup_url;
        }

        public void setPopup_url(String popup_url) {
            this.popup_url = popup_url;
        }

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        public static class AdListBean {
            /**
             * ad_type : 1
             * ad_val : http://www.baidu.com
             */

            private int ad_type;
            private String ad_val;
            /**
             * ad_img is not in the sample, so it is null whenever the payload omits it.
             */
            private String ad_img;

            public int getAd_type() {
                return ad_type;
            }

            public void setAd_type(int ad_type) {
                this.ad_type = ad_type;
            }

            public String getAd_val() {
                return ad_val;
            }

            public void setAd_val(String ad_val) {
                this.ad_val = ad_val;
            }

            public String getAd_img() {
                return ad_img;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }
        }
    }
}
