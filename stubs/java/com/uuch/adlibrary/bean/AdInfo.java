/*
 * Replacement for uuch adlibrary's AdInfo (not served): one ad of an AdManager dialog, its image
 * and a url the click listener reads back.
 */
package com.uuch.adlibrary.bean;

public class AdInfo {

    private String activityImg;
    private String url;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
