/*
 * Sends a WeChat share built from four fields fixed at construction. share and show open
 * share_panel as a bottom dialog. The chat and Moments buttons dismiss it and call sendToWeChat
 * with their scene, and cancel only dismisses it. sendToWeChat builds a web page message when url
 * is non-null and a picture message otherwise, adds the bitmap from thumbnail, and sends the
 * request. Because the fields never change, the same helper can show the panel again and again.
 */
package com.peldalix.client.kit.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.peldalix.client.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page (title, text, url and an optional picture for its thumbnail) or a picture
 * file to WeChat. share/show open a panel at the bottom of the screen where the user picks a
 * WeChat chat (微信好友) or Moments (朋友圈); the message then goes to WeChat through its
 * OpenSDK.
 */
public class ShareHelper {

    /**
     * Passed both when the IWXAPI is created and when it is registered, so the two calls always
     * name the same app.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** WeChat refuses thumbnails over 32 KB; a 150 px JPEG stays well below. */
    private static final int THUMB_SIZE = 150;

    private final String title;
    private final String text;
    private final String url;
    private final String imagePath;

    /** Shares the picture file at imagePath. */
    public ShareHelper(String imagePath) {
        this(null, null, null, imagePath);
    }

    /** Shares the page at url, with the app's icon as thumbnail. */
    public ShareHelper(String title, String text, String url) {
        this(title, text, url, null);
    }

    /** Shares the page at url, with the picture at imagePath (when readable) as thumbnail. */
    public ShareHelper(String title, String text, String url, String imagePath) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imagePath = imagePath;
    }

    public void share(Activity activity) {
        show(activity);
    }

    public void show(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // Runs before setContentView because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_panel);
        Window window = dialog.getWindow();
        // BOTTOM gravity with a MATCH_PARENT width and a WRAP_CONTENT height makes the dialog a
        // full-width strip at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendToWeChat(activity, SendMessageToWX.Req.WXSceneSession);
            }
        });
        dialog.findViewById(R.id.share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendToWeChat(activity, SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void sendToWeChat(Activity activity, int scene) {
        // A new API object is built and registered on every send; if WeChat is absent the user
        // sees a short toast and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.share_wechat_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage message;
        // A non-null url always wins: title and text go with the page, and imagePath then serves
        // only for the thumbnail. With url null the picture file itself is shared, and title and
        // text are ignored.
        if (url != null) {
            message = new WXMediaMessage(new WXWebpageObject(url));
            message.title = title;
            message.description = text;
        } else {
            WXImageObject image = new WXImageObject();
            image.setImagePath(imagePath);
            message = new WXMediaMessage(image);
        }
        Bitmap thumb = thumbnail(activity);
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds as text, for example "1234567", tags the request with
        // its transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * The picture at imagePath, or else the app's icon, scaled to 150 x 150; null when neither
     * can be decoded.
     */
    private Bitmap thumbnail(Activity activity) {
        Bitmap source = null;
        // An empty path is treated like null and skips the file decode; decodeFile returns null
        // for a missing or unreadable file, which also falls through to the icon.
        if (imagePath != null && imagePath.length() > 0) {
            source = BitmapFactory.decodeFile(imagePath);
        }
        if (source == null) {
            source = BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
        }
        // Both sides become 150 whatever the source's shape, so a 300 x 600 picture is stretched
        // to a square; true asks for filtered scaling.
        return source == null ? null : Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
    }
}
