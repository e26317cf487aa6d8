/*
 * Builds a dialog that shows a goods poster with its QR code and store text, and lets the user
 * save or share it as an image. The layout is inflated once per PosterPopup. bindPoster fills that
 * layout, detaches it from any earlier parent, wraps it in a dialog and wires the two buttons.
 * Each button screenshots the container layout and saves the bitmap to the gallery; the save
 * button then shows a toast and the share button shares the saved file.
 */
package com.peldalix.client.ui.beautycode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.PhotoSaver
import com.peldalix.client.kit.ScreenshotUtils
import com.peldalix.client.kit.share.ShareHelper
import com.peldalix.client.model.Get_beautyResults
import com.peldalix.client.widget.dialog.DialogUtil

/**
 * 海报弹出框
 */
class PosterPopup @SuppressLint("InflateParams") constructor(val context: Context, private val dataBean: Get_beautyResults.DataBean?) {
    /**
     * The view is inflated with no root, so it has no parent until a dialog takes it, and the same
     * view is reused if bindPoster is called again.
     */
    val view:View= LayoutInflater.from(context).inflate(R.layout.get_beautylistadapterhb_item_dialog, null)

    fun bindPoster(goods_qrcode: String,poster:String,address: String?) {
        ILFactory.getLoader().loadNet(view.findViewById<ImageView>(R.id.qrcode_img), goods_qrcode,App.loadingOptions)//二维码
        ILFactory.getLoader().loadNet(view.findViewById<ImageView>(R.id.poster),
            poster,App.loadingOptions)
        // With a blank address, the store name and address come from dataBean, which must then be
        // non-null. Otherwise, with no dataBean the address goes on the address line and the store
        // name is blank; with a dataBean the address is shown as the store name and the second
        // line shows the label plus dataBean's mobile.
        if(address.isNullOrBlank()){
            view.findViewById<TextView>(R.id.tv_store_name)!!.text=dataBean!!.store_name
            view.findViewById<TextView>(R.id.tv_adress)!!.text=dataBean!!.address
        }else{
            if(dataBean==null){
                view.findViewById<TextView>(R.id.tv_adress)!!.text=address
                view.findViewById<TextView>(R.id.tv_store_name)!!.text=""
            }else{
                view.findViewById<TextView>(R.id.tv_store_name)!!.text=address
                view.findViewById<TextView>(R.id.tv_adress)!!.text="专属美容师："+dataBean?.mobile
            }
        }
            // A view that still has a parent cannot be added to a new dialog, so a repeat
            // bindPoster call empties the old parent first.
            if (view.parent != null) {
                val mContentView = view.parent as ViewGroup
                mContentView.removeAllViews()
            }
        val dialog= DialogUtil.createDialog(context,view)
                    view.findViewById<LinearLayout>(R.id.sava_photo)!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            var content=view.findViewById<RelativeLayout>(R.id.container)!!

                            var bitmap:Bitmap=ScreenshotUtils.captureView(content)
                            var path=PhotoSaver.saveBitmapToGallery(context!!, bitmap)
                            CommonUtils.showToast("保存成功")
                        }

                    })
                    view.findViewById<LinearLayout>(R.id.share)!!.setOnClickListener(object : View.OnClickListener {//分享
                        override fun onClick(v: View?) {
                            var content=view.findViewById<RelativeLayout>(R.id.container)!!
                            var file=PhotoSaver.saveBitmapToGallery(context!!, ScreenshotUtils.captureView(content))
                            ShareHelper(file).share(context as Activity?)
                            // Only sharing closes the dialog; saving leaves it open.
                            dialog.dismiss()
                        }
                    })
        }

    }
