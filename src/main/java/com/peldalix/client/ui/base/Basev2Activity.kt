/*
 * Base activity that sets the content view when the layout id is positive, calls initData in every
 * case and caches child views by id. Fullscreen stable layout flags are applied on Lollipop and
 * later only when immersiveLayout is true, and the flag starts false.
 */
package com.peldalix.client.ui.base

import android.os.Build
import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import java.util.HashMap

abstract class Basev2Activity : RxAppCompatActivity() {

    private var immersiveLayout = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutId() > 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = getWindow()
                if (immersiveLayout) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }
            }

            setContentView(getLayoutId())
        }
        initData(savedInstanceState)
    }

    abstract fun getLayoutId(): Int

    abstract fun initData(savedInstanceState: Bundle?)

    private var viewCache: HashMap<Int,View?>? = null

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // Only null entries are looked up again; a found view is reused until the activity ends.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
