/*
 * Sends enter, leave and close live requests and answers each reply by request code. Codes 1, 2
 * and 3 each post their own EventBus event, and codes 1 and 2 also call the stored success
 * callback with true.
 */
package com.peldalix.client.presenter

import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.model.busbean.LiveCenterEventBean
import com.peldalix.client.model.busbean.LiveCenterEventDElBean
import com.peldalix.client.model.busbean.LiveCenterEventDElownBean
import org.greenrobot.eventbus.EventBus

class LiveCenterCallback : NetBaseCallBack {

    /**
     * Holds the callback from the latest enterLive or leaveLive, and a later call replaces it. A
     * code 1 or 2 reply that arrives before either is called throws, because this lateinit field
     * is still unset.
     */
    lateinit var success:(Boolean) -> Unit


    fun enterLive(user_id:String,live_id:String,success:((Boolean) -> Unit)){
        this.success=success

        DataPresenter.submitRequestAlt(user_id,live_id,this)
    }

    fun leaveLive(user_id:String,live_id:String,success:((Boolean) -> Unit)){
        this.success=success

        DataPresenter.submitActionAlt(user_id,live_id,this)
    }

    fun closeLive(user_id:String,live_id:String){
        DataPresenter.submitAction(user_id, live_id, this)
    }


    override fun baseCallback(model: Any?, requestCode: Int) {

        when(requestCode) {
            1 -> {
                EventBus.getDefault().post(LiveCenterEventBean())
                success(true)

            }
            2 -> {
                EventBus.getDefault().post(LiveCenterEventDElBean())
                success(true)

            }

            3 -> {
                EventBus.getDefault().post(LiveCenterEventDElownBean())
            }
        }

    }
}
