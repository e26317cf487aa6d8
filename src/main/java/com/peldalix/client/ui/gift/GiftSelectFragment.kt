/*
 * Loads the gifts available for one goods id and shows them in the base paged list. loadData reads
 * the required count and requests gift info for the current user and store. baseCallback keeps the
 * raw response in results, which GiftSelectActivity reads at submit time, and then feeds the list.
 */
package com.peldalix.client.ui.gift

import android.os.Bundle
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.model.GiftinfoResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.salesmanage.MyItemDecoration

class GiftSelectFragment : BaseRecyclerMoreV1Fragment<GiftinfoResults.ObjBean>() ,NetBaseCallBack{
    var regionTwo:Int=0
    lateinit var results:GiftinfoResults
    override fun loadData() {
        regionTwo=arguments.getInt("REGIONTWO")
        ApiCalls.getGiftInfo(MainActivity.currentUser.id,MainActivity.currentUser.storeid,
        arguments.getString("REGIONTWOID"),this,this)
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<GiftinfoResults.ObjBean> {
        return GiftSelecteAdapter<Any>(activity,this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        itemDecoration=MyItemDecoration(24)
        super.initData(savedInstanceState)
    }

    /**
     * TAG 0 is the gift-info reply. A non-success code, a null or empty obj, or any other TAG each
     * load an empty list, so the list still completes.
     */
    override fun baseCallback(result: Any?, TAG: Int) {
        when(TAG){
            0->{
                results= result as GiftinfoResults
                if(results.code=="S_000001"){
                    if(results.obj!=null&&results.obj.size>0)  {
                        onDataLoaded(results.obj)
                    }else{
                        onDataLoaded(ArrayList<GiftinfoResults.ObjBean>())
                    }
                }else{
                    onDataLoaded(ArrayList<GiftinfoResults.ObjBean>())
                }
            }
            else->{
                onDataLoaded(ArrayList<GiftinfoResults.ObjBean>())
            }
        }
    }
}
