/*
 * Extends BaseResults with an obj that is created up front, so it starts non-null.
 */
package com.peldalix.client.model

class TransferbuttonResults : BaseResults() {

    var obj = ObjBean()

    class ObjBean {
        var button = "0"

        //门店名称
        var storeTitle = ""
    }

    override fun toString(): String {
        // ObjBean has no toString override, so obj prints in the default object form.
        return "TransferbuttonResults(obj=$obj)"
    }
}
