/*
 * Shows the goods that can be bought with one score activity's points, using the list and paging
 * behaviour of BaseRecyclerMoreV1Fragment. loadData fetches the goods under tag 1. baseCallback
 * splits the reply into header items and list rows. The fragment also subscribes to ScoreCountBean
 * events so that the balance held in actscoresbean drops after each exchange, and the adapter
 * redraws it. It stays registered on EventBus from initData until onDestroy.
 */
package com.peldalix.client.ui.score

import android.os.Bundle

import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.adapter.Score_goodslistAdapter
import com.peldalix.client.model.Score_goodsResults
import com.peldalix.client.model.UserScoreResults
import com.peldalix.client.model.busbean.ScoreCountBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Score_goodsListFragment : BaseRecyclerMoreV1Fragment<Score_goodsResults.DataBean>(), NetBaseCallBack{
    lateinit var actscoresbean:UserScoreResults.DataBean.ActScoresBean
    private var scoreGoodsAdapter: Score_goodslistAdapter? = null
    lateinit var results :Score_goodsResults

    override fun initData(savedInstanceState: Bundle?) {
        // Registration is undone in onDestroy, not onDestroyView. The handler relies on scoreGoodsAdapter,
        // which createAdapter sets.
        EventBus.getDefault().register(this)
        actscoresbean = arguments.getParcelable<UserScoreResults.DataBean.ActScoresBean>("ActScoresBean")
        // All goods arrive in a single response, so no further page is requested.
        hasMore  = false
        // loadData reads actscoresbean, so it is assigned before the base initialization.
        super.initData(savedInstanceState)
    }

    override fun baseCallback(obj: Any?, tag: Int) {
        if(tag == 1){
            try {
                results = obj as Score_goodsResults
                // weekly new goods go to the header, untyped goods form the list
                var  extraitemlist = results.data.filter {
                    it.goods_type == "week_new_update"
                }

                var uselist = results.data.filter {
                    it.goods_type.isEmpty()
                }
                // The header is hidden when there are no weekly items. Otherwise it receives them
                // together with actscoresbean so it can show the balance.
                if(extraitemlist.isEmpty()){
                    scoreGoodsAdapter!!.setHasHeaderView(false)
                }else{


                    scoreGoodsAdapter!!.setResultsAndScores(extraitemlist,actscoresbean)

                }


                onDataLoaded(uselist)
            } catch (e: Exception) {
                e.printStackTrace()
                val newResults = ArrayList<Score_goodsResults.DataBean>()
                onDataLoaded(newResults)
            }
        }else{
            // Any tag other than 1 is passed to onDataLoaded as null.
            onDataLoaded(null)
        }
    }

    override fun loadData() {
        ApiCalls.getScoreGoods(actscoresbean.act_id.toString(),this,1)
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<Score_goodsResults.DataBean> {
        // The adapter is created once and reused, and the header starts enabled until baseCallback
        // decides.
        if (scoreGoodsAdapter == null) {
            scoreGoodsAdapter = Score_goodslistAdapter(activity)

            scoreGoodsAdapter!!.setHasHeaderView(true)
        }
        return scoreGoodsAdapter!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScoreCountBean) {
        print("减积分了"+event.count)
        // For example, an act_score of 500 and a count of 120 leave 380, and notifyDataSetChanged
        // redraws the rows with the new value.
        actscoresbean.act_score = actscoresbean.act_score-event.count
        print("减积分了剩余"+actscoresbean.act_score)


        scoreGoodsAdapter!!.notifyDataSetChanged()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
