/*
 * Shows a Get_beautyListFragment under a custom title bar whose back action closes the activity;
 * the layout is set first so both views exist before lookup.
 */
package com.peldalix.client.ui.beautycode

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import java.util.HashMap

class Get_beautyListActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_beauty_list)
        // ImmersionBar uses the title bar to keep it clear of the status bar, with dark status-bar
        // text.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(getCachedView(R.id.nav) as CustomTitlebar).init()

        var fragment: Get_beautyListFragment = Get_beautyListFragment()
        // The container id comes from another module's R class, so it must be present in this
        // layout or the transaction fails.
        supportFragmentManager.beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container,fragment).commit()
        (getCachedView(R.id.nav) as CustomTitlebar).setAction(object : CustomTitlebar.OnActionClickListener {
            //执行后退
            override fun performAction(view: View) {
               finish()
            }
        })
    }

    private var viewCache: HashMap<Int,View?>? = null

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


}
