/*
 * Adds no fields to BaseResults, so a reply carries only what BaseResults holds.
 */
package com.peldalix.client.model;

public class Follow_userResults extends BaseResults {
}
