/*
 * Shows a QR code for a measurement, along with the user's avatar, the app name and the store text
 * passed to start. initData encodes a JSON payload holding the current user's id and store id into
 * a new cache file. Glide is then pointed at that same file to display it, so the encode call must
 * come first.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import com.bumptech.glide.Glide
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CacheFileFactory
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.zxing.QRCodeEncoder

class QRcodeActivity : Basev1Activity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_qrcode
    }

    override fun initData(bundle: Bundle?) {
        findViewById<ImageView>(R.id.nav)!!.setOnClickListener { finish() }
        ILFactory.getLoader().loadNet(findViewById<ImageView>(R.id.head_image), App.userToken, App.loadingOptions)
        findViewById<TextView>(R.id.user_name)!!.text = App.appName
        findViewById<TextView>(R.id.adress)!!.text = intent.getStringExtra("store")

        val local = CacheFileFactory().createFile()

        // Width and height both come from the same dimension, so the image is square.
        QRCodeEncoder.encode(
                "{\"user_id\":${MainActivity.currentUser.id},\"type\":\"measure\",\"store_id\":${MainActivity.currentUser.storeid}}",
                resources.getDimension(R.dimen.x780).toInt(), resources.getDimension(R.dimen.x780).toInt(), null, local.path)
        Glide.with(this).load(local).into(findViewById<ImageView>(R.id.qrcode))
    }


    companion object {
        fun start(activity: Activity, store: String) {
            activity.startActivity(Intent(activity, QRcodeActivity::class.java).putExtra("store", store))
        }
    }
}
