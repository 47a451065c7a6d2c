/*
 * Holds a radio list reply with its code, message, item wrapper and paging fields.
 */
package com.tencent.news.likeradio.common

import java.io.Serializable

data class RadioListRet(val code: Int?, val msg: String?, val data: RadioListWrapper?, val has_next: Boolean?, val list_page_param: String?) : Serializable
