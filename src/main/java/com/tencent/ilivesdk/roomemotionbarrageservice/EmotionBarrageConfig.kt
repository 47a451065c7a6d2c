/*
 * Holds the emotion barrage settings of a room and loads them from the server.
 * requestEmotionConfig posts the pid, and EmotionConfigCallback overwrites these fields from the
 * reply before it calls onSuccess, so callers see server values only after that point. Until then
 * the fields keep their defaults: empty lists, no location info, an empty relation map and a
 * cooldown of 5 * 1000 = 5000 ms. That cooldown matches the five-second fallback the callback uses
 * when the server omits it.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.LocationBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

/**
 * 表情弹幕配置。
 *
 */
class EmotionBarrageConfig {

    /**
     * 表情关联。
     */
    var emotionRelation: Map<String, String> = emptyMap()

    /**
     * 表情弹幕[com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo]。
     */
    var emotionBarrageList: ArrayList<EmotionBarrageInfo> = ArrayList()

    /**
     * 定位弹幕[com.tencent.ilivesdk.roomemotionbarrageservice_interface.LocationBarrageInfo]。
     */
    var locationBarrageInfo: LocationBarrageInfo? = null

    /**
     * 快捷弹幕[com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo]。
     */
    var quickBarrageList: ArrayList<QuickBarrageInfo> = ArrayList()

    /**
     * 发送表情冷却时间(单位：毫秒)。
     */
    var emotionCooldownMillis: Long = 5 * 1000L

    /**
     * 请求初始化配置.
     *
     * @param onSuccess 请求成功
     * @param onFailure 请求失败
     */
    fun requestEmotionConfig(pid: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val url = UrlConstants.readHostUrl + "v1/live/barrage/config"
        // The body is a JSON object holding just the pid, for example {"pid":"123"}. The config
        // passes itself to the callback so the reply can be written back into its fields.
        TNRequest.PostRequest<EmotionBarrageResponse>(url)
                .setBody(RequestBody.create(MediaType.parse("application/json"),
                        JSONObject().apply { put("pid", pid) }.toString()))
                .responseOnMain(true)
                .jsonParser {
                    GsonProvider2.getGson().fromJson(it, EmotionBarrageResponse::class.java)
                }
                .response(EmotionConfigCallback(onFailure, this, onSuccess))
                .submit()
    }
}
