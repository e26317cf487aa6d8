/*
 * Wraps one userAction flag, which the constructor sets.
 */
package com.peldalix.client.model;

public class CustomMsgContentModel {

    public CustomMsgContentModel(int userAction) {
        this.userAction = userAction;
    }

    /**
     * The only constructor overwrites the initializer 1, so userAction always equals the
     * constructor argument.
     */
    public int userAction = 1;  // 1 直接购买 0 加入购物车
}
