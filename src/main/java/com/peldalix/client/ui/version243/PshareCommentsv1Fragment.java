/*
 * Shows the comment list for one shared article, with the article's content images in a list
 * header. initData reads the article id and the saved login user, then adds the header before the
 * base setup runs. requestData asks HomePresenter2 for one page of comments, and the reply comes
 * back through baseCallback. On page 1, baseCallback rebuilds the header images and hands the
 * whole result to the host PshareCommentsv1Activity. addComment lets the host put a newly posted
 * comment at the top without reloading.
 */
package com.peldalix.client.ui.version243;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.ui.base.BaseListListenerFragment;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.widget.ListenerListView;

import java.util.List;

public class PshareCommentsv1Fragment extends BaseListListenerFragment {

    PshareResults result;

    /**
     * The adapter calls onReply when a row's audience view is tapped, passing that comment's id,
     * author name and raw content; onNoMoreData calls onLike with the article's id, author name
     * and author image.
     */
    public interface CommentActionListener {
        void onReply(int comment_id, String audience_name, String audience_content);
        void onLike(int comment_id, String audience_name, String audience_content);
    }
    /**
     * Stays "1" unless the fragment arguments carry a non-null "id".
     */
    private String articleId = "1";
    private LoginResults.ObjBean loginUser;
    private ListenerListView.ScrollListener scrollListener;

    public void setListener(ListenerListView.ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData(Bundle savedInstanceState) {
        if (getArguments().getString("id") != null) {
            articleId = getArguments().getString("id");
        }
        // createAdapter and requestData both dereference loginUser, so it must be loaded here
        // before either of them runs.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        View headerView = LayoutInflater.from(context).inflate(R.layout.psharecomments_headv1, null);
        viewHolder = new ViewHolder(headerView);
        // ListView.addHeaderView has to run before an adapter is set on older Android versions, so
        // the header is added ahead of super.initData.
        getListView().addHeaderView(headerView);
        getListView().setOnScrollChangedListener(scrollListener);
        super.initData(savedInstanceState);
        // The touch listener returns false so the list still receives the touch and scrolls. It
        // casts the host to PshareCommentsv1Activity, so this fragment only works inside that
        // activity.
        getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((PshareCommentsv1Activity)getActivity()).hideKeyboardIfNeeded();
                return false;
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter is attached; requests go through the static HomePresenter2.loadComments
        // call instead.
        return null;
    }

    private Psharecommentsv1Adapter commentsAdapter;
    @Override
    protected BaseDataAdapter createAdapter() {
        commentsAdapter = new Psharecommentsv1Adapter(getActivity(), commentListener, loginUser.getId());
        return commentsAdapter;
    }

    public int scrollPosition = 0;

    @Override
    public void requestData() {
        super.requestData();
        // The user id is sent as a string, and this fragment receives the response in
        // baseCallback.
        HomePresenter2.loadComments(articleId, getCurrentPage(), "" + loginUser.getId(), this);
    }
    public Bitmap[] articleImages;
    @Override
    public void baseCallback(Object obj, int flag) {

        super.baseCallback(obj, flag);
        // Flag 100 finishes the load with a null list and skips parsing the response.
        if (flag == 100) {
            onDataLoaded((List) null);
            return;
        }
        try {
            result = (PshareResults) obj;
            // One empty slot is reserved per article image; nothing in this class fills them.
            articleImages = new Bitmap[result.getData().getArticle_img().size()];
            // Only the first page carries the data for the header and the article, so later pages
            // just append comments.
            if (getCurrentPage() == 1) {
                onNoMoreData();
                ((PshareCommentsv1Activity) getActivity()).bindArticle(result);
            }
            onDataLoaded(result.getData().getComment_list1());
        }catch (Exception e) {
            // malformed responses are ignored
        }
    }
    static
    class ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public ViewHolder viewHolder;
    /**
     * Called for page 1 only. It needs commentListener to be set, because it calls onLike before
     * building any images.
     */
    private void onNoMoreData() {
        // The old images are cleared first so a reload of page 1 does not stack a second set under
        // the first.
        viewHolder.container.removeAllViews();
        commentListener.onLike(result.getData().getArticle_id(), result.getData().getUser_name(), result.getData().getUser_img());
        List<PshareResults.DataBean.Content_imgBean> content_imgs = result.getData().content_img;
        for (int i = 0; i < content_imgs.size(); i++) {
            ImageView img = new ImageView(getActivity());
            // The image is full width with wrap height, and adjustViewBounds lets its height
            // follow the loaded image's aspect ratio.
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            img.setImageResource(R.mipmap.bg_default_img_loading);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setAdjustViewBounds(true);
            ILFactory.getLoader().loadNet(img, content_imgs.get(i).img_url, App.loadingOptions);

            viewHolder.container.addView(img);
            // Only images with a nonzero goods_id open the goods details screen; the others are
            // not clickable.
            if (content_imgs.get(i).goods_id != 0) {
                // The anonymous listener can only capture an effectively final variable, so the
                // loop index is copied first.
                final int position = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsModel goodsModel = new GoodsModel();
                        goodsModel.setGoodsID(String.valueOf(content_imgs.get(position).goods_id));
                        GoodsDetailsActivity.launch2(context, goodsModel);
                    }
                });
            }
        }
    }

    private CommentActionListener commentListener;
    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null comment is ignored. Otherwise it is inserted at index 0 of the adapter's list so it
     * shows as the first row below the header.
     */
    public void addComment(PshareResults.DataBean.CommentList1Bean commentList) {
        if (commentList != null) {
            commentsAdapter.getList2().add(0, commentList);
            commentsAdapter.notifyDataSetChanged();
            // The list count includes the header, so a count of 3 means the header plus at least
            // two comments. If the list has scrolled past row 2, it scrolls back to row 1, the new
            // comment, with a y250 offset from the top; otherwise it scrolls to row 2.
            if (getListView().getCount() > 2) {
                if (getListView().getLastVisiblePosition() > 2) {
                    getListView().smoothScrollToPositionFromTop(1, (int) getResources().getDimension(R.dimen.y250));
                }else {
                    getListView().smoothScrollToPosition(2);
                }
            }
        }
    }
}
