/*
 * Shows one shared article and its comments as a list header followed by a paged comment list. The
 * header holds the author, text, counters, a collect button, a link and a swipeable image banner.
 * initData reads the article id and url from the arguments, loads the logged-in user from shared
 * preferences and installs the header. requestData asks HomePresenter2 for a page of comments, and
 * the reply comes back through baseCallback. Page one fills the whole header and builds the
 * banner, while later pages only append comments. Callers set the ShareActionListener through
 * setCallback before loading, because createAdapter hands it to the adapter and page one reports
 * the author through it.
 */
package com.peldalix.client.ui.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.PsharecommentsAdapter;
import com.peldalix.client.kit.AppEnvironment;
import com.peldalix.client.kit.BitmapBlur;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BaseListListenerFragment;
import com.peldalix.client.widget.ListenerListView;

import java.text.ParseException;

public class PsharecommentsFragment extends BaseListListenerFragment {

    private final String TAG = PsharecommentsFragment.class.getSimpleName();

    private ShareActionListener callback;

    private PsharecommentsAdapter commentAdapter;

    /**
     * Falls back to "1" when the arguments carry no id.
     */
    private String articleId = "1";

    /**
     * Wraps the header layout inflated in initData; every header update goes through it.
     */
    public ViewHolder header;

    /**
     * One slot per article image, reallocated on each callback from the image count; the banner
     * fills a slot with a blurred copy once that image has loaded.
     */
    public Bitmap[] articleBitmaps;

    private ListenerListView.ScrollListener scrollListener;

    /**
     * Index of the banner page last selected, kept by onPageSelected.
     */
    public int currentPage2 = 0;

    PshareResults shareResults;

    private LoginResults.ObjBean loginUser;//用于比较是否是本人，本人无关注按钮

    /**
     * Optional link; when it is null or empty, the header's link text is hidden.
     */
    private String articleUrl;

    /**
     * No presenter instance is kept; requests go through HomePresenter2's static methods with this
     * fragment as receiver.
     */
    @Override
    public Object newP() {
        return null;
    }

    public void setListener(ListenerListView.ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Holds the header views; the binding class fills these package-private fields by id.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.add_atention)
        TextView addAtention;
        @BindView(R.id.title)
        TextView title;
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
        @BindView(R.id.url)
        TextView text_url;
        @BindView(R.id.viewpager)
        ViewPager viewpager;
        @BindView(R.id.pic_position)
        TextView pic_position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Animation applaudAnimation;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData(Bundle savedInstanceState) {
        // bannerHeight is the pager height used for any image whose computed height is 0;
        // screenWidth scales each image's height to a full-width page.
        bannerHeight = (int) getActivity().getResources().getDimension(R.dimen.y500);
        screenWidth = AppEnvironment.getDisplayMetrics(getActivity()).widthPixels;
        if (getArguments().getString("id") != null) {
            articleId = getArguments().getString("id");
        }
        if (getArguments().getString("url") != null) {
            articleUrl = getArguments().getString("url");
        }
        // loginUser's id goes into every request and the adapter, and it is compared with the
        // author's id to hide the collect button and pick the profile mode.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        // Inflated without a parent, so the layout reaches the list only through addHeaderView
        // below.
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.psharecomments_head, null);
        header = new ViewHolder(headerView);
        // The header occupies list position 0, so comments start at position 1; addComment relies
        // on this when scrolling.
        getListView().addHeaderView(headerView);
        // setListener must be called before initData, or null is installed here.
        getListView().setOnScrollChangedListener(scrollListener);
        applaudAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.applaud_animation);
        // Runs after loginUser and the header are prepared, which createAdapter and requestData
        // both read.
        super.initData(savedInstanceState);
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        // The adapter gets the listener and the current user's id, so callback must already be
        // set.
        commentAdapter = new PsharecommentsAdapter(getActivity(), callback, loginUser.getId());
        return commentAdapter;
    }

    @Override
    public void requestData() {
        super.requestData();
        // Requests the current page of comments for articleId, sending the user id as a string.
        HomePresenter2.loadComments(articleId, getCurrentPage(), loginUser.getId() + "", this);
    }

    @Override
    public void baseCallback(Object object, int status) {
        super.baseCallback(object, status);
        try {
            // Any exception in the cast or in the processing below, such as a missing data object,
            // ends in the catch, which only shows a toast.
            shareResults = (PshareResults) object;
            articleBitmaps = new Bitmap[shareResults.getData().getArticle_img().size()];
            // Page 1 builds the whole header, and onNoMoreData also appends that page's comments;
            // later pages only append their comment list.
            if (getCurrentPage() == 1) {
                onNoMoreData();
            } else {
                onDataLoaded(shareResults.getData().getComment_list1());
            }
        } catch (Exception e) {
            CommonUtils.showToast("参数错误");
        }
    }

    /**
     * Fills the header from the first page in order: author, title, body, relative time, counters,
     * banner, collect state, then the page's comments, avatar action, button visibility and link.
     */
    private void onNoMoreData() {

        callback.onAuthorLoaded(shareResults.getData().getArticle_id(), shareResults.getData().getUser_name(), shareResults.getData().getUser_img());
        //头像、收藏按钮状态
        ILFactory.getLoader().loadNet(header.ivAvatar, shareResults.getData().getUser_img(), App.loadingOptions);
        header.name.setText(shareResults.getData().getUser_name());
        header.title.setText(shareResults.getData().getArticle_title());
        header.content.setText(shareResults.getData().getArticle_content());
        try {
            // Parses comment_time with TimeFormatUtils.dateFormat and passes the epoch
            // milliseconds as a string to the relative formatter; a parse failure leaves the time
            // text unchanged.
            header.time.setText(TimeFormatUtils.formatRelativeTime("" + TimeFormatUtils.dateFormat.parse(shareResults.getData().getComment_time()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        header.audience.setText(shareResults.getData().getSee_num() + "");
        header.prize.setText(shareResults.getData().getComment_num() + "");
        // Keeps every image page alive, so pages are not destroyed and re-inflated while swiping;
        // ViewPager raises a limit below 1 to 1.
        header.viewpager.setOffscreenPageLimit(shareResults.getData().getArticle_img().size());
        // The banner is built only once; later reloads only notify the existing adapter, and
        // picUrls and picHeights keep the first load's values.
        if (bannerAdapter == null) {
            //数据预处理
            picUrls = new String[shareResults.getData().getArticle_img().size()];
            picHeights = new int[shareResults.getData().getArticle_img().size()];
            for (int i = 0; i < shareResults.getData().getArticle_img().size(); i++) {
                picUrls[i] = shareResults.getData().getArticle_img().get(i).img_url;
                // Height over width as a float. For example, width 800 and height 600 give 0.75,
                // so on a 1080-pixel screen the page height is 810. A width of 0 gives an infinite
                // or NaN ratio, which the int cast turns into Integer.MAX_VALUE or 0.
                float scale = ((float) shareResults.getData().getArticle_img().get(i).height) / shareResults.getData().getArticle_img().get(i).width;
                //图片自适应模式
                picHeights[i] = (int) (scale * screenWidth);
            }
            initBanner(bannerHeight);
            // The counter starts on the first image; onPageSelected keeps it current.
            header.pic_position.setText("1/" + picUrls.length);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
        // An is_collet of 1 shows the collected label, and any other value shows the uncollected
        // one; toggleCollect later reads that label back as the state.
        if (shareResults.getData().is_collet == 1) {
            header.addAtention.setText("已收藏");
        } else {
            header.addAtention.setText("收藏");
        }
        header.addAtention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        //增加评论
        onDataLoaded(shareResults.getData().getComment_list1());
        // Opens the author's list page with mode 0 when the author is the logged-in user,
        // otherwise with mode 1.
        header.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser.getId() == shareResults.getData().getUser_id())
                    PsharecenterlistActivity.start(getActivity(), shareResults.getData().getUser_id() + "", 0);
                else
                    PsharecenterlistActivity.start(getActivity(), shareResults.getData().getUser_id() + "", 1);
            }
        });
        // The author sees no collect button on their own article.
        if (shareResults.getData().getUser_id() == loginUser.getId())
            header.addAtention.setVisibility(View.GONE);
        else
            header.addAtention.setVisibility(View.VISIBLE);


        // nullToEmpty lets a null url count as empty; a non-empty link opens in WebActivity titled
        // with the article title.
        if (StringFilter.nullToEmpty(articleUrl).length() > 0) {
            header.text_url.setVisibility(View.VISIBLE);
            header.text_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(getActivity(), articleUrl, shareResults.getData().getArticle_title());
                }
            });

        } else {
            header.text_url.setVisibility(View.GONE);
        }
    }


    /**
     * The button's text serves as the collect state. The uncollected label switches to collected
     * and sends flag 1, and any other text switches back and sends 0. The label changes before the
     * request is sent, and ClickThrottle drops rapid repeated taps.
     */
    private void toggleCollect() {//处理收藏
        if (!ClickThrottle.isFastClick()) {
            if (header.addAtention.getText().toString().trim().equals("收藏")) {
                // Hides header.animation one second after a collect.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        header.animation.setVisibility(View.GONE);
                    }
                }, 1000);
                header.addAtention.setText("已收藏");
                HomePresenter2.setCollect(loginUser.getId() + "", shareResults.getData().getArticle_id() + "", 1, PsharecommentsFragment.this);
            } else {
                header.addAtention.setText("收藏");
                HomePresenter2.setCollect(loginUser.getId() + "", shareResults.getData().getArticle_id() + "", 0, PsharecommentsFragment.this);
            }
        }
    }

    public void setCallback(ShareActionListener callback) {
        this.callback = callback;
    }

    /**
     * Inserts the new comment at the top of the adapter's data and refreshes the list.
     */
    public void addComment(PshareResults.DataBean.CommentList1Bean bean) {
        commentAdapter.getDataList().add(0, bean);
        commentAdapter.notifyDataSetChanged();

        // Positions count the header, so position 1 is the newest comment. With more than two
        // rows, if the user has scrolled past position 2, the list glides until position 1 sits
        // y250 below the top; otherwise it scrolls just far enough to show position 2.
        if (getListView().getCount() > 2) {
            if (getListView().getLastVisiblePosition() > 2) {
                getListView().smoothScrollToPositionFromTop(1, (int) getResources().getDimension(R.dimen.y250));
            } else {
                getListView().smoothScrollToPosition(2);
            }
        }
    }

    /**
     * The instance given to setCallback goes to the comment adapter and receives onAuthorLoaded
     * when the first page fills the header.
     */
    public interface ShareActionListener {
        void onLike(int articleId, String authorId, String articleTitle);
        void onAuthorLoaded(int articleId, String userName, String userImg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //banner--------------------------------------------------------
    private int bannerHeight, screenWidth;
    private String[] picUrls;
    private int[] picHeights;

    //banner
    private PagerAdapter bannerAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; the banner posts each loaded
     * image's blur to it.
     */
    private Handler handler = new Handler();

    /**
     * Attaches the adapter and a listener that resizes the pager while swiping between images of
     * different heights; defaultHeight replaces any computed height of 0.
     */
    private void initBanner(final int defaultHeight) {
        createBannerAdapter();
        header.viewpager.setAdapter(bannerAdapter);
        header.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no neighbour to the right, so there the pager keeps the height
                // it last got.
                if (position != picHeights.length - 1) {
                    Log.e("onPageScrolled", position + "-->" + positionOffset + "-->" + positionOffsetPixels);
                    // 在相邻两张图片的高度之间插值
                    float top = picHeights[position] == 0 ? defaultHeight : picHeights[position];
                    float bottom = picHeights[position + 1] == 0 ? defaultHeight : picHeights[position + 1];
                    // A linear blend of the two heights. For example, 600 and 900 at offset 0.5
                    // give 750, and at offset 0 the result is the current image's own height.
                    int offsetHeightPx = (int) ((top * (1 - positionOffset)) + (bottom * (positionOffset)));

                    ViewGroup.LayoutParams layoutParams = header.viewpager.getLayoutParams();
                    layoutParams.height = offsetHeightPx;
                    header.viewpager.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter, so position 2 of 5 images reads "3/5".
                header.pic_position.setText((position + 1) + "/" + picUrls.length);
                currentPage2 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void createBannerAdapter() {
        bannerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // If picHeights is missing or its length differs from picUrls, it is replaced with
                // zeros, which the interpolation turns into defaultHeight; the page count is the
                // number of URLs.
                if (picHeights == null || picHeights.length != picUrls.length) {
                    picHeights = null;
                    picHeights = new int[picUrls.length];
                }
                return picUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.psharecomments_banner, container, false);
                final ImageView imageView = (ImageView) view.findViewById(R.id.url_img);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide loads the page's URL into a custom target; when the drawable arrives it is
                // shown, and a blurred copy is queued into articleBitmaps at this page's index.
                Glide.with(PsharecommentsFragment.this.getActivity()).load(picUrls[position]).into(new ImageViewTarget(imageView) {

                    @Override
                    protected void setResource(@Nullable Object resource) {
                        showDrawable((Drawable) resource);
                    }

                    protected void showDrawable(@Nullable Drawable resource) {
                        if (resource != null) {
                            // The cast requires a BitmapDrawable; any other drawable type throws
                            // here.
                            final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            imageView.setImageBitmap(bitmap);
                            // The blur runs later through handler, after the image is already on
                            // screen.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    articleBitmaps[position] = BitmapBlur.blur(getActivity(), bitmap);
                                }
                            });

                        }
                    }
                });

                container.addView(imageView);
                // The returned object is the page key: isViewFromObject matches it to the page
                // view by identity, and destroyItem removes it from the container.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
    }

}
