/*
 * Maps the snake_case keys of the service JSON onto AdCepJsonResponse's fields by overriding each
 * one with a SerializedName, and reuses the parent's JSON getters.
 */
package com.tencent.news.tad.model

import com.google.gson.annotations.SerializedName

data class AdCepServiceResponse(
    @SerializedName("ret_code") override var retCode:Int = 0,
    @SerializedName("mid_insert_game_ad") override var midInsertGameAd:Any? = null,
    @SerializedName("value_added_content") override var valueAddedContent:Any? = null,
    @SerializedName("ad_list") override var adList:Any? = null,
    @SerializedName("trace_id") override var traceId:String = ""
):AdCepJsonResponse()
