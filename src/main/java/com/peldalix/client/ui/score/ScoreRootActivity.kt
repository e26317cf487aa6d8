/*
 * Shows the user's total score, the score rules and one row for each activity's score. initData
 * registers with EventBus and restores the logged-in user from the saved JSON into
 * MainActivity.currentUser. It then requests the score with tag 1 and shows a loading indicator.
 * The reply arrives in baseCallback, which hides the indicator, updates the error view and
 * rebuilds the rows. Tapping a row opens Score_goodsListActivity for that activity. A
 * ScoreCountBean event repeats the request, so the screen refreshes when scores change. If any
 * setup step throws, the user is logged out and sent to MainActivity. The EventBus registration is
 * paired with the unregister call in onDestroy.
 */
package com.peldalix.client.ui.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.EmptyViewHelper
import com.peldalix.client.kit.HudHelper
import com.peldalix.client.kit.ResourceUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.UserSession
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.UserScoreResults
import com.peldalix.client.model.busbean.ScoreCountBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.widget.StrokeColorText
import com.peldalix.client.widget.dialog.DialogUtil

import kotlinx.android.synthetic.main.activity_score_root.*

class ScoreRootActivity : Basev1Activity(), NetBaseCallBack {

    // Only assigned when a tag 1 reply arrives, so reading it before then throws.
    lateinit var results: UserScoreResults
    private val hudHolder = HudHelper()

    override fun baseCallback(obj: Any?, tag: Int) {
        hudHolder.hud!!.dismiss()
        // The tag decides what EmptyViewHelper shows in the neterror view, and this step runs even
        // when the reply is not a score result.
        EmptyViewHelper.updateEmptyView(this, neterror, tag)
        if (tag == 1) {
            results = obj as UserScoreResults
            sum_score.text = results.data.sum_score.toString()
            score_rule.text = results.data.score_rule
            // Clears the old rows first, so a reload triggered by a ScoreCountBean event replaces
            // the rows instead of adding a second copy.
            container.removeAllViews()
            val act_scores = results.data.act_scores
            for (actScoresBean in act_scores) {
                val view = LayoutInflater.from(this).inflate(R.layout.score_root_item_layout, null)
                view.findViewById<StrokeColorText>(R.id.available_score).text = actScoresBean.available_score
                view.findViewById<StrokeColorText>(R.id.no_available_score).text = actScoresBean.no_available_score
                val no_available_tip = actScoresBean.no_available_tip
                // A click handler is attached only when a tip exists. With an empty tip, tapping
                // the unavailable score opens no dialog.
                if (no_available_tip.length > 0) {
                    view.findViewById<StrokeColorText>(R.id.no_available_score).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val viewDialog = LayoutInflater.from(this@ScoreRootActivity).inflate(R.layout.no_available_score_dialog, null)
                            viewDialog.findViewById<TextView>(R.id.tips).text = actScoresBean.no_available_tip
                            viewDialog.findViewById<TextView>(R.id.dialog_no_available_score).text = actScoresBean.no_available_score
                            DialogUtil.show(this@ScoreRootActivity, viewDialog)
                        }
                    })
                }
                view.findViewById<TextView>(R.id.act_name).text = actScoresBean.act_name
                container.addView(view)
                // Each listener captures its own loop item, so a tap passes that activity's bean
                // as the "ActScoresBean" parcelable.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val bundle = Bundle()
                        bundle.putParcelable("ActScoresBean", actScoresBean)
                        ActivityLauncher.launch(this@ScoreRootActivity, Score_goodsListActivity::class.java, bundle)
                    }
                })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_score_root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registers before the try block, so the unregister in onDestroy has a matching
        // registration even when setup fails.
        EventBus.getDefault().register(this)
        try {
            CommonUtils.setImmersiveBar(this, nav, ResourceUtil.getColor(R.color.transparent))
            // A missing value, a failed JSON parse or a user without an id all throw here or on
            // the next lines and go to the catch block.
            val saveLoginUserData = SharedPrefsUtil.getValue<Any>("saveLoginUserData", "")
            // Stores the user in MainActivity's shared field, which onEventMainThread reads again
            // later.
            MainActivity.currentUser = JSONUtil.fromJson(saveLoginUserData!!.toString(), LoginResults.ObjBean::class.java)
            ApiCalls.getUserScore(MainActivity.currentUser.id.toString(), this, 1)
            hudHolder.showLoading(this, "请稍候")
            nav_image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
            showdetail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MyScoreActivity.Launcher.start(this@ScoreRootActivity)
                }
            })
        } catch (e: Exception) {
            // Any failure during setup is treated as an invalid login: the session is logged out
            // and MainActivity is launched with the "out" flag set to true.
            CommonUtils.showToast("请重新登录")
            UserSession().logout2(this)
            val bundle = Bundle()
            bundle.putBoolean("out", true)
            ActivityLauncher.launch(this@ScoreRootActivity, MainActivity::class.java, bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 积分变动时重新获取用户积分 *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScoreCountBean) {
        // Uses tag 1 again, so the reply takes the same baseCallback path and rebuilds the rows.
        ApiCalls.getUserScore(MainActivity.currentUser.id.toString(), this, 1)
    }
}
