/*
 * Shows string suggestions for a search keyword. setKeyword stores the keyword and reloads.
 * requestData resets to page 1 and asks GoodsPresenter to load titles for the current user and
 * store, with this fragment as the callback. Results return through baseCallback under flag 2, are
 * kept in goodsListResults and handed to onDataLoaded. Tapping a row posts a KeyBoardBean with the
 * matching entry on the EventBus.
 */
package com.peldalix.client.ui.goods

import android.os.Bundle
import android.widget.AdapterView
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.peldalix.client.adapter.CommentTextAdapter
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.presenter.GoodsPresenter
import com.peldalix.client.model.RgoodstitleResults
import com.peldalix.client.model.busbean.KeyBoardBean
import com.peldalix.client.ui.base.BaseListFragment
import com.peldalix.client.ui.maintab.MainActivity
import org.greenrobot.eventbus.EventBus

class GoodsSearchv1Fragment : BaseListFragment<String>() {

    private var suggestionAdapter: CommentTextAdapter? = null
    /**
     * Holds the last flag 2 result. The click handler indexes its obj list with `!!`, so rows must
     * not be tapped before a result has arrived.
     */
    var goodsListResults: RgoodstitleResults? = null

    private var keyword="" //关键字

    /**
     * Each call restarts the search from page 1 with the new keyword.
     */
    fun setKeyword(keyword: String){
        this.keyword = keyword
        //数据开始更新
        requestData()

    }



    override fun initData(savedInstanceState: Bundle?) {

        // The row position is used directly as an index into goodsListResults.obj, so the rows
        // must be in the same order as that list.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->

                EventBus.getDefault().post(KeyBoardBean(goodsListResults!!.obj[position]))

        }

        super.initData(savedInstanceState)

    }


    override fun requestData() {
        super.requestData()
        // Set after super.requestData, so every request loads page 1 whatever the base class set.
        currentPage = 1
        GoodsPresenter.loadRgoodsTitles(MainActivity.currentUser.id, MainActivity.currentUser.storeid, keyword, currentPage, this, this)
    }

    override fun newP(): IPresent<*>? {
        return null
    }


    override fun createAdapter(): BaseDataAdapter<String> {
        // The adapter is created once, on first use. Later calls reuse it but overwrite its
        // keyword with the current one.
        if (suggestionAdapter == null) {
            suggestionAdapter = CommentTextAdapter(activity)
        }
        suggestionAdapter?.keyword = keyword
        return suggestionAdapter!!
    }

    override fun baseCallback(result: Any?, flag: Int) {

        // Other flags are ignored. When obj is null an empty list is passed instead, so
        // onDataLoaded runs in both cases.
        if (flag == 2){
             goodsListResults = result as RgoodstitleResults?
            goodsListResults?.obj?.apply {
                onDataLoaded(goodsListResults?.obj)
            }?:run{
                onDataLoaded(ArrayList<String>())
            }

        }


    }


    private var viewCache: HashMap<Any, Any>? = null

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
