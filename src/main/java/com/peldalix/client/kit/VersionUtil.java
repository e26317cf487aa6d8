/*
 * Gathers app-level actions that each need only a Context; the version read shares DeviceInfo's
 * PackageInfo lookup.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class VersionUtil {

    /**
     * The installed app's versionCode.
     */
    public static int getVersionCode(Context context) {
        // Uses the same lookup as DeviceInfo.getVersionName, so a failure surfaces as
        // IllegalStateException.
        return DeviceInfo.getPackageInfo(context).versionCode;
    }

    /**
     * Leaves the app: context must be an activity, and every activity of its task is finished.
     */
    public static void exitApp(Context context) {
        ((Activity) context).finishAffinity();
    }

    /**
     * Puts text on the clipboard and, when showToast is true, says so.
     */
    public static void copyToClipboard(Context context, String text, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; what is copied is the text argument as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (showToast) {
            Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens url in the phone's browser.
     */
    public static void openInBrowser(Context context, String url) {
        // Uri.parse does not check the address, and when no app can open it startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
