/*
 * Hosts the gift picker. start passes the goods id and two counts as extras, and onCreate puts the
 * goods id and the required gift count into a GiftSelectFragment. The title bar's right action
 * runs submitGifts, which succeeds only when the number of checked items equals requiredCount. It
 * then turns each item that has chosen spec ids into a display wrapper plus an order parameter,
 * posts the list on the EventBus and closes. Any other count shows a dialog with the number of
 * gifts still to choose.
 */
package com.peldalix.client.ui.gift

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.droidlover.xdroidmvp.log.XLog
import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.model.ProduceorderGiftWrapParameter
import com.peldalix.client.model.parameter.ProduceorderGiftParameter
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.dialog.AlertDialogBuilder
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.tencent.qcloud.timchat.R as TimR
import kotlinx.android.synthetic.main.activity_giftselect_layout.*
import org.greenrobot.eventbus.EventBus

/**
 *    1.主要做标题 初始化 跳转到fragment
 */
class GiftSelectActivity : RxAppCompatActivity() {
    private  var requiredCount:Int=0//需要赠品的个数
    private val gifts =  ArrayList<ProduceorderGiftWrapParameter>()
    lateinit var fragment:GiftSelectFragment


    companion object launcher {

        /**
         * Rapid repeat taps are ignored. REGIONTWO carries the required gift count, and
         * REGIONTHREE is read back only at submit time as the position.
         */
        fun start(context: Context, idgoods: String, regionTwo: Int, regionThree:Int) {
            if (ClickThrottle.isFastClick()) return
            val bundle = Bundle()
            bundle.putString("REGIONTWOID", idgoods)
            bundle.putInt("REGIONTWO", regionTwo)
            bundle.putInt("REGIONTHREE",regionThree)
            ActivityLauncher.launch(context, GiftSelectActivity::class.java, bundle)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftselect_layout)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(this.nav)
                .init()
        fragment=GiftSelectFragment()
        val bundle= Bundle()
        bundle.putString("REGIONTWOID",intent.getStringExtra("REGIONTWOID"))
        requiredCount=intent.getIntExtra("REGIONTWO",0)
        bundle.putInt("REGIONTWO",requiredCount)
        fragment.arguments=bundle
        supportFragmentManager.beginTransaction().replace(TimR.id.container,fragment).commit()

        nav.setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View) {
                if (view == iv_nav_left) {
                    finish()
                } else if (view == tv_right) {//提交选择的赠品
                    submitGifts()
                }
            }
        })
    }

    private fun submitGifts() {
        try {
            if (ClickThrottle.isFastClick()) {
                return
            }
            var count=0
            // results is lateinit and is filled by the fragment's network callback; submitting
            // before the reply arrives throws, and the catch below swallows it.
            fragment?.results?.run {
                for(item in obj){
                     if(item.checked){
                          count++
                     }
                }
                 // Only an exact match passes. With 3 required and 1 checked, the dialog reads
                 // 您还能选2件赠品!; with more checked than required, the number shown is negative.
                 if(count==requiredCount){
                     for (i in obj) {
                         XLog.d("add(parameter) == " + i.toString())
                         val checkedgoodid = i.checkedgoodid
                         // Items with no chosen spec ids are skipped, whether or not they are
                         // checked.
                         if (checkedgoodid == null) {
                             continue
                         }

                         val parameter = ProduceorderGiftWrapParameter();
                         parameter.image = i.getThumb();
                         parameter.title = i.getTitle();
                         parameter.colorstr = "";
                         parameter.sizestr = "";
                         // A leading -1 means no spec, so the colour and size text stay empty and
                         // positon is left unset.
                         if (checkedgoodid[0] == null || (checkedgoodid[0]) != -1) {
                             var index = 0;
                             // Spec groups are matched in order against the chosen ids. index
                             // advances only on a hit, so each group uses at most one id. Example:
                             // ids [11, 25], title T and count 2, matching red/S and then blue/M,
                             // give colorstr T(red)、 T(blue) and sizestr T S2、 T M2.
                             for (goodData in i.getGoodsExtend()) {

                                 if (index == checkedgoodid.size) {
                                     break;
                                 }

                                 for (data in goodData) {
                                     if (data.getIdGoodsExtend().equals(checkedgoodid[index])) {
                                         parameter.colorstr = (parameter.colorstr
                                                 + i.getTitle() + "(" + data.getColor() + ")、 ");
                                         parameter.sizestr = (parameter.sizestr
                                                 + i.getTitle() + " " + data.getSize() + i.count
                                                 + "、 ");
                                         index++;
                                         break;
                                     }
                                 }
                             }
                             parameter.colorstr = parameter.colorstr.removeSuffix("、 ");
                             parameter.sizestr = parameter.sizestr.removeSuffix("、 ");
                             parameter.positon = intent.getIntExtra("REGIONTHREE",0);
                         }
                         val parameter2 =  ProduceorderGiftParameter();
                         parameter2.idgood = i.getIdgood();
                         parameter2.count = i.count;
                         // Each chosen id is paired with the item count, so id 11 with count 2
                         // becomes 11x2.
                         parameter2.idGoodsExtends = checkedgoodid.map{
                             "${it}x${parameter2.count}"
                         }

                         parameter.parameter = parameter2;
                         gifts.add(parameter);
                     }

                         // The whole gifts list is posted as the event object, so subscribers
                         // receive an ArrayList of ProduceorderGiftWrapParameter.
                         EventBus.getDefault().post(gifts)
                         finish()

                     }else{
                            val mWarningDialog = AlertDialogBuilder(this@GiftSelectActivity).create();
                            mWarningDialog.setTitle("提示");
                            mWarningDialog.setMessage("您还能选" + (requiredCount - count) + "件赠品!");
                            mWarningDialog.setPositiveButton("确定", object :
                                    View.OnClickListener {
                                override fun onClick(v: View) {
                                    mWarningDialog.dismiss();
                                }
                            });
                            mWarningDialog.show();
                        }
            }

        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

}
