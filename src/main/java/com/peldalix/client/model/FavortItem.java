/*
 * Pairs an id string with a User for one praise entry. Unlike the result classes, it does not
 * extend BaseResults.
 */
package com.peldalix.client.model;

/**
 * One name in a comment's praise list (PraiseListView).
 *
 * id :
 * user : {}
 */
public class FavortItem {

    private String id;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
