/*
 * Shows a MyCardFragment in this screen's container, with state 0. The parcelable extra stored
 * under the shared key in the launching intent is passed on to the fragment. The title bar action
 * closes the screen.
 */
package com.peldalix.client.ui.order

import android.os.Bundle
import android.view.View
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.version243submeal.MyCardFragment
import com.peldalix.client.widget.CustomTitlebar
import kotlinx.android.synthetic.main.activity_select_card.*

class SelectCardActivity : Basev1Activity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_select_card
    }

    override fun initData(bundle: Bundle?) {
        CommonUtils.setImmersiveBar(this, nav)
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })
        val fragment = MyCardFragment()
        // A fresh Bundle is made first so the two puts below have somewhere to go.
        fragment.arguments = Bundle()
        fragment.arguments.putInt("state", 0)
        fragment.arguments.putParcelable(extraKey, intent.getParcelableExtra(extraKey))
        supportFragmentManager.beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container, fragment).commit()
    }

    companion object {

        /**
         * Callers get this key through getExtraKey, so the launcher and this screen use the same
         * extra name.
         */
        private var extraKey = "cashdata"

        fun getExtraKey(): String {
            return extraKey
        }
    }
}
