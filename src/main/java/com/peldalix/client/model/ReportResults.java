/*
 * Adds no members to BaseResults and stands only as a distinct result type.
 */
package com.peldalix.client.model;

public class ReportResults extends BaseResults {
}
