/*
 * A serializable data holder for two Long values, an id and a version.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key "id" fills idStr, and a field missing from the input decodes as 0.
 */
@Serializable
data class AdPreloadModel(

    @SerialName("id")
    var idStr: Long = 0,

    /**
     * 版本号
     */
    var version: Long = 0

): IKmmKeep {

}
