/*
 * Hosts AppointItemListFragment and passes the "type" extra on to it as a fragment argument. Type
 * 2 also changes the title. One title-bar listener handles both back and confirm. On confirm, the
 * selected row is read from the fragment's adapter, and for non-type-1 lists its user_id and
 * user_name are sent to Settlementv260Activity.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.peldalix.client.R
import com.peldalix.client.model.AppointItemListResults
import com.peldalix.client.model.AppointMrsListResults
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_appoint_item_list.*

class AppointItemListActivity : RxAppCompatActivity() {
    companion object {
        /**
         * Only "type" is set here, so activities opened this way read "from" as its default 0.
         */
        fun start(activity: Context, i: Int) {
            activity.startActivity(Intent(activity, AppointItemListActivity::class.java)
                    .putExtra("type", i))
        }
    }

    lateinit var fragment: AppointItemListFragment
    private var listType = 0
    private var fromSource = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appoint_item_list)
        // A missing extra falls back to 0, which is the fields' initial value.
        listType = intent.getIntExtra("type", 0)
        fromSource = intent.getIntExtra("from", 0)
        fragment = AppointItemListFragment()
        // The bundle has to exist before the commit, because the fragment reads "type" from it in
        // initData.
        fragment.arguments = Bundle();
        fragment.arguments.putInt("type", listType)
        if(listType==2){
            nav.setTilte("选择美容师")
        }
        // The clicked view's id picks the action, and ids other than back and comfire are ignored.
        nav.setAction {
            when (it.id) {
                R.id.back->{
                    finish()
                }
                R.id.comfire -> {
                    confirmSelection()
                }
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment).commit()
    }


    @Suppress("UNCHECKED_CAST")
    private fun confirmSelection() {
        if (listType == 1) {
            // 列表为空时抛出类型转换异常
            fragment.adapter!!.dataList as List<AppointItemListResults.DataBean>
            if (fromSource == 0) {

            } else if (fromSource == 1) {

            }
        } else {
            // Every listType except 1 is treated as AppointMrsListResults; a wrong element type
            // only fails when an element is read. An empty first page builds no adapter.
            val listbean = fragment.adapter?.dataList as List<AppointMrsListResults.DataBean>?
            if (listbean.isNullOrEmpty()) return
            // Both sources send the same values: listType, plus the user_id as text and the
            // user_name of the row at getSelectedPosition. For example, position 2 gives
            // listbean[2].
            if (fromSource == 0) {
               Settlementv260Activity.navigator.startWithType(this@AppointItemListActivity,
                      listType,
              listbean[fragment.adapter!!.getSelectedPosition()].user_id.toString(),
             listbean[fragment.adapter!!.getSelectedPosition()].user_name)
            } else if (fromSource == 1) {
                Settlementv260Activity.navigator.startWithType(this@AppointItemListActivity,
                        listType,
                        listbean[fragment.adapter!!.getSelectedPosition()].user_id.toString(),
                        listbean[fragment.adapter!!.getSelectedPosition()].user_name)
            }
        }
        // Runs for every listType and source once a non-empty list has been handled.
        finish()
    }
}
