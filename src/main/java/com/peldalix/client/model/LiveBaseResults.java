/*
 * A result whose data is typed Object, so callers must check and cast it before use.
 */
package com.peldalix.client.model;

public class LiveBaseResults extends BaseResults {

    public Object data;

}
