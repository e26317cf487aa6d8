/*
 * Binds the NoticeTextActivity title bar and its three text views, and clears them on unbind. Each
 * field is looked up through the same R class the activity's annotation names, so the ids agree
 * between the two. unbind nulls every field, and a second call throws because the target is
 * already cleared.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.udesk.R;

import com.peldalix.client.widget.CustomTitlebar;

public class NoticeTextActivity_ViewBinding<T extends NoticeTextActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeTextActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.nav = (CustomTitlebar) Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.nav, "field 'nav'", CustomTitlebar.class);
        // cn.udesk.R is imported as R here, so R.id.title resolves to that library's id, matching
        // the activity.
        target.title = (TextView) Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = (TextView) Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.time, "field 'time'", TextView.class);
        target.content = (TextView) Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once; the second call throws instead of clearing
        // nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nav = null;
        target.title = null;
        target.time = null;
        target.content = null;
        this.target = null;
    }
}
