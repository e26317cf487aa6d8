/*
 * Stand-in for Udesk's UdeskSDKManager (not served). The Udesk customer-service chat is a service
 * that can't run here: entryChat opens nothing and only logs that the chat is not available.
 */
package cn.udesk;

import android.content.Context;
import android.util.Log;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager instance = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void initApiKey(Context context) {
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Log.w("UdeskSDKManager", "Udesk chat is not available; not opened for " + sdkToken);
    }
}
