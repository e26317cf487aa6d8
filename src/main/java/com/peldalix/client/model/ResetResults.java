/*
 * Declares nothing beyond BaseResults; its only role is being its own type.
 */
package com.peldalix.client.model;

public class ResetResults extends BaseResults {
}
