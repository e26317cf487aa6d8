/*
 * Pairs an Integer identifier with its display string; both are set through the constructor and
 * can be replaced later through the setters.
 */
package com.peldalix.client.model;

public class SexModel extends BaseModel {
    private Integer sexID;
    private String sexStr;

    public SexModel(Integer sexID, String sexStr) {
        this.sexID = sexID;
        this.sexStr = sexStr;
    }

    public Integer getSexID() {
        return sexID;
    }

    public void setSexID(Integer sexID) {
        this.sexID = sexID;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }
}
