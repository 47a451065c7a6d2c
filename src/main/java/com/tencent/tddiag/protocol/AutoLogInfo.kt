/*
 * Holds a log label, an optional summary and optional query entries, serialized by Gson with the
 * list under the key index_map_infos.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class AutoLogInfo {

    @JvmField
    var label: String

    @JvmField
    var summary: String?

    @JvmField
    @SerializedName("index_map_infos")
    var queryInfoList: List<ExtQueryInfo>?

    constructor(label: String, summary: String?, queryInfoList: List<ExtQueryInfo>?) {
        this.label = label
        this.summary = summary
        this.queryInfoList = queryInfoList
    }
}
