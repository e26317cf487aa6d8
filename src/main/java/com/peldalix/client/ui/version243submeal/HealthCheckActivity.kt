/*
 * Hosts a four-page measurement wizard in which a tabbed ViewPager holds the height, weight, waist
 * and hipline fragments, and one button either moves to the next page or submits. onCreate adds
 * the tab headers and the fragments in the same order, so each tab index matches its page index. A
 * page-change listener keeps currentPage and the button label in step. The click handler reads
 * that label to choose what to do. On submit, it reads each fragment's getter and copies the
 * values into the HealthCheckParameter singleton before starting HealthActivity.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.adapter.TabLayoutFragmentAdapter
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_health_check.*

class HealthCheckActivity : AppCompatActivity() {

    // Index of the page last reported by onPageSelected. It stays 0 until the user changes pages,
    // and the 继续 branch moves forward from it.
    var currentPage: Int = 0

    lateinit var heightFragment: HeightFragment
    lateinit var weightFragment: WeightFragment
    lateinit var waistFragment: WaistFragment
    lateinit var hiplineFragment: HiplineFragment

    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_check)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(nav)
                .init()

        // The tab headers are added in the same order as the fragments below. The position-3 check
        // in the page listener relies on hipline being the fourth page.
        addTab("身高")
        addTab("体重")
        addTab("腰围")
        addTab("臀围")

        heightFragment = HeightFragment()
        weightFragment = WeightFragment()
        waistFragment = WaistFragment()
        hiplineFragment = HiplineFragment()

        fragments.add(heightFragment)
        fragments.add(weightFragment)
        fragments.add(waistFragment)
        fragments.add(hiplineFragment)

        val fragmentPagerAdapter = TabLayoutFragmentAdapter(supportFragmentManager, fragments, null)

        // A limit of 4 is more than the three neighbours any page can have. All four fragments
        // therefore stay created, and their getters can read live views at submit time.
        viewpager.offscreenPageLimit = 4
        viewpager.adapter = fragmentPagerAdapter
        home_tab_layout.setViewPager(viewpager)

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Only the last page shows 开始测试. The click handler compares the label with 继续, so
                // this label change is what switches the button to submitting.
                if (position == 3) {
                    record.setText("开始测试")
                } else {
                    record.setText("继续")
                }
                currentPage = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        record.setOnClickListener {
            var string = record.text.toString()
            if (string.trim().equals("继续")) {
                viewpager.currentItem = currentPage + 1
            } else {
                val heightValue = heightFragment.getHeightValue()
                val rulerRecord = weightFragment.getRulerRecord()
                val inputText = waistFragment.getInputText()
                val hiplineValue = hiplineFragment.getHiplineValue()

                // Submits only when all four strings are non-empty. HeightFragment returns "0"
                // when its view is not available, and that value passes this check.
                if (heightValue.length > 0 && rulerRecord.length > 0 && inputText.length > 0 && hiplineValue.length > 0) {
                    HealthCheckParameter.getInstance().height = heightFragment.getHeightValue()
                    HealthCheckParameter.getInstance().weight = weightFragment.getRulerRecord()
                    HealthCheckParameter.getInstance().waist = waistFragment.getInputText()
                    HealthCheckParameter.getInstance().hipline = hiplineFragment.getHiplineValue()
                    HealthActivity.start(this@HealthCheckActivity)
                } else {
                    // At most one toast is shown, and the waist field is checked before the
                    // hipline field.
                    if (inputText.length == 0) {
                        CommonUtils.showToast("请输入腰围信息")
                    } else if (hiplineValue.length == 0) {
                        CommonUtils.showToast("请输入臀围信息")
                    }
                }
            }
        }
        nav.action = object : CustomTitlebar.ActionListener {
            override fun performAction(action: View?) {
                finish()
            }
        }
    }

    private fun addTab(string: String) {
        val tabView = LayoutInflater.from(this@HealthCheckActivity).inflate(R.layout.base_viewpage_fragment_tab_item, null, false)
        val tab = tabView.findViewById<View>(R.id.tab_title) as TextView
        tab.setText(string)
        home_tab_layout.addTabView(tabView)
    }

    companion object Launcher {
        /**
         * Starts the activity with no extras. The fragments read sex from the HealthCheckParameter
         * singleton.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, HealthCheckActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
