/*
 * Base RxJava subscriber for network calls that turns every error into a NetError and sends it
 * either to the common handler from XApi or to the subclass's onFail. onError wraps raw exceptions
 * with a numeric kind. It shows a toast for host-lookup errors and for unclassified errors, but
 * only when running on the main thread. It then offers the error to the common provider first.
 */
package cn.droidlover.xdroidmvp.net;

import android.os.Looper;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.AppInit;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.UnknownHostException;

import org.json.JSONException;

import rx.Subscriber;

/**
 * @description 网络请求的观察者封装
 */
public abstract class ApiSubcriber<T extends IModel> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // A null throwable is ignored entirely, so onFail is not called.
        if (e != null) {
            NetError error;
            // An error that is already a NetError passes through unchanged, with no toast or stack
            // trace.
            if (e instanceof NetError) {
                error = ((NetError) e);
            } else if (e instanceof UnknownHostException) {
                error = new NetError(e, 1);
                // Toasts are shown only on the main looper; on a background thread the error is
                // wrapped without any toast.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Toast.makeText(AppInit.context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (e instanceof JSONException || e instanceof JsonParseException || e instanceof JsonSyntaxException) {
                error = new NetError(e, 0);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    e.printStackTrace();
                }
            } else {
                error = new NetError(e, 5);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Toast.makeText(AppInit.context, "连接超时，请稍后再试！", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            // onFail runs when the common handler is disabled, when no provider is set, or when
            // the provider returns false. Short-circuiting means the provider is not consulted at
            // all when useCommonErrorHandler is false.
            if (!useCommonErrorHandler() || XApi.getCommonProvider() == null
                    || XApi.getCommonProvider().handleError(error) == false) {// 公共错误处理未处理时交给子类
                error.printStackTrace();
                onFail(error);
            }
        }
    }

    /**
     * 请求失败回调
     *
     * @param error
     */
    protected abstract void onFail(NetError error);


    /**
     * 是否使用公共错误处理，公共处理已处理时不触发子类错误处理
     */
    protected boolean useCommonErrorHandler() {
        // Override to return false so that every error reaches onFail.
        return true;
    }
}
