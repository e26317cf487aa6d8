/*
 * Shows a shipment's tracking history. It takes the list of trace entries, the logistic number and
 * the shipper code from its intent, shows the two strings in labelled text views, and passes the
 * list to a TraceFragment for display.
 */
package com.peldalix.client.ui.adress

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.model.LogisticsBean
import com.peldalix.client.widget.CustomTitlebar
import kotlinx.android.synthetic.main.activity_trace.*
import java.util.ArrayList

class TraceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trace)

        // The extra keys reuse the names REGIONTWO, REGIONTWOID and REGIONTHREE. They must match
        // what start() writes, or the values read back as null.
        val traceTwo = intent.getParcelableArrayListExtra<LogisticsBean.TracesBean>("REGIONTWO")
        val logisticNo=  intent.getStringExtra("REGIONTWOID");
        val shipperCode=  intent.getStringExtra("REGIONTHREE");

        logisticCode.setText("运单编号："+logisticNo)
        wuliugongsi.setText("物流公司："+shipperCode)
        val myFragment = TraceFragment();
        val args = Bundle()
        args.putParcelableArrayList( "REGIONTWO",traceTwo)
        myFragment.setArguments(args);


        supportFragmentManager.beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container, myFragment).commit()
        nav.setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View) {
                finish();
            }
        })
    }

     companion object TraceLauncher {
        /**
         * Packs the trace list and the two codes into a Bundle and opens TraceActivity through
         * ActivityLauncher.
         */
        fun start(context: Context,listbean: ArrayList<LogisticsBean.TracesBean>,logisticCode: String,shipperCode: String) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("REGIONTWO", listbean)
            bundle.putString("REGIONTWOID", logisticCode)
            bundle.putString("REGIONTHREE", shipperCode)
            ActivityLauncher.startActivity(context, TraceActivity::class.java, bundle)
        }
    }

}
