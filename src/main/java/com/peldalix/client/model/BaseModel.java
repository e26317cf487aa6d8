/*
 * Gives every subclass fixed IModel answers, whatever fields the subclass holds: the three boolean
 * checks return false and getErrorMsg returns null.
 */
package com.peldalix.client.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Base of the goods-service beans that declare their own code and msg (GoodsDetailResults,
 * BuyCarResults, NoticeResults...) and of plain view models (SexModel, HomeGroupModel). It holds no
 * fields, so a subclass's code and msg are the only JSON fields of those names.
 *
 * Callers check the code themselves, so the network layer passes every reply through.
 */
public class BaseModel implements IModel {

    /**
     * Returns false even when the subclass's data or code is missing, so an empty reply has to be
     * detected by the caller.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    /**
     * No message at this level; the subclasses that have one expose it through getMsg().
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}
