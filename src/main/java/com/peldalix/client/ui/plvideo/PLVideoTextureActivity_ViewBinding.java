/*
 * Connects the video activity's Butter Knife fields to views found in an inflated layout, and
 * detaches them again. The constructor looks up every required view by id and writes it into the
 * activity's fields. Nine of those views also get a click listener that forwards to the activity's
 * single onViewClicked. Those nine are kept in private fields so that unbind can clear the
 * activity's fields, remove the listeners and drop the target. Bind is done once in the
 * constructor, and unbind may then be called exactly once.
 */
package com.peldalix.client.ui.plvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.prizeview.PeriscopeLayout;

public class PLVideoTextureActivity_ViewBinding<T extends PLVideoTextureActivity> implements Unbinder {
    protected T target;
    /**
     * These private copies of the clickable views exist only so unbind can remove their listeners
     * after the matching target fields have been set to null.
     */
    private View btnDeleteView;
    private View shareView;
    private View shareAView;
    private View messageView;
    private View likeView;
    private View likeAView;
    private View moreGoodsView;
    private View followView;
    private View requestscreenAView;

    @UiThread
    public PLVideoTextureActivity_ViewBinding(final T target, View source) {
        // The target is stored first because unbind reads it back, and a null target is how a
        // repeated unbind is detected.
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method if the layout has
        // no view with this id, so a missing view stops construction here instead of causing a
        // later NullPointerException.
        view = Utils.findRequiredView( source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'" );
        // The cast is checked against ImageView, so a view of another type under this id also
        // fails at bind time.
        target.btnDelete = Utils.castView( view, R.id.btn_delete, "field 'btnDelete'", ImageView.class );
        btnDeleteView = view;
        // A debouncing listener ignores extra clicks that arrive in quick succession, so a double
        // tap does not run the handler twice.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this same method and passes the view that was
                // clicked.
                target.onViewClicked( v );
            }
        } );
        // findRequiredViewAsType does the lookup and the cast in one call. It is used for views
        // that get no listener, so no private copy is kept for them.
        target.headLinear = Utils.findRequiredViewAsType( source, R.id.head_linear, "field 'headLinear'", LinearLayout.class );
        target.countPeoper = Utils.findRequiredViewAsType( source, R.id.count_peoper, "field 'countPeoper'", TextView.class );
        target.botoomLinear = Utils.findRequiredViewAsType( source, R.id.botoom_linear, "field 'botoomLinear'", LinearLayout.class );
        view = Utils.findRequiredView( source, R.id.share, "field 'share' and method 'onViewClicked'" );
        target.share = Utils.castView( view, R.id.share, "field 'share'", ImageView.class );
        shareView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source, R.id.share_a, "field 'share_a' and method 'onViewClicked'" );
        target.share_a = Utils.castView( view, R.id.share_a, "field 'share_a'", ImageView.class );
        shareAView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source, R.id.message, "field 'message' and method 'onViewClicked'" );
        target.message = Utils.castView( view, R.id.message, "field 'message'", ImageView.class );
        messageView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source, R.id.like, "field 'like' and method 'onViewClicked'" );
        target.like = Utils.castView( view, R.id.like, "field 'like'", ImageView.class );
        likeView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source, R.id.like_a, "field 'like_a' and method 'onViewClicked'" );
        target.like_a = Utils.castView( view, R.id.like_a, "field 'like_a'", ImageView.class );
        likeAView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        target.ivAvatar = Utils.findRequiredViewAsType( source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class );
        // This id comes from the R class of another library package and not from the app's own R,
        // so the layout must contain a view with that library's id.
        target.name = Utils.findRequiredViewAsType( source, com.hyphenate.easeui.R.id.name, "field 'name'", TextView.class );
        target.adress = Utils.findRequiredViewAsType( source, R.id.adress, "field 'adress'", TextView.class );
        view = Utils.findRequiredView( source, R.id.more_goods, "field 'moreGoods' and method 'onViewClicked'" );
        target.moreGoods = Utils.castView( view, R.id.more_goods, "field 'moreGoods'", ImageView.class );
        moreGoodsView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        target.prizeCount = Utils.findRequiredViewAsType( source, R.id.prize_count, "field 'prizeCount'", TextView.class );
        target.prizeCount_a = Utils.findRequiredViewAsType( source, R.id.prize_count_a, "field 'prizeCount_a'", TextView.class );
        view = Utils.findRequiredView( source, R.id.follow, "field 'follow' and method 'onViewClicked'" );
        target.follow = Utils.castView( view, R.id.follow, "field 'follow'", TextView.class );
        followView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        // The setting and setting_a views are bound without listeners and are not tracked for
        // unbind.
        target.setting = Utils.findRequiredViewAsType( source, R.id.setting, "field 'setting'", ImageView.class );
        target.setting_a = Utils.findRequiredViewAsType( source, R.id.setting_a, "field 'setting_a'", ImageView.class );
        // requestscreen gets no listener, but its counterpart requestscreen_a on the next lines
        // does. Only the second one is cleared in unbind.
        target.requestscreen = Utils.findRequiredViewAsType( source, R.id.requestscreen, "field 'requestscreen'", ImageView.class );
        view = Utils.findRequiredView( source, R.id.requestscreen_a, "field 'requestscreen_a' and method 'onViewClicked'" );
        target.requestscreen_a = Utils.castView( view, R.id.requestscreen_a, "field 'requestscreen_a'", ImageView.class );
        requestscreenAView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked( v );
            }
        } );
        target.head_bg = Utils.findRequiredViewAsType( source, R.id.head_bg, "field 'head_bg'", LinearLayout.class );
        target.periscopeLayout = Utils.findRequiredViewAsType( source, R.id.periscope_layout, "field 'periscopeLayout'", PeriscopeLayout.class );
        target.pc_bg = Utils.findRequiredViewAsType( source, R.id.pc_bg, "field 'pc_bg'", RelativeLayout.class );
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so calling unbind twice is a caller
        // error.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );

        // Setting every bound field to null stops the activity from keeping the views alive after
        // it is unbound. This list has to match the fields assigned in the constructor.
        target.btnDelete = null;
        target.headLinear = null;
        target.countPeoper = null;
        target.botoomLinear = null;
        target.share = null;
        target.share_a = null;
        target.message = null;
        target.like = null;
        target.like_a = null;
        target.ivAvatar = null;
        target.name = null;
        target.adress = null;
        target.moreGoods = null;
        target.prizeCount = null;
        target.prizeCount_a = null;
        target.follow = null;
        target.setting = null;
        target.setting_a = null;
        target.requestscreen = null;
        target.requestscreen_a = null;
        target.head_bg = null;
        target.periscopeLayout = null;
        target.pc_bg = null;

        // Each listener is an anonymous class that holds the target. Removing the listeners means
        // the views no longer reference the activity, and nulling the private copies releases the
        // views.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shareAView.setOnClickListener(null);
        shareAView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        likeAView.setOnClickListener(null);
        likeAView = null;
        moreGoodsView.setOnClickListener(null);
        moreGoodsView = null;
        followView.setOnClickListener(null);
        followView = null;
        requestscreenAView.setOnClickListener(null);
        requestscreenAView = null;

        // Clearing the target last means a later unbind call fails the null check above.
        this.target = null;
    }
}
