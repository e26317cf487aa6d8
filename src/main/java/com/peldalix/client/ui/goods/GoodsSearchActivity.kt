/*
 * Runs the goods search screen by swapping three fragments in one container: index 0 shows search
 * history, index 1 shows results and index 2 receives the keyword while it is being typed. Typing
 * in or touching the query field shows 0 when it is empty and 2 otherwise. Submitting from the
 * keyboard, or receiving a KeyBoardBean event, stores the keyword in the LitePal history, shows 1
 * and starts its request. The activity registers on EventBus in initData and unregisters in
 * onDestroy, and the fragment indexes follow the order in which fragments are added.
 */
package com.peldalix.client.ui.goods

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import cn.droidlover.xdroidmvp.log.XLog
import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.kit.FragmentSwitcher
import com.peldalix.client.kit.KeyboardUtils
import com.peldalix.client.model.Get_label_listResults
import com.peldalix.client.model.busbean.KeyBoardBean
import com.peldalix.client.ui.base.Basev2Activity
import com.peldalix.client.ui.share.FlowlayoutFragment
import com.peldalix.client.widget.CustomTitlebar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class GoodsSearchActivity : Basev2Activity() {
    override fun getLayoutId(): Int  =R.layout.activity_goods_search
    /**
     * Listeners cast fragments[1] and fragments[2] to fixed types, so the add order in initData
     * must stay as it is.
     */
    val fragments=ArrayList<Fragment>()
    lateinit var fragmentDate: FragmentSwitcher.FragmentState
    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.nav))
                .init()
        EventBus.getDefault().register(this)
        findViewById<CustomTitlebar>(R.id.nav).setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })
        // Starts empty; the history fragment receives it under the key "date".
        val labels = ArrayList<Parcelable>()
        fragments.add(FlowlayoutFragment().apply { arguments= Bundle().apply { putParcelableArrayList("date", labels) } })
        fragments.add(GoodsSearchFragment())
        fragments.add(GoodsSearchv1Fragment())
        // Built after the list is filled; every showFragment call below takes an index into that
        // list.
        fragmentDate = FragmentSwitcher.FragmentState(this,null,fragments,R.id.container)
        FragmentSwitcher.showFragment(fragmentDate,0)
        findViewById<EditText?>(R.id.query).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = s.toString()
                // Clearing the text, including through the search_clear button, returns to the
                // history fragment.
                if (keyword.isEmpty()){
                    FragmentSwitcher.showFragment(fragmentDate,0)

                    return
                }
                val goodsv1frag = fragments[2] as GoodsSearchv1Fragment
                goodsv1frag.setKeyword(keyword)
                FragmentSwitcher.showFragment(fragmentDate,2)


            }
            override fun afterTextChanged(s: Editable?) {
            }

        })

        findViewById<EditText>(R.id.query).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 0 is IME_NULL and 3 is IME_ACTION_SEARCH. IME_NULL actions arriving without a
                // KeyEvent are ignored. Returning false keeps the default editor handling.
                if (actionId == 3 || (actionId == 0 && event != null)) {
                    try {
                        XLog.d("setOnEditorActionListener==" + actionId)
                        // Trimmed, so "  shoes " is saved and searched as "shoes".
                        val dosearchstr = findViewById<EditText>(R.id.query).text.toString().trim()
                        // move the keyword to the top of the search history
                        LitePal.deleteAll(Get_label_listResults.DataBean::class.java, "article_label = ?",dosearchstr)
                        val dataBean = Get_label_listResults.DataBean(dosearchstr)
                        dataBean.save()

                        FragmentSwitcher.showFragment(fragmentDate,1)
                        val goodsfrag = fragments[1] as GoodsSearchFragment
                        goodsfrag.setSearchKeyword(dosearchstr)
                        goodsfrag.requestData()

                    } catch (ignored: Exception) {
                    }
                    // Runs after the try block, so the keyboard is hidden even if saving or
                    // searching throws.
                    KeyboardUtils.hideSoftInput(findViewById(R.id.query))

                }
                return false
            }
        })

        findViewById<ImageButton>(R.id.search_clear).setOnClickListener {
            // Setting empty text fires onTextChanged, which shows fragment 0.
            findViewById<EditText>(R.id.query).setText("")
        }
        findViewById<EditText>(R.id.query).setOnTouchListener(object :View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                XLog.d("setOnEditorActionListener== setOnTouchListener")
                val keyword = findViewById<EditText>(R.id.query).text.toString()
                if (keyword.isEmpty()){
                    FragmentSwitcher.showFragment(fragmentDate,0)

                    return false
                }
                val goodsv1frag = fragments[2] as GoodsSearchv1Fragment
                goodsv1frag.setKeyword(findViewById<EditText?>(R.id.query).text.toString())
                FragmentSwitcher.showFragment(fragmentDate,2)
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // behave as usual.
                return false
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // finish() is followed by super.onKeyDown, so the default key handling still runs.
            KeyEvent.KEYCODE_BACK -> finish()

        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onPause() {

        KeyboardUtils.hideSoftInput(findViewById(R.id.query))
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KeyBoardBean) {
        val keyword = event.keyword
        // setText fires onTextChanged first, which shows fragment 2 (or 0 for empty text); the
        // showFragment call with index 1 below then leaves the results visible.
        findViewById<EditText>(R.id.query).setText(keyword)
        val dosearchstr = keyword
        // move the keyword to the top of the search history
        LitePal.deleteAll(Get_label_listResults.DataBean::class.java, "article_label = ?",dosearchstr)
        val dataBean = Get_label_listResults.DataBean(dosearchstr)
        dataBean.save()

        FragmentSwitcher.showFragment(fragmentDate,1)
        val goodsfrag = fragments[1] as GoodsSearchFragment
        goodsfrag.setSearchKeyword(dosearchstr)
        goodsfrag.requestData()
        KeyboardUtils.hideSoftInput(findViewById(R.id.query))

    }
}
