/*
 * Hosts the examinee list fragment. It copies the "REGIONTWOID" parcelable extra from the
 * launching intent into the fragment's arguments under the same key, then shows the fragment in
 * the container. The title bar action closes the screen.
 */
package com.peldalix.client.ui.share.examine

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.peldalix.client.R
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

class EXaminee_listActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_examine_userlist)

        val list = Examinee_listFragment()
        val addAbnormalBundle = Bundle()
        // This is null when the extra is absent, and it is forwarded unchanged.
        var checkup=intent.getParcelableExtra<Parcelable>("REGIONTWOID")
        addAbnormalBundle.putParcelable("REGIONTWOID",checkup)
        list.arguments = addAbnormalBundle

        // The container id comes from another module's R class, so the content layout must contain
        // a view with that id.
        supportFragmentManager.beginTransaction()
                .replace(com.tencent.qcloud.timchat.R.id.container, list)
                .commit()

        val nav: CustomTitlebar = findViewById<View>(R.id.nav) as CustomTitlebar
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })

    }


}
