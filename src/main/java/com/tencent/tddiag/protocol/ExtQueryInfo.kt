/*
 * Builds one query entry whose strings are shortened with RequestUtil.cutTo on construction: the
 * key and source to 128, and the extra info and jump url to 512, with nulls kept as null.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName
import com.tencent.tddiag.util.RequestUtil

class ExtQueryInfo(queryKey: String, source: String, extInfo: String?=null, jumpUrl: String?=null) {
    @JvmField
    @SerializedName("index_key")
    val queryKey: String = RequestUtil.cutTo(queryKey, 128)
    @JvmField
    val source: String = RequestUtil.cutTo(source, 128)

    @JvmField
    @SerializedName("ext_info")
    val extInfo: String? = extInfo?.let { RequestUtil.cutTo(it, 512) }

    @JvmField
    @SerializedName("jump_url")
    val jumpUrl: String? = jumpUrl?.let { RequestUtil.cutTo(it, 512) }
}
