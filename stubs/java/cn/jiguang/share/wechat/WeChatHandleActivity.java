/*
 * Stand-in for JShare's WeChatHandleActivity (not served): the Activity base of the app's
 * WXEntryActivity, which handles the WeChat intents itself. A new intent replaces the one
 * getIntent() returns.
 */
package cn.jiguang.share.wechat;

import android.app.Activity;
import android.content.Intent;

public class WeChatHandleActivity extends Activity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
