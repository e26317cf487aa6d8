/*
 * Carries the response value in a public Integer, so an unset obj stays null rather than 0.
 */
package com.peldalix.client.model;

public class CheckcodeResult extends BaseResults {

    public Integer obj;
}
