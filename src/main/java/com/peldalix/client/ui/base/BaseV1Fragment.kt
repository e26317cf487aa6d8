/*
 * Base fragment that inflates its layout once and keeps the root view for later view recreations,
 * then hands setup to initData after the activity is created. Subclasses supply the layout id and
 * initData. Child views are looked up through a per-fragment id cache that is emptied when the
 * view is destroyed.
 */
package com.peldalix.client.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle.components.support.RxFragment
import java.util.HashMap

abstract class BaseV1Fragment : RxFragment() {
    var rootView: View? = null
        private set



    private var viewCache: HashMap<Int,View?>? = null

    @get:JvmName("getInflater") protected lateinit var layoutInflater: LayoutInflater

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutInflater = inflater
        if (rootView == null) {
            // A layout id of zero or less inflates nothing, so the fragment returns a null view.
            if (getLayoutId() > 0) {
                rootView = inflater.inflate(getLayoutId(), null)
            }
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so rootView and getView are already available.
        initData(savedInstanceState)
    }


    open fun getCachedView(id: Int):View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A cached null counts as a miss, so a view that was absent is searched for again next
        // time.
        if (view == null) {
            // Without the fragment's view nothing is looked up or cached
            val fragmentView = getView() ?: return null
            view = fragmentView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


    fun <T : View> findViewById(id: Int): T = getCachedView(id) as T

    abstract fun initData(savedInstanceState: Bundle?)


    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
