/*
 * Waist input page of the health check. initData picks the figure and waist drawables by the
 * stored sex, where "0" gives the female pair and any other value the male pair, and getInputText
 * hands the typed text to the caller.
 */
package com.peldalix.client.ui.version243submeal

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import com.peldalix.client.R
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.ui.base.BaseV1Fragment

class WaistFragment : BaseV1Fragment() {

    override fun getLayoutId(): Int = R.layout.fragmetn_waist_layout

    override fun initData(bundle: Bundle?) {
        if (HealthCheckParameter.getInstance().sex.equals("0")) {
            findViewById<ImageView>(R.id.image)!!.setImageResource(R.drawable.grila_v242)
            findViewById<ImageView>(R.id.image1)!!.setImageResource(R.drawable.waist_v242)
        } else {
            findViewById<ImageView>(R.id.image)!!.setImageResource(R.drawable.boya_v242)
            findViewById<ImageView>(R.id.image1)!!.setImageResource(R.drawable.waist_v242_man)
        }
    }
    fun getInputText():String{
       // Returns the raw text without parsing, so it may be empty.
       return findViewById<EditText>(R.id.edit_info).text.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
