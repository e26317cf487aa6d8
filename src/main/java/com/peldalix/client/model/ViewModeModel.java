/*
 * Pairs a position with a mode string. Position is kept as a primitive int, so passing null to the
 * constructor or setPosition throws NullPointerException on unboxing.
 */
package com.peldalix.client.model;

public class ViewModeModel {

    private int position;
    private String mode;

    public ViewModeModel() {
    }

    public ViewModeModel(Integer position, String mode) {
        this.position = position;
        this.mode = mode;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
