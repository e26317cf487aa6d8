/*
 * Static helpers that the screens share: view visibility and sizing, the immersive status bar,
 * toasts, null and empty tests, number formatting, opening WebActivity, and input checks that show
 * a toast when they fail. None keeps state. Toasts go through AppInit.context, so they need no
 * Context argument.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.peldalix.client.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.droidlover.xdroidmvp.AppInit;

public class CommonUtils {

    /** Minimum length of a password and of an SMS code, as ChangeNumberActivity checks them. */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MIN_VALIDATE_CODE_LENGTH = 6;

    /**
     * Matches an optional minus, digits and at most one fraction at the very start. "+5" and ".5"
     * do not match, and "5." matches only "5".
     */
    private static final Pattern LEADING_NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?");

    /**
     * VISIBLE when visible is true, otherwise GONE.
     */
    public static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Alias of setViewVisible. GONE means a hidden view also gives up its layout space.
     */
    public static void setVisible(View view, boolean visible) {
        setViewVisible(view, visible);
    }

    /**
     * Short toast on the application context (AppInit.context, set by App).
     */
    public static void showToast(String msg) {
        Toast.makeText(AppInit.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * True for null, an empty CharSequence and an empty collection.
     */
    public static boolean isEmpty(Object value) {
        // Text is tested by length, so a string of spaces is not empty (isBlank treats it as
        // blank). Any other non-null object, such as a map or an array, is never empty.
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return value == null;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True for null and for a value whose text is empty or only whitespace.
     */
    public static boolean isBlank(Object value) {
        // Works on any object through toString. trim strips only characters up to U+0020, so text
        // of full-width spaces is not blank.
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * True only for the value 1; null is false.
     */
    public static boolean isOne(Integer value) {
        // Calling equals on the constant avoids unboxing value, which would throw on null.
        return Integer.valueOf(1).equals(value);
    }

    public static boolean isAdmin(int isadmin) {
        return isadmin == 1;
    }

    /**
     * Immersive status bar with dark icons; titleBar is pushed down by the status-bar height.
     */
    public static void setImmersiveBar(Activity activity, View titleBar) {
        // The builder's settings take effect in init, so init ends the chain.
        ImmersionBar.with(activity).statusBarDarkFont(true).titleBar(titleBar).init();
    }

    /**
     * As setImmersiveBar, with color as the title bar's background, which also shows behind the
     * status bar.
     */
    public static void setImmersiveBar(Activity activity, View titleBar, int color) {
        setImmersiveBar(activity, titleBar);
        titleBar.setBackgroundColor(color);
    }

    /**
     * Alias of the three-argument setImmersiveBar.
     */
    public static void setImmersiveBarColor(Activity activity, View titleBar, int color) {
        setImmersiveBar(activity, titleBar, color);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative values to nearest. 10 dp at density 2.625
        // is 26.25, giving 26, and 1.5 dp at 3.0 is 4.5, giving 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds the number at the start of value to two decimals (half up) and keeps the rest of the
     * text: "55.0" gives "55.00", "833.3333333333334" gives "833.33" and "99.0(-10元)" gives
     * "99.00(-10元)". Text that does not start with a number is returned unchanged.
     */
    public static String formatDecimal(String value) {
        // value must be non-null. find with the ^ anchor matches only at index 0, so "x55.0" comes
        // back unchanged.
        Matcher matcher = LEADING_NUMBER.matcher(value);
        if (!matcher.find()) {
            return value;
        }
        // BigDecimal rounds the digits as written: "2.345" gives "2.35" and "-0.004" gives "0.00".
        // toPlainString never uses exponent form.
        String number = new BigDecimal(matcher.group()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        // matcher.end() is just past the number, so the whole tail is kept as is.
        return number + value.substring(matcher.end());
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that it shows every row
     * inside a scrolling parent. A list without an adapter is left as it is.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) asks each row for its unconstrained size, since 0 is the UNSPECIFIED
            // measure spec. getView with no recycled view inflates every row afresh.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers, and Math.max keeps an empty list at 0. For example, three
        // 100 px rows with 2 px dividers give 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Sets the image's width to ratio times the screen width.
     */
    public static void setImageWidthRatio(Context context, ImageView imageView, double ratio) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The cast truncates, so a ratio of 0.5 on a 1081 px screen gives 540. The height is left
        // unchanged.
        params.width = (int) (getScreenWidth(context) * ratio);
        imageView.setLayoutParams(params);
    }

    /**
     * Loads an HTML document (not a URL) into the WebView as UTF-8.
     */
    public static void loadHtmlContent(WebView webView, String html) {
        // loadDataWithBaseURL takes the HTML as it is, without the percent-encoding that loadData
        // needs. With a null base, relative links have no site to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Opens url in the app's WebActivity with title shown in its title bar. WebActivity is named
     * by class name, so that the kit does not depend on the ui package.
     */
    public static void openWebView(Activity activity, String title, String url) {
        // The page goes in the "url" extra and the title in "desc", and these keys must match what
        // WebActivity reads.
        activity.startActivity(new Intent()
                .setClass(activity, com.peldalix.client.ui.WebActivity.class)
                .putExtra("url", url)
                .putExtra("desc", title));
    }

    /**
     * A mainland mobile number by PhoneValidator's rule; otherwise a toast asks for one.
     */
    public static boolean checkPhone(Context context, String phone) {
        // The toast is the only feedback, so callers just stop on false.
        if (PhoneValidator.isValidPhone(phone)) {
            return true;
        }
        showToast(context.getString(R.string.reg_msg_no_phone));
        return false;
    }

    /**
     * The SMS code must have at least 6 characters; otherwise a toast asks for it.
     */
    public static boolean checkValidateCode(Context context, String code) {
        // Only the length is tested, so six letters pass as well as six digits. code must be
        // non-null.
        if (code.length() >= MIN_VALIDATE_CODE_LENGTH) {
            return true;
        }
        showToast(context.getString(R.string.reg_msg_no_code));
        return false;
    }

    /**
     * The password must have at least 6 characters; otherwise a toast asks for one.
     */
    public static boolean checkPassword(Context context, String password) {
        // Any characters count, so six spaces pass. password must be non-null.
        if (password.length() >= MIN_PASSWORD_LENGTH) {
            return true;
        }
        showToast(context.getString(R.string.reg_msg_no_pwd));
        return false;
    }
}
