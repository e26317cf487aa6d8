/*
 * Stand-in for XDroidMvp's NetProvider (the library is not served): what an app gives XApi to set up its HTTP client.
 */
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /** @return true when the error is handled here, and the subscriber's onFail is not called */
    boolean handleError(NetError error);
}
