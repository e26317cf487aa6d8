/*
 * Adds no members to BaseResults; it serves only as its own result type.
 */
package com.peldalix.client.model;

public class OrderOperateResults extends BaseResults {
}
