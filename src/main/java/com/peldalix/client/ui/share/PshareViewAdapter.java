/*
 * Renders share posts into list rows, each showing author, labels, counts, text, relative time and
 * an optional video player. getView reuses row views by keeping a ButterKnife-bound ViewHolder in
 * the row's tag under R.id.pshare_item1, then fills it from the Get_contentResults.DataBean at
 * that position in getList(). A click opens one of two comment screens, depending on whether the
 * post has a video URL.
 */
package com.peldalix.client.ui.share;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.Get_colletResults;
import com.peldalix.client.model.Get_contentResults;

import java.text.ParseException;

public class PshareViewAdapter<PshareResults> extends BaseDataAdapter {
    private final LayoutInflater inflater;

    public PshareViewAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The row count comes from the inherited list, which must hold Get_contentResults.DataBean
     * entries for the cast in getView.
     */
    @Override
    public int getCount() {
        return getList().size();
    }

    /**
     * Rows read their data from getList() directly, so these two overrides return fixed values.
     */
    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("PshareFragment", "getView-->" + position);
        final PshareViewAdapter.ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated without a parent; the holder is kept under a tag key so it can be fetched
            // again when the view is recycled.
            convertView = inflater.inflate(R.layout.pshare_fragment_item, null);
            mViewHolder = new ViewHolder(convertView);

            convertView.setTag(R.id.pshare_item1, mViewHolder);
        } else {
            mViewHolder = (PshareViewAdapter.ViewHolder) convertView.getTag(R.id.pshare_item1);
        }

        final Get_contentResults.DataBean item = (Get_contentResults.DataBean) getList().get(position);

        // A null or empty video URL hides the player; otherwise the player is set up with the URL
        // and title.
        if (StringFilter.nullToEmpty(item.getArticle_video()).length() != 0) {
            mViewHolder.mVideoView.setVisibility(View.VISIBLE);
            mViewHolder.mVideoView.setUp(item.getArticle_video(), 1, item.getArticle_title());
            // 没有封面图时使用视频地址作为缩略图
            ILFactory.getLoader().loadNet(mViewHolder.mVideoView.thumbImageView, item.getArticle_img().size() == 0 ? item.getArticle_video():((Get_colletResults.Article_img) item.getArticle_img().get(0)).img_url, App.loadingOptions);
            // The player records its row position each time the view is rebound.
            mViewHolder.mVideoView.positionInList = position;
        }else {
            mViewHolder.mVideoView.setVisibility(View.GONE);
        }

        ILFactory.getLoader().loadNet(mViewHolder.ivAvatar, item.getUser_img(), App.loadingOptions);
        mViewHolder.name.setText(item.getUser_name());
        // Null or empty labels hide both tags, one label shows only tag, and two or more show the
        // first two, ignoring the rest. Color.parseColor throws IllegalArgumentException on a
        // color string it cannot parse.
        if (item.getArticle_label() != null) {
            if (item.getArticle_label().size() > 0) {
                if (item.getArticle_label().size() == 1) {
                    mViewHolder.tag.setText(((Get_contentResults.article_labelBean) item.getArticle_label().get(0)).text);
                    mViewHolder.tag.setBackgroundColor(Color.parseColor(((Get_contentResults.article_labelBean) item.getArticle_label().get(0)).color));
                    CommonUtils.setViewVisible(mViewHolder.tag, true);
                    CommonUtils.setViewVisible(mViewHolder.tag1, false);
                }else{
                    mViewHolder.tag.setText(((Get_contentResults.article_labelBean) item.getArticle_label().get(0)).text);
                    mViewHolder.tag.setBackgroundColor(Color.parseColor(((Get_contentResults.article_labelBean) item.getArticle_label().get(0)).color));
                    mViewHolder.tag1.setText(((Get_contentResults.article_labelBean) item.getArticle_label().get(1)).text);
                    mViewHolder.tag1.setBackgroundColor(Color.parseColor(((Get_contentResults.article_labelBean) item.getArticle_label().get(1)).color));
                    CommonUtils.setViewVisible(mViewHolder.tag, true);
                    CommonUtils.setViewVisible(mViewHolder.tag1, true);
                }
            } else {
                CommonUtils.setViewVisible(mViewHolder.tag, false);
                CommonUtils.setViewVisible(mViewHolder.tag1, false);
            }
        } else {
            CommonUtils.setViewVisible(mViewHolder.tag, false);
            CommonUtils.setViewVisible(mViewHolder.tag1, false);
        }

        // Trims the text, then collapses each blank line pair into one line break. For example,
        // "a\r\n\r\nb" becomes "a\r\nb", and four CRLFs in a row become two, because matches do
        // not overlap.
        String newString = item.getArticle_content().trim().replaceAll("(\r\n\r\n)", "\r\n");
        mViewHolder.content.setText(newString);
        mViewHolder.audience.setText(item.getSee_num() + "");
        mViewHolder.prize.setText(item.getComment_num() + "");
        mViewHolder.title.setText(item.getArticle_title());
        // comment_time is parsed with TimeFormatUtils.dateFormat into epoch milliseconds and
        // passed as a string to formatRelativeTime. On a ParseException the time text is not
        // updated.
        try {
            mViewHolder.time.setText(TimeFormatUtils.formatRelativeTime(TimeFormatUtils.dateFormat.parse(item.getComment_time()).getTime() + ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Posts without a video open PshareCommentsActivity; posts with one open
        // PshareCommentsaActivity. Both receive the article id as a string and the jump URL.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (StringFilter.nullToEmpty(item.getArticle_video()).length() == 0) {
                    PshareCommentsActivity.startWithUrl(context, item.getArticle_id()+"", item.article_jump_url);
                } else {
                    PshareCommentsaActivity.launchWithUrl(context, item.getArticle_id()+"", item.article_jump_url);
                }
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by the generated ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.container)
         RelativeLayout        container;
        @BindView(R.id.iv_avatar)
         ImageView             ivAvatar;
        @BindView(R.id.name)
         TextView              name;
        @BindView(R.id.time)
         TextView              time;
        @BindView(R.id.tag)
         TextView              tag;
        @BindView(R.id.tag1)
         TextView              tag1;
        @BindView(R.id.audience)
         TextView              audience;
        @BindView(R.id.prize)
         TextView              prize;
        @BindView(R.id.title)
         TextView              title;
        @BindView(R.id.content)
         TextView              content;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.VideoView)
        JZVideoPlayerStandard mVideoView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
