/*
 * Fetches beauty data for a user and replaces the cached Get_beautyResults.DataBean rows with the
 * reply.
 */
package com.peldalix.client.presenter

import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.kit.JsonUtil
import com.peldalix.client.model.Get_beautyResults
import org.litepal.LitePal

class BeautyPresenter : NetBaseCallBack {
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            1 -> {
                var results = obj as Get_beautyResults
                LitePal.deleteAll(Get_beautyResults.DataBean::class.java)
               // save returns whether the row was stored; that result, the count read back and
               // each row as JSON are only printed, and nothing is handed back to the caller.
               val save= results.data.save()
                val findAll = LitePal.findAll(Get_beautyResults.DataBean::class.java)
                println("Get_beautyPresent   sava  =="+save+"---"+findAll.size)
                for (dataBean in findAll) {
                 println(JsonUtil.toJson(dataBean))
                }
            }
            else -> {
            }
        }
    }

    fun loadBeauty(user_id:String){
        DataPresenter.loadBeauty(user_id,this)
    }


}
