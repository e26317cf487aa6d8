/*
 * Holds the hipline page. initData picks a figure image and a hipline picture based on the sex
 * field of HealthCheckParameter, and the activity reads the entered text through getHiplineValue
 * at submit time.
 */
package com.peldalix.client.ui.version243submeal

import android.os.Bundle

import com.peldalix.client.R
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.ui.base.BaseV1Fragment

import kotlinx.android.synthetic.main.fragment_hipline_layout.*

class HiplineFragment : BaseV1Fragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_hipline_layout
    }

    override fun initData(bundle: Bundle?) {
        if (HealthCheckParameter.getInstance().sex.equals("0")) {
            image.setImageResource(com.peldalix.client.R.drawable.grila_v242)
            image1.setImageResource(com.peldalix.client.R.drawable.hipline_v242)
        } else {
            image.setImageResource(com.peldalix.client.R.drawable.boya_v242)
            image1.setImageResource(com.peldalix.client.R.drawable.hipline_v242_man)
        }

    }

    // Returns the raw edit_info text without trimming, so input made only of spaces counts as
    // non-empty in the activity's length check.
    fun getHiplineValue(): String {
        return edit_info.text.toString()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
