/*
 * Hosts ExamineListFragment and turns the search field into its keyword: a search action trims the
 * text, stores it on the fragment and reloads the list.
 */
package com.peldalix.client.ui.share.examine

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.peldalix.client.R
import com.peldalix.client.kit.KeyboardUtils
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_examine_list.*

class ExamineListActivity : RxAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examine_list)
        val fragment = ExamineListFragment()
        supportFragmentManager.beginTransaction().replace(
            com.tencent.qcloud.timchat.R.id.container,
            fragment
        ).commit()
        nav.setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View?) {
                finish()
            }

        })


        query.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_NULL && event != null)
                || actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                try {
                    fragment.keyword = query.text.toString().trim { it <= ' ' }
                    fragment.loadData()
                    // search
                } catch (e: Exception) {

                }
                // This runs whether or not the reload threw, so the keyboard closes after every
                // search.
                KeyboardUtils.hideSoftInput(query)
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false

        }
    }

}
