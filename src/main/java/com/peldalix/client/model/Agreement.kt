/*
 * Holds one agreement's name and URL, both printed by toString.
 */
package com.peldalix.client.model

data class Agreement(val name: String, val url: String) {
    override fun toString(): String {
        return "Agreement(name=$name, url=$url)"
    }
}
