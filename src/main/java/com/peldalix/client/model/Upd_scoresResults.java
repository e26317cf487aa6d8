/*
 * Declares no members of its own; all its content comes from BaseResults.
 */
package com.peldalix.client.model;

public class Upd_scoresResults extends BaseResults {
}
