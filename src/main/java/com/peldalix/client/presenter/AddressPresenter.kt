/*
 * Wraps the address and region requests sent through DataPresenter and routes each reply, picked
 * by the integer tag given to baseCallback, to a lambda supplied by the caller. Each public method
 * stores its lambda in a field before sending, so only the latest one of each kind is kept. A
 * reply that arrives before its lambda is set throws UninitializedPropertyAccessException.
 */
package com.peldalix.client.presenter

import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.App
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.MemberaddressResults
import com.peldalix.client.model.RegionprovinceResults
import com.peldalix.client.model.busbean.AddressPresentBean
import com.peldalix.client.model.parameter.AddaddressParameter
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

class AddressPresenter : NetBaseCallBack {
    /**
     * Editor id passed to addAddress; a non-empty value makes the tag 5 reply call deleteAddress
     * with this key.
     */
    private var addressKey: String?=null
    lateinit var onMemberAddressLoaded: (List<MemberaddressResults.ObjBean>) -> Unit
    lateinit var onRegionLoaded: (List<RegionprovinceResults.ObjBean>) -> Unit
    lateinit var onSaveResult: (Boolean) -> Unit

    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            1 -> {
                val results = obj as MemberaddressResults

                // A non-empty list replaces every cached LitePal row; an empty list leaves the
                // cache as it was and is still passed on.
                if (results.obj.isNotEmpty()){
                    LitePal.deleteAll(MemberaddressResults.ObjBean::class.java)
                    for (objBean in results.obj) {
                        // Resetting the LitePal id to 0 makes save insert a new row rather than
                        // update one of the rows just deleted.
                        objBean.assignBaseObjId(0)
                    objBean.save()
                    }
                    onMemberAddressLoaded(results.obj)
                }else{
                    onMemberAddressLoaded(results.obj)
                }

            }
            // Tags 2 to 4 all carry region lists and go to the same lambda, so the reply itself
            // does not say whether it holds provinces, cities or districts.
            2 -> {
                val results = obj as RegionprovinceResults
                onRegionLoaded(results.obj)
            }
            3 -> {
                val results = obj as RegionprovinceResults
                onRegionLoaded(results.obj)

            }
            4 -> {
                val results = obj as RegionprovinceResults
                onRegionLoaded(results.obj)
            }
            5 -> {
                LitePal.deleteAll(MemberaddressResults.ObjBean::class.java)
                if (StringFilter.nullToEmpty(addressKey).isEmpty()){
                     onSaveResult(true)
                }else deleteAddress(App.currentUser.uid.toString())
            }
            6 -> {
                // Only code S_000001 reports success; any other code calls no lambda.
                if ((obj as BaseResults).code == "S_000001") {
                    onSaveResult(true)
                }
                // The event is posted for every tag 6 reply, whether or not it succeeded.
                EventBus.getDefault().post(AddressPresentBean())

            }
            7 -> {
                if ((obj as BaseResults).code == "S_000001") {
                    onSaveResult(true)
                }

            }
        }
    }

    fun loadMemberAddresses(user_id: String, success: (List<MemberaddressResults.ObjBean>) -> Unit) {
        onMemberAddressLoaded = success
        DataPresenter.loadMemberAddress(user_id, this)
    }

    //type 0 province ,1 city , 2  district
    fun loadRegions(parent_id: Int, type: Int, success: (List<RegionprovinceResults.ObjBean>) -> Unit) {
        onRegionLoaded = success
        // parent_id is ignored for type 0; a type other than 0, 1 or 2 sends nothing, so the
        // stored lambda is never called.
        when (type) {
            0 -> {
                DataPresenter.loadRegionProvince(this)
            }
            1 -> {
                DataPresenter.loadRegionCity(parent_id.toString(), this)
            }
            2 -> {
                DataPresenter.loadRegionDistrict(parent_id.toString(), this)
            }
        }

    }

    fun addAddress(editorid: String?,parameter: AddaddressParameter, success: (Boolean) -> Unit) {
        addressKey=editorid
        onSaveResult = success
        DataPresenter.saveAddress(parameter, this)
    }

    fun deleteAddress(uid: String) {
        DataPresenter.deleteAddress(uid,addressKey, this)
    }

    fun removeAddress(orderid: String, success: (Boolean) -> Unit) {
        onSaveResult = success
        DataPresenter.removeAddress(orderid, this)
    }
}
