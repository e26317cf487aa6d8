/*
 * Wires the fragment's ButterKnife fields to views in the inflated layout and routes clicks on the
 * jump-to-bottom label, the close icon and the send button to onViewClicked. The constructor looks
 * up each view and casts it, failing if an id is missing or has the wrong type, and keeps the
 * three clickable views. unbind clears every field and listener so the fragment holds no view
 * references after onDestroyView.
 */
package com.peldalix.client.ui.hxchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.NotouchListView;
import com.peldalix.client.widget.ScrollTextView;

public class LiveTencentChatFragment_ViewBinding<T extends LiveTencentChatFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these three fields holds a view given a click listener, so unbind can detach that
     * listener later.
     */
    private View view2131756103;

    private View view2131755999;

    private View view2131756099;

    @UiThread
    public LiveTencentChatFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.fragBg = Utils.findRequiredViewAsType(source, R.id.frag_bg, "field 'fragBg'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.to_bottom, "field 'toBottom' and method 'onViewClicked'");
        target.toBottom = Utils.castView(view, R.id.to_bottom, "field 'toBottom'", TextView.class);
        view2131756103 = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself,
        // then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mListViewMsgItems = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mListViewMsgItems'", NotouchListView.class);
        view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
        target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
        view2131755999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view2131756099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputMenubg = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'inputMenubg'", LinearLayout.class);
        target.spokeText = Utils.findRequiredViewAsType(source, R.id.spoke_text, "field 'spokeText'", ScrollTextView.class);
        target.spokeBg = Utils.findRequiredViewAsType(source, R.id.spoke_bg, "field 'spokeBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fragBg = null;
        target.toBottom = null;
        target.mListViewMsgItems = null;
        target.closeView = null;
        target.inputMenu = null;
        target.btnSend = null;
        target.inputMenubg = null;
        target.spokeText = null;
        target.spokeBg = null;

        view2131756103.setOnClickListener(null);
        view2131756103 = null;
        view2131755999.setOnClickListener(null);
        view2131755999 = null;
        view2131756099.setOnClickListener(null);
        view2131756099 = null;

        this.target = null;
    }
}
