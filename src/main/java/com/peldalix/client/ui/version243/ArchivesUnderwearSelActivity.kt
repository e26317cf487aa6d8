/*
 * Builds an editable customer-archive form from field definitions fetched from the server, and
 * saves the user's edits back. Every network result comes back through baseCallback, and the
 * integer tag picks the branch. Tag 2 turns each field definition into a row: a switch, a text
 * box, a single-choice sheet or a multi-choice popup. Choices from switches and pickers go into
 * the shared params map straight away, while text boxes are read only in submitForm. A picked
 * image is uploaded with tag 0; success then triggers an avatar upload with tag 1, and the save
 * itself answers with tag 3.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.WearSelAdapter
import com.peldalix.client.kit.BitmapFiles
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.EmailUtil
import com.peldalix.client.kit.PhoneValidator
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.UnderwearUserInfoResults
import com.peldalix.client.model.UploadResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.AvatarApi
import com.peldalix.client.presenter.DataPresenter
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.dialog.ActionSheetDialog

import kotlinx.android.synthetic.main.activity_archives_underwear_sel.*

class ArchivesUnderwearSelActivity : Basev1Activity(), NetBaseCallBack {

    // Set only in the tag 2 branch, so submitForm can use it only after the field definitions have
    // loaded.
    lateinit var userInfoResults: UnderwearUserInfoResults
    // Holds the last image-upload result; submitForm adds head_img only when this result carries
    // the success code.
    private var uploadResults: UploadResults? = null
    // Shared request body for the save, filled by switch and picker listeners and by submitForm;
    // nothing here ever clears it, so a second submit still carries the earlier values.
    val params: java.util.HashMap<String, String> = HashMap()
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            0 -> {
                uploadResults = obj as UploadResults
                // "S_000001" counts as a successful upload; the first obj entry is then sent on as
                // the avatar for the logged-in user id.
                if (uploadResults!!.code == "S_000001") {
                    AvatarApi.uploadAvatar(localInfo.id.toInt(), uploadResults!!.obj[0], 1, this, this)
                } else {
                    CommonUtils.showToast(uploadResults!!.msg)
                }
            }
            1 -> {
                Settingv242Activity.launcher.uploadDone = true
            }
            2 -> {
                userInfoResults = obj as UnderwearUserInfoResults
                val userInfo = userInfoResults.data
                for (bean in userInfo.user_info) {
                    // Field types 4 and above become switch rows; below 4, type 1 is a text box, 2
                    // a single-choice sheet and 3 a multi-choice popup; any other type gets a
                    // plain row with no handler.
                    if (bean.field_type >= 4) {
                        val view = layoutInflater.inflate(R.layout.swith_button_item, null)
                        val titleView = view.findViewById(R.id.title) as TextView
                        val switchView = view.findViewById(R.id.switch_) as Switch
                        titleView.text = bean.pro_name
                        // Only the exact value "0" shows the switch as off; any other pro_val,
                        // including an empty one, shows it as on.
                        if (bean.pro_val.equals("0")) {
                            switchView.isChecked = false
                        } else {
                            switchView.isChecked = true
                        }
                        // The new state is written as "1" or "0" only when the user taps, so
                        // untouched switches are not sent.
                        switchView.setOnClickListener {
                            var checked = if (switchView.isChecked) "1" else "0"
                            params.put(bean.field_name, checked)
                        }
                        container.addView(view)
                    } else {
                        val view = layoutInflater.inflate(R.layout.titlelinebar_item, null)
                        val typeName = view.findViewById(R.id.tv_goods_type) as TextView
                        val editView = view.findViewById(R.id.right_Edit) as EditText
                        val textView = view.findViewById(R.id.more) as TextView
                        val imageView = view.findViewById(R.id.iv_right) as ImageView
                        typeName.text = bean.pro_name
                        when (bean.field_type) {
                            1 -> {
                                editView.setText(bean.pro_val)
                                editView.visibility = View.VISIBLE
                                textView.visibility = View.GONE
                                imageView.visibility = View.INVISIBLE
                                // The field name is stored as the view tag so submitForm can find
                                // this EditText again with findViewWithTag.
                                editView.tag = bean.field_name
                                // Labels containing any of these keywords (age, height, weight,
                                // QQ) get a numeric keyboard.
                                if (bean.pro_name.contains("年龄") || bean.pro_name.contains("身高") || bean.pro_name.contains("体重") || bean.pro_name.contains("QQ")) {
                                    editView.inputType = InputType.TYPE_CLASS_NUMBER
                                }
                            }
                            2 -> {
                                editView.visibility = View.GONE
                                textView.text = bean.pro_val
                                textView.visibility = View.VISIBLE
                                imageView.visibility = View.VISIBLE
                                // Option names are copied in order, so index i in list matches
                                // pro_select_list[i].
                                var list = arrayOfNulls<String>(bean.pro_select_list.size)
                                for (i in list.indices) {
                                    list[i] = bean.pro_select_list.get(i).pro_name
                                }
                                view.setOnClickListener {

                                    val sheetBuilder = ActionSheetDialog(this)
                                            .builder()
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                    for (i in list.indices) {
                                        sheetBuilder.addSheetItem(list[i], ActionSheetDialog.ButtonColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                                            override fun onClick(which: Int) {
                                                // The sheet numbers items from 1, so which 3 picks
                                                // list[2] and the option at index 2.
                                                val sel = which - 1
                                                textView.text = list[sel]
                                                var v1 = java.util.ArrayList<String>()
                                                v1.add(bean.pro_select_list.get(sel).pro_id.toString())
                                                // The single id is sent in list form, so an id of 7
                                                // is stored as "[7]", the same shape the
                                                // multi-choice popup produces.
                                                params[bean.field_name] = v1.toString()
                                            }
                                        })
                                    }
                                    sheetBuilder.show()
                                }
                            }
                            3 -> {
                                editView.visibility = View.GONE
                                textView.text = bean.pro_val
                                textView.visibility = View.VISIBLE
                                imageView.visibility = View.VISIBLE
                                view.setOnClickListener {
                                    showSelectPopup(bean, textView)
                                }
                            }
                        }
                        container.addView(view)
                    }
                }
                // The header image is loaded only after all rows have been added.
                var loader = ILFactory.getLoader()
                loader.loadNet(shop_image, userInfo.head_img, App.loadingOptions);
            }
            3 -> {
                val res = obj as BaseResults
                CommonUtils.showToast(res.msg)
                // The archive list is marked for refresh whatever the result code; the screen
                // closes after one second only when the code is "1".
                WearRecordActivity.launcher.setPendingRefresh(true)
                if (res.code.equals("1")) {
                    Handler().postDelayed({ finish() }, 1000)
                }
            }
        }
    }

    companion object {


        /**
         * Opens this screen with no extras; the logged-in user is read from shared preferences in
         * initData.
         */
        fun start(context: Activity) {
            val starter = Intent(context, ArchivesUnderwearSelActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_archives_underwear_sel
    }

    // Parsed in initData from the saved login JSON; every request and the avatar upload take their
    // user and store ids from it.
    lateinit var localInfo: LoginResults.ObjBean
    override fun initData(savedInstanceState: Bundle?) {
        val saveLoginUserData = SharedPrefsUtil.getValue("saveLoginUserData", "")!!
        localInfo = JSONUtil.fromJson(saveLoginUserData.toString(), LoginResults.ObjBean::class.java)
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                when (view!!.id) {

                    R.id.title_back_btn -> finish()

                }
            }
        })
        // Starts the field-definition request; its answer builds the rows in the tag 2 branch.
        loadUserInfo()
        // This second listener also routes the right title button to submitForm.
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                when (view!!.id) {
                    R.id.title_back_btn -> finish()
                    R.id.title_right_btn3 -> submitForm()
                }
            }
        })


    }

    private fun submitForm() {
        params.put("user_id", localInfo.id.toString())
        params.put("store_id", localInfo.storeid.toString())
        // A new avatar is included only if the image upload succeeded.
        if(uploadResults != null && uploadResults!!.code == "S_000001") {
            params.put("head_img", uploadResults!!.obj[0])
        }
        // If the field definitions never loaded, reading userInfoResults throws; the exception is
        // caught and the save still goes out with whatever params holds.
        try {
            val userInfo = userInfoResults.data
            for (bean in userInfo.user_info) {
                if (bean.field_type == 1) {
                    val editView = container.findViewWithTag<EditText>(bean.field_name)
                    // Empty email or phone fields pass, but a non-empty invalid one shows a toast
                    // and returns before anything is sent.
                    if (bean.pro_name.contains("Email")) {
                        if (editView.text.toString().trim().length > 0 && !(EmailUtil.isValidEmail(editView.text.toString().trim()))) {
                            CommonUtils.showToast("邮箱格式不正确")
                            return;
                        }
                    }

                    if (bean.pro_name.contains("电话")) {
                        if (editView.text.toString().trim().length > 0 && !(PhoneValidator.isValidPhone(editView.text.toString().trim()))) {
                            CommonUtils.showToast("电话格式不正确")
                            return;
                        }
                    }
                    // Text values are trimmed and written under their field name, overwriting
                    // earlier entries.
                    params.put(bean.field_name, editView.text.toString().trim())
                }
            }
        } catch (e: Exception) {
        }
        // The answer arrives in baseCallback with tag 3.
        ApiCalls.saveArchives(params, 3, this, this)
    }

    private fun loadUserInfo() {
        ApiCalls.getUnderwearUserInfo(localInfo.id, localInfo.storeid, this, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0 with RESULT_OK is handled; the path comes from the "imagepth" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val path = data.getStringExtra("imagepth")
                val filePath = BitmapFiles.saveBitmap(path)
                val bitmap = BitmapFactory.decodeFile(filePath)
                shop_image.setImageBitmap(bitmap)
                // The picked image is shown before the upload; the result arrives with tag 0, and
                // on success the avatar upload follows.
                DataPresenter.uploadImage(filePath, 0, this, this)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    // The adapter, popup view and window are created once and reused for every multi-choice field.
    private var gridAdapter: WearSelAdapter? = null
    lateinit var view_pop: View
    var popupWindow: PopupWindow? = null
    fun showSelectPopup(bean: UnderwearUserInfoResults.DataBean.UserInfoBean, viewItem: TextView) {
        // On later calls only the list and listeners are rebound in setupPopup.
        if (popupWindow == null) {
            view_pop = this.layoutInflater.inflate(R.layout.viplist_pop_layout, null)
            popupWindow = PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(layoutInflater.inflate(R.layout.activity_mealdata_basic, null), Gravity.CENTER, 0, 0)
        // Dims the activity while the popup is open; the dismiss listener puts the alpha back to
        // 1.0.
        setWindowAlpha(0.7f)
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setWindowAlpha(1.0f)
            }
        })
        setupPopup(bean, viewItem)

    }

    private fun setupPopup(bean: UnderwearUserInfoResults.DataBean.UserInfoBean, viewItem: TextView) {
        if (gridAdapter == null) {
            gridAdapter = WearSelAdapter(this@ArchivesUnderwearSelActivity)
        }
        // The adapter works on the field's own option objects, so their checked flags stay set
        // between openings.
        gridAdapter!!.setList(bean.pro_select_list)
        val gridView = view_pop.findViewById(R.id.gridview) as GridView
        gridView.setAdapter(gridAdapter)
        val btn_confirm = view_pop.findViewById(R.id.btn_confirm) as TextView
        (view_pop.findViewById(R.id.cancel) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popupWindow!!.dismiss()
            }
        })
        btn_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val selListId: java.util.ArrayList<Int> = java.util.ArrayList<Int>()
                val selListName: java.util.ArrayList<String> = java.util.ArrayList<String>()
                // Collects every option with checked == 1, keeping the order of pro_select_list.
                for (sel in bean.pro_select_list) {
                    if (sel.checked == 1) {
                        selListId.add(sel.pro_id.toInt())
                        selListName.add(sel.pro_name)
                    }
                }
                // With nothing checked, the confirm button just closes the popup and leaves params
                // and the label as they were.
                if (selListId.size > 0) {
                    params[bean.field_name] = selListId.toString()
                    // Ids 2 and 5 are stored as "[2, 5]"; names A and B are shown as "A, B" after
                    // the brackets are removed.
                    viewItem.setText(selListName.toString().replace("[", "").replace("]", ""))
                }
                popupWindow!!.dismiss()
            }
        }
        )

    }

    // Changes the alpha of the whole activity window, from 0.0 to 1.0.
    fun setWindowAlpha(alpha: Float) {
        val lp: WindowManager.LayoutParams = this.getWindow().getAttributes()
        lp.alpha = alpha //0.0-1.0
        this@ArchivesUnderwearSelActivity.getWindow().setAttributes(lp)
    }
}
