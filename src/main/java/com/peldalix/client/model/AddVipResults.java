/*
 * Declares nothing of its own; it is read only through BaseResults.
 */
package com.peldalix.client.model;

public class AddVipResults extends BaseResults {
}
