/*
 * Shows a user's archive page: a header with avatar, name and store name, then one tappable image
 * per archive category. initData parses the saved login JSON into localInfo, sets the title bar's
 * back action, then calls loadRecords. loadRecords requests the archive list either for the id and
 * store_id extras passed by startWithId or for the logged-in user. The response comes back through
 * baseCallback, which stores it in results and calls populateViews, so localInfo must be set
 * before loading and results before rendering.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.ArchivesListResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.version243submeal.MealRecordActivity
import com.peldalix.client.ui.version243submeal.QRcodeActivity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_record.*

class RecordActivity:Basev1Activity(),NetBaseCallBack{
    // Only code 2 is handled, and the cast assumes that code always carries an
    // ArchivesListResults; every other code is ignored.
    override fun baseCallback(`object`: Any?, what: Int) {
        when(what){
            2-> {
                results = `object` as ArchivesListResults
                populateViews()
            }
            else-> {

            }
        }
    }
    // Assigned only in baseCallback, so reading it before the first response throws.
    lateinit var results:ArchivesListResults
    lateinit var localInfo:LoginResults.ObjBean

    override fun getLayoutId(): Int= R.layout.activity_record

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if the stored value comes back null.
        var localData:String=SharedPrefsUtil.getValue("saveLoginUserData","")!!.toString()
        localInfo=JSONUtil.fromJson(localData,LoginResults.ObjBean::class.java)

        CommonUtils.setImmersiveBar(this,nav)
        nav.setAction(object:CustomTitlebar.ActionListener{
            override fun performAction(view: View) {
                finish()
            }

        })

        loadRecords()
    }

    fun loadRecords() {
        // An "id" extra means another user's archive is shown
        if(intent.getIntExtra("id",0)!=0){
            qrcode_img.visibility=View.GONE
            nav.setTilte("Ta的档案")
            ApiCalls.getArchivesList(intent.getIntExtra("id",0),intent.getIntExtra("store_id",0),this,this)
        }else{
            // QR code image only for non-admin users whose code is at most one character long
            if(StringFilter.nullToEmpty(localInfo.code).length<=1){
                // A null isadmin counts as non-admin, so the image stays visible.
                if(localInfo.isadmin!=null&&localInfo.isadmin==1){
                    qrcode_img.visibility=View.GONE
                }else{
                    qrcode_img.visibility=View.VISIBLE
                }
            }else{
                qrcode_img.visibility=View.GONE
            }


            // Own archive uses the id and storeid from the saved login, not intent extras.
            ApiCalls.getArchivesList(localInfo.id,localInfo.storeid,this,this)

        }
    }

    companion object {
        /**
         * Opens the page without extras, so it shows the logged-in user's archive.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RecordActivity::class.java))
        }
        /**
         * Opens the page for a given user, which hides the QR image and sets a different title.
         */
        fun startWithId(activity: Activity,id:Int,store_id:Int) {
            activity.startActivity(Intent(activity, RecordActivity::class.java)
                .putExtra("id",id)
                .putExtra("store_id",store_id))
        }
    }

    private fun populateViews() {
        ILFactory.getLoader().loadNet(head_img,results.data.user.head_img,App.headPhotoOptions)
        user_name.text=results.data.user.user_name
        adress.text=results.data.user.store_name

        qrcode.setOnClickListener {
            // The tap only opens QRcodeActivity for an empty code, so a one-character code shows
            // the image but ignores taps.
            if(StringFilter.nullToEmpty(localInfo.code).length==0){
                QRcodeActivity.start(this,results.data.user.store_name)
            }
        }

        // Clearing first keeps a repeated response from stacking duplicate images.
        container.removeAllViews()
        for (item in results.data.category){
            val imageView = ImageView(this)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The dimension is converted to pixels and truncated to an Int.
            params.topMargin=resources.getDimension(R.dimen.x36).toInt()
            imageView.layoutParams=params
            // With full width and wrap_content height, this lets the height follow the image's
            // aspect ratio.
            imageView.adjustViewBounds = true
            ILFactory.getLoader().loadNet(imageView, item.archives_pic ,App.loadingOptions)
            container.addView(imageView)
            // Categories other than 1 and 2 get an image with no click listener.
            when(item.category_id){
                1-> {
                    // When viewing another user, the same id and store_id are forwarded so the
                    // sub-screen shows that user's records.
                    if(intent.getIntExtra("id",0)!=0){
                        imageView.setOnClickListener {
                            WearRecordActivity.start(this,intent.getIntExtra("id",0),intent.getIntExtra("store_id",0))
                        }
                    }else{
                        imageView.setOnClickListener {
                            WearRecordActivity.start(this)
                        }
                    }
                }
                2->{
                    if(intent.getIntExtra("id",0)!=0){
                        imageView.setOnClickListener {
                            MealRecordActivity.start(this,intent.getIntExtra("id",0),intent.getIntExtra("store_id",0))
                        }
                    }else{
                        imageView.setOnClickListener {
                            MealRecordActivity.start(this)
                        }
                    }

                }
            }
        }

    }
}
