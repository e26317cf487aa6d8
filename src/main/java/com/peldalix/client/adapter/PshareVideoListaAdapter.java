/*
 * Shows replay video entries in a RecyclerView. Each row is inflated from one layout, and its
 * holder binds four views through ButterKnife. Binding fills the cover image, time and the Gk_num
 * and Dz_num counts from the entry at that position. Tapping a row opens a share overlay that
 * plays the entry's video with the standard player class, and passes it the entry's anchor
 * details, live id and share url.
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
import com.peldalix.client.model.Anchor_info_ownResults;

import java.util.List;

public class PshareVideoListaAdapter extends RecyclerView.Adapter<PshareVideoListaAdapter.ViewHolder> {

    /**
     * Stored as given, not copied. getItemCount and bindItemView read it directly, so changes made
     * by the caller appear once the adapter is notified.
     */
    private final List<Anchor_info_ownResults.DataBean.ReplayVideoBean> items;

    public PshareVideoListaAdapter(List<Anchor_info_ownResults.DataBean.ReplayVideoBean> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemView(parent, position);
    }

    public ViewHolder createItemView(ViewGroup parent, int position) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pshare_videolist_item, parent, false);
        return new ViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemView(holder, position);
    }


    public void bindItemView(final ViewHolder holder, int position) {
        // Stores the entry on the holder. The click listener reads holder.video when tapped, so a
        // reused holder opens the entry it was last bound to.
        holder.video = items.get(position);
        ILFactory.getLoader().loadNet(holder.bgPic,holder.video.getImg(), App.loadingOptions);
        holder.time.setText(holder.video.getTime());
        // Prefixing an empty string makes the count a String, so the String overload of setText is
        // used.
        holder.audience.setText("" + holder.video.getGk_num());
        holder.prize.setText("" + holder.video.getDz_num());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All overlay fields are read at tap time; the fourth text is the Gk_num count
                // followed by a fixed suffix.
                VideoShareOverlay.show(new VideoShareOverlay.ShareInfo(
                                holder.video.anchor_img,
                                holder.video.anchor_name,
                                holder.video.address,
                                holder.video.getGk_num() + "人正在观看... ...",
                                holder.video.is_collet),
                        true,
                        holder.video.live_id,
                        holder.video.share_url,
                        holder.rootView.getContext(), JZVideoPlayerStandard.class,
                        holder.video.getVideo(), "");

            }

        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row root for the click listener and its context, plus the entry currently bound to
     * the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public Anchor_info_ownResults.DataBean.ReplayVideoBean video;

        @BindView(R.id.bg_pic)
        ImageView bgPic;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.prize)
        TextView prize;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
