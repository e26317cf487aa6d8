/*
 * Adds nothing to BaseResults; callers read only the inherited fields.
 */
package com.peldalix.client.model;

public class mobile_editResults extends BaseResults {
}
