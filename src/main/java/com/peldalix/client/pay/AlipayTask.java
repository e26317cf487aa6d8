/*
 * Runs an Alipay payment off the main thread. doInBackground passes the first execute argument, an
 * order string, to the SDK's PayTask. onPostExecute then wraps the returned string in an
 * AlipayResult and passes it through handleResult to onResult, which does nothing unless a
 * subclass overrides it.
 */
package com.peldalix.client.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

public abstract class AlipayTask extends AsyncTask {
    Activity activity;

    public AlipayTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only params[0] is used, and it must be a String or the cast throws.
        return pay2(new String[]{(String) params[0]});
    }

    protected String pay2(String[] str) {
        PayTask alipay = new PayTask(this.activity);

        String result = alipay.pay(str[0], true);//支付宝SDK处理
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        postResult((String) o);
    }

    protected void postResult(String o) {
        super.onPostExecute(o);
        handleResult(new AlipayResult(o));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void handleResult(AlipayResult alipayResult) { onResult(alipayResult); }

    protected void onResult(AlipayResult alipayResult) { }
}
