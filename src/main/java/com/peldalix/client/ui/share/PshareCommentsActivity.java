/*
 * Shows an article's comment list in a PsharecommentsFragment and lets the user post comments or
 * replies from the input box. The fragment reports the article's author and any reply target
 * through replyListener. The global layout listener turns a picked target into the pending one
 * when the keyboard opens and drops both when it closes. sendComment posts through HomePresenter2
 * using the pending target, adds a local copy of the comment to the fragment, then resets all
 * reply state. A scroll listener switches between the full toolbar and a lone back icon depending
 * on how far the list has scrolled.
 */
package com.peldalix.client.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.DisplayUtil;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.widget.ListenerListView;

import java.text.SimpleDateFormat;
import java.util.Date;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class PshareCommentsActivity extends XActivity implements TextWatcher {
    @BindView(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @BindView(R.id.headtitle_bg)
    ImageView headtitleBg;
    @BindView(R.id.input_menu)
    public EditText inputMenu;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_lefta)
    ImageView ivNavLefta;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.main_view)
    ScrollView activityRootView;

    /**
     * Starts as the intent's "actrile_id" extra and is replaced by the id that onAuthorLoaded
     * reports; sendComment posts under this id.
     */
    private String articleId;
    private PsharecommentsFragment commentsFragment;

    /**
     * Both starters store the id under the key "actrile_id", which initData reads back; only this
     * one adds the "url" extra that is passed on to the fragment.
     */
    public static void startWithUrl(Context context, String id, String url) {
        context.startActivity(new Intent(context, PshareCommentsActivity.class).putExtra("actrile_id", id).putExtra("url", url));
    }
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, PshareCommentsActivity.class).putExtra("actrile_id", id));
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) articleId = getIntent().getStringExtra("actrile_id");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        // Pixel value of the y412 dimension; scrolling past it shows the full toolbar.
        toolbarThreshold = (int)getResources().getDimension(R.dimen.y412);
        commentsFragment = new PsharecommentsFragment();
        // The fragment reports scrolling through scrollListener, and the author and reply picks
        // through replyListener.
        commentsFragment.setListener(scrollListener);
        commentsFragment.setCallback(replyListener);
        Bundle b = new Bundle();
        b.putString("id", articleId);
        String url = getIntent().getStringExtra("url");
        // The url key is set only when the intent carried one, so otherwise the fragment sees no
        // "url" argument.
        if (url != null) {
            b.putString("url", url);
        }
        commentsFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container, commentsFragment).commit();
        inputMenu.addTextChangedListener(this);
        // Runs on every layout pass of the view tree, which is how keyboard opening and closing
        // are noticed.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through
        // PshareCommentsActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_nav_left, R.id.iv_nav_lefta, R.id.btn_send, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
            case R.id.iv_nav_lefta:
                KeyboardUtils.hideSoftInput(inputMenu);
                this.finish();
                break;
            case R.id.btn_send:
                sendComment();
        }
    }
    public static String toUnicodeEscapes(String string) {
        char[] chars = string.toCharArray();
        String hexString = "";
        for (int i = 0; i < chars.length; i++) {
            String hex = Integer.toHexString(chars[i]);
            while (hex.length() < 4) {
                hex = "0" + hex;
            }
            hexString += "\\u" + hex;
        }
        System.out.println("unicodeBytes is: " + hexString);
        return hexString;
    }
    private void sendComment() {
        // The trimmed text is what gets measured and sent, so leading and trailing spaces never
        // count toward the limit.
        String txt = inputMenu.getText().toString().trim();
        PshareResults.DataBean.CommentList1Bean commentBean = new PshareResults.DataBean.CommentList1Bean();
        // The keyboard is hidden on every send attempt, even when the length check below rejects
        // the text.
        KeyboardUtils.hideSoftInput(inputMenu);

        if (txt.length() != 0 && txt.length() <= 300) // 300字符限制
        {
            // 向后台发送评论请求
            if(pendingPrefix!=null)
                HomePresenter2.postComment("" + loginUser.getId(), articleId, ""+pendingCommentId, toUnicodeEscapes(txt), this);
            else{
                // Without a pending reply, the comment goes out as top-level with parent id "0",
                // and pendingCommentId is zeroed so the local copy below matches.
                HomePresenter2.postComment("" + loginUser.getId(), articleId, "0", toUnicodeEscapes(txt), this);
                pendingCommentId = 0;
            }

            // Clearing the box fires onTextChanged with length 0, which disables the send button.
            inputMenu.setText("");
            // 在页面插入addComment()
            commentBean.setUser_id(loginUser.getId());
            // pendingCommentId still holds the reply target here; resetReplyState clears it only
            // after the bean has been added.
            commentBean.setPre_comment_id(pendingCommentId);
            commentBean.setUser_name(loginUser.getRealname());
            commentBean.setUser_img(App.userToken);
            commentBean.setComment_content(toUnicodeEscapes(txt));
            // The time is stamped locally with the yyyy-MM-dd HH:mm:ss pattern set in initData.
            commentBean.setComment_time(dateFormat.format(new Date()));
            commentBean.setPre_comment_id(pendingCommentId); // 引用的评论id
            commentBean.setPre_comment_content(pendingPrefix + " " + pendingContent); // 引用内容
            // The bean is handed to the fragment right after the post call, and it is built from
            // local values rather than from the server's reply.
            commentsFragment.addComment(commentBean);
            resetReplyState(); // 重置回复状态
        }
    }

    /**
     * Restores the default hint and clears the pending reply and the picked target, so the next
     * sendComment takes the parent id "0" path.
     */
    private void resetReplyState(){
        inputMenu.setHint("既然来了，还是说点… …");
        replyPrefix = null;
        replyContent = null;
        replyCommentId = 0;
        pendingPrefix = null;
        pendingContent = null;
        pendingCommentId = 0;
    }
    @Override
    public void baseCallback(Object responseBody, int requestType) {
        super.baseCallback(responseBody, requestType);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button's rule counts the raw, untrimmed text, up to 500 characters. sendComment
        // posts only 1 to 300 trimmed characters, so text outside that range stays in the box
        // after a tap.
        if (s.length() == 0 || s.length() > 500) {
            btnSend.setTextColor(Color.LTGRAY);
            btnSend.setEnabled(false);
        } else {
            // Context.getColor needs API 23, which is why this method carries the M annotation.
            btnSend.setTextColor(getColor(R.color.colorPrimary));
            btnSend.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * The reply target that sendComment uses. Only the layout listener copies a target in, when
     * the keyboard opens, and resetReplyState clears it.
     */
    int pendingCommentId = 0;
    String pendingPrefix;
    String pendingContent;
    /**
     * A reply target chosen through onLike that is not yet in effect; the layout listener copies
     * it into the pending fields.
     */
    String replyPrefix;
    int replyCommentId;
    String replyContent;

    /**
     * Callback handed to the comments fragment; it reports a picked comment and the article's
     * author details.
     */
    PsharecommentsFragment.ShareActionListener replyListener = new PsharecommentsFragment.ShareActionListener() {
        @Override
        public void onLike(int commentId, String commentedUserName, String commentContent) {
            // Records the target and shows the keyboard. The pending fields are filled only when
            // the resulting layout change sees the keyboard open.
            replyPrefix = "@" + commentedUserName;
            replyCommentId = commentId;
            replyContent = commentContent;
            inputMenu.setHint("@" + commentedUserName + " ");
            KeyboardUtils.showSoftInput2(inputMenu);
        }

        @Override
        public void onAuthorLoaded(int userid, String userName, String imgUrl) {
            // The first argument is the loaded article's id, which sendComment posts from here on.
            articleId="" + userid;
            PshareCommentsActivity.this.userName.setText(userName);
            ILFactory.getLoader().loadNet(userImg, imgUrl, App.loadingOptions);
        }
    };

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // How much shorter the screen's layout is than the window, which the keyboard takes.
            // The threshold is 100dp, e.g. 300px at density 3.
            int heightDiff = activityRootView.getRootView().getHeight()
                    - ((View) activityRootView.getParent()).getHeight();
            int dimen = 100;
            int dp100 = DisplayUtil.dip2px(PshareCommentsActivity.this, dimen);
            boolean isOpen = heightDiff > dp100;

            if (isOpen) {
                Log.d("PshareCommentsActivity", "onGlobalLayout2");
                // Promotes the target only when all three reply fields are set; a comment id of 0
                // means there is no target.
                if (replyPrefix != null && replyContent != null && replyCommentId != 0) {
                    pendingPrefix = replyPrefix;
                    pendingContent = replyContent;
                    pendingCommentId = replyCommentId;
                }
            } else {
                // Closing the keyboard after a reply was picked and promoted cancels that reply,
                // so the next send goes out as top-level.
                if(pendingPrefix != null && pendingContent != null && pendingCommentId != 0 && replyPrefix!= null && replyContent!=null && replyCommentId!=0){
                    replyPrefix = null;
                    replyContent = null;
                    replyCommentId = 0;
                    resetReplyState();
                }
                Log.d("PshareCommentsActivity", "onGlobalLayout1");
            }
        }
    };
    private SimpleDateFormat dateFormat;
    private LoginResults.ObjBean loginUser;
    private ImageView headImage;
    private Bitmap headBitmap = null;
    int toolbarThreshold;
    /**
     * Chooses among three ranges of total pixels scrolled: up to 100, up to toolbarThreshold, and
     * beyond. With a threshold of 600px, a scroll of 50 or 300 hides the toolbar and shows the
     * floating back icon, while 700 shows the toolbar and hides that icon.
     */
    ListenerListView.ScrollListener scrollListener = new ListenerListView.ScrollListener() {
        @Override
        public void onScroll(ListView view, int firstVisibleItem, int totalScrolledY, int visibleItemCount, int totalItemCount, View firstVisibleItemView) {
            if(totalScrolledY <= 100){
                // The header image is taken once from the first visible row's content_img view and
                // then reused.
                if(headImage == null)
                    headImage = (ImageView) firstVisibleItemView.findViewById(R.id.content_img);
                if (toolbarLayout.getVisibility() == View.VISIBLE) {
                    toolbarLayout.setVisibility(View.GONE);
                    ivNavLefta.setVisibility(View.VISIBLE);
                }
            }
            else if(totalScrolledY <= toolbarThreshold ){
                if(headBitmap == null){
                    if(headImage == null)
                        headImage = (ImageView) firstVisibleItemView.findViewById(R.id.content_img);
                    headBitmap = ((BitmapDrawable)headImage.getDrawable()).getBitmap();
                }
                // Any exception here, such as a null array or a page index outside it, is
                // swallowed and the background stays as it was.
                try{
                    if(commentsFragment.articleBitmaps[commentsFragment.currentPage2]!=null){
                        headtitleBg.setImageBitmap(commentsFragment.articleBitmaps[commentsFragment.currentPage2]);
                    }
                }catch(Exception ex){

                }
                toolbarLayout.setVisibility(View.GONE);
                ivNavLefta.setVisibility(View.VISIBLE);
            }
            else{
                toolbarLayout.setVisibility(View.VISIBLE);
                ivNavLefta.setVisibility(View.GONE);
            }
        }
    };
}
