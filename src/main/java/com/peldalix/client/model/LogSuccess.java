/*
 * Holds one public boolean, isok, which starts as true.
 */
package com.peldalix.client.model;

public class LogSuccess {
    public boolean isok = true;

}
