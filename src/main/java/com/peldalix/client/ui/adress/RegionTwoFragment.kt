/*
 * Loads the regions for one picker level through AddressPresenter and hands them to the base list
 * fragment, which shows them with RegionTwoAdapter.
 */
package com.peldalix.client.ui.adress

import android.os.Bundle
import com.peldalix.client.presenter.AddressPresenter
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.salesmanage.MyItemDecoration

class RegionTwoFragment : BaseRecyclerMoreV1Fragment<Any>() {
    private val repository = AddressPresenter()
    var regionLevel = 1
        private set
    var regionId = 1
        private set

    override fun loadData() {
        repository.loadRegions(regionId, regionLevel) { regionprovince ->
            println("RegionTwoFragment --regionprovince" + regionprovince!!.size)
            // Below the top level only regions under the selected parent are shown

            onDataLoaded(
                if (regionLevel != 0) {
                    // At level 0 the full list is shown. At any other level only entries whose
                    // parentId equals regionId are kept, so with regionId 5 an entry with parentId
                    // 7 is dropped.
                    regionprovince.mapNotNull {
                        if (it.parentId == regionId) {
                            it
                        } else {
                            null
                        }
                    }
                } else {
                    regionprovince
                })
        }
    }


    override fun createAdapter(): BaseRecyclerMoreAdapter<Any> {
        return RegionTwoAdapter<Any>(activity!!)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The arguments are read before super.initData runs. Missing keys give level 0 and id 1.
        regionLevel = arguments!!.getInt("REGIONTWO", 0)
        regionId = arguments!!.getInt("REGIONTWOID", 1)
        itemDecoration = MyItemDecoration(0)
        hasMore = false
        super.initData(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
