/*
 * Lets the user view and edit a basic meal profile: name, sex, age, height, weight, mobile, an
 * avatar and a list of measure rows. Every request passes an integer tag, and the reply comes back
 * to baseCallback, which branches on that tag. Tag 2 loads the profile and builds the rows, and
 * tag 3 submits the edits. A picked image is uploaded with tag 0, and its stored path is then
 * saved with tag 1. The measure selectors and submitUserInfo all write into one shared params map,
 * which is sent as a whole on save.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.ViplistPopAdapter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.AvatarApi
import com.peldalix.client.presenter.DataPresenter
import com.peldalix.client.kit.BitmapFiles
import cn.droidlover.xdroidmvp.kit.JSONUtil
import com.peldalix.client.kit.PhoneValidator
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MealUserInfoResults
import com.peldalix.client.model.UploadResults
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.version243.Settingv242Activity
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.TitleLinebar
import com.peldalix.client.widget.dialog.ActionSheetDialog

class MealdataBasicActivity : Basev1Activity(), NetBaseCallBack {


    lateinit var results: MealUserInfoResults
    /**
     * Parsed from the saved login JSON in initData; every request reads id and storeid from it, so
     * it must be set before loadUserInfo or any save.
     */
    lateinit var localInfo: LoginResults.ObjBean
    /**
     * Stays null until an image upload replies; submitUserInfo adds head_img only when this
     * result's code is S_000001.
     */
    private var uploadResult: UploadResults? = null
    private var measureAdapter: ViplistPopAdapter? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Never cleared, so keys from measure selections and earlier saves stay in it; for example, a
     * head_img added on one save is sent again on the next.
     */
    private val params = hashMapOf<String, String>()
    /**
     * Inflated only on the first showMeasurePopup call; setupMeasureDialog depends on that having
     * happened.
     */
    lateinit var view_pop: View

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MealdataBasicActivity::class.java))
        }
    }

    /**
     * Tags match the requests made in this class: 0 image upload, 1 avatar save, 2 profile load, 3
     * profile submit. Each branch casts obj to the type its request returns.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
        /**保存用户头像*/
            0 -> {
                this.uploadResult = obj as UploadResults
                if (uploadResult!!.code == "S_000001") {
                    // Only the first uploaded path obj[0] is sent; the reply arrives as tag 1.
                    AvatarApi.uploadAvatar(localInfo.id, uploadResult!!.obj[0], 1, this, this)
                } else {
                    CommonUtils.showToast(uploadResult!!.msg)
                }
            }
        /**保存远程头像 */
            1 -> Settingv242Activity.launcher.uploadDone = true
        /**获取提交基础数据*/
            2 -> {
                results = obj as MealUserInfoResults
                ILFactory.getLoader().loadNet(findViewById<ImageView>(R.id.shop_image), results.data.head_img, App.loadingOptions)

                findViewById<TitleLinebar>(R.id.user_name).getrightEditText().setText(results.data.user_name)
                // A sex value of 0 shows 女, and any other value shows 男. submitUserInfo reverses
                // this mapping.
                findViewById<TitleLinebar>(R.id.sex).getrighttextview().setText(if (results.data.sex == 0) "女" else "男")
                // Index 0 is 女 and 1 is 男, which is the order the sheet items are added in.
                val ss = Array(2, { i -> if (i == 0) "女" else "男" })
                findViewById<TitleLinebar>(R.id.sex).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val dialog = ActionSheetDialog(this@MealdataBasicActivity).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        for (position in ss.indices) {
                            dialog.addSheetItem(ss[position], ActionSheetDialog.ButtonColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                                override fun onClick(which: Int) {
                                    // which is treated as 1-based: tapping the first item (which =
                                    // 1) shows ss[0].
                                    findViewById<TitleLinebar>(R.id.sex).getrighttextview().setText(ss[which - 1])
                                }
                            })
                        }
                        dialog.show()
                    }

                })
                // Numbers are shown with toString and restricted to numeric input; they are sent
                // back as trimmed text.
                findViewById<TitleLinebar>(R.id.age).getrightEditText().setText(results.data.age.toString())
                findViewById<TitleLinebar>(R.id.age).getrightEditText().setInputType(InputType.TYPE_CLASS_NUMBER)
                findViewById<TitleLinebar>(R.id.height).getrightEditText().setText(results.data.height.toString())
                findViewById<TitleLinebar>(R.id.height).getrightEditText().setInputType(InputType.TYPE_CLASS_NUMBER)
                findViewById<TitleLinebar>(R.id.weight).getrightEditText().setText(results.data.weight.toString())
                findViewById<TitleLinebar>(R.id.weight).getrightEditText().setInputType(InputType.TYPE_CLASS_NUMBER)
                findViewById<TitleLinebar>(R.id.mobile).getrightEditText().setText(results.data.mobile)
                findViewById<TitleLinebar>(R.id.mobile).getrightEditText().setInputType(InputType.TYPE_CLASS_NUMBER)
                // Clears earlier rows so that a repeated load does not duplicate them.
                findViewById<LinearLayout>(R.id.container).removeAllViews()
                // Each pro_list entry becomes a row with the measure name on the left and its
                // current property name on the right. The row's click listener chooses a sheet or
                // a popup for the selection.
                results.data.pro_list.forEach { item ->
                    val inflate = layoutInflater.inflate(R.layout.meal_base_item, null)
                    var titleLinebar = inflate!!.findViewById<TitleLinebar>(R.id.titlelinebar)
                    titleLinebar.setlefttextview(item.measure_name)
                    titleLinebar.setrighttextview(item.measure_property_name)
                    titleLinebar.setOnClickListener(MeasureClickListener(item, titleLinebar, this))
                    findViewById<LinearLayout>(R.id.container).addView(inflate)
                }
            }
        /**提交用户基础数据*/
            3 -> {
                var baseResults = obj as BaseResults
                CommonUtils.showToast(baseResults.msg)
                // Raised for every submit reply, whatever its code.
                MealRecordActivity.launcher.setNeedsRefresh(true)
                // Only code "1" closes the screen, 1000 ms after the toast. Any other code leaves
                // the screen open so the user can edit and save again.
                if (baseResults.code == "1") {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            finish()
                        }
                    }, 1000)
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mealdata_basic
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if no saved value is returned; the stored JSON is parsed into localInfo.
        var userData = SharedPrefsUtil.getValue("saveLoginUserData", "")!!
        var rstBean = JSONUtil.fromJson(userData.toString(), LoginResults.ObjBean::class.java)
        this.localInfo = rstBean
        // Handles back only; the second setAction call below handles back as well and adds save.
        findViewById<CustomTitlebar>(R.id.nav).setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View) {
                when (view.id) {
                    R.id.back -> {
                        finish()
                    }
                    else -> {
                    }
                }
            }
        })
        // Runs after localInfo is assigned because the request reads its id and storeid.
        loadUserInfo()
        findViewById<com.peldalix.client.widget.CustomTitlebar>(R.id.nav).setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View) {
                when (view.id) {
                    R.id.back -> {
                        finish()
                    }
                    R.id.save -> {
                        submitUserInfo()
                    }
                    else -> {
                    }
                }
            }
        })

    }

    fun getRequestParams(): HashMap<String, String> {
        return params
    }

    private fun submitUserInfo() {
        // Field values overwrite their keys on every save, while measure keys added by the
        // selectors are left as they are.
        params["user_id"] = localInfo.id.toString()
        params["store_id"] = localInfo.storeid.toString()
        if (uploadResult != null && uploadResult!!.code == "S_000001") {
            params["head_img"] = uploadResult!!.obj[0]
        }
        params["user_name"] = findViewById<TitleLinebar>(R.id.user_name).getrightEditText().text.toString().trim()
        var sex = findViewById<TitleLinebar>(R.id.sex).getrighttextview().text.toString().trim()
        // Only the exact text 男 maps to "1"; anything else, including an empty view, maps to "0".
        params["sex"] = if (sex == "男") "1" else "0"
        params["age"] = findViewById<TitleLinebar>(R.id.age).getrightEditText().text.toString().trim()
        params["height"] = findViewById<TitleLinebar>(R.id.height).getrightEditText().text.toString().trim()
        params["weight"] = findViewById<TitleLinebar>(R.id.weight).getrightEditText().text.toString().trim()
        var mobile = findViewById<TitleLinebar>(R.id.mobile).getrightEditText().text.toString().trim()
        // An invalid mobile shows a toast and returns before submitting. The fields written above
        // stay in params anyway.
        if (PhoneValidator.isValidPhone(mobile)) {
            params["mobile"] = findViewById<TitleLinebar>(R.id.mobile).getrightEditText().text.toString().trim()
        } else {
            CommonUtils.showToast("电话格式不正确")
            return
        }
        // The reply arrives in baseCallback as tag 3.
        ApiCalls.submitMealRecord(params, 3, this, this)
    }

    private fun loadUserInfo() {
        ApiCalls.getMealUserInfo(localInfo.id, localInfo.storeid, 2, this, this)
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 0 with RESULT_OK is handled. The imagepth extra is saved through BitmapFiles,
        // shown at once as a preview, then uploaded with tag 0, which continues in baseCallback.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                var path = BitmapFiles.saveBitmap(data.getStringExtra("imagepth"))
                findViewById<ImageView>(R.id.shop_image).setImageBitmap(BitmapFactory.decodeFile(path))
                DataPresenter.uploadImage(path, 0, this, this)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The popup is created once and then reused. The window is dimmed to 0.7 while it shows, and
     * its dismiss listener restores 1.
     */
    fun showMeasurePopup(bean: MealUserInfoResults.DataBean.ProListBean, viewItem: TitleLinebar) {
        if (getPopupWindow() == null) {
            view_pop = layoutInflater.inflate(R.layout.viplist_pop_layout, null)
            popupWindow = PopupWindow(view_pop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        }
        getPopupWindow()!!.isFocusable = true
        getPopupWindow()!!.isOutsideTouchable = true
        getPopupWindow()!!.showAtLocation(viewItem, Gravity.CENTER, 0, 0)
        setWindowAlpha(0.7f)
        getPopupWindow()!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setWindowAlpha(1f)
            }

        })
        // The popup content is rebound for this bean on every call, so one popup serves all
        // multi-choice rows.
        setupMeasureDialog(bean, viewItem)
    }

    private fun setupMeasureDialog(bean: MealUserInfoResults.DataBean.ProListBean, viewItem: TitleLinebar) {
        if (measureAdapter == null) {
            measureAdapter = ViplistPopAdapter(this)
        }
        // One adapter is reused and given the current bean's list. The confirm button reads each
        // item's checked flag from that same list.
        measureAdapter!!.setList(bean.measure_property_list)
        view_pop.findViewById<GridView>(R.id.gridview).adapter = measureAdapter
        var btnConfirm = view_pop.findViewById<TextView>(R.id.btn_confirm)
        var btnCancel = view_pop.findViewById<TextView>(R.id.cancel)
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getPopupWindow()!!.dismiss()
            }
        })
        btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val listId = mutableListOf<Int>()
                val listString = mutableListOf<String>()
                bean.measure_property_list.forEach {
                    if (it.checked) {
                        listId.add(it.measure_property_id)
                        listString.add(it.measure_property_name)
                    }
                }
                // An empty selection changes nothing. If ids 3 and 7 are checked, params gets
                // field_name = "[3, 7]", and the row shows names joined as "A, B" with the
                // brackets removed.
                if (listId.size > 0) {
                    getRequestParams().put(bean.field_name, listId.toString())
                    viewItem.getrighttextview().setText(listString.toString().replace("[", "").replace("]", ""))
                }
                getPopupWindow()!!.dismiss()
            }
        })
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes, not the
     * popup's.
     */
    fun setWindowAlpha(alpha: Float) {
        val lp = getWindow().getAttributes()
        lp.alpha = alpha
        getWindow().setAttributes(lp)
    }

    /**
     * Rows whose measure_name contains 是否 get a single-choice action sheet. All other rows open
     * the multi-choice popup owned by the activity.
     */
    class MeasureClickListener(var bean: MealUserInfoResults.DataBean.ProListBean,
                               var viewItem: TitleLinebar, var activity: MealdataBasicActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (bean.measure_name.contains("是否")) {
                // Sheet items follow the order of measure_property_list, so which - 1 indexes both
                // ss and that list.
                val ss = Array(bean.measure_property_list.size, { i -> bean.measure_property_list.get(i).measure_property_name })
                val dialog = ActionSheetDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                for (position in ss.indices) {
                    dialog.addSheetItem(ss[position], ActionSheetDialog.ButtonColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onClick(which: Int) {
                            viewItem.getrighttextview().setText(ss[which - 1])
                            val listId = mutableListOf<Int>()
                            // A single choice is stored in the same list format as the popup uses.
                            // Picking id 5 puts "[5]" under field_name.
                            listId.add(bean.measure_property_list[which - 1].measure_property_id)
                            activity.getRequestParams().put(bean.field_name, listId.toString())
                        }
                    })
                }
                dialog.show()
            } else {
                activity.showMeasurePopup(bean, viewItem)
            }
        }
    }
}
