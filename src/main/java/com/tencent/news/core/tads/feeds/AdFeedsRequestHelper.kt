/*
 * Turns AdRequestParams into the serialized JSON body of a feeds ad request and writes the
 * matching log lines. buildAdRequest drives the flow: buildSlotJson makes one slot object, which
 * is wrapped in a one-element array. buildRequestMap then adds the global, version, platform, AI,
 * session and other fields around it, and toJsonString serializes the map. The two log builders
 * read keys back out of that same map and slot. The put helpers share one rule: a null, an empty
 * string, an Int of -1 or an unparsable JSON string leaves its key out of the body.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.parseJsonArray
import com.tencent.news.core.extension.parseJsonObject
import com.tencent.news.core.extension.toJsonElementMap
import com.tencent.news.core.extension.fromString
import com.tencent.news.core.FeatureSwitches
import com.tencent.news.core.serializer.defaultJson
import com.tencent.news.core.tads.AdLoidWatchCounter
import com.tencent.news.core.tads.model.AdAiData
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.slot.SlotData
import com.tencent.news.core.tads.trace.FeedsLogger
import com.tencent.news.core.tads.trace.JsonLogger
import com.tencent.news.core.tads.trace.buildLogParamsStr
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

/**
 * 信息流请求参数拼装与日志构建助手。
 *
 * 负责：
 * - `AdRequestParams` → slot/JSON 组装
 * - `buildAdRequest` 日志拼装
 */
internal object AdFeedsRequestHelper {

    /**
     * 构建序列化后的 request body（JSON 字符串）。
     * 容错：params 为 null → 打 Error log + 返回空串；slot 为空 → 打 Error log + 返回空串。
     */
    fun buildAdRequest(
        logger: AdFeedsController,
        request: AdFeedsRequest,
        feedback: FeedbackParams?,
    ): String {
        // Both failure paths report an event through the controller, log an error and return an
        // empty string instead of throwing, so an empty result is the only failure signal a caller
        // gets.
        val params = request.requestParams
        if (params == null) {
            logger.reportAdEvent("AdRequestParamsNull")
            FeedsLogger.error("Data", "【广告-请求】异常：params=null")
            return ""
        }
        val slotJson = buildSlotJson(params.slot, params.ai)
        // JsonObject is a Map, so a slot whose sections are all null gives an empty object here
        // and fails the same way as a missing slot.
        if (slotJson.isNullOrEmpty()) {
            logger.reportAdEvent("AdRequestSlotJsonNull")
            FeedsLogger.error("Data", "【广告-请求】异常：slot=null")
            return ""
        }
        // The body carries exactly one slot; buildRequestLogMessage later reads it back as the
        // first element of this array.
        val slotArray = JsonArray(listOf(slotJson))
        // From here on this local shadows the request parameter and holds the raw map, not the
        // AdFeedsRequest.
        val request = buildRequestMap(params, slotArray)
        val bodyStr = toJsonString(request)
        val logTail = buildRequestLogMessage(request, feedback)
        val slotInfo = buildSlotLog(slotJson)
        logger.logInfo("【广告-请求】成功：slot={ $slotInfo }, $logTail")
        return bodyStr
    }

    fun buildSlotJson(
        slotData: SlotData?,
        aiData: AdAiData?,
    ): JsonObject? {
        if (slotData == null) return null
        val body = mutableMapOf<String, Any?>()
        // Once core exists, loid, channel and refresh_type are written without any filtering. A
        // loid list [101, 102] becomes "101,102", and the same ids as strings key the
        // exposure-count lookups, first for this channel and then without the channel.
        slotData.core?.let { core ->
            body["loid"] = core.loid.joinToString(",")
            body["channel"] = core.channel
            body["refresh_type"] = core.refreshType
            val loidList = core.loid.map { it.toString() }
            body["loid_watch_count"] = AdLoidWatchCounter.joinSceneExposureCounts(core.channel, loidList)
            body["loid_watch_count_all"] = AdLoidWatchCounter.joinLoidExposureCounts(loidList)
            body.putNumber("islocal", core.isLocal)
        }
        slotData.article?.let { article ->
            body.putNonEmptyString("article_id", article.articleId)
            body.putNonEmptyString("rcm_tag_id", article.rcmTagId)
            body.putNonEmptyString("vid", article.vid)
            body.putNonEmptyString("media_id", article.mediaId)
        }
        slotData.paging?.let { paging ->
            body.putNonEmptyString("seq", paging.seq)
            body.putNonEmptyString("seq_loid", paging.seqLoid)
            body.putNumber("cur", paging.cur)
            body.putNumber("brush_num", paging.brushNum)
        }
        slotData.env?.let { env ->
            body.putNonEmptyString("reset_exist_seq", env.resetExistSeq)
            body.putNumber("feeds_launch_type", env.feedsLaunchType)
            body.putNumber("first_view", env.firstView)
            body.putNonEmptyString("current_newslist", env.currentNewsList)
            body.putNonEmptyString("current_vidlist", env.currentVidList)
            // orders_info is sent as a parsed JSON array rather than the raw string; when parsing
            // yields null the key is left out.
            body.putJsonElement("orders_info", env.ordersInfo?.let { parseJsonArray(it) })
            body.putNonEmptyString("current_rot", env.currentRot)
            body.putNumber("time_on_page", env.timeOnPage)
            body.putNumber("article_first_category", env.articleFirstCategory)
            body.putNumber("article_second_category", env.articleSecondCategory)
        }
        // An encoding failure is logged and turns into null, so repull_loc_info is dropped instead
        // of aborting the whole request.
        aiData?.rePullLocInfo?.let { rePullLocInfo ->
            body.putJsonElement("repull_loc_info", runCatching {
                defaultJson.encodeToJsonElement(rePullLocInfo)
            }.onFailure { error ->
                JsonLogger.error("", "$rePullLocInfo json解析失败", error)
            }.getOrNull())
        }
        // Values here are still mixed Kotlin types; toJsonElementMap gives the JsonElement map
        // that the JsonObject needs.
        return JsonObject(body.toJsonElementMap())
    }

    /**
     * Builds the top-level map with slot first; toJsonString converts it later, so numbers,
     * strings, booleans and JSON elements can sit side by side in it.
     */
    fun buildRequestMap(params: AdRequestParams, slotArray: JsonArray): Map<String, Any?> {
        val body = mutableMapOf<String, Any?>()
        body["slot"] = slotArray

        val g = params.global
        body.putNumber("adtype", g.adtype)
        body.putNumber("chid", g.chid)
        body.putNonEmptyString("launch", g.launch)
        body.putNonEmptyString("startextras", g.startExtras)
        body.putNonEmptyString("launchTimestamp", g.launchTimestamp)
        body.putBoolean("is_support_sharpP", g.isSupportSharpP)
        body.putBoolean("is_support_webP", g.isSupportWebP)
        // mobstr is nested two levels deep, giving ext = {"mob": {"mobstr": ...}}, and is written
        // with no empty or -1 check.
        body["ext"] = jsonObjectOf("mob" to jsonObjectOf("mobstr" to g.mobstr.fromString()))
        // attri_device_info arrives as a JSON string and is sent as an object; if it does not
        // parse, the key is left out.
        body.putJsonString("attri_device_info", g.attriDeviceInfo)
        body.putNonEmptyString("session_id", g.sessionId)
        body.putNonEmptyString("wuid", g.wuid)
        body.putNonEmptyString("ssp_param", g.sspParam)

        val v = params.version
        body.putNonEmptyString("pf", v.pf)
        body.putNonEmptyString("ver", v.ver)
        body.putNonEmptyString("appversion", v.appVersion)
        body.putNonEmptyString("wxversion", v.wxVersion)
        body.putNonEmptyString("wxopensdk_version", v.wxOpenSdkVersion)
        body.putNonEmptyString("dsdk_version", v.dynamicSDKVersion)
        body.putNonEmptyString("js_bundle_version", v.dynamicJsBundleVersion)

        // app_channel and support_quick_jump go out only while the quick-jump feature switch is
        // on; qaid_info and is_rdm do not depend on it.
        params.platform?.let { p ->
            if (FeatureSwitches.isQuickJumpEnabled()) {
                body.putNonEmptyString("app_channel", p.appChannel)
                body.putNumber("support_quick_jump", p.supportQuickJump)
            }
            body.putJsonString("qaid_info", p.qaidInfo)
            body.putNumber("is_rdm", p.isRdm)
        }

        params.ai?.let { ai ->
            body.putNumber("repull_type", ai.rePullType)
            // car_sdk_info uses the same encode-or-drop handling as repull_loc_info: a
            // serialization failure is logged and the key is omitted.
            body.putJsonElement("car_sdk_info", ai.carSdkInfo?.let {
                runCatching {
                    defaultJson.encodeToJsonElement(it)
                }.onFailure { error ->
                    JsonLogger.error("", "$it json解析失败", error)
                }.getOrNull()
            })
            body.putNonEmptyString("app_pkg_name", ai.appPkgName)
            body.putNonEmptyString("ams_traceid", ai.amsTraceId)
        }

        // These article and env flags come from the slot data but are written at the top level of
        // the request, not into the slot object.
        params.slot.article?.let { a ->
            body.putBoolean("article_close_ad", a.articleCloseAd)
        }
        params.slot.env?.let { env ->
            body.putNumber("is_v_land_page", if (env.isVideoLandPage) 1 else 0)
            body.putNumber("recovery_reset", env.recoveryReset)
        }

        params.sspPushInfo?.let {
            body.putJsonElement("push_info", runCatching {
                defaultJson.encodeToJsonElement(it)
            }.onFailure { error ->
                JsonLogger.error("", "$it json解析失败", error)
            }.getOrNull())
        }

        // report_info is written whenever session exists, with no filtering of -1 or empty values
        // inside it.
        params.session?.let { s ->
            body["report_info"] = JsonObject(
                mapOf(
                    "app_stay_time" to s.sessionAppStayTime,
                    "refresh_count" to s.sessionRefreshCount,
                    "ad_exp_count" to s.sessionAdRealExpCount,
                    "content_exp_count" to s.sessionContentExpCount,
                ).toJsonElementMap(),
            )
        }

        // is_kmm is set to 1 on every request that reaches this point.
        body["is_kmm"] = 1
        return body
    }

    fun toJsonString(body: Map<String, Any?>): String {
        return JsonObject(body.toJsonElementMap()).toString()
    }

    fun buildRequestLogMessage(
        request: Map<String, Any?>,
        feedback: FeedbackParams?,
    ): String {
        // Reads the first slot back from the built map; if slot is missing or not an object, both
        // loid watch counts log as null.
        val slot = (request["slot"] as? JsonArray)?.firstOrNull() as? JsonObject
        return buildLogParamsStr(
            "feedbackCur" to feedback?.feedbackCur,
            "feedbackNewsId" to feedback?.feedbackNewsId,
            "loid_watch_count" to slot?.get("loid_watch_count"),
            "loid_watch_count_all" to slot?.get("loid_watch_count_all"),
            request.pairFromMap("launch"),
            request.pairFromMap("startextras"),
            request.pairFromMap("is_v_land_page"),
            request.pairFromMap("repull_type"),
            request.pairFromMap("ams_traceid"),
            request.pairFromMap("car_sdk_info"),
            request.pairFromMap("is_kmm"),
        )
    }

    /**
     * Only keys that buildSlotJson actually wrote show values; keys it skipped or filtered out log
     * as null.
     */
    fun buildSlotLog(slot: JsonObject): String {
        return buildLogParamsStr(
            slot.pairFromJson("channel"),
            slot.pairFromJson("loid"),
            slot.pairFromJson("refresh_type"),
            slot.pairFromJson("cur"),
            slot.pairFromJson("seq"),
            slot.pairFromJson("seq_loid"),
            slot.pairFromJson("brush_num"),
            slot.pairFromJson("article_id"),
            slot.pairFromJson("article_close_ad"),
            slot.pairFromJson("vid"),
            slot.pairFromJson("rcm_tag_id"),
            slot.pairFromJson("media_id"),
            slot.pairFromJson("article_first_category"),
            slot.pairFromJson("article_second_category"),
            slot.pairFromJson("repull_loc_info"),
            slot.pairFromJson("current_rot"),
            slot.pairFromJson("current_newslist"),
            slot.pairFromJson("reset_exist_seq"),
        )
    }

    fun Map<String, Any?>.pairFromMap(key: String): Pair<String, Any?> = key to this[key]
    fun JsonObject.pairFromJson(key: String): Pair<String, Any?> = key to this[key]

    fun jsonObjectOf(vararg pairs: Pair<String, JsonElement>): JsonObject =
        JsonObject(pairs.toMap())

    fun MutableMap<String, Any?>.putBoolean(key: String, value: Boolean?) {
        if (value != null) this[key] = value
    }

    fun MutableMap<String, Any?>.putJsonElement(key: String, value: JsonElement?) {
        if (value != null) this[key] = value
    }

    /**
     * Parses raw into a JSON object. A null from parseJsonObject returns early, so the key is
     * neither added nor overwritten.
     */
    fun MutableMap<String, Any?>.putJsonString(key: String, raw: String?) {
        val obj = parseJsonObject(raw) ?: return
        this[key] = obj
    }

    /**
     * An Int -1 counts as unset: putNumber("cur", -1) adds nothing, while putNumber("cur", 0) adds
     * cur=0.
     */
    fun MutableMap<String, Any?>.putNumber(key: String, value: Number?) {
        if (value != null && value != -1) this[key] = value
    }

    /**
     * Skips both null and "", so empty strings never reach the body.
     */
    fun MutableMap<String, Any?>.putNonEmptyString(key: String, value: String?) {
        if (!value.isNullOrEmpty()) this[key] = value
    }
}
