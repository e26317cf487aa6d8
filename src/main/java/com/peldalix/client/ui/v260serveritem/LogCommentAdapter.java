/*
 * Renders a list of service comments under a header row: the header shows the comment count and a
 * single-choice tag strip of labels, and each comment row shows the poster's name, avatar,
 * linkified text, a five-star score, nested replies, likers and image thumbnails.
 * bindItemViewHolder serves both row types by checking the holder class, and reads comments at
 * position minus one because the header takes the first slot. User actions go to the two listeners
 * given to the constructor: reply taps go to replyListener, and like toggles and label picks go to
 * praiseListener. A like toggle also edits the comment's liker list in place and rebinds every
 * row, and the chosen label is kept in selectedIndex across rebinds.
 */
package com.peldalix.client.ui.v260serveritem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.TextLinkifier;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.model.CommentItem;
import com.peldalix.client.model.FavortItem;
import com.peldalix.client.model.ItemDetailResults;
import com.peldalix.client.model.User;
import com.peldalix.client.ui.ImageViewActivity;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.widget.CommentListView;
import com.peldalix.client.widget.ExpandTextView;
import com.peldalix.client.widget.PraiseListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Items are cast to ItemDetailResults.DataBean.CommentBean when bound, so the list must hold only
 * those whatever T is.
 */
public class LogCommentAdapter<T> extends BaseRecyclerMoreAdapter<T> {

    private SeverCommentFragment.ReplyTargetListener replyListener;
    private SeverCommentFragment.CommentActionListener praiseListener;
    /**
     * Labels for the header tag strip; null hides the strip. The tag callbacks read this field
     * each time they run, so a later setLabelList changes what they show and report.
     */
    private List<ItemDetailResults.DataBean.LabelListBean> labelList;

    public LogCommentAdapter(Context context, SeverCommentFragment.ReplyTargetListener replyListener, SeverCommentFragment.CommentActionListener praiseListener) {
        super(context);
        this.replyListener = replyListener;
        this.praiseListener=praiseListener;
    }

    /**
     * Only stores the list; no refresh is issued here, so the header reflects it at its next bind.
     */
    public void setLabelList(List<ItemDetailResults.DataBean.LabelListBean> labelList) {
        this.labelList = labelList;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            // position 0 is the header row
            final ItemDetailResults.DataBean.CommentBean comment = (ItemDetailResults.DataBean.CommentBean) getItems().get(position - 1);

            vh.content.setText(TextLinkifier.linkify(comment.getComment_content()));
            vh.user_name.setText(comment.getUser_name());

            ILFactory.getLoader().loadNet(vh.image, comment.getHead_img(), App.loadingOptions);

            // Maps the score to filled stars by its integer band: [0,1) gives none, [1,2) gives
            // one, and so on up to [5,6) giving all five. For example, a level of 3 lands in [3,4)
            // and shows three ic_star then two grey. A level below 0, or 6 and above, matches no
            // branch, so the star images keep what they last showed.
            if (comment.getService_level() >= 0 && comment.getService_level() < 1) {
                vh.shopXx1.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx2.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx3.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx4.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx5.setImageResource(R.drawable.ic_start_grey);

            } else if (comment.getService_level() >= 1 && comment.getService_level() < 2) {
                vh.shopXx1.setImageResource(R.drawable.ic_star);
                vh.shopXx2.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx3.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx4.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx5.setImageResource(R.drawable.ic_start_grey);
            } else if (comment.getService_level() >= 2 && comment.getService_level() < 3) {
                vh.shopXx1.setImageResource(R.drawable.ic_star);
                vh.shopXx2.setImageResource(R.drawable.ic_star);
                vh.shopXx3.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx4.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx5.setImageResource(R.drawable.ic_start_grey);
            } else if (comment.getService_level() >= 3 && comment.getService_level() < 4) {
                vh.shopXx1.setImageResource(R.drawable.ic_star);
                vh.shopXx2.setImageResource(R.drawable.ic_star);
                vh.shopXx3.setImageResource(R.drawable.ic_star);
                vh.shopXx4.setImageResource(R.drawable.ic_start_grey);
                vh.shopXx5.setImageResource(R.drawable.ic_start_grey);
            } else if (comment.getService_level() >= 4 && comment.getService_level() < 5) {
                vh.shopXx1.setImageResource(R.drawable.ic_star);
                vh.shopXx2.setImageResource(R.drawable.ic_star);
                vh.shopXx3.setImageResource(R.drawable.ic_star);
                vh.shopXx4.setImageResource(R.drawable.ic_star);
                vh.shopXx5.setImageResource(R.drawable.ic_start_grey);
            } else if (comment.getService_level() >= 5 && comment.getService_level() < 6) {
                vh.shopXx1.setImageResource(R.drawable.ic_star);
                vh.shopXx2.setImageResource(R.drawable.ic_star);
                vh.shopXx3.setImageResource(R.drawable.ic_star);
                vh.shopXx4.setImageResource(R.drawable.ic_star);
                vh.shopXx5.setImageResource(R.drawable.ic_star);
            }
            // The score text is the raw level followed by the character 分.
            vh.serviceLevel.setText(comment.getService_level() + "分");
            vh.time.setText(comment.getComment_time());

            // Converts each nested reply into the CommentItem form that CommentListView takes: the
            // person who wrote the reply becomes a User with the id as text, and the reply's
            // comment id is copied onto that User too.
            List<CommentItem> commentItemList = new ArrayList<>();
            for (int j = 0; j < comment.getComment_list().size(); j++) {
                ItemDetailResults.DataBean.CommentBean.CommentListBean pl = comment.getComment_list().get(j);
                CommentItem item = new CommentItem();
                User user = new User(pl.getUser_id() + "", pl.getUser_name(), null);
                user.comment_id = "" + pl.getComment_id();
                item.setUser(user);
                // A reply target is attached only when the reply user name is non-empty, so a
                // plain reply carries no target user.
                if (pl.getReply_user_name().length() != 0) {
                    User user2 = new User(pl.getReply_user_id() + "", pl.getReply_user_name(), null);
                    user2.comment_id = "" + pl.getComment_id();
                    item.setToReplyUser(user2);
                }

                item.setId(pl.getComment_id() + "");
                item.setContent(pl.getComment_content());

                commentItemList.add(item);
            }

            vh.commenlist.setDatas(commentItemList);
            // With no replies the whole reply block is hidden and no reply interface is set;
            // otherwise taps inside the list go to replyListener.
            if (commentItemList.size() == 0) {
                vh.digCommentBody.setVisibility(View.GONE);
            } else {
                vh.commenlist.setReplyInterface(replyListener);
                vh.digCommentBody.setVisibility(View.VISIBLE);
            }

            vh.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own reply button targets the top-level comment and the user who
                    // posted it, passing true as the last argument.
                    replyListener.onReplyTarget(comment.getComment_id(), comment.getUser_name(), comment.getUser_id(), true);
                }
            });

            // An empty liker list hides the praise view. The list holds names only, so each
            // FavortItem gets its index as id and the fixed user id "0".
            if (comment.getGiveup_users().size()==0)
                vh.praiseListView.setVisibility(View.GONE);
            else {
                List<FavortItem> favortItem = new ArrayList<>();
                for (int j=0;j<comment.getGiveup_users().size();j++) {
                    FavortItem item = new FavortItem();
                    item.setId(j+"");
                    item.setUser(new User("0",comment.getGiveup_users().get(j),""));
                    favortItem.add(item);
                }
                vh.praiseListView.setDatas(favortItem);
                vh.praiseListView.setVisibility(View.VISIBLE);
            }

            // The like label is tinted #E7345B when App.appName is among the likers and #202020
            // otherwise; this is recomputed on every bind.
            if (!comment.getGiveup_users().contains(App.appName)) {
                vh.tvprise.setTextColor(Color.parseColor("#202020"));
            } else {
                vh.tvprise.setTextColor(Color.parseColor("#E7345B"));
            }

            vh.prise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickThrottle reports as too fast are ignored. Otherwise
                    // App.appName is added to or removed from the comment's own liker list, and
                    // praiseListener gets the new state with the comment id. notifyDataSetChanged
                    // then rebinds all rows, so the liker list and the tint above are rebuilt from
                    // the edited list. Removal drops only the first matching name.
                    if (!ClickThrottle.isFastClick()) {
                        if (!comment.getGiveup_users().contains(App.appName)) {
                            comment.getGiveup_users().add(App.appName);
                            praiseListener.onLikeToggled(true, comment.getComment_id());
                            notifyDataSetChanged();
                        } else {
                            comment.getGiveup_users().remove(App.appName);
                            praiseListener.onLikeToggled(false, comment.getComment_id());
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            // Holders are recycled, so thumbnails from the previous comment must be removed before
            // new ones are added.
            vh.pic_container.removeAllViews();

            // One LocalMedia per image URL, shared by every thumbnail's click handler so the
            // viewer gets the whole set.
            final List<LocalMedia> selectList = new ArrayList<>();
            for (int i = 0; i < comment.getComment_imgs().size(); i++) {

                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(comment.getComment_imgs().get(i));

                localMedia.setCompressed(false);
                // A path containing gif or GIF anywhere is typed image/gif; other paths get the
                // type PictureMimeType derives from the path.
                if (localMedia.getPath().contains("gif") || localMedia.getPath().contains("GIF")) {
                    localMedia.setPictureType("image/gif");
                } else {
                    localMedia.setPictureType(PictureMimeType.createImageType(localMedia.getPath()));
                }
                selectList.add(localMedia);
            }

            for (int i = 0; i < comment.getComment_imgs().size(); i++) {
                ImageView imageView = new ImageView(context);
                // Thumbnails are 276 by 276 with a 30 right margin. These int layout values are
                // pixels, so the on-screen size changes with screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(276,276);
                layoutParams.rightMargin =30;
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ILFactory.getLoader().loadNet(imageView, comment.getComment_imgs().get(i), App.loadingOptions);
                vh.pic_container.addView(imageView);
                // index is a final copy of i so the click handler can capture it; the viewer opens
                // at that image.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Double taps filtered by DoubleUtils are dropped. Otherwise
                        // ImageViewActivity starts with the list under selectList and the start
                        // index under position.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("selectList", (Serializable) selectList);
                            bundle.putInt("position", index);
                            Intent intent = new Intent(context, ImageViewActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        if (holder instanceof ViewHolderhead) {
            final ViewHolderhead headHolder = (ViewHolderhead) holder;
            // The count is getItems().size(), the number of comments, which excludes the header
            // row.
            headHolder.count.setText("评价（" + getItems().size() + "）");
            if (null == labelList) {
                headHolder.id_flowlayout.setVisibility(View.GONE);
            } else {
                headHolder.id_flowlayout.setVisibility(View.VISIBLE);
                String[] labels = new String[labelList.size()];
                for (int k = 0; k < labels.length; k++) {
                    labels[k] = labelList.get(k).getLabel_name();
                }
                // At most one tag can be selected at a time.
                headHolder.id_flowlayout.setMaxSelectCount(1);
                headHolder.id_flowlayout.setAdapter(new TagAdapter<String>(labels) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    @Override
                    public boolean setSelected(int position, String s) {
                        return isTagSelected(position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, headHolder.id_flowlayout, false);
                        // A tag shows its count in parentheses only when that count is non-zero,
                        // for example name(4); otherwise it shows just the name.
                        if (labelList.get(position).getNum() != 0)
                            tv.setText(s + "(" + labelList.get(position).getNum() + ")");
                        else
                            tv.setText(s);
                        return tv;
                    }

                    public boolean isTagSelected(int position, String tInfo) {
                        // The tag at selectedIndex is pre-selected, so with the default of 0 the
                        // first label starts selected.
                        if (position == selectedIndex) {
                            return true;
                        }
                        return false;
                    }

                });
                headHolder.id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // The loop leaves selectedIndex at the last position the set yields; with
                        // one selection allowed, that is the chosen tag. An empty set, as when a
                        // tag is deselected, keeps the old index, so the previous label id is
                        // reported again.
                        Iterator<Integer> iterator = selectPosSet.iterator();
                        while (iterator.hasNext()) {
                            int i = iterator.next();
                            selectedIndex = i;
                        }
                        praiseListener.onLabelSelected(labelList.get(selectedIndex).getLabel_id());
                    }
                });

            }
        }
    }
    /**
     * Index of the selected label. It is kept on the adapter so it survives the rebinds that
     * notifyDataSetChanged causes.
     */
    int selectedIndex = 0;

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The header row is inflated from flowlayout_view_head and comment rows from
        // logcomment_adapter_item. Passing false for attachToRoot leaves adding the view to the
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.flowlayout_view_head, parent,
                false);
        return new ViewHolderhead(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.logcomment_adapter_item, parent,
                false);
        return new ViewHolder(itemView);
    }

    /**
     * ButterKnife.bind fills these package-private fields through
     * LogCommentAdapter$ViewHolderhead_ViewBinding, so names and types must match that class.
     */
    public static class ViewHolderhead extends RecyclerView.ViewHolder {
        @BindView(R.id.id_flowlayout)
        TagFlowLayout id_flowlayout;

        @BindView(R.id.count)
        TextView count;

        ViewHolderhead(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through LogCommentAdapter$ViewHolder_ViewBinding, so
     * names and types must match that class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name)
        TextView user_name;

        @BindView(R.id.province)
        TextView province;

        @BindView(R.id.content)
        ExpandTextView content;


        @BindView(R.id.commenlist)
        CommentListView commenlist;


        @BindView(R.id.digCommentBody)
        LinearLayout digCommentBody;


        @BindView(R.id.reply)
        LinearLayout reply;


        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.service_level)
        TextView serviceLevel;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.shop_xx_1)
        ImageView shopXx1;
        @BindView(R.id.shop_xx_2)
        ImageView shopXx2;
        @BindView(R.id.shop_xx_3)
        ImageView shopXx3;
        @BindView(R.id.shop_xx_4)
        ImageView shopXx4;
        @BindView(R.id.shop_xx_5)
        ImageView shopXx5;

        @BindView(R.id.praiseListView)
        PraiseListView praiseListView;

        @BindView(R.id.tvprise)
        TextView tvprise;
        @BindView(R.id.prise)
        LinearLayout prise;

        @BindView(R.id.pic_container)
        LinearLayout pic_container;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
