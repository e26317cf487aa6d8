/*
 * Shows one article's comment thread in a hosted fragment and lets the user post comments, reply
 * to a comment, collect the article and share it. initData reads the article id from the launching
 * intent, which start3 fills in, and restores the logged-in user from shared preferences. It then
 * hands the id and the scroll and reply listeners to the fragment. A reply picked in the fragment
 * is stored in the reply* fields and copied into the pre* fields by the layout listener once the
 * keyboard appears. sendComment consumes it, posts through HomePresenter2 and shows the new
 * comment locally. bindArticle supplies the share data and the collected state that the share and
 * star buttons use.
 */
package com.peldalix.client.ui.version243;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.DisplayUtil;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.widget.ListenerListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class PshareCommentsv1Activity extends XActivity implements TextWatcher {
    @BindView(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @BindView(R.id.headtitle_bg)
    ImageView headtitleBg;
    @BindView(R.id.input_menu)
    public EditText inputMenu;
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_lefta)
    ImageView ivNavLefta;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.main_view)
    ScrollView activityRootView;
    public String jumpUrl = "";
    /**
     * While this is empty, tapping share does nothing.
     */
    public String shareUrl = "";
    public String articleTitle = "";
    public String imagePath = "";
    /**
     * 1 means collected and 0 means not collected; bindArticle sets it and toggleCollect flips it.
     */
    public int collected=0;
    public int articleId=0;
    /**
     * Article id sent with comment and collect requests. initData sets it from the intent, and
     * onLike overwrites it with the liked id.
     */
    private String actrileId;

    private LoginResults.ObjBean loginUser;

    private PshareCommentsv1Fragment commentFragment; // 评论详情
    private SimpleDateFormat dateFormat;

    /**
     * Scroll offset in pixels above which the toolbar is shown; initData reads it from a dimension
     * resource.
     */
    int scrollThreshold = 0;
    String replyUserName; // 用于记录@用户名
    String replyContent;  // 用于记录回复内容
    int replyCommentId;     // 用于记录回复评论id
    String preCommentUser;
    String preCommentContent;

    /**
     * 0 marks a top-level comment with no parent.
     */
    int preCommentId = 0;

    /**
     * onReply records the reply target and opens the keyboard. onLike swaps the header to the
     * given name and avatar and replaces actrileId.
     */
    PshareCommentsv1Fragment.CommentActionListener replyListener = new PshareCommentsv1Fragment.CommentActionListener() {
        @Override
        public void onReply(int id, String name, String content) {
            // The stored name carries an "@" prefix, so for name Ann and content hi the local copy
            // later shows "@Ann hi" as its parent text.
            replyUserName = "@" + name;
            replyCommentId = id;
            replyContent = content;

            inputMenu.setHint("@" + name + " ");
            // Opening the keyboard shrinks the layout, and keyboardLayoutListener then copies
            // these three fields into the pre* fields.
            KeyboardUtils.showSoftInput2(inputMenu);
        }

        @Override
        public void onLike(int like, String likeName, String likeImg) {
            actrileId = like+"";
            userName.setText(likeName);
            ILFactory.getLoader().loadNet(userImg, likeImg, App.headPhotoOptions);
        }
    };

    /**
     * The id travels under the key "actrile_id", which initData reads back.
     */
    public static void start3(Context context, String id) {
        Intent intent = new Intent(context, PshareCommentsv1Activity.class);
        intent.putExtra("actrile_id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an intent, actrileId stays null.
        if (getIntent() != null){
            actrileId = getIntent().getStringExtra("actrile_id");
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 获取登录用户信息
        String loginUserData=SharedPrefsUtil.getValue("saveLoginUserData","").toString();
        // sendComment and toggleCollect call loginUser.getId(), so both assume a login was saved
        // under this key.
        loginUser = JSONUtil.fromJson(loginUserData, LoginResults.ObjBean.class);

        // getDimension returns pixels as a float; the cast drops the fraction.
        scrollThreshold = (int) getResources().getDimension(R.dimen.y412);

        commentFragment = new PshareCommentsv1Fragment();
        commentFragment.setListener(scrollListener);
        commentFragment.setCommentListener(replyListener);
        Bundle bundle = new Bundle();
        bundle.putString("id", actrileId);
        // Arguments are set before the fragment is added to the manager, which Android requires.
        commentFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(com.tencent.qcloud.timchat.R.id.container, commentFragment)
                .commit();

        // The watcher enables and disables the send button as the text changes.
        inputMenu.addTextChangedListener(this);

        // Every layout pass runs keyboardLayoutListener, which drives the reply state.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }


    @Override
    public int getLayoutId() {
        portrait = false;
        return R.layout.activity_pshare_comments;
    }

    @Override
    public Object newP() {
        // There is no presenter; network calls go through static HomePresenter2 methods.
        return null;
    }

    /**
     * Both back buttons hide the keyboard before finishing. Share uses imagePath, which
     * bindArticle's background download fills in, so a share made before that download ends passes
     * an empty path.
     */
    @OnClick({R.id.iv_nav_left, R.id.iv_nav_lefta, R.id.btn_send,R.id.star,R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_lefta:
            case R.id.iv_nav_left:
                KeyboardUtils.hideSoftInput(inputMenu);
                finish();
                break;
            case R.id.share:
                if (shareUrl.length()>0) {
                    ShareHelper shareHelper = new ShareHelper("示例应用",articleTitle,shareUrl,imagePath);
                    shareHelper.show(this);
                }
                break;
            case R.id.star:
                toggleCollect();
                break;
            case R.id.btn_send:
                sendComment();
                break;
        }
    }

    public static String toUnicode(String gbString) {

        char[] utfBytes = gbString.toCharArray();

        String unicodeBytes = "";

        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {

            String hexB = Integer.toHexString(utfBytes[byteIndex]);   //转换为16进制整型字符串
            // A char is at most 0xFFFF, so after padding the result always has exactly four
            // digits.
            while (hexB.length() < 4) {

                hexB = "0" + hexB;

            }

            unicodeBytes = unicodeBytes + "\\u" + hexB;

        }

        System.out.println("unicodeBytes is: " + unicodeBytes);

        return unicodeBytes;

    }


    /**
     * The keyboard is hidden even when the text is rejected. Only 1 to 300 chars after trimming
     * are sent. The watcher enables the button for up to 500 chars, so longer text is dropped here
     * without a message.
     */
    private void sendComment() {
        String commentContent = inputMenu.getText().toString().trim();
        PshareResults.DataBean.CommentList1Bean comment = new PshareResults.DataBean.CommentList1Bean();
        KeyboardUtils.hideSoftInput(inputMenu);
        if (commentContent.length() == 0 || commentContent.length() > 300){

            return;
        }
        // A non-null preCommentUser means the layout listener promoted a reply, so preCommentId is
        // sent as the parent.
        if (preCommentUser != null) { // 回复某人评论
            HomePresenter2.postComment(loginUser.getId() + "", actrileId, preCommentId + "", toUnicode(commentContent), this);

        } else { // 没有回复用户，直接评论，并将pre_comment_id 设为0
            HomePresenter2.postComment(loginUser.getId() + "", actrileId, "0", toUnicode(commentContent), this);
            preCommentId = 0;
        }
        // The input is cleared once the request is issued.
        inputMenu.setText("");

        // Builds a local copy so the comment appears at once. Its content is escaped the same way
        // as the request, and its time comes from the device clock.
        comment.setUser_id(loginUser.getId());
        comment.setPre_comment_id(preCommentId);
        comment.setUser_name(loginUser.getRealname());
        comment.setUser_img(App.userToken);
        comment.setComment_content(toUnicode(commentContent));
        comment.setComment_time(dateFormat.format(new Date()));
        comment.setPre_comment_content(preCommentUser + " " + preCommentContent);
        commentFragment.addComment(comment);

        // Resetting makes the next comment top-level unless a new reply is picked.
        resetReplyState();
    }

    /**
     * Clears the pre* fields and the reply* fields from onReply, so the next comment is top-level
     * unless a new target is picked.
     */
    private void resetReplyState() {
        // Restores the default hint in place of the "@name " hint that onReply set.
        inputMenu.setHint("既然来了，还是说点… …");
        replyUserName = null;
        replyContent = null;
        replyCommentId = 0;
        preCommentUser = null;
        preCommentContent = null;
        preCommentId = 0;
    }

    /**
     * Splits the scroll offset into three bands. For example, with scrollThreshold 600, scrollY 50
     * and 300 hide the toolbar and show the floating back button, while 700 shows the toolbar. The
     * first band acts only when the toolbar is visible.
     */
    ListenerListView.ScrollListener scrollListener = new ListenerListView.ScrollListener() {
        @Override
        public void onScroll(ListView listView, int firstVisibleItem, int scrollY, int firstViewVisibleHeight, int scrollState, View headUrl) {
            if (scrollY <= 100) {
                if (toolbarLayout.getVisibility() == View.VISIBLE) {
                    toolbarLayout.setVisibility(View.GONE);
                    ivNavLefta.setVisibility(View.VISIBLE);
                }
            } else if (scrollY > scrollThreshold) {
                toolbarLayout.setVisibility(View.VISIBLE);
                ivNavLefta.setVisibility(View.GONE);
            } else {
                toolbarLayout.setVisibility(View.GONE);
                ivNavLefta.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 监听软键盘状态
     */
    private int rootHeight = 0;
    /**
     * Treats a layout over 100 dp shorter than the window as "keyboard shown" and then moves a
     * complete pending reply into the pre* fields. Otherwise both reply sets are cleared, but only
     * when both are complete. rootHeight is cached for hideKeyboardIfNeeded.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            // Cached for hideKeyboardIfNeeded.
            rootHeight = activityRootView.getHeight();
            // 100 dp in pixels; at density 2 this gives 200.
            int heightTh = DisplayUtil.dip2px(PshareCommentsv1Activity.this, 100);
            // The window keeps its height while the keyboard shrinks the screen's own layout.
            boolean isKeyboardShown = activityRootView.getRootView().getHeight()
                    - ((View) activityRootView.getParent()).getHeight() > heightTh;
            if (isKeyboardShown) {
                // 获得正在回复的评论内容
                if (replyUserName != null && replyContent != null && replyCommentId != 0) {
                    preCommentUser = replyUserName;
                    preCommentContent = replyContent;
                    preCommentId = replyCommentId;
                }
            } else {
                // 回复不为空，则清空原有回复
                if (preCommentUser != null && preCommentContent != null && preCommentId != 0) {
                    if (replyUserName != null && replyContent != null && replyCommentId != 0) {
                        replyUserName = null;
                        replyContent = null;
                        replyCommentId = 0;
                        // resetReplyState also clears the reply* fields and restores the hint.
                        resetReplyState();
                    }
                }
            }
        }
    };

    @Override
    public void baseCallback(Object data, int function) {
        // Presenter results get no handling beyond the superclass.
        super.baseCallback(data, function);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the five @OnClick views to onViewClicked.
        ButterKnife.bind(this);
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty input or one over 500 chars greys out and disables send.
        if (s.length() == 0 || s.length() > 500) {
            btnSend.setTextColor(Color.LTGRAY);
            btnSend.setEnabled(false);
        } else {
            btnSend.setTextColor(getResources().getColor(R.color.colorPrimary));
            btnSend.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Copies share and collect data from the response. The first image is fetched at 500 by 500 on
     * a new thread because FutureTarget.get blocks. The star icon then reflects is_collet.
     */
    public void bindArticle(PshareResults article) {
        shareUrl = article.getData().article_share_url;
        jumpUrl = article.getData().article_jump_url;
        articleId=article.getData().getArticle_id();
        collected=article.getData().is_collet;
        articleTitle=article.getData().getArticle_title();
        if (article.getData().getArticle_img().size()>0) {
            final FutureTarget<File> imageTarget = Glide.with(this)
                    .load(article.getData().getArticle_img().get(0).img_url)
                    .downloadOnly(500, 500);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File result = null;
                    try {
                        result = imageTarget.get();
                        // Written from the background thread and read when share is tapped.
                        imagePath = result.getAbsolutePath();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                }

            }).start();
        }
        if (collected == 1){
            star.setImageResource(R.drawable.ic_collect_select_v242);
        }else{
            star.setImageResource(R.drawable.ic_star_v242);
        }
    }

    private void toggleCollect () {
        // Quick repeat taps are ignored.
        if (ClickThrottle.isFastClick()) return;
        // The flag and icon change before the request, and the request sends the new state, 1 or
        // 0.
        if (collected == 0){
            collected = 1;
            star.setImageResource(R.drawable.ic_collect_select_v242);
            HomePresenter2.setCollect(loginUser.getId()+"",actrileId+"",1,this);
        }else {
            collected = 0;
            star.setImageResource(R.drawable.ic_star_v242);
            HomePresenter2.setCollect(loginUser.getId()+"",actrileId+"",0,this);
        }
    }

    /**
     * 隐藏软键盘如果有必要的话
     */
    public void hideKeyboardIfNeeded() {
        //判断软键盘的状态：显示、隐藏
        int heightTh = DisplayUtil.dip2px(PshareCommentsv1Activity.this, 100);
        // Compares the cached root height from the last layout pass with 100 dp, so any root
        // taller than that triggers the hide.
        if (rootHeight > heightTh) {
            KeyboardUtils.hideSoftInput(inputMenu);//隐藏软件盘
        }
    }
}
