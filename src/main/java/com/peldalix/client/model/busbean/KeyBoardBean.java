/*
 * Carries one keyword string from the constructor; null is stored as given.
 */
package com.peldalix.client.model.busbean;

public class KeyBoardBean {
    public KeyBoardBean(String keyword) {
        this.keyword = keyword;
    }

    public String keyword;
}
