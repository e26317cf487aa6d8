/*
 * Receives WeChat callbacks through the shared App.wxApi object and turns a successful
 * authorization into a server login. onCreate hands the launching intent to App.wxApi, which calls
 * back into onResp. A login result's code is posted to the server, and the JSON reply decides
 * whether to store unionid and openid and open the bind screen, save the member session, or open
 * user creation. Share and mini-program results show a toast or just close. The progress HUD is
 * dismissed and the activity finished on the UI thread once the network call ends, whether it
 * fails or succeeds.
 */
package com.peldalix.client.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.peldalix.client.config.ServerConfig;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.peldalix.client.App;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.UserSession;
import com.peldalix.client.model.WXloginResults;
import com.peldalix.client.ui.user.CreateUserActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler {

	// 微信授权登录返回类型
	private static final int RETURN_MSG_TYPE_LOGIN = 1;
	// 微信分享返回类型
	private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
		XLog.d("WXEntryActivity --> onCreate ");
        // handleIntent dispatches the WeChat result to onReq or onResp on this activity.
        // onNewIntent does not dispatch again, so only the launching intent is processed.
        App.wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
		XLog.d("WXEntryActivity --> onNewIntent ");
	}

	// 微信请求回调
	@Override
	public void onReq(BaseReq req) {
		XLog.d("WXEntryActivity --> onReq ");
		XLog.d("WXEntryActivity --> onReq ", req.getType());
		switch (req.getType()) {
        default:
            break;
        }
	}

    // 微信返回回调
	@Override
	public void onResp(BaseResp resp) {
		XLog.d("WXEntryActivity --> onResp ");
		XLog.d("WXEntryActivity --> onResp ", resp);
		// Type 19 is handled as a mini-program launch response, as the cast shows. Its extMsg is
		// only logged before finishing, and the errCode switch below still runs.
		if(resp.getType() == 19){
			WXLaunchMiniProgram.Resp res = (WXLaunchMiniProgram.Resp) resp;
			String extra = res.extMsg;
			Log.d("WXEntryActivity", "onResp: " + extra );
			finish();
		}

		// errCode selects the outcome. Codes other than the three listed cases do nothing here and
		// leave the activity open.
		switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
				// A denied or cancelled share gets the share message; every other type gets the login message.
				if( RETURN_MSG_TYPE_SHARE == resp.getType() ){
					CommonUtils.showToast("分享失败");
				}else {
					CommonUtils.showToast("登录失败,微信未注册");
				}
				finish();
                break;
            }
            case BaseResp.ErrCode.ERR_OK:
				switch (resp.getType()) {
					case RETURN_MSG_TYPE_LOGIN: {
						// On ERR_OK with the login type, the response is cast to SendAuth.Resp,
						// and its code is sent to the server to complete the login.
						String code = ((SendAuth.Resp) resp).code;
						XLog.d("code = " + code);
						loginWithWeChatCode(code);
						break;
					}
					//微信分享回调
					case RETURN_MSG_TYPE_SHARE:
						CommonUtils.showToast("微信分享成功");
						finish();
						break;
					default:
						break;
				}
				break;
            default:
                break;
        }
	}

    private void loginWithWeChatCode(String code) {

		// The HUD is final so that both network callbacks can dismiss it.
		final SVProgressHUD hud = new SVProgressHUD(this);
		hud.showWithStatus("请稍候");

        OkHttpClient client = new OkHttpClient();

        FormBody formBody = new FormBody.Builder()
                .add("code", code)
                .build();

        Request request = new Request.Builder()
				.url(ServerConfig.url("https://api-app.shop.example/app/wxauth/login"))
                .post(formBody)
                .build();

        // enqueue runs the callbacks on an OkHttp background thread, so any dismiss, navigation or
        // finish is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					public void run() {
						if (hud.isShowing()) {
							hud.dismiss();
						}
						finish();
					}
				});
            }

            @Override
			public void onResponse(Call call, final Response response) throws IOException {
				String body = null;
				try {
					// The body is read before switching threads. If reading fails, resp stays null
					// and handling falls through to the catch block.
					body = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String resp = body;
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							Log.d("loginIm", resp);
							WXloginResults mWXloginResults = JsonUtil.fromJson2(resp,WXloginResults.class);
							// A non-null auth marks an account that is not yet bound. Its ids are
							// saved to preferences for the bind screen to use.
							if(mWXloginResults.obj.auth != null){//未绑定
								SharedPrefsUtil.putValue("unionid", mWXloginResults.obj.auth.unionid);
								SharedPrefsUtil.putValue("openid", mWXloginResults.obj.auth.openid);
								ARouter.getInstance().build("/user/WxBindActivity")
										.navigation();
							}else{
								// Types 0 and 1 both save the returned member as the session, and
								// type 2 opens user creation. Any other value navigates nowhere
								// before finishing.
								switch (mWXloginResults.obj.type){
									case 0:
									case 1:
										UserSession session = new UserSession();
										session.saveLogin(mWXloginResults.obj.member,WXEntryActivity.this);
										break;
									case 2:
										CreateUserActivity.start(WXEntryActivity.this);
										break;
								}
							}
						} catch (Exception e) {
							Log.e("loginIm", "1111111111111");
							e.printStackTrace();
							Log.e("loginIm", "2222222222222");
						} finally {
							if (hud.isShowing()) {
								hud.dismiss();
							}
							finish();
						}
					}
				});
            }
        });

    }

}
