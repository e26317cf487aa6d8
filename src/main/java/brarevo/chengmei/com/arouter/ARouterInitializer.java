/*
 * Holds ARouter setup in one eagerly created instance, switching on logging and debug mode before
 * initialization when asked, so repeated setup calls reach ARouter only once.
 */
package brarevo.chengmei.com.arouter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterInitializer {

    private static ARouterInitializer instance = new ARouterInitializer();
    private ARouterInitializer() {
    }
    public static ARouterInitializer getInstance() {
        return instance;
    }
    /**
     * Becomes 1 after the first init; later calls return at once, so a different debug flag is
     * ignored.
     */
    int initialized = 0;
    public void init(Application application, boolean debug) {
        if (initialized != 1) {
            // Debug-only router setup, done before initialization
            if (debug) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            ARouter.init(application);
            initialized = 1;
        }
    }
}
