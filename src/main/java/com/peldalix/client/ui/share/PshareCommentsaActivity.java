/*
 * Shows an article's comment list in a fragment, with an input bar for posting top-level comments
 * or replies. The launch methods pass the article id both as an intent extra and through a static
 * field. initData builds the fragment, wires its scroll and reply callbacks, and watches layout
 * passes to detect the soft keyboard. Tapping a comment records a picked reply target, which the
 * layout listener copies into a captured target while the keyboard is up; sendComment posts
 * against the captured target, adds a local copy to the list and clears both sets. Scrolling
 * switches between two toolbars and lazily blurs the header image for the toolbar background.
 */
package com.peldalix.client.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.DisplayUtil;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.jzvd.JZVideoPlayer;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.BitmapBlur;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.widget.ListenerListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PshareCommentsaActivity extends XActivity implements TextWatcher {

    @BindView(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @BindView(R.id.headtitle_bg)
    ImageView headtitleBg;
    @BindView(R.id.input_menu)
    EditText inputMenu;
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
    /**
     * The "pre" set (preCommentId, preCommentMention, preCommentContent) is the captured reply
     * target that sendComment reads; 0 and null mean a top-level comment.
     */
    int preCommentId = 0;
    String preCommentMention;
    /**
     * The "reply" set is the target picked by tapping a comment in the fragment, filled in onLike
     * and not yet confirmed by the keyboard listener.
     */
    String replyMention;
    String replyContent;
    int replyCommentId;
    /**
     * Static and shared by every instance. launch/launchWithUrl set it before the activity starts,
     * onAuthorLoaded sets it to the loaded article's id, and initData reads it only when the intent
     * carries no "actrile_id" extra.
     */
    private static String articleId;
    /**
     * Id used for posting and passed to the fragment; the intent extra takes priority over the
     * static articleId.
     */
    private String currentArticleId;
    private LoginResults.ObjBean loginUser;
    private SimpleDateFormat dateFormat;
    private PshareCommentsaFragment commentsFragment;
    @BindView(R.id.main_view)
    ScrollView activityRootView;
    String preCommentContent;
    PsharecommentsFragment.ShareActionListener replyListener = new PsharecommentsFragment.ShareActionListener() {
        @Override
        public void onLike(int commentId, String mention, String comment) {
            // The mention is stored with a leading "@" so sendComment can later strip exactly this
            // text from the typed content.
            PshareCommentsaActivity.this.replyMention = "@" + mention;
            PshareCommentsaActivity.this.replyCommentId = commentId;
            PshareCommentsaActivity.this.replyContent = comment;
            inputMenu.setHint("@" + mention + " ");
            KeyboardUtils.showSoftInput2(inputMenu);
        }

        @Override
        public void onAuthorLoaded(int authorId, String authorName, String authorIcon) {
            // The first argument is the loaded article's id.
            PshareCommentsaActivity.articleId = authorId + "";
            PshareCommentsaActivity.this.userName.setText(authorName);
            ILFactory.getLoader().loadNet(PshareCommentsaActivity.this.userImg, authorIcon, App.loadingOptions);
        }
    };
    /**
     * Registered in initData on the root ScrollView's tree observer, so it runs on every layout
     * pass, including the ones caused by the keyboard opening and closing.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // With the layout over 100dp shorter than the window (the keyboard shown), a complete
            // pending reply is captured. Otherwise both sets are cleared, but only when all six
            // fields are set.
            if (PshareCommentsaActivity.this.activityRootView.getRootView().getHeight()
                    - ((View) PshareCommentsaActivity.this.activityRootView.getParent()).getHeight() > DisplayUtil.dip2px(PshareCommentsaActivity.this, 100.0f)) {
                Log.d("PshareCommentsActivity", "onGlobalLayout2");
                // If the keyboard opened without a picked target, such as from tapping the input
                // directly, the captured set keeps its old values.
                if (PshareCommentsaActivity.this.replyMention == null || PshareCommentsaActivity.this.replyContent == null || PshareCommentsaActivity.this.replyCommentId == 0) {
                    return;
                }
                PshareCommentsaActivity.this.preCommentMention = PshareCommentsaActivity.this.replyMention;
                PshareCommentsaActivity.this.preCommentContent = PshareCommentsaActivity.this.replyContent;
                PshareCommentsaActivity.this.preCommentId = PshareCommentsaActivity.this.replyCommentId;
                return;
            }
            if (!(PshareCommentsaActivity.this.preCommentMention == null || PshareCommentsaActivity.this.preCommentContent == null || PshareCommentsaActivity.this.preCommentId == 0 || PshareCommentsaActivity.this.replyMention == null || PshareCommentsaActivity.this.replyContent == null || PshareCommentsaActivity.this.replyCommentId == 0)) {
                PshareCommentsaActivity.this.replyMention = null;
                PshareCommentsaActivity.this.replyContent = null;
                PshareCommentsaActivity.this.replyCommentId = 0;
                // Also restores the default hint, so closing the keyboard after picking a target
                // falls back to a top-level comment.
                PshareCommentsaActivity.this.resetReplyState();
            }
            Log.d("PshareCommentsActivity", "onGlobalLayout1");
        }
    };
    /**
     * Header bitmap and its blurred copy, each computed once per activity and then reused on every
     * later scroll.
     */
    private Bitmap cachedBitmap = null;
    private Bitmap blurredBitmap = null;
    int scrollThreshold;
    private ImageView headerImage;
    ListenerListView.ScrollListener listScrollListener = new ListenerListView.ScrollListener() {
        @Override
        public void onScroll(ListView view, int page, int scrollY, int observed, int total, View listViewHeader) {
            // Three bands of scrollY: up to 100, 101 to scrollThreshold, and above.
            if (scrollY <= 100) {
                // The header view is looked up once from the list header and kept for later scroll
                // events.
                if (PshareCommentsaActivity.this.headerImage == null) {
                    PshareCommentsaActivity.this.headerImage = (ImageView) listViewHeader.findViewById(R.id.headerimage);
                }
                if (PshareCommentsaActivity.this.toolbarLayout.getVisibility() == View.VISIBLE) {
                    PshareCommentsaActivity.this.toolbarLayout.setVisibility(View.GONE);
                    PshareCommentsaActivity.this.ivNavLefta.setVisibility(View.VISIBLE);
                }
            } else if (scrollY <= PshareCommentsaActivity.this.scrollThreshold) {
                if (PshareCommentsaActivity.this.cachedBitmap == null) {
                    if (PshareCommentsaActivity.this.headerImage == null) {
                        PshareCommentsaActivity.this.headerImage = (ImageView) listViewHeader.findViewById(R.id.headerimage);
                    }
                    // Requires the header image's drawable to be a BitmapDrawable; any other
                    // drawable type throws ClassCastException here.
                    PshareCommentsaActivity.this.cachedBitmap = ((BitmapDrawable) PshareCommentsaActivity.this.headerImage.getDrawable()).getBitmap();
                }
                if (PshareCommentsaActivity.this.blurredBitmap == null) {
                    // Blurring runs only on the first scroll into the middle band, and the toolbar
                    // background is set at that moment only.
                    PshareCommentsaActivity.this.blurredBitmap = BitmapBlur.blur(PshareCommentsaActivity.this, PshareCommentsaActivity.this.cachedBitmap);
                    PshareCommentsaActivity.this.headtitleBg.setImageBitmap(PshareCommentsaActivity.this.blurredBitmap);
                }
                PshareCommentsaActivity.this.toolbarLayout.setVisibility(View.GONE);
                PshareCommentsaActivity.this.ivNavLefta.setVisibility(View.VISIBLE);
            } else {
                // Past the threshold the full toolbar replaces the lone back button; for example,
                // with a threshold of 600px, a scrollY of 700 shows the toolbar and a scrollY of
                // 50 hides it.
                PshareCommentsaActivity.this.toolbarLayout.setVisibility(View.VISIBLE);
                PshareCommentsaActivity.this.ivNavLefta.setVisibility(View.GONE);
            }
        }
    };

    public static void launchWithUrl(Context context, String articleId, String url) {
        // initData reads the id from the "actrile_id" extra.
        PshareCommentsaActivity.articleId = articleId;
        context.startActivity(new Intent(context, PshareCommentsaActivity.class).putExtra("actrile_id", articleId).putExtra("url", url));
    }

    /**
     * Same as launchWithUrl, except the fragment receives no "url" argument.
     */
    public static void launch(Context context, String articleId) {
        PshareCommentsaActivity.articleId = articleId;
        context.startActivity(new Intent(context, PshareCommentsaActivity.class).putExtra("actrile_id", articleId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pshare_comments;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Used only to stamp the local copy of a sent comment with the device time.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The logged-in user is parsed from saved preferences; sendComment reads its id and real
        // name.
        this.loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        // Pixel height that marks the upper bound of the middle scroll band.
        this.scrollThreshold = (int) getResources().getDimension(R.dimen.y412);
        this.commentsFragment = new PshareCommentsaFragment();
        // Both listeners are set before the transaction commits, so the fragment already has them
        // when it starts.
        this.commentsFragment.setListener(this.listScrollListener);
        this.commentsFragment.setShareListener(this.replyListener);
        this.currentArticleId = getIntent().getStringExtra("actrile_id");
        if (this.currentArticleId == null) {
            this.currentArticleId = articleId;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", this.currentArticleId);
        String url = getIntent().getStringExtra("url");
        // The url is forwarded only when the intent carries one.
        if (url != null) {
            bundle.putString("url", url);
        }
        this.commentsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container, this.commentsFragment).commit();
        // Makes onTextChanged enable or disable the send button as the user types.
        this.inputMenu.addTextChangedListener(this);
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
    }

    /**
     * Restores the default hint and forgets the captured target and the picked one, so the next
     * comment is top-level unless a new target is picked.
     */
    private void resetReplyState() {
        this.inputMenu.setHint("既然来了，还是说点… …");
        this.replyMention = null;
        this.replyContent = null;
        this.replyCommentId = 0;
        this.preCommentMention = null;
        this.preCommentContent = null;
        this.preCommentId = 0;
    }

    @OnClick({R.id.iv_nav_left, R.id.iv_nav_lefta, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
            case R.id.iv_nav_lefta:
                KeyboardUtils.hideSoftInput(this.inputMenu);
                finish();
                return;
            case R.id.btn_send:
                sendComment();
                return;
            default:
                return;
        }
    }

    private void sendComment() {
        String content = this.inputMenu.getText().toString().trim();
        PshareResults.DataBean.CommentList1Bean mCommentInfo = new PshareResults.DataBean.CommentList1Bean();
        // The keyboard is hidden before validation, so it closes even when the content is
        // rejected.
        KeyboardUtils.hideSoftInput(this.inputMenu);
        // Only trimmed content of 1 to 300 characters is sent; anything else is silently ignored
        // and the text stays in the input.
        if (content.length() != 0 && content.length() <= 300) {
            if (this.preCommentMention != null) {
                // For example, "@Ann hello" with mention "@Ann" becomes " hello", posted with
                // preCommentId as the parent id; the result is not trimmed again.
                content = content.replace(this.preCommentMention, "");
                HomePresenter2.postComment(this.loginUser.getId() + "", this.currentArticleId, this.preCommentId + "", PshareCommentsActivity.toUnicodeEscapes(content), this);
            } else {
                // Forces the local copy below to be recorded as top-level.
                this.preCommentId = 0;
                HomePresenter2.postComment(this.loginUser.getId() + "", this.currentArticleId, "0", PshareCommentsActivity.toUnicodeEscapes(content), this);
            }
            this.inputMenu.setText("");
            mCommentInfo.setUser_id(this.loginUser.getId());
            mCommentInfo.setPre_comment_id(this.preCommentId);
            mCommentInfo.setUser_name(this.loginUser.getRealname());
            mCommentInfo.setUser_img(App.userToken);
            mCommentInfo.setComment_content(PshareCommentsActivity.toUnicodeEscapes(content));
            mCommentInfo.setComment_time(this.dateFormat.format(new Date()));
            mCommentInfo.setPre_comment_id(this.preCommentId);
            mCommentInfo.setPre_comment_content(this.preCommentMention + " " + this.preCommentContent);
            // The local copy is shown at once instead of waiting for the list to reload.
            this.commentsFragment.addComment(mCommentInfo);
            // Clears the reply target and the hint so the next comment starts out top-level.
            resetReplyState();
        }
    }

    @Override
    public void baseCallback(Object message, int code) {
        super.baseCallback(message, code);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video players when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is enabled for 1 to 500 untrimmed characters; whitespace-only text
        // enables it, but sendComment then drops it after trimming.
        if (s.length() == 0 || s.length() > 500) {
            this.btnSend.setTextColor(-3355444);
            this.btnSend.setEnabled(false);
            return;
        }
        this.btnSend.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        this.btnSend.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
