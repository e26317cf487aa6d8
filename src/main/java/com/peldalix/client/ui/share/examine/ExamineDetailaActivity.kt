/*
 * Shows one assessment for the person passed in through the launching Intent, then fills a video
 * area and a score area from a detail request whose replies come back through baseCallback. The
 * flow runs from onCreate to showAssessInfo, which draws the header and sends the detail request.
 * A tag 1 reply stores detailResults and rebuilds both areas in showLiveInfo. A submitted score
 * comes back as tag 2, which updates the person's status, posts a refresh event and runs
 * showAssessInfo again. personListBean is shared by all these steps.
 */
package com.peldalix.client.ui.share.examine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.Assess_detailResults
import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.model.Submit_videoResults
import com.peldalix.client.model.busbean.ExamineRefreshBean
import com.peldalix.client.ui.plvideo.PLVideoTexture_aActivity
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.StrokeColorText
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import org.greenrobot.eventbus.EventBus

/**
 * The requests sent from this screen pass the activity itself as the callback, so their replies
 * arrive in baseCallback with a tag telling them apart.
 */
class ExamineDetailaActivity : RxAppCompatActivity(), NetBaseCallBack {

    /**
     * Set only by a tag 1 reply. showLiveInfo reads it, so that method must not run before the
     * first detail reply has been stored, or the lateinit access throws.
     */
    lateinit var detailResults: Assess_detailResults
    /**
     * Read from the Intent in onCreate. Its status is overwritten after a score submission, and it
     * drives both the status badge and which score layout is shown.
     */
    lateinit var personListBean: Assess_listResults.DataBean.PersonListBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examine_detaila)
        // The extra under key REGIONTWOID is required: if the launcher put no parcelable there,
        // the !! throws and the screen fails on open.
        personListBean = intent.getParcelableExtra<Assess_listResults.DataBean.PersonListBean>("REGIONTWOID")!!
        findViewById<CustomTitlebar>(R.id.nav)!!.setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View) {
                finish()
            }
        })
        showAssessInfo()
    }

    /**
     * Tags 1 and 2 cast obj without checks, so a reply under those tags must carry an
     * Assess_detailResults or a Submit_videoResults respectively.
     */
    override fun baseCallback(obj: Any?, tag: Int) {

        if (tag==1){
            CommonUtils.setViewVisible(findViewById<RelativeLayout>(R.id.score_container), true)
            // Stored before showLiveInfo runs because that method reads
            // detailResults.data.score_info.
            detailResults = obj as Assess_detailResults
            detailResults.data.apply {
                showLiveInfo(live_info)
            }
        }else if(tag==2){
            // A null tag 2 reply skips the status update but still posts the refresh event and
            // re-renders.
            if (obj!=null){
                personListBean.status = (obj as Submit_videoResults).data.status
            }
            // Posts to the default EventBus so any subscriber to ExamineRefreshBean can reload
            // after the submission.
            EventBus.getDefault().post(ExamineRefreshBean())
            // Redraws the header with the new status and sends a fresh detail request, so the
            // score area is rebuilt from the latest reply.
            showAssessInfo()
        }else{
            // Any other tag hides the whole score area, and the video area is left as it was.
            CommonUtils.setViewVisible(findViewById<RelativeLayout>(R.id.score_container), false)
        }

    }
    /**
     * Called from onCreate and again after each tag 2 reply, so every call sends a new detail
     * request after filling the header.
     */
    fun showAssessInfo() {
        personListBean.apply {
            findViewById<TextView>(R.id.assess_name)!!.text = assess_name

            // assess_type 1 picks the first label and any other value picks the second. The same
            // test sets the liveStreaming flag given to the player.
            findViewById<TextView>(R.id.assess_type)!!.text = if (assess_type == 1) "直播" else "录像"
            findViewById<TextView>(R.id.assess_project)!!.text = assess_project
            findViewById<TextView>(R.id.begin_end_time)!!.text = begin_end_time
            //考核名 考核类型 考核项目 考核时间    (待考核:0，待完成:1，已完成:2，已截止:3，待打分:4，未考核:5)
            when(status){
                // Each code sets the label text, a text color and a background whose color string
                // is the text color with a 08 alpha byte in front, giving a faint tint of the same
                // hue. Codes 0, 1 and 4 share one color pair. A status outside 0 to 5 leaves the
                // badge untouched.
                0->{
                    findViewById<StrokeColorText>(R.id.status)!!.text = "待考核"
                    findViewById<StrokeColorText>(R.id.status)!!.backColor = Color.parseColor("#08FF8E0D")
                    findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF8E0D"))
                }
                1->{
                    findViewById<StrokeColorText>(R.id.status)!!.text = "待完成"
                    findViewById<StrokeColorText>(R.id.status)!!.backColor = Color.parseColor("#08FF8E0D")
                    findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF8E0D"))
                }
                2->{
                    findViewById<StrokeColorText>(R.id.status)!!.text = "已完成"
                    findViewById<StrokeColorText>(R.id.status)!!.backColor = Color.parseColor("#0829CCCC")
                    findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#29CCCC"))
                }
                3->{
                    findViewById<StrokeColorText>(R.id.status)!!.text = "已截止"
                    findViewById<StrokeColorText>(R.id.status)!!.backColor = Color.parseColor("#08FF0D42")
                    findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF0D42"))

                }
                4->{
                    findViewById<StrokeColorText>(R.id.status)!!.text = "待打分"
                    findViewById<StrokeColorText>(R.id.status)!!.backColor = Color.parseColor("#08FF8E0D")
                    findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF8E0D"))
                }
                // Code 5 sets a label but then hides the badge, so no badge is shown.
                5->{
                    findViewById<StrokeColorText>(R.id.status)!!.text = "未考核"
                    CommonUtils.setViewVisible(findViewById<StrokeColorText>(R.id.status),false)
                }
            }


        }
        personListBean.apply {
            // The uid is sent as a string here, while submitVideoById gets it unconverted.
            ApiCalls.getAssessDetailByMobile(assess_uid.toString(), this@ExamineDetailaActivity, this@ExamineDetailaActivity)
        }
    }

    /**
     * Only the first live entry and the first score entry are used. What the score area shows
     * depends on whether there is a video, whether a score already exists and whether the status
     * is 4.
     */
    private fun showLiveInfo(live_info: List<Assess_detailResults.DataBean.LiveInfoBean>) {
        // Clearing both containers first stops repeated calls, such as the one after a submission,
        // from stacking new views on top of old ones.
        findViewById<RelativeLayout>(R.id.vidio_container)!!.removeAllViews()
        findViewById<RelativeLayout>(R.id.score_container)!!.removeAllViews()
        // With no video, status 4 still gets the score input layout, but its commit button only
        // shows a toast, so no score can be sent.
        if (live_info.isEmpty()) {
            val vodio_container = LayoutInflater.from(this).inflate(R.layout.vidio_container_empty_item,
                    null)
            // Inflating with a null parent drops the layout's root size attributes, so width and
            // height are set here before adding. Every inflated item below does the same.
            vodio_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<RelativeLayout>(R.id.vidio_container)!!.addView(vodio_container)

            //＜  考核状态：待考核：0；待完成：1；已完成：2;已截止：3;待打分:4， 未考核:5 ＞
            personListBean.apply {
                if(status==4){
                    val score_container = LayoutInflater.from(this@ExamineDetailaActivity).inflate(R.layout.score_container_addscore_item,
                            null)
                    score_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT)
                    score_container.findViewById<TextView>(R.id.score_commit)!!.setOnClickListener(NoVideoClickListener)
                    findViewById<RelativeLayout>(R.id.score_container)!!.addView(score_container)
                }else{
                    // Any status other than 4 gets the layout that has no commit action.
                    val score_container = LayoutInflater.from(this@ExamineDetailaActivity).inflate(R.layout.score_container_addscore_item_unuse,
                            null)
                    score_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT)
                    findViewById<RelativeLayout>(R.id.score_container)!!.addView(score_container)
                }

            }

        } else {
            // Entries after the first are ignored.
            val live_info_bean = live_info[0]
            val vodio_container = LayoutInflater.from(this).inflate(R.layout.vodio_container_item,
                    null)
            vodio_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT)
            ILFactory.getLoader().loadNet(vodio_container.findViewById<ImageView>(R.id.live_img),live_info_bean.live_img, App.loadingOptions)
            ILFactory.getLoader().loadNet(vodio_container.findViewById<ImageView>(R.id.user_img),live_info_bean.user_img, App.headPhotoOptions)

            vodio_container.findViewById<TextView>(R.id.user_name)!!.text  = live_info_bean.user_name
            vodio_container.findViewById<TextView>(R.id.adress)!!.text = live_info_bean.address
            vodio_container.findViewById<TextView>(R.id.db_length)!!.text  = live_info_bean.db_length
            vodio_container.findViewById<TextView>(R.id.live_status)!!.text = "看回放"
            // A tap opens the player with the play URL, the cover image and a live flag that is
            // true when assess_type is 1.
            vodio_container.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {

                    var bundle = Bundle()
                    bundle.putString("videoPath", live_info_bean.play_url)
                    bundle.putBoolean("liveStreaming",personListBean.assess_type==1)//是否直播
                    bundle.putString("coverimg",live_info_bean.live_img)

                    ActivityLauncher.launch(this@ExamineDetailaActivity, PLVideoTexture_aActivity::class.java, bundle)
                }

            })
            findViewById<RelativeLayout>(R.id.vidio_container)!!.addView(vodio_container)

            // An existing score takes priority: when score_info has entries, the first one is
            // shown read-only whatever the status.
            if(detailResults.data.score_info.isNotEmpty()){
                //create_time user_name  SCORE
                val examinedetaillist_container = LayoutInflater.from(this).inflate(R.layout.fragment_item_examinedetaillist,
                        null)
                examinedetaillist_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                val score_info = detailResults.data.score_info

                examinedetaillist_container.findViewById<TextView>(R.id.score_info_user_name)!!.text = score_info.get(0).user_name
                examinedetaillist_container.findViewById<TextView>(R.id.score_info_create_time)!!.text = score_info.get(0).create_time
                // The score is shown as its number followed by the unit character, so 85 becomes
                // "85分".
                examinedetaillist_container.findViewById<TextView>(R.id.score)!!.text = score_info.get(0).score.toString()+ "分"
                findViewById<RelativeLayout>(R.id.score_container)!!.addView(examinedetaillist_container)

            }else if(personListBean.status==4){
                // With no score yet and status 4, the input layout is shown with a working commit
                // button.
                val score_container = LayoutInflater.from(this).inflate(R.layout.score_container_addscore_item,
                        null)
                score_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                score_container.findViewById<TextView>(R.id.score_commit)!!.setOnClickListener(object : View.OnClickListener{

                    override fun onClick(v: View?) {
                        val string = score_container.findViewById<EditText>(R.id.edit_score)!!.text.toString()
                        // toIntOrNull turns empty, decimal or non-numeric text into null instead
                        // of throwing.
                        val score = string.toIntOrNull()
                        // Accepts 0 to 100 inclusive. "85" passes, while "101", "-1", "7.5" and an
                        // empty field show the toast and nothing is sent.
                        if (score==null||score>100||score<0){
                            CommonUtils.showToast("请输入0到100的分数")
                            return
                        }
                        // The activity is passed as the callback, so the reply returns to
                        // baseCallback, whose tag 2 branch treats it as a Submit_videoResults.
                        ApiCalls.submitVideoById(score,personListBean.assess_uid,this@ExamineDetailaActivity)
                    }

                })
                findViewById<RelativeLayout>(R.id.score_container)!!.addView(score_container)
            }else{
                // With no score and any other status, the layout without a commit action is shown.
                val score_container = LayoutInflater.from(this).inflate(R.layout.score_container_addscore_item_unuse,
                        null)
                score_container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                findViewById<RelativeLayout>(R.id.score_container)!!.addView(score_container)
            }

        }
    }

    /**
     * Used only when there is no video. Being a Kotlin object, one stateless instance is shared by
     * every score layout that uses it.
     */
    private object NoVideoClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            CommonUtils.showToast("考生没有上传视频！")
        }
    }
}
