/*
 * Adds nothing to BaseResults, so the inherited code and msg are the whole reply.
 */
package com.peldalix.client.model;

public class BuyCarAddResults extends BaseResults {
}
