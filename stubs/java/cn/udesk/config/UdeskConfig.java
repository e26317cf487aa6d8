/*
 * Stand-in for Udesk's UdeskConfig (not served): the settings handed to entryChat.
 */
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {

    public Map<String, String> defualtUserInfo;

    public static UdeskConfig createDefualt() {
        return new UdeskConfig();
    }
}
