/*
 * Holds a public store id, user id and type string.
 */
package com.peldalix.client.model;

public class MeasureBean {
    public int store_id;
    public  int user_id;
    public String type;
}
