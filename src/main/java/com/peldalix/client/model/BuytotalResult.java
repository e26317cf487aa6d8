/*
 * Maps a reply whose obj list holds entries with code, realname and mobile as public String fields
 * without accessors.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * obj : [{"code":""}]
 */
public class BuytotalResult extends BaseResults {

    /**
     * Stays null if obj is absent.
     */
    private List<BuytotalObj> obj;

    public List<BuytotalObj> getObj() {
        return obj;
    }

    public void setObj(List<BuytotalObj> obj) {
        this.obj = obj;
    }

    /**
     * code :
     */
    public static class BuytotalObj {

        public String code;
        public String realname;
        public String mobile;
    }
}
