/*
 * Shows one category card built from a Parcelable ObjBean passed in the fragment arguments under
 * "data". initData stores that bean, loads the category thumbnail and fills up to three fixed
 * goods slots from goodsInfos. Each slot's image click calls openGoodsDetail with the slot's
 * index, and the check_more button opens Goodsv1Activity for the category. The arguments must hold
 * "data" before initData runs, or the non-null assertions throw.
 */
package com.peldalix.client.ui.version243

import android.os.Bundle
import android.view.View

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.model.GoodsModel
import com.peldalix.client.model.SuggestionResults
import com.peldalix.client.ui.base.BaseV1Fragment
import com.peldalix.client.ui.goods.GoodsDetailsActivity
import com.peldalix.client.ui.maintab.Goodsv1Activity
import kotlinx.android.synthetic.main.frag_livemainv1item_layout.*

class Livemainv1itemFragment : BaseV1Fragment() {

    // Set only in initData; openGoodsDetail and the check_more listener read it later, so neither
    // may run before initData.
    lateinit var objbean: SuggestionResults.ObjBean


    override fun getLayoutId(): Int {
        return R.layout.frag_livemainv1item_layout
    }

    override fun initData(savedInstanceState: Bundle?) {




         // Throws if the arguments or the "data" entry are missing.
         objbean =arguments!!.getParcelable<SuggestionResults.ObjBean>("data")!!



        // If any step in this block throws, the steps after it are skipped and nothing is
        // reported, so later slots and visibility changes may not be applied.
        try {

            ILFactory.getLoader().loadNet(thumb, objbean.cateInfo.thumb, App.loadingOptions)

            // A list of two items, for example, shows slots 1 and 2, leaves slot 3 at its layout
            // visibility, and shows goodsbg and check_more.
            if (objbean.goodsInfos.size!=0){

                if (objbean.goodsInfos.size>=1){
                    goodsImg1bg.visibility=View.VISIBLE
                    goodsName1.text=objbean.goodsInfos[0].goodsName
                    // The price's string form gets the 元 suffix appended.
                    goodsName1_1.text=objbean.goodsInfos[0].price.toString()+"元"
                    // The zero-based index is passed so openGoodsDetail can read the same
                    // goodsInfos entry again when the click happens.
                    goodsImg1.setOnClickListener { openGoodsDetail(0) }
                    ILFactory.getLoader().loadNet(goodsImg1, objbean.goodsInfos[0].goodsImg, App.loadingOptions)

                }

                if (objbean.goodsInfos.size>=2){
                    goodsImg2bg.visibility=View.VISIBLE
                    goodsName2.text=objbean.goodsInfos[1].goodsName
                    goodsName2_1.text=objbean.goodsInfos[1].price.toString()+"元"
                    goodsImg2.setOnClickListener { openGoodsDetail(1) }
                    ILFactory.getLoader().loadNet(goodsImg2, objbean.goodsInfos[1].goodsImg, App.loadingOptions)


                }


                // Items after the third are never displayed.
                if (objbean.goodsInfos.size>=3){
                    goodsImg3bg.visibility=View.VISIBLE
                    goodsName3.text=objbean.goodsInfos[2].goodsName
                    goodsName3_1.text=objbean.goodsInfos[2].price.toString()+"元"
                    goodsImg3.setOnClickListener { openGoodsDetail(2) }
                    ILFactory.getLoader().loadNet(goodsImg3, objbean.goodsInfos[2].goodsImg, App.loadingOptions)

                }

                goodsbg.visibility=View.VISIBLE
                check_more.visibility=View.VISIBLE
            }else{
                // An empty goods list hides both the goods area and the more button.
                goodsbg.visibility=View.GONE
                check_more.visibility=View.GONE
            }


        }catch (e:Exception){
        }

        // This listener is set outside the try, so it is attached even when binding above fails.
        check_more.setOnClickListener {

            Goodsv1Activity.start(activity!!,objbean.cateInfo.idcategory,objbean.cateInfo.thumb,objbean.cateInfo.categoryname)
        }



    }


    // Copies the item's name, id and image into a new GoodsModel with an empty description and
    // launches the detail screen; an exception, such as a bad index or a detached activity, is
    // caught and the click does nothing.
    private fun openGoodsDetail(position: Int) {

        try {

            var  m=GoodsModel()
            m.goodsTitle=objbean.goodsInfos[position].goodsName
            m.goodsID=objbean.goodsInfos[position].idGoods.toString()
            m.goodsDesc=""
            m.goodsImgUrl=objbean.goodsInfos[position].goodsImg
            GoodsDetailsActivity.launch2(activity!!,m)
        } catch (e: Exception) {
        }
    }




    override fun onDestroyView() {


        super.onDestroyView()
    }
}
