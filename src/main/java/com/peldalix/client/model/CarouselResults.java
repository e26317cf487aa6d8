/*
 * Wraps a reply whose data list gives one cruselpic string per entry.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"cruselpic":""}]
 */
public class CarouselResults extends BaseResults {

    /**
     * Null until set or filled, so an absent data key leaves getData returning null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * cruselpic :
     */
    public static class DataBean {

        private String cruselpic;

        public String getCruselpic() {
            return cruselpic;
        }

        public void setCruselpic(String cruselpic) {
            this.cruselpic = cruselpic;
        }
    }
}
