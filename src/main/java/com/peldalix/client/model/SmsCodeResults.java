/*
 * Adds no fields; every value it holds comes from BaseResults.
 */
package com.peldalix.client.model;

public class SmsCodeResults extends BaseResults {
}
