/*
 * Declares a single callback that receives a result object and an int type.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * @description 网络请求回调
 */
public interface NetBaseCallBack {

    void baseCallback(Object result, int type);
}
