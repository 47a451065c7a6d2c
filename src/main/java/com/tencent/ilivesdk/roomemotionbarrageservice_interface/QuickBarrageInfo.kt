/*
 * Holds one quick barrage option as a mutable, serializable data record, with small checks derived
 * from its type and effect fields.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface

import java.io.Serializable

data class QuickBarrageInfo(
        var barrage_type: Int,
        var name: String,
        var cd_duration: Long,
        var effect_status: Int,
        var effect_type: Int,
        var effect_url: String,
        var effect_threshold: Int,
        var emotion_code: String,
        var emotion_url: String
) : Serializable {
    fun hasEffect(): Boolean {
        return effect_status == 1
    }

    /**
     * Type 0 marks a text barrage, and getText then returns name unchanged.
     */
    fun isText():Boolean{
        return barrage_type==0
    }

    fun getText(): String {
        return name
    }
}
