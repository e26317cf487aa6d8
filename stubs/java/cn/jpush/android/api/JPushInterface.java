/*
 * Stand-in for JPush's JPushInterface (not served). Push is a service that can't run here: this
 * keeps the stopped state, the alias and the tags in memory and answers setAliasAndTags with
 * success (code 0) on the main thread. Nothing is pushed, so no broadcast is sent from here.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {


    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean pushStopped;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    /**
     * The flag is ignored; JPush uses it to switch its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = new LinkedHashSet<>(tags);
        final Set<String> answered = Collections.unmodifiableSet(JPushInterface.tags);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, answered);
            }
        });
    }

    /**
     * sequence is ignored; JPush reports this outcome later to the app's JPushMessageReceiver,
     * tagged with it.
     */
    public static void cleanTags(Context context, int sequence) {
        tags = new LinkedHashSet<>();
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
