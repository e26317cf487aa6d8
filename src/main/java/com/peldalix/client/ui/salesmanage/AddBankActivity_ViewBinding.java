/*
 * Wires AddBankActivity to its layout. The constructor finds each view in source, casts it to the
 * field's type and stores it on the target. For the seven tappable views it also keeps the view
 * and installs a listener that forwards to onViewClicked. unbind reverses this by clearing the
 * target's fields, detaching those listeners and dropping the target, so it can run only once: a
 * second call throws IllegalStateException.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.TitleLinebar;
import com.peldalix.client.widget.XStateController;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
    /**
     * Becomes null after unbind, and that null is what makes a repeated unbind throw.
     */
    protected T target;

    /**
     * These views are kept so unbind can still reach them to detach their click listeners after
     * the target's fields have been nulled.
     */
    private View idcardZView;
    private View idcardFView;
    private View yyzzView;
    private View frsqView;
    private View bankPicView;
    private View provenceView;
    private View idcardSiteView;

    @UiThread
    public AddBankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required: a layout without the id fails here, with a message naming the
        // field.
        target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TitleLinebar.class);
        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", TitleLinebar.class);
        target.bankcard = Utils.findRequiredViewAsType(source, R.id.bankcard, "field 'bankcard'", TitleLinebar.class);
        // The identity number row is found under R.id.cet_pwd, not under an id matching the
        // field's name.
        target.idcard = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'idcard'", TitleLinebar.class);
        View view;
        // Tappable views are first found untyped, so the same View can be cast for the field, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.idcard_z, "field 'idcardZ' and method 'onViewClicked'");
        target.idcardZ = Utils.castView(view, R.id.idcard_z, "field 'idcardZ'", ImageView.class);
        idcardZView = view;
        // DebouncingOnClickListener drops a click that arrives while another is still being
        // dispatched. It then passes the tapped view to onViewClicked, whose switch on the view id
        // picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.idcard_f, "field 'idcardF' and method 'onViewClicked'");
        target.idcardF = Utils.castView(view, R.id.idcard_f, "field 'idcardF'", ImageView.class);
        idcardFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.yyzz, "field 'yyzz' and method 'onViewClicked'");
        target.yyzz = Utils.castView(view, R.id.yyzz, "field 'yyzz'", ImageView.class);
        yyzzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frsq, "field 'frsq' and method 'onViewClicked'");
        target.frsq = Utils.castView(view, R.id.frsq, "field 'frsq'", ImageView.class);
        frsqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout_home, "field 'contentLayout'", XStateController.class);
        target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
        target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
        target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bank_pic, "field 'bankPic' and method 'onViewClicked'");
        target.bankPic = Utils.castView(view, R.id.bank_pic, "field 'bankPic'", ImageView.class);
        bankPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.provence, "field 'provence' and method 'onViewClicked'");
        target.provence = Utils.castView(view, R.id.provence, "field 'provence'", TitleLinebar.class);
        provenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // idcard_site gets a listener too, but onViewClicked has no case for its id.
        view = Utils.findRequiredView(source, R.id.idcard_site, "field 'idcardSite' and method 'onViewClicked'");
        target.idcardSite = Utils.castView(view, R.id.idcard_site, "field 'idcardSite'", TitleLinebar.class);
        idcardSiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding references to its views through these
        // bindings.
        target.nav = null;
        target.name = null;
        target.cetPhone = null;
        target.bankcard = null;
        target.idcard = null;
        target.idcardZ = null;
        target.idcardF = null;
        target.yyzz = null;
        target.frsq = null;
        target.contentLayout = null;
        target.emptyIvIcon = null;
        target.emptyTvMsg = null;
        target.emptyRlLayout = null;
        target.bankPic = null;
        target.provence = null;
        target.idcardSite = null;

        // Each listener is removed before its view reference is dropped, so a tap after unbind no
        // longer reaches onViewClicked.
        idcardZView.setOnClickListener(null);
        idcardZView = null;
        idcardFView.setOnClickListener(null);
        idcardFView = null;
        yyzzView.setOnClickListener(null);
        yyzzView = null;
        frsqView.setOnClickListener(null);
        frsqView = null;
        bankPicView.setOnClickListener(null);
        bankPicView = null;
        provenceView.setOnClickListener(null);
        provenceView = null;
        idcardSiteView.setOnClickListener(null);
        idcardSiteView = null;
        this.target = null;
    }
}
