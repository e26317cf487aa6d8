/*
 * Lists the member's addresses through BaseListFragment with an AddressListAdapter. The rows are
 * loaded for App.currentUser's uid, and a progress HUD shows until they arrive. Confirming a row
 * sends it to DataPresenter.setDefaultAddress with this fragment as callback. Tapping an unchecked
 * row moves the "check" tag to it and sends it as default through addAddress. A shared needsReload
 * flag decides whether onResume fetches again.
 */
package com.peldalix.client.ui.adress

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import cn.droidlover.xdroidmvp.mvp.IPresent
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.bigkoo.svprogresshud.SVProgressHUD
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.AddressListAdapter
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.model.MemberaddressResults
import com.peldalix.client.model.parameter.AddaddressParameter
import com.peldalix.client.presenter.AddressPresenter
import com.peldalix.client.presenter.DataPresenter
import com.peldalix.client.ui.base.BaseListFragment

/**
 * The list view for selecting/editing addresses
 */

class AddressListFragment: BaseListFragment<MemberaddressResults.ObjBean>(), NetBaseCallBack {

    /**
     * createPresenter yields null, so presenters are created directly at each call instead.
     */
    override fun newP(): Any?  {
       return createPresenter()
    }


    fun createPresenter(): IPresent<*>? {
        return null
    }


    lateinit var progressHud: SVProgressHUD
    private var layoutType: Int = 0
    private val itemListener = object : AddressListAdapter.AddressActionListener {
        override fun onItemConfirmed(bean: MemberaddressResults.ObjBean, is_default: String) {
            DataPresenter.setDefaultAddress(App.currentUser.uid!!.toString(), bean.addressId, this@AddressListFragment)
        }

        override fun onCheckChanged(bean: MemberaddressResults.ObjBean, imageView: ImageView) {
            // A null tag means this row is not the checked one. Only one view carries the "check"
            // tag, and findViewWithTag locates it so its icon can be reset.
            if (imageView.tag == null) {
                val oldCheck = listView.findViewWithTag<View>("check") as ImageView?
                if (oldCheck != null) {
                    oldCheck.setImageResource(R.drawable.ic_normal_checked)
                    oldCheck.tag = null
                }

                imageView.setImageResource(R.drawable.ic_address_select_red)
                imageView.tag = "check"
                /// 设为默认地址
                addressParameter.addressId = bean.addressId.toString()
                addressParameter.isDefault = 1

                val addressPresenter = AddressPresenter()
                addressPresenter.addAddress(null, addressParameter, {


                })
            }
        }
    }

    private fun showLoading() {
        progressHud.showWithStatus("请稍候")
    }

    val addressParameter: AddaddressParameter = AddaddressParameter()

    override fun initData(savedInstanceState: Bundle?) {
        reload()
        progressHud = SVProgressHUD(context)
        super.initData(savedInstanceState)
    }

    override fun createAdapter(): BaseDataAdapter<MemberaddressResults.ObjBean> {
        return AddressListAdapter(context, itemListener, layoutType)
    }

    override fun requestData() {
        super.requestData()
        // Cleared before loading so onResume skips refetching until the flag is set again.
        needsReload = false
        showLoading()

        var updateUser = App.currentUser
        // Throws if uid is null; the HUD is dismissed only if still showing.
        AddressPresenter().loadMemberAddresses("" + updateUser.uid!!, { addressList: List<MemberaddressResults.ObjBean> ->
            run {
                if (progressHud.isShowing){
                    progressHud.dismiss()
                }

                onDataLoaded(addressList)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            requestData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

        companion object {
        /**
         * Kept in the companion, so the flag is shared by every instance of the fragment.
         */
        private var needsReload: Boolean = false
        //是否需要重新刷新列表

    }
}
