/*
 * Binds category tab entries to image rows and reuses inflated rows through a holder kept in each
 * view's tag. getView sizes each row from the screen width. It then loads the entry's category
 * image from the network and sets a click target: the goods screen for that category, or the
 * server item list when the entry's fromwq flag is set. Count, item and id all come from the
 * inherited list, with the position used as the id.
 */
package com.peldalix.client.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.log.XLog

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.model.GoodsCategoryResults
import com.peldalix.client.ui.maintab.Goodsv1Activity
import com.peldalix.client.ui.v260serveritem.ServerItemListActivity

class GoodsLabelAdapter(context: Context) : BaseDataAdapter<GoodsCategoryResults.TabTopTitle>(context) {
    /**
     * Fetched once from the constructor context and reused for every row inflation.
     */
    private val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getItem(position: Int): Any = list.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int {
        // Logs on every count query, and adapter views query the count often.
        Log.e("getCount",list.size.toString())
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val holder: GoodsLabelViewHolder?
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goodslabel_itemv1, null)
            holder = GoodsLabelViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as GoodsLabelViewHolder
        }

        // Height is integer-scaled from the screen width, so on a 1080 px wide screen 1080*362/750
        // gives 521 px, with the fraction dropped.
        var item_height = App.displayMetrics.widthPixels*362/750

        var x = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item_height)
        // New params are set on every bind, so reused rows get the height too.
        convertView.layoutParams = x
        XLog.d("立即选购==item_height",item_height.toString()+"px")

        val image = holder!!.image
        // Clearing first keeps a reused row from showing the previous entry's image while the new
        // one loads.
        image.setImageBitmap(null)
        ILFactory.getLoader().loadNet(image, list.get(position).categoryImg, App.loadingOptions)
        // Each bind replaces the row's listener, and the listener reads the list at click time, so
        // it acts on whatever entry is then at this position.
        image.setOnClickListener(

                object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!list.get(position).fromwq) {
                    val item = list.get(position)
                    // Passes the category id, image and name; the other branch starts its screen
                    // with no arguments.
                    Goodsv1Activity.start(context, item.idcategory, item.categoryImg, item.categoryname)
                } else {
                    ServerItemListActivity.start(context)
                }
            }
                }
        )
        return convertView
    }

    /**
     * Holds the single image view, looked up once per inflated row.
     */
    internal class GoodsLabelViewHolder(view: View) {
        val image: ImageView

        init {
            image = view.findViewById<View>(R.id.image) as ImageView
        }
    }


}
