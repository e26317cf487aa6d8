/*
 * Shows one shared article above a paged list of its comments. The article's author, text, counts,
 * video and collect button sit in a header view. initData reads the article id and optional link
 * from the arguments, inflates the header into a ViewHolder, then hands off to the base list
 * fragment; createAdapter and requestData supply its adapter and page requests. Each response
 * returns through baseCallback. Page 1 fills the header and loads its comments, while later pages
 * only append comments. The host must call setListener before initData and setShareListener before
 * page 1 arrives, because both listeners are used without null checks.
 */
package com.peldalix.client.ui.share;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.PsharecommentsAdapter;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.Get_colletResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BaseListListenerFragment;
import com.peldalix.client.widget.ListenerListView;

import java.text.ParseException;

public class PshareCommentsaFragment extends BaseListListenerFragment {
    private final String TAG = PsharecommentsFragment.class.getSimpleName();
    private ListenerListView.ScrollListener scrollListener;
    /**
     * Used when the arguments carry no id, so requests still name article "1".
     */
    private String articleId = "1";
    private PsharecommentsAdapter commentsAdapter;
    /**
     * Latest response from baseCallback, overwritten by every page. The header click handlers read
     * it when clicked, not when they are set up.
     */
    PshareResults result;
    private LoginResults.ObjBean loginUser;
    private Animation applaudAnimation;
    public ViewHolder holder;
    private PsharecommentsFragment.ShareActionListener shareListener;
    private String articleUrl;

    public void setListener(ListenerListView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing "id" keeps the default, and a missing
        // "url" leaves articleUrl null, which onNoMoreData treats as no link.
        if (getArguments().getString("id") != null) {
            articleId = getArguments().getString("id");
        }
        if (getArguments().getString("url") != null) {
            articleUrl = getArguments().getString("url");
        }
        // Logged-in user parsed from the stored JSON. Its id is later used by createAdapter,
        // requestData and the author checks.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        View headerView = LayoutInflater.from(context).inflate(R.layout.psharecomments_heada, null);
        holder = new ViewHolder(headerView);
        // Added with no data object and as non-selectable, so list position 0 is the header and
        // comments start at 1. addComment's scroll targets rely on this.
        getListView().addHeaderView(headerView, null, false);
        getListView().setOnScrollChangedListener(scrollListener);
        applaudAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.applaud_animation);
        // Base setup runs last, after the header, scroll listener and animation are in place.
        super.initData(savedInstanceState);
    }

    @Override
    public Object newP() {
        // There is no presenter object; requests go through static HomePresenter2 calls with this
        // fragment as the callback.
        return null;
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        commentsAdapter = new PsharecommentsAdapter(getActivity(), shareListener, loginUser.getId());
        return commentsAdapter;
    }

    @Override
    public void requestData() {
        super.requestData();
        // Requests the current page of comments for this article on behalf of the logged-in user.
        // The reply comes back through baseCallback.
        HomePresenter2.loadComments(articleId, getCurrentPage(), "" + loginUser.getId(), this);
    }

    @Override
    public void baseCallback(Object data, int requestCode) {
        super.baseCallback(data, requestCode);
        try {
            result = (PshareResults) data;
            // Page 1 carries the article itself, so it fills the header and then loads that page's
            // comments. Any other page only appends comments.
            if (getCurrentPage() == 1) {
                onNoMoreData();
            } else {
                onDataLoaded(result.getData().getComment_list1());
            }
        } catch (Exception e) {
            CommonUtils.showToast("参数错误");
        }
    }

    private void onNoMoreData() {
        // The header image is loaded only when the article has at least one image.
        if (result.getData().getArticle_img().size() > 0) {
            ILFactory.getLoader().loadNet(holder.head_image, ((Get_colletResults.Article_img) result.getData().getArticle_img().get(0)).img_url, App.loadingOptions);
        }
        // Passes the article id and author to the share listener, which must already be set.
        shareListener.onAuthorLoaded(result.getData().getArticle_id(), result.getData().getUser_name(), result.getData().getUser_img());
        ILFactory.getLoader().loadNet(holder.ivAvatar, result.getData().getUser_img(), App.loadingOptions);
        holder.name.setText(result.getData().getUser_name());
        holder.content.setText(result.getData().getArticle_content());
        holder.title.setText("" + result.getData().getArticle_title());
        try {
            // The time text is parsed with the shared date format, turned into epoch milliseconds
            // as a string, and shown as relative time. On a parse failure the time view keeps its
            // previous text.
            holder.time.setText(TimeFormatUtils.formatRelativeTime(TimeFormatUtils.dateFormat.parse(result.getData().getComment_time()).getTime() + ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.audience.setText(result.getData().getSee_num() + "");
        holder.prize.setText(result.getData().getComment_num() + "");
        ILFactory.getLoader().loadNet(holder.ivAvatar, result.getData().getUser_img(), App.loadingOptions);
        ILFactory.getLoader().loadNet(holder.ivAvatar, result.getData().getUser_img(), App.loadingOptions);

        // Loads the video URL with screen argument 1 and an empty title.
        holder.VideoView.setUp(result.getData().getArticle_video(), 1, "");
        // The thumbnail uses the first image URL, or the video URL when the article has no images.
        ILFactory.getLoader().loadNet(holder.VideoView.thumbImageView, result.getData().getArticle_img().size() == 0 ? result.getData().getArticle_video() : ((Get_colletResults.Article_img) result.getData().getArticle_img().get(0)).img_url, App.loadingOptions);
        // is_collet 1 shows the collected label and any other value shows the uncollected one.
        // toggleCollect later reads this label back as the collect state.
        if (result.getData().is_collet == 1) {
            holder.addAtention.setText("已收藏");
        } else {
            holder.addAtention.setText("收藏");
        }
        holder.addAtention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        onDataLoaded(result.getData().getComment_list1());
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument is 0 when the author is the logged-in user and 1 otherwise.
                if (loginUser.getId() == result.getData().getUser_id()) {
                    PsharecenterlistActivity.start(getActivity(), result.getData().getUser_id() + "", 0);
                } else {
                    PsharecenterlistActivity.start(getActivity(), result.getData().getUser_id() + "", 1);
                }
            }
        });

        // Users cannot collect their own article, so the button is hidden for them.
        if (result.getData().getUser_id() == loginUser.getId()) {
            holder.addAtention.setVisibility(View.GONE);
        } else {
            holder.addAtention.setVisibility(View.VISIBLE);
        }
        // The link row appears only when a non-empty url argument was supplied. Clicking it opens
        // the link in WebActivity, titled with the article title.
        if (StringFilter.nullToEmpty(articleUrl).length() > 0) {
            holder.text_url.setVisibility(View.VISIBLE);
            holder.text_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(getActivity(), articleUrl, result.getData().getArticle_title());
                }
            });
        } else {
            holder.text_url.setVisibility(View.GONE);
        }

    }


    private void toggleCollect() {
        // ClickThrottle drops rapid repeat taps, so each accepted tap sends a single request.
        if (!ClickThrottle.isFastClick()) {
            // The button text is the collect state: exactly "收藏" after trimming means not yet
            // collected, and anything else means collected.
            if (holder.addAtention.getText().toString().trim().equals("收藏")) {
                // Hides the animation view one second after collecting. The Handler is bound to
                // the thread running onClick, which is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.animation.setVisibility(View.GONE);
                    }
                }, 1000);
                // The label flips before the request completes, so the UI does not wait on the
                // server.
                holder.addAtention.setText("已收藏");

                // Flag 1 collects and 0 (below) uncollects; the user and article ids are sent as
                // strings.
                HomePresenter2.setCollect("" + loginUser.getId(), "" + result.getData().getArticle_id(), 1, this);
            } else {
                holder.addAtention.setText("收藏");
                HomePresenter2.setCollect("" + loginUser.getId(), "" + result.getData().getArticle_id(), 0, this);

            }
        }
    }

    public void setShareListener(PsharecommentsFragment.ShareActionListener shareListener) {
        this.shareListener = shareListener;
    }

    public void addComment(PshareResults.DataBean.CommentList1Bean commentsListBean) {
        // The new comment goes to the front of the adapter's list, so it shows first.
        commentsAdapter.getList2().add(0, commentsListBean);
        commentsAdapter.notifyDataSetChanged();
        // getCount includes the header, so scrolling happens only with the header plus at least
        // two comments. For example, the header and one comment give a count of 2, so there is no
        // scroll.
        if (getListView().getCount() > 2) {
            if (getListView().getLastVisiblePosition() > 2) {
                // When the list is scrolled past the first rows, this brings position 1 (the new
                // comment just below the header) to y250 from the top. Otherwise it scrolls until
                // position 2 is visible.
                getListView().smoothScrollToPositionFromTop(1, (int) getResources()
                        .getDimension(R.dimen.y250));
            } else {
                getListView().smoothScrollToPosition(2);
            }
        }
    }


    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.add_atention)
        TextView addAtention;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.prize)
        TextView prize;
        @BindView(R.id.animation)
        TextView animation;
        @BindView(R.id.head_image)
        ImageView head_image;
        @BindView(R.id.blur_image)
        ImageView blur_image;
        @BindView(R.id.VideoView)
        JZVideoPlayerStandard VideoView;
        @BindView(R.id.url)
        TextView text_url;
        TextView title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // title has no annotation, so ButterKnife leaves it alone; it is looked up by hand
            // after bind, from the titlea id.
            title = view.findViewById(R.id.titlea);

        }
    }


}
