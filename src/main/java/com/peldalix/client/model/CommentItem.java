/*
 * Holds one reply's id and content together with two User references: the author and the user
 * replied to.
 */
package com.peldalix.client.model;

/**
 * One nested reply shown by CommentListView.
 *
 * id :
 * content :
 * user : {}
 * toReplyUser : {}
 */
public class CommentItem {

    private String id;
    private String content;
    /**
     * Both User fields start null and stay so unless set, so readers check them before calling
     * into User.
     */
    private User user;
    private User toReplyUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
