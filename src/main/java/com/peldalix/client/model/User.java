/*
 * Plain holder of an id, a name and a head image address, plus a public comment_id, with no logic.
 */
package com.peldalix.client.model;

/**
 * Author or addressee of a comment reply.
 *
 * id :
 * name :
 * headUrl :
 * comment_id :
 */
public class User {

    private String id;
    private String name;
    private String headUrl;
    /**
     * Public and not set by the constructor, so it is null until assigned directly.
     */
    public String comment_id;

    /**
     * The only constructor, so every instance needs these three values up front; any of them may
     * still be null.
     */
    public User(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
