/*
 * Binds UnderwearRecordBean items of a BaseRecyclerMoreAdapter into wear_record_v242 rows showing
 * avatar, score, tips and date, with no header row. Two per-item flags choose the controls. show
 * reveals a selection checkbox whose state lives in selectedPositions, and usedelete reveals the
 * delete and update buttons. Delete removes the item locally and then reports memberId and the
 * record id to DeleteListener. Update opens MyRecordActivity, and a row tap opens
 * RecordSummaryActivity, both of which require context to be an Activity.
 */
package com.peldalix.client.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.model.ArchivesUnderwearResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.version243.MyRecordActivity
import com.peldalix.client.ui.version243.RecordSummaryActivity

class Wear_recordAdapter : BaseRecyclerMoreAdapter<ArchivesUnderwearResults.DataBean.UnderwearRecordBean> {

    /**
     * Holds adapter positions, not record ids, and the checkbox handler keeps at most two of them.
     */
    var selectedPositions = ArrayList<Int>()

    lateinit var delete: DeleteListener

    lateinit var recyclerView: RecyclerView

    /**
     * Both stay 0 when only the two-argument constructor is used.
     */
    var memberId: Int = 0
    private set
    var recordType: Int = 0
    private set


    /**
     * This constructor leaves delete unset, so reaching the delete button afterwards throws
     * UninitializedPropertyAccessException.
     */
    internal constructor(context: Context, recycleview: RecyclerView) : super(context) {
        this.recyclerView = recycleview
    }

    constructor(context: Context, recycleview: RecyclerView, memberId: Int, recordType: Int, delete: DeleteListener) : this(context,recycleview){
        this.delete = delete
        this.memberId = memberId
        this.recordType = recordType
    }

    /**
     * Returning null means no header row is created.
     */
    override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.wear_record_v242, parent, false)
        return ViewHolder(view)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewholder = holder as ViewHolder

        val bean = items[position]
        if (bean.show) {
            viewholder.checkBox.visibility = View.VISIBLE
            // The checked state is rebuilt from selectedPositions on every bind, so recycled rows
            // show the right tick.
            if (selectedPositions.contains(position)) {
                viewholder.checkBox.isChecked = true
            } else {
                viewholder.checkBox.isChecked = false
            }

        } else {
            viewholder.checkBox.visibility = View.GONE
        }

        if(bean.usedelete){
            viewholder.deleteButton.visibility = View.VISIBLE
            viewholder.updateButton.visibility = View.VISIBLE
            viewholder.deleteButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // position is the value captured at bind time. The full notifyDataSetChanged
                    // rebinds every row, so rows after the removed one get their new positions.
                    items.removeAt(position)
                    // A null record_id throws NullPointerException after the item has already been
                    // removed from items.
                    delete.onDelete(memberId,bean.record_id!!)
                    notifyDataSetChanged()
                }
            })

            viewholder.updateButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Throws ClassCastException if the adapter was built with a non-Activity
                    // context.
                    val activity = context as Activity
                    MyRecordActivity.launchForRecord(activity,memberId,recordType,bean.record_id!!)
                }
            })
        }else{
            viewholder.deleteButton.visibility = View.GONE
            viewholder.updateButton.visibility = View.GONE
        }

        ILFactory.getLoader().loadNet(viewholder.avatar, bean.head_img, App.loadingOptions)

        viewholder.score.text = bean.score.toString()

        viewholder.tips.text = bean.tips

        viewholder.createTime.text = bean.create_time

        holder.itemView.setOnClickListener {
            val activity = context as Activity
            RecordSummaryActivity.start(activity,bean.record_id!!)
        }

        // With selections [2, 5], checking row 7 gives [2, 5, 7], and since the size reaches 3 the
        // oldest is dropped, leaving [5, 7]. The refresh then unticks row 2. Unchecking removes
        // the position by value.
        viewholder.checkBox.setOnClickListener {
            if(viewholder.checkBox!!.isChecked){
                selectedPositions.add(position)
                if(selectedPositions.size==3){
                    selectedPositions.removeAt(0)
                    notifyDataSetChanged()
                }
            }else {
                selectedPositions.remove(position)
            }
            // The current state and every stored position go to the error log under the tag
            // "listcheckbox".
            Log.e("listcheckbox", viewholder.checkBox!!.isChecked.toString() + "")
            for (x in selectedPositions) {
                Log.e("listcheckbox", x.toString())
            }
        }
    }



    class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        internal var avatar: ImageView = view.findViewById(R.id.img_avatar) as ImageView
        internal var score: TextView = view.findViewById(R.id.tv_score) as TextView
        internal var tips: TextView = view.findViewById(R.id.tv_tips) as TextView
        internal var createTime: TextView = view.findViewById(R.id.tv_date) as TextView
        internal var colorBg: LinearLayout = view.findViewById(R.id.color_bg) as LinearLayout
        internal var checkBox: CheckBox = view.findViewById(R.id.checkbox) as CheckBox
        internal var updateButton: ImageView = view.findViewById(R.id.update) as ImageView
        internal var deleteButton: ImageView = view.findViewById(R.id.delete) as ImageView

    }

    /**
     * Called with the member id and the deleted record's id after the item has left the local
     * list.
     */
    interface DeleteListener {
        fun onDelete(memberid: Int, recordId: Int)
    }
}
