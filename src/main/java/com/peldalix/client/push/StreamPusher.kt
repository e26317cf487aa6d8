package com.peldalix.client.push

import android.util.Log
import com.peldalix.client.model.singleton.Log_collectBean
import com.peldalix.client.presenter.ApiCalls
import org.litepal.LitePal
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class StreamPusher{
    companion object {
        private var scheduler: ScheduledExecutorService? = null

        // Starts the periodic upload of the collected live data only once and returns the shared scheduler
        fun startScheduler(): ScheduledExecutorService? {
            Log.e("stream","onClickStreaming push")
            // A host screen shuts the scheduler down when it closes, so the next live starts a new one.
            if(scheduler == null || scheduler!!.isShutdown){
                // One thread, so upload runs never overlap.
                scheduler = Executors.newScheduledThreadPool(1)
                scheduler?.scheduleAtFixedRate({
                    // Each run rebuilds live_data from the stored rows. uploadLogCollect deletes
                    // the rows it sent once the server accepts them, so they are not sent again.
                    Log_collectBean.INSTANCE.instance.live_data.clear()
                    val list=LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean::class.java)
                    Log_collectBean.INSTANCE.instance.live_data.addAll(list)
                    ApiCalls.uploadLogCollect(Log_collectBean.INSTANCE.instance)
                    Log.e("stream","onClickStreaming push end")
                }, 5, 20, TimeUnit.SECONDS)
            }
            return scheduler
        }

    }
}
