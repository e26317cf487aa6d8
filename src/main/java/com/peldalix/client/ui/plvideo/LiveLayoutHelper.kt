/*
 * Arranges a live-stream screen's video view and photo pager inside their shared parent for the
 * current orientation and stream type. It also gives the pager's photos tap listeners that swap
 * which of the two is shown large. Each arrangement replaces FrameLayout params and moves the
 * video to child index 0 or 1, since later children draw over earlier ones. The tap handlers tell
 * which view is small by its exact dp width, so those widths must stay in step with the sizes set
 * here.
 */
package com.peldalix.client.ui.plvideo

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import cn.droidlover.xdroidmvp.log.XLog

import com.luck.picture.lib.photoview.OnPhotoTapListener
import com.luck.picture.lib.photoview.PhotoView
import com.pili.pldroid.player.widget.PLVideoTextureView
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.widget.bottomtabstrip.NoTouchViewPager

class LiveLayoutHelper(val context:Context) {

    /**
     * Any config other than portrait takes the landscape path. Type 2 selects the portrait
     * small-video layout and type 1 the landscape thumbnail layout. Other types fall to a fixed
     * portrait layout or to a landscape branch that only logs.
     */
    fun layoutForOrientation(root:View, config:Int, type:Int) {
        val  videoView = root.findViewById<PLVideoTextureView>(R.id.VideoView)!!
        val viewPager = root.findViewById<NoTouchViewPager>(R.id.view_pager)!!
        viewPager.visibility = View.VISIBLE
        //竖屏
        if(config == Configuration.ORIENTATION_PORTRAIT ) {
            // 手机直播
            if(type == 2) {
                // These are applied only by the tap handler: full-screen params for the video, and
                // a 120x68 dp pager box 80 dp above the bottom, with its left edge 130 dp short of
                // the screen width.
                val topLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                topLayoutParams.gravity = Gravity.CENTER
                val lp2 = FrameLayout.LayoutParams(CommonUtils.dp2px(context,120f),CommonUtils.dp2px(context,68f))
                lp2.bottomMargin = CommonUtils.dp2px(context,80f)
                lp2.gravity = Gravity.BOTTOM
                lp2.leftMargin  = App.displayMetrics.widthPixels  - CommonUtils.dp2px(context, 130f)
                XLog.d("竖屏 手机直播 ui展示")
                // In the default state the pager is a full-width 270 dp band starting 190 dp down,
                // and the video is a 90 dp wide box near the bottom right.
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 270f))
                params.topMargin = CommonUtils.dp2px(context, 190f)
                viewPager.layoutParams = params
                val  lParams  = FrameLayout.LayoutParams(CommonUtils.dp2px(context, 90f), FrameLayout.LayoutParams.WRAP_CONTENT)
                lParams.bottomMargin = CommonUtils.dp2px(context, 80f)
                lParams.gravity = Gravity.BOTTOM
                lParams.leftMargin  = App.displayMetrics.widthPixels  - CommonUtils.dp2px(context, 100f)
                videoView.setLayoutParams(lParams)
                // The 200 ms delay gives the pager time to add its page views. Positions whose
                // child is still null get no listener.
                videoView.postDelayed(Runnable {
                    (0 until viewPager.adapter!!.count).forEach {
                        XLog.d("it =="+viewPager.adapter!!.count)
                        if(viewPager.getChildAt(it) == null) {
                            return@forEach
                        }
                        val item = viewPager.getChildAt(it)
                        item.findViewById<PhotoView>(R.id.image)!!.setOnPhotoTapListener { view: ImageView?, x: Float, y: Float ->
                            if (videoView.layoutParams.width == CommonUtils.dp2px(context, 90f)) {
                                val root = videoView.parent as ViewGroup
                                root.removeView(videoView)
                                root.addView(videoView, 0)
                                viewPager.layoutParams = lp2
                                videoView.layoutParams = topLayoutParams
                            } else {
                                val root = videoView.parent as ViewGroup
                                root.removeView(videoView)
                                root.addView(videoView, 1)
                                videoView.layoutParams = lParams
                                viewPager.layoutParams = params
                            }
                        }
                    }
                },200)

            } else {
                //坚屏 电脑直播 ui 展示
                XLog.d("竖屏 电脑直播 ui展示")
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.topMargin= CommonUtils.dp2px(context, 190f)
                videoView.layoutParams = params
                val  lParams  = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 270f))
                // The pager starts 200 dp below the video's 190 dp margin, so it sits 390 dp from
                // the top.
                lParams.topMargin = CommonUtils.dp2px(context, 200f) + params.topMargin
                viewPager.layoutParams = lParams
                (0..viewPager.adapter!!.count-1).forEach {
                    if(viewPager.getChildAt(it) == null) {
                        return@forEach
                    }
                    val item = viewPager.getChildAt(it)
                    // The no-op listener replaces any earlier one, so taps left over from the
                    // portrait phone layout stop swapping views.
                    item.findViewById<PhotoView>(R.id.image)!!.setOnPhotoTapListener { _: ImageView?, _: Float, _: Float -> }
                }
            }
        }else {
            if(type == 1) {
                XLog.d("横屏 电脑直播 ui展示")
                // The pager becomes a 120x68 dp thumbnail at the top right, 41 dp down and 130 dp
                // in from the right edge.
                val lp = FrameLayout.LayoutParams(CommonUtils.dp2px(context,120f),CommonUtils.dp2px(context,68f))
                lp.topMargin = CommonUtils.dp2px(context,41f)
                lp.rightMargin = CommonUtils.dp2px(context, 130f)
                lp.gravity = Gravity.RIGHT
                viewPager.layoutParams = lp
                if(viewPager.layoutParams.width == CommonUtils.dp2px(context,120f)) {
                    val root = videoView.parent as ViewGroup
                    val child = root.getChildAt(0)
                    // The video is moved only if some other view holds the slot, comparing by id,
                    // so an already ordered parent is left alone.
                    if(child.id != videoView.id) {
                        root.removeView(videoView)
                        root.addView(videoView, 0)
                    }
                }else {
                    val root = videoView.parent as ViewGroup
                    val child = root.getChildAt(1)
                    if(child.id != videoView.id) {
                        root.removeView(videoView)
                        root.addView(videoView, 1)
                    }
                }
                (0..viewPager.adapter!!.count-1).forEach {
                    if(viewPager.getChildAt(it) == null) {
                        return@forEach
                    }
                    val item = viewPager.getChildAt(it)
                    // Each page gets its own switcher. The index it receives is only logged.
                    item.findViewById<PhotoView>(R.id.image)!!.setOnPhotoTapListener(TapLayoutSwitcher(it,this,viewPager,videoView))
                }
            } else {
                XLog.d("横屏 手机直播 ui展示 没有这个东东")
            }
        }
    }

    // Swaps the stacking order and the layout params of the pager and the video view
    private class TapLayoutSwitcher(private val index:Int,private val helper:LiveLayoutHelper,private val viewPager:NoTouchViewPager,private val videoView: PLVideoTextureView):OnPhotoTapListener {
        override fun onPhotoTap(p0: ImageView?, p1: Float, p2: Float) {
            // A 120 dp pager width means the pager is the thumbnail. The video then goes to index
            // 1 to draw over it; otherwise it returns to index 0.
            if (viewPager.layoutParams.width == CommonUtils.dp2px(helper.context,120f)) {

                val root = videoView.parent as ViewGroup
                root.removeView(videoView)
                root.addView(videoView, 1)
            } else {
                val root = videoView.parent as ViewGroup
                root.removeView(videoView)
                root.addView(videoView, 0)
            }

            // The pager's params object is kept before it is overwritten, so the same two
            // instances trade places. After one tap the video carries the 120 dp width, so the
            // next tap takes the other branch and reverses the swap.
            val layoutParams = viewPager.layoutParams
            viewPager.layoutParams = videoView.layoutParams
            videoView.layoutParams = layoutParams
            XLog.d("clcick change layout"+index)
        }

    }
}
