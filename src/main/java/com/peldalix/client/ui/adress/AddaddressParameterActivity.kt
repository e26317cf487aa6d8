/*
 * Shows a form for adding or editing a delivery address. An address bean in the launching intent
 * puts it in edit mode and prefills the fields; without one it adds a new address. Picking a
 * region opens RegionTwoActivity, and the choice comes back as a RegionFinishBean event over
 * EventBus. Submitting validates the fields, fills AddaddressParameter and sends it through
 * AddressPresenter. On success it reloads the member's addresses, rewrites the LitePal copies,
 * posts the parameter on EventBus and finishes three seconds later.
 */
package com.peldalix.client.ui.adress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import cn.droidlover.xdroidmvp.log.XLog
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.PhoneValidator
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.MemberaddressResults
import com.peldalix.client.model.busbean.RegionFinishBean
import com.peldalix.client.model.parameter.AddaddressParameter
import com.peldalix.client.presenter.AddressPresenter
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.order.OrderListActivity
import com.peldalix.client.widget.CustomTitlebar
import kotlinx.android.synthetic.main.activity_addaddress_parameter.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class AddaddressParameterActivity : Basev1Activity() {

    /**
     * Read from the "REGIONTWOID" extra in initData and passed as the first argument of
     * addAddress. Reading it before initData runs throws.
     */
    lateinit var regionTwoId: String
    /**
     * Non-null means edit mode; its stored region ids are the fallback when no new region is
     * picked on this screen.
     */
    private var addressBean: MemberaddressResults.ObjBean? = null
    /**
     * Filled during submit and posted on EventBus after a successful save, so subscribers receive
     * exactly what was sent.
     */
    val addressParameter = AddaddressParameter()
    /**
     * Region ids and names hold the last RegionFinishBean event; an empty provinceName means no
     * region was picked here.
     */
    private var provinceId = 0
    private var cityId = 0
    private var districtId = 0
    private var provinceName = ""
    private var cityName = ""
    private var districtName = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Registering here lets onEventMainThread receive region picks; onDestroy unregisters.
        EventBus.getDefault().register(this)
        CommonUtils.setImmersiveBar(this, nav as CustomTitlebar)

        nav.setAction({ view ->
            when (view.id) {
                R.id.iv_nav_left -> finish()
                R.id.tv_right -> submitAddress()
            }
        })
        addressBean = intent.getParcelableExtra<MemberaddressResults.ObjBean>("data")
        regionTwoId = intent.getStringExtra("REGIONTWOID")

        //无地址 新增模式
        if (addressBean == null) {
            nav.setTilte("添加收货地址")
        } else {
            //     2 编辑模式
            nav.setTilte("我的收货地址")
            //得到ID  重要属性
            addressParameter.addressId = addressBean!!.addressId.toString()

            name.getrightEditText().setText(addressBean!!.consignee)
            telpho.getrightEditText().setText(addressBean!!.mobile)
            address.getrighttextview().setText("" + addressBean!!.province + addressBean!!.city + addressBean!!.district)
            addressdetail.getrightEditText().setText(addressBean!!.address)
            switch_bt.isChecked = true

        }


        // The chosen region does not come back as an activity result but through the
        // RegionFinishBean event handled below.
        address.setOnClickListener { v ->
            RegionTwoActivity.start(this, 1, 0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_addaddress_parameter
    }

    private fun submitAddress() {
        val phone = telpho.getrightEditText().text.toString()
        val consignee = name.getrightEditText().text.toString()

        // Stops when either phone or name is blank; a non-blank phone is then checked for format
        // below.
        if (phone.trim().length == 0 || consignee.trim().length == 0) {
            CommonUtils.showToast("请完善信息")
            return
        }
        if (!PhoneValidator.isValidPhone(telpho.getrightEditText().text.toString().trim())) {
            CommonUtils.showToast("请输入正确的手机号")
            return
        }

        val addressDetail =  addressdetail.getrightEditText().text.toString()//详细地址
        addressParameter.address = addressDetail.trim()
        // Three cases: a region picked here uses the picked ids; no pick in edit mode reuses the
        // bean's ids, e.g. provinceId 11 stays "11"; no pick in add mode stops with a toast.
        if (StringFilter.nullToEmpty(provinceName).length > 0) {
            addressParameter.province = provinceId.toString()
            addressParameter.city = cityId.toString()
            addressParameter.district = districtId.toString()
        } else {
            //新增模式
            if (addressBean == null) {
                CommonUtils.showToast("请选择地区")
                return
            } else {
                //没有重新选择地址
                addressParameter.province = addressBean!!.provinceId.toString()
                addressParameter.city = addressBean!!.cityId.toString()
                addressParameter.district = addressBean!!.districtId.toString()
            }

        }
        addressParameter.mobile = telpho.getrightEditText().text.toString().trim()
        addressParameter.consignee = name.getrightEditText().text.toString().trim()

        // Throws if App.currentUser.uid is null.
        addressParameter.uid=App.currentUser.uid!!.toString()


        val presenter = AddressPresenter()
        // Only a true result goes on to refresh and close; false leaves the form open.
        presenter.addAddress(regionTwoId,addressParameter, { onResult: Boolean ->
            if (onResult){
                var updateUser = MainActivity.currentUser
                // Reloads using MainActivity.currentUser's id rather than the uid sent above.
                AddressPresenter().loadMemberAddresses("" + updateUser.getId(), { addressList: List<MemberaddressResults.ObjBean> ->
                    run {
                        // Clearing the table first makes the local store match the server list.
                        // Resetting the base object id to 0 makes save() insert fresh rows instead
                        // of updating old ones.
                        LitePal.deleteAll(MemberaddressResults.ObjBean::class.java)

                        for (it in addressList) {
                            it.assignBaseObjId(0)
                            it.save()
                        }

                        val newaddress = LitePal.findAll(MemberaddressResults.ObjBean::class.java)

                        for (it in addressList) {
                            XLog.d(it.toString())
                        }
                        XLog.d("newaddress--save")
                        for (it in newaddress) {
                            XLog.d(it.toString())
                        }


                        // Posted only after the local copy has been rewritten.
                        EventBus.getDefault().post(addressParameter)
                    }
                })

                // The three-second delay runs separately from the reload callback. It clears the
                // cached order types and then closes the screen.
                Handler().postDelayed({
                    kotlin.run {
                        OrderListActivity.loadedTypes?.clear()
                        finish()
                    }
                }, 3000)
            }
        })
    }


    /**
     * The MAIN thread mode makes the text update safe. The values come from RegionFinishBean's
     * static fields, not from the event instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RegionFinishBean) {
        provinceName = RegionFinishBean.provence
        cityName = RegionFinishBean.city
        districtName = RegionFinishBean.district
        provinceId = RegionFinishBean.provence_id
        cityId = RegionFinishBean.city_id
        districtId = RegionFinishBean.district_id
        address.getrighttextview().setText(provinceName + cityName + districtName)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * A null bean opens add mode; orderid is stored under "REGIONTWOID".
         */
        fun start(activity: Activity, bean: MemberaddressResults.ObjBean?, orderid: String) {
            activity.startActivity(Intent(activity, AddaddressParameterActivity::class.java).putExtra("data", bean).putExtra("REGIONTWOID", orderid))
        }
    }


}
