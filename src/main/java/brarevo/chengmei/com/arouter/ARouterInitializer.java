package brarevo.chengmei.com.arouter;

import android.app.Application;

public class ARouterInitializer {

    private static ARouterInitializer instance = new ARouterInitializer();
    private ARouterInitializer() {
    }
    public static ARouterInitializer getInstance() {
        return instance;
    }
    int initialized = 0;
    public void init(Application application, boolean debug) {
        // Later calls do nothing, so only the first call's debug flag counts.
        if (initialized != 1) {
            // Debug-only router setup, done before initialization
            if (debug) {
                com.alibaba.android.arouter.e.a_2.d();
                com.alibaba.android.arouter.e.a_2.b();
            }
            com.alibaba.android.arouter.e.a_2.a(application);
            // Set after setup returns; if setup throws, the next init call retries.
            initialized = 1;
        }
    }
}
