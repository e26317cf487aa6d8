/*
 * The rows of the "我的" menu, and the header's unread badge: updateMessageBadge shows the count of
 * unread messages (status 0) on the first message page, or hides the badge when there are none.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.MessagesResults;
import com.peldalix.client.model.PersonalCenterMenuModel;

import java.util.List;

public class PersonalCenterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given; getCount and getView read it on every call, so changes to the list appear
     * once the list view is refreshed.
     */
    private List<PersonalCenterMenuModel> items;

    public PersonalCenterAdapter(Context context, List<PersonalCenterMenuModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // There is no view holder here: the views are looked up with findViewById on every bind,
        // whether the row is new or recycled.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_personal_center_menu, parent, false);
        }
        PersonalCenterMenuModel item = items.get(position);
        ((ImageView) view.findViewById(R.id.iv_menu_icon)).setImageResource(item.getIntIconRes());
        ((TextView) view.findViewById(R.id.tv_menu_name)).setText(item.getStrMenuName());
        TextView rightText = (TextView) view.findViewById(R.id.tv_menu_right);
        rightText.setText(item.getStrRightTxt());
        // The right-hand colour is applied only when the item supplies a colour resource;
        // otherwise the TextView keeps its current colour.
        if (item.getStrRightTxtColorRes() != null) {
            rightText.setTextColor(context.getResources().getColor(item.getStrRightTxtColorRes()));
        }
        // Arrow and divider visibility are set from the item's flags on every bind, so a recycled
        // row takes on the new item's settings.
        CommonUtils.setViewVisible(view.findViewById(R.id.iv_menu_arrow), item.isShowRightIcon());
        CommonUtils.setViewVisible(view.findViewById(R.id.v_menu_divider), item.isShowDivider());
        return view;
    }

    /**
     * Does nothing without a logged-in user. Otherwise it requests message page 1 for
     * App.currentUser's uid and updates the badge when the response arrives, and the callback
     * keeps a reference to the badge until then.
     */
    public void updateMessageBadge(final TextView badge) {
        if (App.currentUser == null) {
            return;
        }
        ApiServices.getExtraApi().getMessages(App.currentUser.getUid(), 1)
                .compose(XApi.<MessagesResults>getApiTransformer())
                .compose(XApi.<MessagesResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // Counts messages with status 0. Statuses 0, 1, 0 give "2" and a visible
                        // badge; all non-zero statuses give "0" with the badge hidden. A missing
                        // obj or message list counts as zero.
                        int unread = 0;
                        MessagesResults results = (MessagesResults) data;
                        if (results.getObj() != null && results.getObj().getMessages() != null) {
                            for (MessagesResults.Messages message : results.getObj().getMessages()) {
                                if (message.getStatus() == 0) {
                                    unread++;
                                }
                            }
                        }
                        badge.setText(String.valueOf(unread));
                        CommonUtils.setViewVisible(badge, unread > 0);
                    }

                    // On failure the badge keeps whatever text and visibility it already had.
                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }
}
