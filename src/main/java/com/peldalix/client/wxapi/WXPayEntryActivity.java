/*
 * Shows the WeChat Pay result, then sends the user to an order screen. It builds its own API from
 * the app id and passes both the launching intent and any later one to handleIntent. onResp toasts
 * success, error or cancel, then starts the service-order list or the card screen if either is the
 * base of a running task, otherwise the main order list, and finishes.
 */
package com.peldalix.client.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.ui.v260serveritem.ServerOrderListActivity;
import com.peldalix.client.ui.version243submeal.MyCardActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
    	
		// setIntent keeps getIntent in step with the new result before it is dispatched.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		// Codes other than these three show no toast but still redirect and finish.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			CommonUtils.showToast(getString(R.string.order_pay_success));
		} else if  (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
			CommonUtils.showToast(getString(R.string.order_pay_abnormal));
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			CommonUtils.showToast(getString(R.string.order_pay_cancel));
		}
		// The order of these checks sets the priority: service orders first, then cards, then the
		// default list.
		if(isActivityRunning(ServerOrderListActivity.class)){
			ServerOrderListActivity.Companion.start(this);
		}else if(isActivityRunning(MyCardActivity.class)){
			MyCardActivity.LAUNCHER.start(this);
		}else {
			OrderListActivity.startOrderListWithSource(this, OrderListActivity.SOURCE_MAIN);
		}
		finish();
	}

	private boolean  isActivityRunning(Class<?> activityClass){
    	 boolean  isResult=false;
    	 Intent intentOrder=new Intent(WXPayEntryActivity.this,activityClass);
    	 // A null component means nothing resolves for the class, so it is treated as not running.
    	 ComponentName cmpOrder=intentOrder.resolveActivity(getPackageManager());
		 if (cmpOrder == null) {
			 return false;
		 }
		 ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		 // Only the base activities of the ten most recent tasks are compared. A target that sits
		 // above a different base activity is not matched.
		 for (ActivityManager.RunningTaskInfo taskInfo : am.getRunningTasks(10)) {
			 if (taskInfo.baseActivity.equals(cmpOrder)) {
				 isResult=true;
				 break;
			 }
		 }
		 return isResult;
	}
	
}
