/*
 * Mutable holder for a user's uid, store id, VIP flags and head picture.
 */
package com.peldalix.client.model.tencent

class UserInfo(var uid: Int?, var idstore: Int?, var fgViprules: Int?, var fgVipgoods: Int?) {
    var headpic: String? = null
}
