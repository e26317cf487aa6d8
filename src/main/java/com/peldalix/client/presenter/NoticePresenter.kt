/*
 * Fetches a notice or policy text from the server, decides whether the user must be asked to agree
 * to it, shows that agreement dialog and reports agreed versions back to the server. loadNotice
 * sets mode 1 and hands the reply to onSuccess once no dialog is needed or after Agree.
 * checkNotice sets mode 2 and never calls onSuccess, which is why every onSuccess call checks the
 * mode first. Versions live in SharedPrefsUtil under get_notice_ver for the agreed one and
 * save_user_notice_ver for the submitted one, and a successful tag 2 reply copies the agreed
 * version into the submitted key.
 */
package com.peldalix.client.presenter

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.lifecycle.LifecycleProviderHolder
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ResourceUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.Agreement
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.Get_noticeResults
import com.peldalix.client.ui.WebActivity
import com.peldalix.client.widget.StrokeColorText
import com.peldalix.client.widget.dialog.AlertDialogBuilder
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent

/**
 * context must be an Activity, because the agreement links and the disagree button both cast it to
 * one.
 */
class NoticePresenter(val context: Context, provider: LifecycleProvider<ActivityEvent>) : LifecycleProviderHolder(provider), NetBaseCallBack {
    /**
     * Both versions are read once at construction; only the Agree click updates noticeVersion
     * afterwards. "-1" means nothing stored and is sent as "1".
     */
    private var noticeVersion = SharedPrefsUtil.getString("get_notice_ver", "-1")//已同意的版本
    private var savedVersion = SharedPrefsUtil.getString("save_user_notice_ver", "-1")//已提交给服务器的版本
    lateinit var onSuccess: (data:Get_noticeResults) -> Unit
    /**
     * 1 after loadNotice, 2 after checkNotice; it stays 0 until either runs, and in that case
     * onSuccess is never called.
     */
    var mode = 0
        private set
    var noticeType=""
        private set
    override fun baseCallback(obj: Any?, tag: Int) {


        when (tag) {
            1 -> {
                val results = (obj as Get_noticeResults)

                // Codes other than "1" are ignored, so in mode 1 onSuccess is not called for them.
                when (results.code) {
                    "1" -> {

                        // Every version string must be integer text, since toInt throws
                        // NumberFormatException otherwise; "-1" parses to -1 and so is older than
                        // any positive version.
                        if (results.data!=null&&results.data.ver!=null){ //拿到公告
                            // Versions compare as numbers, so "10" is newer than "9". No dialog
                            // when the type is not "1" and the agreed version is not older than
                            // the server's. Type "1" always shows the dialog.
                            if (noticeType != "1" && noticeVersion.toInt().compareTo(results.data.ver.toInt()) >= 0) {//当前和最新一样或者已同意都不需要弹框
                                // savedVersion lower than noticeVersion means an agreed version
                                // has not yet been submitted. Example: agreed 3, submitted 2 and
                                // server 3 give two negative comparisons, so agreeNotice sends 3
                                // when a user is logged in.
                                val compareTo1 = savedVersion.toInt().compareTo(noticeVersion.toInt())
                                if (compareTo1 < 0) {//当前需要保存
                                    val compareTo2 = savedVersion.toInt().compareTo(results.data.ver.toInt())
                                    if (compareTo2 < 0) {
                                        if (App.currentUser?.uid != null) {
                                            agreeNotice()
                                        }

                                        if (mode == 1)
                                            onSuccess(results)
                                    } else {
                                        // When the submitted version already reaches the server's,
                                        // nothing is sent.
                                        if (mode == 1)
                                            onSuccess(results)
                                    }
                                } else {
                                    if (mode == 1)
                                        onSuccess(results)
                                }

                            } else {//服务器有更新的版本或类型为1时弹框
                                val inflate = LayoutInflater.from(context).inflate(R.layout.get_notice_dialog_item, null)
                                val builder = AlertDialogBuilder(context)

                                // The dialog cannot be cancelled, so the user leaves it only
                                // through one of the two buttons.
                                builder.setCancelable(false).setView(inflate, Gravity.TOP)
                                if (noticeType == "1") {
                                    builder.setTitle(context.getString(R.string.statement))
                                } else {
                                    builder.setTitle(results.data.title)
                                }


                                val spannableString = SpannableString(results.data.content1)
                                var count = 0
                                for (obj in results.data.agreement) {
                                    count++
                                    val agreement = obj
                                    // A link span is added only when the agreement name occurs
                                    // exactly once in content1. Example: content1 "read A now"
                                    // with name "A" splits into "read " and " now", so the span
                                    // covers offsets 5 to 6.
                                    val split = results.data.content1.split(agreement.name)

                                    if (split.size == 2) {
                                        val span = AgreementSpan(agreement, this)
                                        spannableString.setSpan(span, split[0].length, split[0].length + agreement.name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                    }
                                }
                                inflate.findViewById<TextView>(R.id.content1).text = spannableString
                                // LinkMovementMethod is needed for the ClickableSpan links to
                                // receive taps.
                                inflate.findViewById<TextView>(R.id.content1).movementMethod = LinkMovementMethod.getInstance()
                                inflate.findViewById<TextView>(R.id.content2).text = results.data.content2

                                // For type 1 the disagree button gets a separate label, because
                                // its disagree path can reopen this dialog rather than close the
                                // activity.
                                val unselected = if (noticeType == "1") {
                                    "不同意"
                                } else {
                                    "不同意并退出"
                                }
                                var strokeColorText = inflate.findViewById<StrokeColorText>(R.id.btnAgree)


                                strokeColorText.text = "同意"
                                strokeColorText.setOnClickListener {
                                    // Without a logged-in user only a flag is stored and
                                    // noticeVersion is left unchanged, so the next check shows the
                                    // dialog again.
                                    if (App.currentUser != null) {//如果已登陆直接保存当前已读的公告
                                        SharedPrefsUtil.putValue("get_notice_ver", results.data.ver)
                                        noticeVersion = results.data.ver
                                        agreeNotice()
                                        if (mode == 1) onSuccess(results)
                                    } else {//未登录时只记录标记
                                        SharedPrefsUtil.putValue("get_notice_ver_old", true)
                                    }

                                    builder.dismiss()
                                }
                                strokeColorText = inflate.findViewById(R.id.btndisAgree)
                                builder.dismiss()
                                strokeColorText.text = unselected
                                strokeColorText.setOnClickListener(DisagreeClickListener(strokeColorText, this, builder))
                                builder.dismissOnClick = true
                                builder.show()


                            }

                        }else{
                            if (mode == 1) onSuccess(results)
                        }

                    }
                }

            }
            // A BaseResults reply with code "1" records noticeVersion as submitted; any other code
            // leaves the stored submitted version as it was.
            2 -> {
                val results = (obj as BaseResults)

                when (results.code) {
                    "1" -> {
                        SharedPrefsUtil.putValue("save_user_notice_ver", noticeVersion)
                    }
                }
            }
        }
    }

    /**
     * Tapping a linked agreement name opens its url in WebActivity.
     */
    class AgreementSpan(private val agreement: Agreement, val presenter: NoticePresenter) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebActivity.start(
                    presenter.context as Activity,
                    agreement.url,
                    presenter.context.getString(R.string.xieyi_zhence)
            )
        }

        /**
         * Only the color is set and super is not called, so the link text is drawn in the theme
         * color without the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ResourceUtil.getColor(R.color.colorTheme)
        }

    }

    private class DisagreeClickListener(private val text: StrokeColorText, private val presenter: NoticePresenter, private val dialog: AlertDialogBuilder) : View.OnClickListener {

        /**
         * For type 1, a second non-cancelable dialog says that agreement is required; its positive
         * button shows the agreement dialog again and its negative button finishes the activity.
         * For other types, disagreeing finishes the activity at once.
         */
        override fun onClick(v: View?) {


            if (presenter.noticeType == "1") {

                val builder = com.peldalix.client.widget.dialog.AlertDialogBuilder(text.context)
                        .setCancelable(false)
                builder.setMessage("您需要同意相关政策才可以使用本软件")
                builder.setTitle("提示")
                builder.setPositiveButton("我知道了", View.OnClickListener {
                    dialog.show()
                })
                builder.setNegativeButton("不同意并退出", View.OnClickListener {
                    ((text.context)as Activity).finish()
                })
                builder.show()

            } else {
                ((text.context)as Activity).finish()
            }

        }

    }

    /**
     * Submits the agreed version with the current uid, or with null when no user is logged in.
     */
    fun agreeNotice() {

        noticeType = noticeType
        // Sends the field value, which the Agree click sets to the agreed version.
        val version = if (noticeVersion == "-1") {
            "1"
        } else {
            noticeVersion

        }
        DataPresenter.submitRequest(version,
                App.currentUser?.let { it.uid.toString() }, provider, this)
    }

    /**
     * The lambda is stored before sending so that a mode 1 reply always finds it initialized.
     */
    fun loadNotice(type: String, mrequestsuccess: (data:Get_noticeResults) -> Unit) {
        onSuccess = mrequestsuccess
        mode = 1
        noticeType = type
        val version = if (noticeVersion == "-1") {
            "1"
        } else {
            noticeVersion
        }
        DataPresenter.getNotice(type, version, App.currentUser?.let { it.uid.toString() }, provider, this)
    }

    /**
     * Sends the same request as loadNotice, but mode 2 keeps any previously stored onSuccess from
     * being called.
     */
    fun checkNotice(type: String) {

        mode = 2

        noticeType = type
        val version = if (noticeVersion == "-1") {
            "1"
        } else {
            noticeVersion

        }

        DataPresenter.getNotice(type, version, App.currentUser?.let { it.uid.toString() }, provider, this)
    }
}
