/*
 * Averages the net_rate of collected live data rows as an integer and returns -1 for an empty
 * list.
 */
package com.peldalix.client.kit

import com.peldalix.client.model.singleton.Log_collectBean

class LiveStats {

    companion object {
        fun computeBaseline(list: List<Log_collectBean.Log_collect.LiveDataBean>): Int = computeBaselineRate(list)

        fun computeBaselineRate(list: List<Log_collectBean.Log_collect.LiveDataBean>): Int {
            if (list.size == 0) return -1
            var sum = 0
            for (i in list) {
                sum += i.net_rate.toInt()
            }
            // Integer division truncates: net rates 3, 4 and 4 sum to 11 and give 3.
            return sum / list.size
        }
    }
}
