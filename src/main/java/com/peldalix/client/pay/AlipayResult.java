/*
 * Holds no fields, so every instance is alike whatever string it was built from.
 */
package com.peldalix.client.pay;

/**
 * The outcome of an Alipay payment, made from the string PayTask.pay hands back. The screens move on
 * whatever it says, so nothing of it is read.
 */
public class AlipayResult {

    public AlipayResult(String rawResult) {
    }
}
