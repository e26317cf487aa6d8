/*
 * Extends BaseResults with a single Data payload named data.
 */
package com.peldalix.client.model

data class Get_noticeResults(val data: Data) : BaseResults()
