/*
 * Shows a bottom popup with a three-column grid of copy rooms fetched from the server, so the user
 * can highlight one and confirm it. The first show fetches the list through ApiCalls.getCopyroom
 * and caches it in copyRoomResults. The popup is built once, and later calls reuse both the data
 * and the popup. The highlighted index lives in checkpostion on the results object. Confirming
 * copies that entry's copyroom_id into checked_id, dismisses the popup and runs the caller's
 * callback, which can then read the choice through getSelected.
 */
package com.peldalix.client.ui.liveplay.livedialog

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.PopupHelper
import com.peldalix.client.model.Get_copyroomResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerAdapter
import com.peldalix.client.ui.base.BaseRecyclerHolder

class CopyRoomPopup(private val activity: Activity) {
    var popup: PopupHelper? = null
        private set
    /**
     * Cached server result that also carries the highlighted index and the confirmed id; while it
     * is null, the next show fetches again.
     */
    var copyRoomResults: Get_copyroomResults? = null
    fun getSelected() = copyRoomResults

    fun show(parentview: View, caback: () -> Any) {
        if (copyRoomResults == null) {
            loadData(parentview,caback)
        } else {
            showPopup(parentview, caback)
        }
    }

    private fun loadData(view: View, c: () -> Any) {
        ApiCalls.getCopyroom(object : NetBaseCallBack {
            override fun baseCallback(obj: Any?, tag: Int) {
                // The reply is stored before showPopup runs, so the adapter built there reads this
                // fetched list.
                copyRoomResults = obj as Get_copyroomResults?
                showPopup(view, c)
            }
        })
    }

    private fun showPopup(view: View, c: () -> Any) {
        // The view tree, adapter and listeners are created only on the first call; later calls
        // reshow the same PopupHelper, which keeps the last highlighted position.
        if (popup == null) {
            val manager = GridLayoutManager(activity, 3)
            val copyroom_dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_copyroom, null)
            val listAdapter = object : BaseRecyclerAdapter<Get_copyroomResults.DataBean>(copyroom_dialog.context
                    , R.layout.dialog_copyroom_item) {
                override fun bindItem(holder: BaseRecyclerHolder?, item: Get_copyroomResults.DataBean?, position: Int) {
                    // Each row whose position equals checkpostion gets the checked background and
                    // every other row gets the normal one, so recycled holders never keep a stale
                    // highlight.
                    if (copyRoomResults!!.checkpostion == position) {
                        holder!!.itemView.findViewById<LinearLayout>(R.id.whole_bg)!!.setBackgroundResource(R.drawable.recycle_normor_choice_check_bg)
                    } else {
                        holder!!.itemView.findViewById<LinearLayout>(R.id.whole_bg)!!.setBackgroundResource(R.drawable.recycle_normor_choice_bg)
                    }
                    ILFactory.getLoader().loadNet(holder!!.itemView.findViewById<ImageView>(R.id.image), item!!.img, App.loadingOptions)
                    holder.itemView.findViewById<TextView>(R.id.title)!!.setText(item.title)
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // A tap only moves the highlight, and nothing is confirmed yet; the
                            // whole list is rebound so the previous pick loses its checked
                            // background.
                            copyRoomResults!!.checkpostion = position
                            notifyDataSetChanged()
                        }
                    })
                }

            }
            // The adapter is given the list held when the popup is first built, and later shows do
            // not pass it new data.
            listAdapter.setData(copyRoomResults!!.data)

            copyroom_dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = manager
            copyroom_dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = listAdapter

            copyroom_dialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    popup!!.popupWindow!!.dismiss()
                }
            })
            copyroom_dialog.findViewById<TextView>(R.id.comfire)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // For example, with checkpostion 2 the third entry's copyroom_id becomes
                    // checked_id; the callback runs after the dismissal and can read that id.
                    copyRoomResults!!.checked_id = copyRoomResults!!.data[copyRoomResults!!.checkpostion].copyroom_id
                    popup!!.popupWindow!!.dismiss()
                    c()
                }
            })

            popup = PopupHelper(activity, copyroom_dialog)
        }
        // Shows the popup at the bottom of the given parent, passing 300dp converted to pixels by
        // CommonUtils.dp2px.
        popup!!.show(Gravity.BOTTOM, view, CommonUtils.dp2px(activity, 300f))
    }
}
