/*
 * Shows one level of a region picker. It reads a level and a parent id from its intent, sets the
 * title bar by level and hosts a RegionTwoFragment that lists the regions. Picking an item that is
 * not at the last level starts another instance of this activity through start(), so the screens
 * stack. Each instance listens on the default EventBus for RegionFinishBean and finishes when one
 * arrives, so a single posted event closes every stacked instance that is still registered.
 */
package com.peldalix.client.ui.adress

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.model.busbean.RegionFinishBean
import com.peldalix.client.widget.CustomTitlebar
import kotlinx.android.synthetic.main.activity_region_two.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegionTwoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region_two)
        EventBus.getDefault().register(this)

        // Missing extras fall back to level 0 and parent id 1, and both values are copied into the
        // fragment arguments under the same keys.
        val regionTwo=  intent.getIntExtra("REGIONTWO",0);
        val myFragment = RegionTwoFragment();
        val args = Bundle()
        args.putInt("REGIONTWOID", intent.getIntExtra("REGIONTWOID",1));
        args.putInt("REGIONTWO", regionTwo);
        myFragment.setArguments(args);

        // Levels other than 0, 1 and 2 leave the title unchanged.
        when(regionTwo){
            0 -> nav.setTilte("省份")
            1 -> nav.setTilte("城市")
            2 -> nav.setTilte("区县")
        }

        supportFragmentManager.beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container, myFragment).commit()
        nav.setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View) {
                finish();
            }
        })
    }


     companion object RegionTwoLauncher {
        fun start(context: Context, regionTwoId: Int, regionTwo: Int) {
            val bundle = Bundle()
            bundle.putInt("REGIONTWOID", regionTwoId)
            bundle.putInt("REGIONTWO", regionTwo)
            ActivityLauncher.startActivity(context, RegionTwoActivity::class.java, bundle)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RegionFinishBean) {
        finish()
      }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
