/*
 * Weight page built around a horizontal scroll ruler. initData fills the ruler with ten labelled
 * tiles, and a scroll listener turns the scroll offset into a reading shown in ruler_record, which
 * getRulerRecord returns to callers. The figure image follows the stored sex, as on the other
 * health check screens.
 */
package com.peldalix.client.ui.version243submeal

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peldalix.client.R
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.ui.base.BaseV1Fragment
import com.peldalix.client.widget.ObservableScrollView
import java.text.DecimalFormat

class WeightFragment : BaseV1Fragment() {

    override fun getLayoutId(): Int = R.layout.fragmetn_weight_layout


    override fun initData(bundle: Bundle?) {
        for (i in 0..9) {
            val inflate = LayoutInflater.from(activity!!).inflate(R.layout.fragment_weight_item, null)
            // Labels run 20, 30 and so on up to 110, one per tile.
            inflate.findViewById<TextView>(R.id.txt_code)!!.setText("" + (i * 10 + 20))
            inflate.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.x300).toInt(), resources.getDimension(R.dimen.x200).toInt())
            findViewById<LinearLayout>(R.id.container).addView(inflate)
        }
        findViewById<ObservableScrollView>(R.id.listview).setScrollViewListener { scrollView, x, y, oldx, oldy ->
            val scrollX = scrollView.scrollX
            val decimalFormat: DecimalFormat = DecimalFormat("#.0")
            // Each x30 of scroll offset adds one unit to a base of 30, shown with one decimal
            // place; for example, an offset of 2.5 times x30 shows 32.5.
            findViewById<TextView>(R.id.ruler_record).text = "" + decimalFormat.format(30 + scrollX / resources.getDimension(R.dimen.x30)).toString()


        }
        if (HealthCheckParameter.getInstance().sex.equals("0")) {
            findViewById<ImageView>(R.id.image)!!.setImageResource(R.drawable.grila_v242)
        } else {
            findViewById<ImageView>(R.id.image)!!.setImageResource(R.drawable.boya_v242)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getRulerRecord(): String {
        // Returns an empty string when the view cannot be found.
        if (findViewById<TextView>(R.id.ruler_record) != null) {
            return findViewById<TextView>(R.id.ruler_record).text.toString()
        }
        return ""
    }
}
