/*
 * Mutable holder for a comment submission. It keeps item, store, user, appointment and
 * parent-comment ids, three rating levels, text and images, all as private strings with getter and
 * setter pairs. Nothing is validated or converted, so each value is sent on in the exact text form
 * the caller supplied. Fields the caller never sets stay null, which lets one class serve both a
 * first comment and a follow-up that fills the extra fields.
 */
package com.peldalix.client.model.parameter;

public class CommentAddPrameter {
    private String item_id;//商品ID
    private String content;//评价内容
    private String store_id;//店铺ID
    private String user_id;//用户ID
    /**
     * The three rating levels are strings with no range check, so any text, including null or "0",
     * is accepted and returned unchanged.
     */
    private String mrs_level;//美容师评论级别
    private String service_level;//服务评论级别
    private String environment_level;//环境评论级别
    //追加评论的字段
    private String comment_pid;
    /**
     * Set together with comment_pid when the comment extends an earlier one; otherwise these stay
     * null.
     */
    private String appoint_id;
    private String comment_imgs;
    //图片 string拼接起来

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMrs_level() {
        return mrs_level;
    }

    public void setMrs_level(String mrs_level) {
        this.mrs_level = mrs_level;
    }

    public String getService_level() {
        return service_level;
    }

    public void setService_level(String service_level) {
        this.service_level = service_level;
    }

    public String getEnvironment_level() {
        return environment_level;
    }

    public void setEnvironment_level(String environment_level) {
        this.environment_level = environment_level;
    }

    public String getComment_pid() {
        return comment_pid;
    }

    public void setComment_pid(String comment_pid) {
        this.comment_pid = comment_pid;
    }

    public String getAppoint_id() {
        return appoint_id;
    }

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getComment_imgs() {
        return comment_imgs;
    }

    /**
     * Stores the joined string as given; neither side of the pair splits or checks it.
     */
    public void setComment_imgs(String comment_imgs) {
        this.comment_imgs = comment_imgs;
    }
}
