/*
 * Missing class of the app, written from its one caller: App starts the router with
 * ARouterInitializer.getInstance().init(this, RouterModules.modules) (called there RouterManager,
 * ARouterInitializer under another name), whose second parameter is ARouter's debug switch
 * (openLog / openDebug). The release build leaves it off.
 */
package com.peldalix.client.router;

public class RouterModules {

    public static final boolean modules = false;
}
