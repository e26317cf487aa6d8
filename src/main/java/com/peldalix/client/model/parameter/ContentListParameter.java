/*
 * Carries the values of an article-list request with plain accessors. Nothing is checked or given
 * a default here.
 */
package com.peldalix.client.model.parameter;

/**
 * Query of ApiCalls.getContentList (articles of one category).
 */
public class ContentListParameter {

    /**
     * Every field is a wrapper or a String, so each one can be null. An unset page stays null
     * rather than becoming 0.
     */
    private Integer user_id;
    private Integer store_id;
    private Integer cate_id;
    private Integer page;
    private String key;

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getStore_id() {
        return store_id;
    }

    public void setStore_id(Integer store_id) {
        this.store_id = store_id;
    }

    public Integer getCate_id() {
        return cate_id;
    }

    public void setCate_id(Integer cate_id) {
        this.cate_id = cate_id;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
