/*
 * Adds the route groups in a static initializer, so they are added once, when the class is first
 * initialized. Reading the non-final static modules field is enough to trigger that
 * initialization.
 */
package com.peldalix.client.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.peldalix.client.ui.user.WxBindActivity;

import java.util.Map;

/**
 * Router settings handed to the router at start-up: whether the router's debug modules (its log and
 * debug mode) are switched on (off in the shipped app), and the route table. The build has no route
 * compiler or register plugin, and ARouter.init finds route classes only by scanning an APK's dex files,
 * so the groups are added here, when App reads {@link #modules} just before ARouter.init: arouter-api's
 * own group (its interceptor and autowired services, which init looks up) and the app's paths.
 */
public class RouterModules {

    public static boolean modules = false;

    static {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("user", new IRouteGroup() {
                @Override
                public void loadInto(Map<String, RouteMeta> atlas) {
                    // The path's first segment matches the group key "user", which this
                    // registration relies on. If the two differ, a lookup of the path searches
                    // another group.
                    atlas.put("/user/WxBindActivity", RouteMeta.build(RouteType.ACTIVITY, WxBindActivity.class, "/user/WxBindActivity", "user", -1, Integer.MIN_VALUE));
                }
            });
        } catch (Exception e) {
            // Rethrowing here makes class initialization fail with ExceptionInInitializerError. A
            // failed route setup therefore shows at start-up, and every later use of the class
            // throws NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }
}
