/*
 * Reports, for each album id in a JSON array string, the radio count kept by AlbumRadioCounter.
 * handle parses "ids" with Gson and reports an error when the list is empty. Otherwise
 * buildAudioAlbumNumMap turns the list into a map of id to count, and handle passes it straight to
 * the callback rather than through callbackSuccess.
 */
package com.tencent.news.basic.ability

import android.text.TextUtils
import com.tencent.news.audio.list.AlbumRadioCounter
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONObject
import javax.annotation.Nonnull

/**
 * 获取音频专辑数量
 */
@Protocol(name = "getAudioAlbumNum")
internal class GetAudioAlbumNumProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val idsString = params.optString("ids")
        val ids = GsonProvider.getGsonInstance().fromJson(idsString, ArrayList::class.java)
        if (CollectionUtils.isEmpty(ids)) {
            callbackError("invalid  List<ids>", callback)
        } else {
            callback(buildAudioAlbumNumMap(ids))
        }
    }

    fun buildAudioAlbumNumMap(@Nonnull ids: List<*>): Map<String, Any?> {
        val resultMap = hashMapOf<Any?, String>()
        for (albumId in ids) {
            // Gson reads JSON numbers in a raw list as Double, so for ids ["a","",3] only "a" gets
            // an entry; "" and 3 are skipped.
            if (albumId !is String || TextUtils.isEmpty(albumId)) continue
            // Counts are stored as strings, so a count of 5 is sent as "5" and not as a number.
            val radioCount = AlbumRadioCounter.getInstance().getRadioCount(albumId).toString()
            resultMap[albumId] = radioCount
        }
        // The id-to-count map is nested under "result"; if no id survives the filter, the result
        // is an empty map, not an error.
        return hashMapOf(
            "result" to resultMap
        )
    }
}
