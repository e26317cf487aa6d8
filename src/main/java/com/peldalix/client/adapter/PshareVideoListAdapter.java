/*
 * Shows collected live videos in a RecyclerView from a list passed in at construction. bindItem
 * stores the item in the holder, loads the cover and anchor images, and wires two actions. A row
 * click opens the video share overlay. The collect icon is shown unless is_collect is "0"; tapping
 * it asks for confirmation and then calls leaveLive, whose callback changes the icon on success.
 * The adapter neither copies nor changes the list, so the caller owns it.
 */
package com.peldalix.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.VideoShareOverlay;
import com.peldalix.client.presenter.LiveCenterCallback;
import com.peldalix.client.model.Get_collect_videoResults.DataBean;
import com.peldalix.client.widget.dialog.ConfirmDialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class PshareVideoListAdapter extends RecyclerView.Adapter<PshareVideoListAdapter.ViewHolder> {

    private final List<DataBean> items;

    public PshareVideoListAdapter(List<DataBean> items) {
        this.items = items;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The view is inflated with the parent but attachToRoot set to false, so RecyclerView itself
     * adds the view.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(v);
    }

    public void bindItem(final PshareVideoListAdapter.ViewHolder holder, int position) {
        // The listeners below read holder.data at click time, so it must be set before they are
        // attached, and it reflects the item of the latest bind.
        holder.data = items.get(position);
        ILFactory.getLoader().loadNet(holder.img, holder.data.getImg(), App.loadingOptions);
        ILFactory.getLoader().loadNet(holder.anchor_img, holder.data.getAnchor_img(), App.loadingOptions);
        holder.time.setText(holder.data.getTime());
        holder.anchor_name.setText(holder.data.getAnchor_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer line appends a fixed suffix to gk_num, and concatenation turns the
                // live id into a string.
                VideoShareOverlay.show(new VideoShareOverlay.ShareInfo(holder.data.getAnchor_img(),
                                holder.data.getAnchor_name(),
                                holder.data.getAddress(),
                                holder.data.getGk_num() + "人正在观看... ...",
                                holder.data.is_collect), false,
                        holder.data.getLive_id() + "",
                        holder.data.getShare_url(),
                        holder.itemView.getContext(),
                        JZVideoPlayerStandard.class,
                        holder.data.getVideo_url(), "");

            }
        });
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                Function1<Boolean, Boolean> callback = new Function1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean aBoolean) {
                        boolean success = aBoolean;
                        // Only a successful result swaps the icon to the not-collected one; the
                        // returned value is null either way.
                        if (success) {
                            holder.shoucang.setImageResource(R.drawable.ic_live_voice_copy0);
                        }
                        return null;
                    }
                };
                // Needs App.currentUser to be set. The raw Function1 cast passes the typed
                // callback to leaveLive.
                new LiveCenterCallback().leaveLive(App.currentUser.getUid().toString(), holder.data.getLive_id() + "", (Function1) callback);

            }
        };
        // is_collect must not be null here; any value other than "0" shows the icon.
        if (holder.data.is_collect.equals("0")) {
            holder.shoucang.setVisibility(View.GONE);
        } else {
            holder.shoucang.setVisibility(View.VISIBLE);
        }
        holder.shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener goes to the confirm dialog, so leaveLive runs only from that dialog;
                // null fills the other handler slot.
                ConfirmDialog.show(v.getContext(), "提示", "您确定要取消收藏吗？", "取消", "确定", null, listener);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.anchor_img)
        ImageView anchor_img;
        @BindView(R.id.anchor_name)
        TextView anchor_name;
        @BindView(R.id.shoucang)
        ImageView shoucang;
        /**
         * The holder keeps the row view in its own public field, alongside the one
         * RecyclerView.ViewHolder sets in super, and binds its child views from it.
         */
        public final View itemView;
        public DataBean data;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);
        }

    }

}
