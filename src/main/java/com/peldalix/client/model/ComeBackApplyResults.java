/*
 * Carries only the inherited code and msg; it has no payload field.
 */
package com.peldalix.client.model;

public class ComeBackApplyResults extends BaseResults {
}
