/*
 * Shows an underwear wear-record archive, either for the logged-in user or for another user and
 * store passed as intent extras. It fills a profile header and a record list, and lets the viewer
 * compare two selected records or switch the list into delete mode. initData reads the saved login
 * data, sets up views and the adapter, and calls loadData, which requests the archive with this
 * activity as the callback. A tag-2 response arrives in baseCallback, which fills the header,
 * refills the shared records list, notifies the adapter and wires the compare buttons. Other
 * screens can set the companion's pendingRefresh flag so that the next onResume reloads once;
 * onNewIntent also reloads.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.peldalix.client.R
import com.peldalix.client.adapter.Wear_recordAdapter
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.EmptyViewHelper
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.ArchivesUnderwearResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.salesmanage.MyItemDecoration
import kotlinx.android.synthetic.main.activity_wear_record.*

class WearRecordActivity : Basev1Activity(), NetBaseCallBack {

    // Parsed from the saved login JSON in initData; its id and storeid identify the requester in
    // every archive request.
    private lateinit var localInfo: LoginResults.ObjBean
    lateinit var adapter: Wear_recordAdapter
    lateinit var results: ArchivesUnderwearResults
    // baseCallback clears and refills this same list instance, then notifies the adapter, which
    // was given this list in initData.
    private val records = ArrayList<ArchivesUnderwearResults.DataBean.UnderwearRecordBean>()
    // 0 means the record list is folded and 1 means unfolded; each click on unfold flips it and
    // picks the animation direction.
    var unfoldState = 0

    // Only tag 2, the archive fetch, is handled; any other tag, including the 3 sent by deletions,
    // is ignored here.
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            2 -> {
                results = obj as ArchivesUnderwearResults
                // 用户信息
                val user = results.data.user
                // With no user name the header is left as it was and the empty state is shown over
                // the record list instead.
                if (user.user_name == null){
                    EmptyViewHelper.showEmptyState(this@WearRecordActivity, container, results.data.underwear_record, "暂无数据")
                }else{
                    user_name.text = user.user_name
                    age.text = user.age.toString()
                    height.text = user.height.toString()
                    weight.text = user.weight.toString()

                    // A sex of 0 picks the default icon, and any other value picks the boy icon.
                    if (user.sex == 0) {
                        user_name_icon.setImageResource(R.drawable.ic_six_v242)
                    } else {
                        user_name_icon.setImageResource(R.drawable.ic_six_v242_boy)
                    }

                    occup_name.text = "职业：" + user.occup_name.toString()
                    card_name.text = "会员卡种类：" + user.card_name.toString()
                    range_income.text = "月收入：" + user.range_income.toString()


                    val contact_mode = user.contact_mode
                    // Each contact channel shows a coloured icon when its string is non-empty and
                    // a grey one otherwise.
                    if (contact_mode.mobile.isNotEmpty()){
                        mobile.setImageResource(R.drawable.ic_connet_type_phone_v242)
                    }else{
                        mobile.setImageResource(R.drawable.ic_connet_type_phone_grey_v242)
                    }

                    if (contact_mode.email.isNotEmpty()){
                        email.setImageResource(R.drawable.ic_connet_type_email_v242)
                    }else{
                        email.setImageResource(R.drawable.ic_connet_type_email_grey_v242)
                    }

                    if (contact_mode.weixin.isNotEmpty()){
                        weixin.setImageResource(R.drawable.ic_connet_type_wx_v242)
                    }else{
                        weixin.setImageResource(R.drawable.ic_connet_type_wx_grey_v242)
                    }

                    if (contact_mode.qq.isNotEmpty()){
                        qq.setImageResource(R.drawable.ic_connet_type_qq_v242)
                    }else{
                        qq.setImageResource(R.drawable.ic_connet_type_qq_grey_v242)
                    }


                    // Only the mobile and weixin return-visit channels have icons on this screen.
                    val return_visit = user.return_visit
                    if (return_visit.mobile.isNotEmpty()){
                        mobile1.setImageResource(R.drawable.ic_connet_type_phone_v242)
                    }else{
                        mobile1.setImageResource(R.drawable.ic_connet_type_phone_grey_v242)
                    }


                    if (return_visit.weixin.isNotEmpty()){
                        weixin1.setImageResource(R.drawable.ic_connet_type_wx_v242)
                    }else{
                        weixin1.setImageResource(R.drawable.ic_connet_type_wx_grey_v242)
                    }

                    contact_time.text = "方便联系时间：" + user.contact_time.toString()

                    address.text = "住址：" + user.address.toString()
                }




                // 记录
                records.clear()
                records.addAll(results.data.underwear_record)


                // Shows or hides the empty state according to whether the response's record list
                // has entries.
                EmptyViewHelper.showEmptyState(this@WearRecordActivity, container, results.data.underwear_record, "暂无数据")
                adapter.notifyDataSetChanged()

                // These listeners read the results property each time they run, so they act on the
                // latest response; setting them again on each response replaces the earlier ones.
                contrast.setOnClickListener {
                    // Comparison mode sets show on every record and hides bar_bg; cancel clears
                    // show and shows bar_bg again.
                    for (record in results.data.underwear_record) {
                        record.show = true
                    }
                    adapter.notifyDataSetChanged()
                    bar_bg.visibility = View.GONE
                }

                cancel.setOnClickListener {
                    for (record in results.data.underwear_record) {
                        record.show = false
                    }
                    adapter.notifyDataSetChanged()
                    bar_bg.visibility = View.VISIBLE
                }

                contrastnow.setOnClickListener {
                    // Exactly two selections are required, and their order decides the argument
                    // order: selections [3, 0] pass record 3's id first and record 0's id second.
                    if (adapter.selectedPositions.size == 2) {
                        RecordVSActivity.start(this@WearRecordActivity, results.data.underwear_record[adapter.selectedPositions[0] as Int].record_id, results.data.underwear_record[adapter.selectedPositions[1] as Int].record_id)
                    } else {
                        CommonUtils.showToast("请选择条目")
                    }
                }


            }
            else -> {
            }
        }
    }

    // Passed to the adapter only when a user_id extra is present; each delete request is sent with
    // tag 3.
    private val itemListener = object : Wear_recordAdapter.DeleteListener {
        override fun onDelete(uid: Int, record_id: Int) {
            ApiCalls.deleteArchiveRecord(uid, record_id, 3, this@WearRecordActivity, this@WearRecordActivity)
        }
    }


    // pendingRefresh lives in the companion, so it is shared by every instance and survives while
    // this screen is in the background.
    companion object launcher {
        private var pendingRefresh = false
        fun setPendingRefresh(b: Boolean) {
            pendingRefresh = b
        }

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, WearRecordActivity::class.java))
        }

        fun start(activity: Activity, user_id: Int, store_id: Int) {
            activity.startActivity(Intent(activity, WearRecordActivity::class.java).putExtra("store_id", store_id).putExtra("user_id", user_id))
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            loadData()
            // Cleared after loading, so one request to refresh causes exactly one reload.
            pendingRefresh = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wear_record
    }


    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        // The non-null assertion throws if the stored login value comes back null.
        localInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)

        loadData()


        CommonUtils.setImmersiveBarColor(this, nav, resources.getColor(R.color.transparent))
        CommonUtils.setImmersiveBar(this, nav1)

        // Each click builds a new spring that runs from 0 toward 1.
        unfold.setOnClickListener {
            if (unfoldState == 0) {
                unfoldState = 1

                val mSpringSystem = SpringSystem.create()
                val mSpring = mSpringSystem.createSpring()

                mSpring.addListener(object : SimpleSpringListener() {
                    override fun onSpringUpdate(spring: Spring) {
                        // You can observe the updates in the spring
                        // state by asking its current value in onSpringUpdate.
                        val mapRangeValue = spring.currentValue.toFloat()
                        // Unfolding moves the list down by the x476 dimension times the spring
                        // value, for example half that distance at a value of 0.5.
                        recyclerView_container.translationY = resources.getDimension(R.dimen.x476) * mapRangeValue
                    }
                })
                mSpring.endValue = 1.0 // Starting a spring toward end value of 1.

            } else {
                unfoldState = 0

                val mSpringSystem = SpringSystem.create()
                val mSpring = mSpringSystem.createSpring()

                mSpring.addListener(object : SimpleSpringListener() {
                    override fun onSpringUpdate(spring: Spring) {
                        // You can observe the updates in the spring
                        // state by asking its current value in onSpringUpdate.
                        val mapRangeValue = spring.currentValue.toFloat()
                        // Folding uses 1 minus the spring value, so the offset shrinks from the
                        // full x476 distance back to 0.
                        recyclerView_container.translationY = resources.getDimension(R.dimen.x476) * (1f - mapRangeValue)
                    }
                })
                mSpring.endValue = 1.0 // Starting a spring toward end value of 1.

            }
        }

        val layoutManager = LinearLayoutManager(this)

        recyclerView.addItemDecoration(MyItemDecoration())

        recyclerView.layoutManager = (layoutManager)
        // A non-zero user_id extra means another user's archive: nav1 is shown and the adapter
        // gets the ids and the delete listener. A missing extra reads as 0 and means the viewer's
        // own records.
        if (intent.getIntExtra("user_id", 0) != 0) {
            nav1.visibility = View.VISIBLE
            adapter = Wear_recordAdapter(this, recyclerView, intent.getIntExtra("user_id", 0), intent.getIntExtra("store_id", 0), itemListener)
        } else {
            nav1.visibility = View.GONE
            adapter = Wear_recordAdapter(this, recyclerView)
        }
        adapter.setItems(records)
        recyclerView.adapter = (adapter)


        // Opens MyRecordActivity for the viewer's own records, or for the given user and store
        // when a user_id extra is present.
        record.setOnClickListener {
            if (intent.getIntExtra("user_id", 0) == 0) {
                MyRecordActivity.launch(this@WearRecordActivity)
            } else {
                MyRecordActivity.launchForUser(this@WearRecordActivity, intent.getIntExtra("user_id", 0), intent.getIntExtra("store_id", 0))
            }
        }

        // Back closes the screen; the right icon opens ArchivesUnderwearSelActivity.
        nav.setAction { v ->
            when (v.id) {
                R.id.iv_back -> finish()
                R.id.iv_nav_right -> {
                    ArchivesUnderwearSelActivity.start(this@WearRecordActivity)
                }
            }

        }



        // A local counter captured by the nav1 listener. The first tap (1, odd) turns delete mode
        // on and shows the 完成 label, and the second tap (2, even) turns it off and restores 编辑.
        var clickCount = 0
        nav1.setAction { v ->
            when (v.id) {
                R.id.iv_back -> finish()
                R.id.tv_right -> {
                    clickCount++
                    if (clickCount % 2 == 0) {
                        // results must already hold a tag-2 response; the loop sets usedelete on
                        // every record, and the adapter is then notified to redraw.
                        for (record in results.data.underwear_record) {
                            record.usedelete = false
                        }
                        nav1.setTvRight("编辑")
                    } else {
                        for (record in results.data.underwear_record) {
                            record.usedelete = true
                        }
                        nav1.setTvRight("完成")
                    }
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }

    // Resets the right label to 编辑, then picks the request arguments.
    private fun loadData() {
        nav1.setTvRight("编辑")
        // When viewing another user, the requester's id goes first, followed by the user and store
        // ids from the intent, and the own-profile views are hidden. Otherwise null goes first,
        // followed by the requester's own id and storeid.
        if (intent.getIntExtra("user_id", 0) != 0) {
            setViewsVisibility(View.GONE)
            ApiCalls.getArchivesUnderwear(localInfo.id, intent.getIntExtra("user_id", 0), intent.getIntExtra("store_id", 0), this, this)
        } else {
            setViewsVisibility(View.VISIBLE)
            ApiCalls.getArchivesUnderwear(null, localInfo.id, localInfo.storeid, this, this)
        }
    }

    // Applies the given visibility to the header and compare views, but bar_bg is always made
    // visible whatever is passed.
    private fun setViewsVisibility(visibility : Int){
        name_container.visibility = visibility
        name_container.visibility = visibility
        name_container1.visibility = visibility
        contrast.visibility = visibility
        head_container0.visibility = visibility
        bar_bg.visibility = View.VISIBLE
    }

    // Reloads using the extras from getIntent(); loadData reads only those extras and ignores the
    // new intent parameter.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }
}
