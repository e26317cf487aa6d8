/*
 * Lists users from the base class's second list, showing avatar, name, address and a follow
 * toggle. Tapping the toggle asks for confirmation. In mode 0 it then sends a follow or unfollow
 * request and flips the entry's relation_type in place. In any other mode it removes the entry,
 * sends an unfollow, reports the shortened list to the listener and stores "0" in shared
 * preferences for that user. Tapping a row opens that user's centre page, passing 0 for the
 * logged-in user and 1 otherwise.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.Follow_listResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.widget.dialog.ConfirmDialog;

import java.util.List;

public class PsharelikefraAdapter extends BaseDataAdapter {
    private final LayoutInflater inflater;
    LoginResults.ObjBean user;
    /**
     * 0 toggles the follow state in place. Any other value makes a confirm remove the row and
     * unfollow. It is public so the owner can set it before rows are bound.
     */
    public int mode = 0;
    private FollowListListener listener;

    public PsharelikefraAdapter(Context context, LoginResults.ObjBean user, FollowListListener listener ) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.user = user;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return getList2().size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; getView reads entries directly from getList2.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.psharelikefragitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Follow_listResults.DataBean item = (Follow_listResults.DataBean) getList2().get(position);
        ILFactory.getLoader().loadNet(holder.imagehead, item.getUser_img(), App.loadingOptions);
        // Null names and null or empty addresses show as empty text, so a recycled row never keeps
        // the previous user's values.
        holder.goodsName.setText(item.getUser_name() == null ? "" : item.getUser_name());
        holder.telpho.setText(StringFilter.nullToEmpty(item.getAddress()).length() == 0 ? "" : item.getAddress());
        // This check uses App.currentUser, while the requests and row taps below use the user
        // given to the constructor.
        if (item.getUser_id() == App.currentUser.getUid()) {
            holder.addAtention.setVisibility(View.GONE);
        } else {
            holder.addAtention.setVisibility(View.VISIBLE);
        }
        final String message;
        // relation_type 0 offers following; any other value offers unfollowing. The chosen message
        // also decides the action taken on confirm.
        if (item.relation_type == 0) {
            holder.addAtention.setText("+关注");
            message="确认关注吗";
        } else {
            holder.addAtention.setText("已关注");
            message="确认取消关注吗";
        }
        holder.addAtention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.show(context, "提示", message,
                        getString2(R.string.msg_cancel),
                        getString2(R.string.msg_ok),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mode == 0) {
                                    // Finding the cancel word in the message captured at bind time
                                    // selects unfollow, flag 0, over follow, flag 1.
                                    if (message.contains("取消")) {
                                        HomePresenter2.followUser("" + user.getId(), "" + item.getUser_id(), 0, null, null, 1);
                                        // The entry changes locally without waiting for the
                                        // request's result. notifyDataSetChanged then rebinds, so
                                        // the label and message switch.
                                        item.relation_type = 0;
                                    } else {
                                        HomePresenter2.followUser("" + user.getId(), "" + item.getUser_id(), 1, null, null, 1);
                                        item.relation_type = 1;
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // Removes by the position captured when this row was bound. No
                                    // notifyDataSetChanged is called here, so any refresh is left
                                    // to the listener.
                                    getList2().remove(position);
                                    HomePresenter2.followUser("" + user.getId(), "" + item.getUser_id(), 0, null, null, 1);
                                    listener.onListUpdated(getList2());

                                    // The key is follow_user plus the id, so user 42 gets
                                    // follow_user42.
                                    SharedPrefsUtil.putValue("follow_user" + item.getUser_id(), "0");
                                }

                            }
                        });
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unboxes the logged-in id with intValue, so getId must be non-null here.
                if(user.getId().intValue()==item.getUser_id()){
                    PsharecenterlistActivity.start(context, "" + item.getUser_id(), 0);
                }else{
                    PsharecenterlistActivity.start(context, "" + item.getUser_id(), 1);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.imagehead)
        ImageView imagehead;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.telpho)
        TextView telpho;
        @BindView(R.id.add_atention)
        TextView addAtention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after a row is removed in a non-zero mode, with the same list object the adapter
     * reads.
     */
    public interface FollowListListener {
        void onListUpdated(List list);
    }
}
