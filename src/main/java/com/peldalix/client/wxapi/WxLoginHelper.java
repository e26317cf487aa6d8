/*
 * Binds the login screen's WeChat button: a tap asks WeChat for an authorization code (SendAuth,
 * scope snsapi_userinfo), answered in WXEntryActivity; onSent runs once the request is handed over.
 */
package com.peldalix.client.wxapi;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.peldalix.client.App;
import com.peldalix.client.kit.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Holds no state: the click listener set in the constructor is all it leaves behind, so the
 * instance need not be kept.
 */
public class WxLoginHelper {

    public WxLoginHelper(Context context, Button button, final Runnable onSent) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WeChat installed, only a toast shows and onSent never runs.
                if (!App.wxApi.isWXAppInstalled()) {
                    CommonUtils.showToast("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // state travels with the request and comes back with the authorization response.
                req.state = "wechat_login";
                App.wxApi.sendReq(req);
                onSent.run();
            }
        });
    }
}
