/*
 * Connects the fields of RTCStreamingaActivity.ViewHolderReal to the views of the activity's
 * overlay layout for ButterKnife. ButterKnife.bind, called in the holder's constructor, looks this
 * class up by the holder's binary name plus the _ViewBinding suffix and calls the constructor with
 * the holder and its root view. The constructor fills all 21 holder fields from that view, and
 * unbind sets them back to null. target is the only state, and a null target means the bindings
 * were already cleared.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.StrokeColorText;

public class RTCStreamingaActivity$ViewHolderReal_ViewBinding<T extends RTCStreamingaActivity.ViewHolderReal> implements
        Unbinder {
    /**
     * The holder being bound; it is set in the constructor and set to null at the end of unbind,
     * which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each lookup searches source for the id and casts the view to the field's type. A missing
     * view or a view of the wrong type throws IllegalStateException at once, and the quoted field
     * description appears in the message, so layout mismatches fail during binding rather than on
     * first use.
     */
    @UiThread
    public RTCStreamingaActivity$ViewHolderReal_ViewBinding(T target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'",
                ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.name, "field 'name'", TextView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'",
                TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'",
                TextView.class);
        target.prizeCount = Utils.findRequiredViewAsType(source, R.id.prize_count, "field 'prizeCount'", TextView.class);
        target.headBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", LinearLayout.class);
        target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_linear, "field 'headLinear'", LinearLayout.class);
        target.countPeoper = Utils.findRequiredViewAsType(source, R.id.count_peoper, "field 'countPeoper'", TextView.class);
        target.ControlButton = Utils.findRequiredViewAsType(source, R.id.ControlButton, "field 'ControlButton'", Button.class);
        target.ConferenceCheckBox = Utils.findRequiredViewAsType(source, R.id.ConferenceCheckBox, "field 'ConferenceCheckBox'", CheckBox.class);
        target.MuteCheckBox = Utils.findRequiredViewAsType(source, R.id.MuteCheckBox, "field 'MuteCheckBox'", CheckBox.class);
        target.botoomLinear = Utils.findRequiredViewAsType(source, R.id.botoom_linear, "field 'botoomLinear'", LinearLayout.class);
        target.moreGoods = Utils.findRequiredViewAsType(source, R.id.more_goods, "field 'moreGoods'", ImageView.class);

        target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", LinearLayout.class);
        target.titele_live = Utils.findRequiredViewAsType(source, R.id.titele_live, "field 'titele_live'", EditText.class);
        target.titele_positon = Utils.findRequiredViewAsType(source, R.id.titele_positon, "field 'titele_positon'", EditText.class);

        target.continu = Utils.findRequiredViewAsType(source, R.id.continu, "field 'continu'", StrokeColorText.class);
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", StrokeColorText.class);
        target.showmessage= Utils.findRequiredViewAsType(source, R.id.showmessage, "field 'showmessage'", CheckBox.class);
        target.mirror = Utils.findRequiredViewAsType(source, R.id.mirror, "field 'mirror'", CheckBox.class);
        target.copyroom = Utils.findRequiredViewAsType(source, R.id.copyroom, "field 'copyroom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Setting every bound field to null leaves the holder with no references to the views
        // after the layout is gone.
        target.ivAvatar = null;
        target.name = null;
        target.adress = null;
        target.follow=null;
        target.prizeCount=null;

        target.headBg=null;
        target.headLinear=null;
        target.countPeoper=null;

        target.ControlButton=null;
        target.ConferenceCheckBox=null;
        target.MuteCheckBox=null;
        target.botoomLinear=null;

        target.moreGoods = null;
        target.title_bg = null;
        target.titele_live =null;
        target.titele_positon=null;

        target.continu=null;
        target.head_title=null;
        target.showmessage=null;
        target.mirror=null;
        target.copyroom=null;
        this.target = null;
    }
}
