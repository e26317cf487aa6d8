/*
 * Wraps one public boolean, suc, which the constructor always sets.
 */
package com.peldalix.client.model.busbean;

public class ImLoginSuccesBean {
    public ImLoginSuccesBean(boolean suc) {
        this.suc = suc;
    }

    public boolean suc = false;
}
