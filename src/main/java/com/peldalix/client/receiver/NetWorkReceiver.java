/*
 * Keeps a static connectivity flag current on each broadcast and, whenever a connection is up,
 * starts HXService to log in again with the stored userID.
 */
package com.peldalix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.services.HXService;

public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * Starts true, so code that reads it before the first broadcast treats the network as
     * available.
     */
    public static boolean networkAvailable = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        try {
            if (ni == null || !ni.isConnected()) {
                // 网络不可用
                Log.d("NetWorkReceiver", "网络不可以用");
                networkAvailable = false;
            }else {
                Log.d("NetWorkReceiver", "网络可以用");
                networkAvailable = true;
                // Runs on every connected broadcast, so repeated connectivity events start the
                // service repeatedly.
                Intent i = new Intent(context,HXService.class);
                i.putExtra("username", SharedPrefsUtil.getString("userID",""));
                context.startService(i);

            }
        }catch (Exception exception){
            // Any failure, such as in starting the service, falls back to reporting the network as
            // available.
            networkAvailable = true;
        }
    }
}
