/*
 * Holds an ad service reply whose payload fields may be raw JSON strings or parsed objects, and
 * returns each one as a JSON string. The fields are open so that a subclass can attach its own
 * serialized names.
 */
package com.tencent.news.tad.model

import com.tencent.news.utils.GsonUtils
import java.io.Serializable

open class AdCepJsonResponse(
    open var retCode:Int = 0,
    open var midInsertGameAd:Any? = null,
    open var valueAddedContent:Any? = null,
    open var adList:Any? = null,
    open var traceId:String = ""
):Serializable{
    fun getMidInsertGameAdJson(): String {
        return getJsonValueCompat(midInsertGameAd)
    }
    fun getValueAddedContentJson(): String {
        return getJsonValueCompat(valueAddedContent)
    }
    fun getAdListJson(): String {
        return getJsonValueCompat(adList)
    }
    /**
     * A String passes through unchanged and null gives an empty string. Any other value goes
     * through GsonUtils.toJson8, and a null result from that also gives an empty string.
     */
    private fun getJsonValueCompat(obj: Any?): String {
        if (obj is String) return obj
        if (obj == null) return ""
        return GsonUtils.toJson8(obj) ?: ""
    }
}
