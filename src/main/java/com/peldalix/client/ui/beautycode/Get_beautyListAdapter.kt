/*
 * Shows a RecyclerView with one header row for the current beautician and store, followed by one
 * row per goods item. The profile comes from the first Get_beautyResults.DataBean stored in
 * LitePal. Every QR-code button reuses one inflated dialog view: a click fills it with the
 * header's or the item's QR image and title, detaches it from its previous parent, wraps it in a
 * new dialog and rebinds the save, share and close listeners. For goods, a captured QR image is
 * recorded as a QRcodeBean keyed by codeurl, so a later share can reuse the stored local path. The
 * poster buttons hand off to the single PosterPopup.
 */
package com.peldalix.client.ui.beautycode

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.makeramen.roundedimageview.RoundedImageView
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.JsonUtil
import com.peldalix.client.kit.PhotoSaver
import com.peldalix.client.kit.ScreenshotUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.share.ShareHelper
import com.peldalix.client.model.Get_beautyResults
import com.peldalix.client.model.Get_goodsResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.dbmodel.QRcodeBean
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.widget.dialog.DialogUtil

import org.litepal.LitePal

class Get_beautyListAdapter<T>(context : Context): BaseRecyclerMoreAdapter<Any>(context){
     /**
      * Comes from the first stored profile record, or from an empty DataBean when none exists, so
      * it is never null.
      */
     val beautyBean: Get_beautyResults.DataBean
    /**
     * Parsed from the JSON saved under "saveLoginUserData"; the default value is an empty string.
     */
    private val loginUser: LoginResults.ObjBean
    /**
     * Inflated once and shared by every QR dialog, so each click replaces the listeners a previous
     * click set on it.
     */
    val dialogView: View
    val shareDialog: PosterPopup

    init {
        // With a header enabled, adapter position 0 is the header, and item rows start at position
        // 1.
        setHasHeaderView(true)
        // When no profile is stored, MainActivity.launchOut runs, but construction still finishes
        // with the fallback bean. The context must be an Activity here, or the cast throws
        // ClassCastException.
        if (LitePal.findFirst(Get_beautyResults.DataBean::class.java) == null) {
            MainActivity.launchOut(context as Activity)
        }
        beautyBean = LitePal.findFirst(Get_beautyResults.DataBean::class.java) ?: Get_beautyResults.DataBean()
        // The !! throws NullPointerException if getValue returns null.
        loginUser = JsonUtil.fromJson2<LoginResults.ObjBean>(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
        // Inflated with a null parent so that whichever dialog is built later can attach it.
        dialogView = LayoutInflater.from(context).inflate(R.layout.get_beautylistadapter_item_dialog, null)
        val mobile = dialogView.findViewById(R.id.mobile) as TextView
        // Set once at construction, so later changes to the stored profile do not show here.
        mobile.setText("专属美容师：" + beautyBean.mobile)
        shareDialog = PosterPopup(context, beautyBean)
    }

     override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.get_beautylistadapter_head, parent, false)
        return Get_beautyListAdapter.ViewHolderHead(view)
    }

    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.get_beautylistadapter_item, parent, false)
        return Get_beautyListAdapter.ViewHolder(view)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Chooses header or goods binding by holder type rather than by position.
        if (holder is ViewHolderHead) {
            // 头部信息
            val view = holder.itemView
            ILFactory.getLoader().loadNet(view.findViewById(R.id.user_img) as RoundedImageView, beautyBean.user_img, App.loadingOptions)
            (view.findViewById(R.id.user_name) as TextView).setText(beautyBean.user_name)
            (view.findViewById(R.id.sign) as TextView).setText("门店编号：" + beautyBean.sign)
            (view.findViewById(R.id.mstore_name) as TextView).setText("当前门店：" + beautyBean.store_name)
            //二维码按钮
            view.findViewById<View>(R.id.bt_code).setOnClickListener {
                // Refilled on every click because goods rows write their own QR image and title
                // into the same shared view.
                ILFactory.getLoader().loadNet(dialogView.findViewById(R.id.goods_qrcode) as ImageView, beautyBean.getQrcode(), App.loadingOptions)
                val storeName = dialogView.findViewById(R.id.store_name) as TextView
                storeName.setText(beautyBean.store_name)
                // A view can have only one parent, so it is removed from the previous dialog's
                // container before createDialog attaches it again. Otherwise, adding it would
                // throw IllegalStateException.
                val parent = dialogView.parent as ViewGroup?
                parent?.removeAllViews()

                val dialog = DialogUtil.createDialog(view.context, dialogView)
                //点击保存图片
                dialogView.findViewById<View>(R.id.sava_photo).setOnClickListener({
                    // Captures and saves the container only when no QRcodeBean exists for this QR
                    // url. Both branches show the same toast. This header path does not write a
                    // QRcodeBean.
                    if (LitePal.where("codeurl = ?", beautyBean.getQrcode()).find(QRcodeBean::class.java).size == 0) {
                        PhotoSaver.saveBitmapToGallery(view.context, ScreenshotUtils.captureView(dialogView.findViewById(R.id.container) as RelativeLayout))
                        CommonUtils.showToast("保存成功")
                    } else {
                        CommonUtils.showToast("保存成功")
                    }
                })
                //点击分享
                dialogView.findViewById<View>(R.id.share).setOnClickListener({
                    // When a record exists, sharing uses the localpath of the first matching row
                    // instead of capturing again.
                    val list = LitePal.where("codeurl = ?", beautyBean.getQrcode()).find(QRcodeBean::class.java)
                    if (list.size == 0) {
                        val Shelper = PhotoSaver.saveBitmapToGallery(view.context, ScreenshotUtils.captureView(dialogView.findViewById(R.id.container) as RelativeLayout))
                        ShareHelper(Shelper).share(view.context as Activity)
                    } else {
                        ShareHelper(list[0].localpath).share(view.context as Activity)
                    }
                    // Runs after either branch, so a share always closes the dialog.
                    dialog.dismiss()
                })
                //点击关闭
                dialogView.findViewById<View>(R.id.close).setOnClickListener({
                    dialog.dismiss()
                })
            }
            val poster = beautyBean.poster
            //海报按钮
            val bt = view.findViewById<View>(R.id.bt_code_hb)
            // A null or blank poster hides the poster button, and any other value shows it.
            if (poster == null || poster.isBlank()) {
                bt.visibility = View.GONE
            } else {
                bt.visibility = View.VISIBLE
            }
            // The header poster is bound with a null title. Goods rows pass the item title
            // instead.
            view.findViewById<View>(R.id.bt_code_hb).setOnClickListener { shareDialog.bindPoster(beautyBean.getQrcode(), beautyBean.poster, null) }

        } else if (holder is ViewHolder) {
            // Shifted by one for the header. For example, position 3 reads items[2].
            val goodsBean = items[position-1] as Get_goodsResults.DataBean
            ILFactory.getLoader().loadNet(holder.itemView.findViewById(R.id.goods_img) as ImageView, goodsBean.getGoods_img(), App.loadingOptions)
            (holder.itemView.findViewById(R.id.goods_title) as TextView).setText(goodsBean.getGoods_title())
            (holder.itemView.findViewById(R.id.goods_price) as TextView).setText(goodsBean.getGoods_price())
            holder.itemView.findViewById<View>(R.id.goods_qrcode_bt).setOnClickListener {
                ILFactory.getLoader().loadNet(dialogView.findViewById(R.id.goods_qrcode) as ImageView, goodsBean.getGoods_qrcode(), App.loadingOptions)
                val storeName = dialogView.findViewById(R.id.store_name) as TextView
                storeName.setText(goodsBean.getGoods_title())
                val parent = dialogView.parent as ViewGroup?
                parent?.removeAllViews()

                // Uses the adapter's context, while the header path uses the clicked view's
                // context.
                val dialog = DialogUtil.createDialog(context, dialogView)
                //点击保存图片
                dialogView.findViewById<View>(R.id.sava_photo).setOnClickListener({
                    // If this codeurl has no record yet, the container is captured, saved to the
                    // gallery, and the returned path is stored with the url, so later shares reuse
                    // it.
                    if (LitePal.where("codeurl = ?", goodsBean.getGoods_qrcode()).find(QRcodeBean::class.java).size == 0) {
                        val ainme = PhotoSaver.saveBitmapToGallery(context, ScreenshotUtils.captureView(dialogView.findViewById(R.id.container) as RelativeLayout))
                        val qRcodeBean = QRcodeBean(goodsBean.getGoods_qrcode(), ainme)
                        qRcodeBean.save()
                        CommonUtils.showToast("保存成功")
                    } else {
                        CommonUtils.showToast("保存成功")
                    }
                })
                //点击分享
                dialogView.findViewById<View>(R.id.share).setOnClickListener({
                    // The same lookup as save: a missing record triggers capture, save and record,
                    // and an existing record shares its stored localpath.
                    val list = LitePal.where("codeurl = ?", goodsBean.getGoods_qrcode()).find(QRcodeBean::class.java)
                    if (list.size == 0) {
                        val Shelper = PhotoSaver.saveBitmapToGallery(context, ScreenshotUtils.captureView(dialogView.findViewById(R.id.container) as RelativeLayout))
                        val qRcodeBean = QRcodeBean(goodsBean.getGoods_qrcode(), Shelper)
                        qRcodeBean.save()
                        ShareHelper(Shelper).share(context as Activity)
                    } else {
                        ShareHelper(list[0].localpath).share(context as Activity)
                    }
                    dialog.dismiss()
                })
                //点击关闭
                dialogView.findViewById<View>(R.id.close).setOnClickListener({
                    dialog.dismiss()
                })
            }
            val poster = goodsBean.poster
            //海报按钮
            val bt = holder.itemView.findViewById<View>(R.id.goods_hb_bt)
            // Visibility is set in both branches, so a recycled row cannot keep the previous
            // item's state.
            if (poster == null || poster.isBlank()) {
                bt.visibility = View.GONE
            } else {
                bt.visibility = View.VISIBLE
            }
            // Passes the item's QR url, poster and title to the shared PosterPopup.
            holder.itemView.findViewById<View>(R.id.goods_hb_bt).setOnClickListener { shareDialog.bindPoster(goodsBean.getGoods_qrcode(), goodsBean.poster, goodsBean.getGoods_title()) }
        }
    }

     /**
      * Holds no cached views, so each bind looks up its child views with findViewById.
      */
     class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

     /**
      * Header holder, which is likewise a plain wrapper around its inflated view.
      */
     class ViewHolderHead(view: View) : RecyclerView.ViewHolder(view)

}
