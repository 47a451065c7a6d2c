/*
 * Holds one caption sentence as Gson reads it from JSON, mostly under snake_case keys. source and
 * target have no annotation, so their keys match the property names. Every field has a default, so
 * a missing key leaves the value null, or -1 for the two times. Serializable lets a sentence be
 * passed as serialized data.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 实时翻译字幕
 */
data class AICaptionSentence(

        /*
            翻译ID，可以标识翻译的每个句子
         */
    @SerializedName("se_id")
    val sentenceId: String? = null,

        /*
            源语言
         */
    val source: String? = null,

        /*
            目标语言
         */
    val target: String? = null,

        /*
            源语言文本
         */
    @SerializedName("source_text")
    val sourceText: String? = null,

        /*
            目标语言文本
         */
    @SerializedName("target_text")
    val targetText: String? = null,

        /*
            语音开始时间
         */
    @SerializedName("start_time")
    val startTime: Long = -1L,

        /*
            语音结束时间
         */
    @SerializedName("end_time")
    val endTime: Long = -1L,

        /*
            推流ID
         */
    @SerializedName("stream_id")
    val streamId: String? = null,

        /*
            是否结束
         */
    @SerializedName("is_end")
    val isEnd: Boolean? = null
) : Serializable {
    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized copies fail to load.
     */
    companion object {
        // 序列化序列号
        private val serialVersionUID = 7593733984090579094L
    }
}
