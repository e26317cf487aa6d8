/*
 * Carries three request values with plain accessors and no checks.
 */
package com.peldalix.client.model.parameter;

/**
 * Query of the cart screens: the user, the store and the chosen cart ids.
 */
public class BuyCarListParameter {

    /**
     * Both ids are Integer, so null marks a value left unset. idcar is a single String, unlike the
     * List idcar in SettlementParameter.
     */
    private Integer iduser;
    private Integer idstore;
    private String idcar;

    public Integer getIduser() {
        return iduser;
    }

    public void setIduser(Integer iduser) {
        this.iduser = iduser;
    }

    public Integer getIdstore() {
        return idstore;
    }

    public void setIdstore(Integer idstore) {
        this.idstore = idstore;
    }

    public String getIdcar() {
        return idcar;
    }

    public void setIdcar(String idcar) {
        this.idcar = idcar;
    }
}
