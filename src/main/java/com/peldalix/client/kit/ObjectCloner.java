/*
 * Copies beans through the shared Gson of JSONUtil, so fields Gson does not serialize come back at
 * their default values.
 */
package com.peldalix.client.kit;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

public class ObjectCloner {

    /**
     * A deep copy of a bean, made by writing it to JSON and reading it back as the same class, so
     * changing the copy or anything it holds leaves the original as it was.
     */
    public static Object deepCopy(Object bean) {
        return JSONUtil.getGson().fromJson(JSONUtil.getGson().toJson(bean), bean.getClass());
    }
}
