/*
 * Stand-in for XDroidMvp's DisplayUtil (the library is not served): dp/px conversion, and the
 * screen figures that App.initDisplayUtil() stores at start.
 */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

public class DisplayUtil {

    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
