/*
 * Holds code and msg for every reply class that extends it, while each subclass adds its own
 * payload field. getErrorMsg hands back msg unchanged, so it is the server's text, or null if none
 * was sent.
 */
package com.peldalix.client.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Common reply of the backend: code and msg beside each subclass's own data or obj.
 *
 * code : S_000001 (goods and user services) or 1 (live and article services)
 * msg : 操作成功
 *
 * Callers compare the code and show the msg themselves, so the network layer passes every reply
 * through: none of isNull, isAuthError or isBizError reports an error.
 */
public class BaseResults implements IModel {

    /**
     * A String so that both the S_000001 form and the 1 form fit; a check is a string comparison
     * such as "1".equals(code), not a numeric one.
     */
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    @Override
    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Null fields print as null, e.g. BaseResults{code='null', msg='null'} for an empty reply.
        return "BaseResults{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
