package com.peldalix.client.model;

/**
 * Adds no field, so only the inherited code and msg come back.
 */
public class BuyCarUpdateCntResults extends BaseResults {
}
