/*
 * Bundles a title, two content strings, a version and a list of agreements, and prints every field
 * in a fixed order.
 */
package com.peldalix.client.model

data class Data(val agreement: List<Agreement>, val content1: String, val content2: String
           , val title: String, val ver: String) {
    /**
     * The agreement list prints through each Agreement's own toString.
     */
    override fun toString(): String {
        return "Data(" +
                "agreement=" + agreement +
                ", content1=" + content1 +
                ", content2=" + content2 +
                ", title=" + title +
                ", ver=" + ver +
                ")"
    }
}
