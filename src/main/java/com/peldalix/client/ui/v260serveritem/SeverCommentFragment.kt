/*
 * Shows an item's comments from the "comment" list passed in arguments, lets the user filter them
 * by label, and posts new comments or replies through a bottom popup input. initData builds the
 * popup and the reply listener before calling super.initData, and it uses adapter only after that
 * call. A reply tap stores the target index in the popup, and sendComment later sends that index
 * as comment_pid. The server's answer comes back in baseCallback under request code 1 and is
 * passed on to the registered CommentSentCallback. Each time the list is refilled, an empty result
 * selects empty-state type 1 and any other result selects 0.
 */
package com.peldalix.client.ui.v260serveritem

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.ItemDetailResults.DataBean.CommentBean
import com.peldalix.client.model.ItemDetailResults.DataBean.LabelListBean
import com.peldalix.client.model.parameter.CommentAddPrameter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.salesmanage.MyItemDecoration

class SeverCommentFragment : BaseRecyclerMoreV1Fragment<CommentBean>(), NetBaseCallBack {
    /**
     * Reused for every send. item_id is set once in initData, and sendComment overwrites the other
     * fields each time.
     */
    private var addParam: CommentAddPrameter = CommentAddPrameter()
    lateinit var showpophelper: DimPopup
    private var labelList: List<LabelListBean>? = null
    private var sentCallback: CommentSentCallback? = null
    lateinit var replyinterface: ReplyTargetListener
    private val actionListener: CommentActionListener = object : CommentActionListener {
        override fun onLabelSelected(labelId: Int) {
            // Rereads the full list from arguments on each selection, so filtering always starts
            // from every comment and not from an earlier filtered result.
            val list = arguments.getParcelableArrayList<CommentBean>("comment")
            adapter.getItems().clear()
            // label 1 shows every comment
            if(labelId == 1){
                adapter.getItems().addAll(list);
            }else{
                for (i in list) {
                    // A comment is kept when any entry of its label_id equals the chosen label.
                    for (f in i.label_id){
                        if (f == labelId)
                            adapter.getItems().add(i)
                    }
                }
            }

            if (adapter.getItems().size == 0)
                adapter.setEmptyStateType(1)
            else
                adapter.setEmptyStateType(0)

            adapter.notifyDataSetChanged()
        }

        override fun onLikeToggled(liked: Boolean, commentId: Int) {
            if (liked)
                CommonUtils.showToast("点赞成功")
            else
                CommonUtils.showToast("取消点赞")

            // Called whether the like was added or removed. It sends the comment id and the
            // current user's uid as strings.
            ApiCalls.reportFeedback(commentId.toString(), App.currentUser.uid.toString())
        }
    }
    lateinit var adapter: LogCommentAdapter<CommentBean>
    lateinit var edit: EditText

    override fun initData(bundle: Bundle?) {
        addParam.item_id = arguments.getInt("item_id").toString()
        val inputView = LayoutInflater.from(activity).inflate(R.layout.inputmenu_layout, null)
        edit = inputView.findViewById(R.id.input_menu) as EditText
        val sendBtn = inputView.findViewById(R.id.btn_send) as TextView
        sendBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps that ClickThrottle flags as too fast are ignored, and the popup stays open.
                if (!ClickThrottle.isFastClick()) {
                    sendComment()
                    // The popup closes as soon as the request is started, before the server
                    // answers.
                    showpophelper.popupWindow!!.dismiss()
                }
            }
        })

        showpophelper = DimPopup(activity, inputView);

        replyinterface = object : ReplyTargetListener {
            override fun onReplyTarget(index: Int, name: String, selection: Int, flag: Boolean) {
                if (null != App.currentUser.uid) {
                    // A reply aimed at the current user's own uid with flag false returns before
                    // the popup opens. When flag is true, the popup opens even for the user's own
                    // id.
                    if ((selection == App.currentUser.uid.toInt()) && !flag) {
                        return
                    }
                }
                // Clears any earlier draft so that each reply starts empty.
                edit.setText("")
                showpophelper.setText(name)
                showpophelper.index = index
                showpophelper.setSelection(selection)
                showpophelper.setDismissable(flag)
                // flag false addresses the named user with an "@name" hint. flag true shows the
                // general prompt instead.
                if (flag == false)
                    edit.setHint("@$name")
                else
                    edit.setHint("既然来了，还是说点… …")
                // Needs the fragment's view to exist, because view!! throws once the view is gone.
                showpophelper.show(Gravity.BOTTOM, view!!.findViewById(R.id.recycle_root) as RelativeLayout);

            }
        }

        itemDecoration = MyItemDecoration(1)
        // Every comment comes from arguments, so no further pages are requested.
        hasMore = false
        labelList = arguments.getParcelableArrayList("label_list")
        super.initData(bundle)
        // adapter is used here, after super.initData, and not earlier in this method.
        adapter.setLabelList(labelList)
    }

    override fun loadData() {
        adapter.setHasHeaderView(true)
        val list = arguments.getParcelableArrayList<CommentBean>("comment")
        adapter.getItems().clear()
        adapter.getItems().addAll(list)
        // Unlike the other refill paths, this one does not call notifyDataSetChanged.
        if (list.size == 0)
            adapter.setEmptyStateType(1)
        else
            adapter.setEmptyStateType(0)
    }

    fun setCommentSentCallback(callback: CommentSentCallback) {
        sentCallback = callback
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<CommentBean> {
        adapter = LogCommentAdapter(activity, replyinterface, actionListener)
        adapter.emptyText = "暂无评论"
        return adapter
    }

    /**
     * Only code 1 is handled. It matches the request code that sendComment passes to addComment.
     */
    override fun baseCallback(data: Any?, what: Int) {
        when (what) {
            1 -> {
                val baseResult = data as BaseResults
                CommonUtils.showToast(baseResult.msg)
                sentCallback?.onCommentSent()
            }
        }
    }

    private fun sendComment() {
        // index is the value stored by the most recent onReplyTarget call.
        addParam.comment_pid = showpophelper.index.toString()
        addParam.content = edit.text.toString().trim()
        addParam.store_id = App.currentUser.idstore.toString()
        addParam.user_id = App.currentUser.uid.toString()
        ApiCalls.addComment(addParam, this, this, 1)
    }

    /**
     * Lets outside code replace the shown comments, for example after onCommentSent.
     */
    fun setComments(data: List<CommentBean>) {
        adapter.getItems().clear()
        adapter.getItems().addAll(data)
        if (data.size == 0)
            adapter.setEmptyStateType(1)
        else
            adapter.setEmptyStateType(0)

        adapter.notifyDataSetChanged()
    }

    /**
     * 发表评论后回调
     */
    interface CommentSentCallback {
        fun onCommentSent()
    }

    interface ReplyTargetListener {
        /**
         * index becomes the parent comment id when sending, selection is compared with the current
         * uid, and flag sets the popup's dismissable state and chooses the hint.
         */
        fun onReplyTarget(index: Int, name: String, selection: Int, flag: Boolean)
    }

    interface CommentActionListener {
        fun onLabelSelected(labelId: Int)

        fun onLikeToggled(liked: Boolean, commentId: Int)
    }
}
