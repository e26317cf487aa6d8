/*
 * Starts a video in the JZ player's full-screen view and lays two overlays on top. One is a header
 * with avatar, name, address and like count. The other is a bottom-right bar with collect, share
 * and delete buttons. The passed ShareInfo is mutated, because tapping collect flips its likeState
 * between "0" and "1". Every button tap goes through ClickThrottle.isFastClick, and delete asks
 * for confirmation before closing the entry and leaving full screen.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.presenter.LiveCenterCallback;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.widget.dialog.ConfirmDialog;

import kotlin.jvm.functions.Function1;

public class VideoShareOverlay {

    public static void show(ShareInfo shareInfo, boolean isControll, String videoId, String shareUrl, Context context, Class primarypage, String id, Object... args) {
        JZVideoPlayerStandard.startFullscreen(context, JZVideoPlayerStandard.class, id, "");
        // The overlay container is looked up on the activity behind the context. If it is not
        // found, the player still starts, but no overlay or buttons are added.
        ViewGroup mViewHolder = (ViewGroup) JZUtils.scanForActivity(context).findViewById(R.id.jz_fullscreen_id);
        if (mViewHolder != null) {
            View deleteContent = mViewHolder.findViewById(R.id.pshare_videolist_item_deletecontent);
            View videoview_head = mViewHolder.findViewById(R.id.head_linear);
            // Views left from an earlier call with these ids are removed before the new ones are
            // added.
            if (deleteContent != null) {
                mViewHolder.removeView(deleteContent);
            }
            if (videoview_head != null) {
                mViewHolder.removeView(videoview_head);
            }

            final View head = LayoutInflater.from(context).inflate(R.layout.pshare_videolist_item_head, null);
            ImageView iv_avatar = (ImageView) head.findViewById(R.id.iv_avatar);
            TextView nickname = (TextView) head.findViewById(com.hyphenate.easeui.R.id.name);
            TextView adress = (TextView) head.findViewById(R.id.tv_address);
            TextView watchCount = (TextView) head.findViewById(R.id.count_peoper);

            //设置头像
            ILFactory.getLoader().loadNet(iv_avatar, shareInfo.avatarUrl, App.loadingOptions);
            nickname.setText(shareInfo.nickname);
            adress.setText(shareInfo.address);
            watchCount.setText(shareInfo.likeCount);

            // The header is 360 dp wide and sits 70 dp below the top.
            FrameLayout.LayoutParams headlayoutParams = new FrameLayout.LayoutParams(CommonUtils.dp2px(context, 360.0F), FrameLayout.LayoutParams.WRAP_CONTENT);
            headlayoutParams.topMargin = CommonUtils.dp2px(context, 70.0F);
            mViewHolder.addView(head, headlayoutParams);

            final ViewGroup deletecontent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pshare_videolist_item_delete, null);
            // The button bar is 177 by 44 dp, anchored bottom-right with a 50 dp bottom margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.dp2px(context, 177.0F), CommonUtils.dp2px(context, 44.0F));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.bottomMargin = CommonUtils.dp2px(context, 50.0F);
            mViewHolder.addView(deletecontent, layoutParams);

            final ImageView collect = (ImageView) deletecontent.findViewById(R.id.shoucang);
            final ImageView share = (ImageView) deletecontent.findViewById(R.id.share);
            final ImageView delete = (ImageView) deletecontent.findViewById(R.id.delete);


            try {
                // Delete is shown only when the context is a PsharecenterlistActivity with state 0
                // and isControll is true. Any other context makes the cast throw, and the catch
                // hides the button.
                if (((PsharecenterlistActivity) context).state == 0 && isControll) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                delete.setVisibility(View.GONE);
            }


            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because isFastClick shares lastClickTime, a tap within 300 ms of any other
                    // throttled click anywhere in the app is ignored.
                    if (!ClickThrottle.isFastClick()) {
                        ShareHelper shareHelper = new ShareHelper("示例应用",
                                "直播视频分享", shareUrl);
                        shareHelper.share((Activity) v.getContext());
                    }
                }
            });


            // likeState must be non-null. "0" means not collected, and any other value is treated
            // as collected.
            if (shareInfo.likeState.equals("0"))  //判断当前视频是否已经收藏
            {
                collect.setImageResource(R.drawable.ic_live_voice_copy0);
            } else {
                collect.setImageResource(R.drawable.ic_live_voice_copy);
            }

            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickThrottle.isFastClick()) {
                        LiveCenterCallback liveCenterCallback = new LiveCenterCallback();
                        if (shareInfo.likeState.equals("0"))  //当前未收藏，执行收藏
                        {
                            Function1 callback = new Function1() {
                                @Override
                                public Object invoke(Object o) {
                                    if ((Boolean) o) {
                                        collect.setImageResource(R.drawable.ic_live_voice_copy);
                                    }
                                    return null;
                                }
                            };
                            // Requires App.currentUser to be set. likeState flips as soon as the
                            // request is sent, while the icon changes only when the callback
                            // receives true.
                            liveCenterCallback.enterLive(App.currentUser.getUid().toString(), videoId, callback);
                            shareInfo.likeState = "1";
                        } else {
                            Function1 callback = new Function1() {
                                @Override
                                public Object invoke(Object o) {
                                    if ((Boolean) o) {
                                        collect.setImageResource(R.drawable.ic_live_voice_copy0);
                                    }
                                    return null;
                                }
                            };
                            // Mirrors the collect branch: the request goes out, likeState becomes
                            // "0" immediately, and the icon switches back only on a true result.
                            liveCenterCallback.leaveLive(App.currentUser.getUid().toString(), videoId, callback);
                            shareInfo.likeState = "0";
                        }
                    }
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickThrottle.isFastClick()) {
                        View.OnClickListener onclickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                LiveCenterCallback liveCenterCallback = new LiveCenterCallback();
                                liveCenterCallback.closeLive(App.currentUser.getUid().toString(), videoId);
                                // backPress runs right after closeLive is issued and leaves the
                                // full-screen player.
                                JZVideoPlayer.backPress();
                            }
                        };
                        // Only the confirm button carries the listener, so cancelling sends no
                        // request.
                        ConfirmDialog.show(v.getContext(), "提示", "您确定要删除吗？", "取消", "确定", null, onclickListener);
                    }
                }
            });
        }
    }

    /**
     * Holds the values shown in the header. likeCount is a String set directly as the view's text,
     * and likeState is the value the collect button reads and flips.
     */
    public static class ShareInfo {
        public String avatarUrl;
        public String nickname;
        public String address;
        public String likeCount;
        public String likeState;

        public ShareInfo(String avatarUrl, String nickname, String address, String likeCount, String likeState) {
            this.avatarUrl = avatarUrl;
            this.nickname = nickname;
            this.address = address;
            this.likeCount = likeCount;
            this.likeState = likeState;
        }
    }


}
