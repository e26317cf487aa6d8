/*
 * Adds a data object carrying a single public usersig string.
 */
package com.peldalix.client.model;

public class UserSignResults extends BaseResults {
    public Usersign data;

    public class Usersign{
        public String usersig;
    }
}
