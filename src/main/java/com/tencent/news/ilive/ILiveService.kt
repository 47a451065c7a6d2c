/*
 * Connects the app's live-room API to the live-room service, the router and the ability providers.
 * Room entry calls work out a room id, a cmsId and a source, then pass the entry step to
 * runAfterSoLoaded, which runs it right away or after the SoLoader reports a result. fetchRoomInfo
 * builds a subscription payload from the caller's JSON and sends it to the "subscribeRoseLive"
 * ability. The result goes to reqCallback, RxBus and LiveRelateJumper, and the call then chains
 * into the push-dialog and calendar abilities. A boolean is stored by setLiveEnabled and read back
 * by isLiving.
 */
package com.tencent.news.ilive

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.base.unwrapContext
import com.tencent.news.data.ItemClassifier
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.ilive.plugin.ILivePluginHostImpl
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.live.common.service.LiveRoomService
import com.tencent.news.live.common.service.ServiceRegistry
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnplayer.so.SoLoadCallback
import com.tencent.news.qnplayer.so.SoLoader
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.tip.ToastHelper2
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

@Service
class ILiveService() : LiveRoomApi {
    /**
     * Written only by setLiveEnabled and returned unchanged by isLiving; it stays false until the
     * first call.
     */
    private var pendingFlag = false
    /**
     * Holds the pending load callback while the library is loading; the callback clears this field
     * after it runs its block.
     */
    private var soCallback: SoLoadCallback? = null

    override fun init() {
        ILivePluginHostImpl.init()
    }

    override fun preloadRoom(context: Context) {
        // Opens the anchor plugin route with the plugin's resource id and a one-entry map under
        // ilive_anchor_key; no room id from the caller is passed.
        RouterFacade.requestFromString(context, "/plugin/anchor")
            .withString("plugin_res_id", "com.tencent.news.anchorplugin")
            .withSerializable("ilive_anchor_key", mapOf("room_id" to "") as Serializable)
            .navigate()
    }

    override fun fetchRoomInfo(ctx: Context, data: JSONObject, reqCallback: (Boolean)->Unit) {
        // One AbilityContext built from unwrapContext(ctx) is shared by the subscribe, push-dialog
        // and calendar abilities, so every step of the chain sees the same Context.
        val viewContext = object : AbilityContext {
            val appContext = unwrapContext(ctx)
            override val context: Context?
                get() = appContext
        }

        Services.instance()
        (Services.get(AbilityProvider::class.java))?.getAbility("subscribeRoseLive")?.let { proto ->
            val calendarParam = JSONObject().apply {
                // The top-level cmsid, suid and type are copied unchanged; the calendar block
                // below is rebuilt instead of forwarded.
                put("cmsid", data.optString("cmsid") ?: "")
                put("suid", data.optString("suid") ?: "")
                put("type", data.optString("type") ?: "")
                // This return leaves subscribeLive itself, because apply is inline. Without a
                // calendar object the ability is never called and reqCallback reports false.
                val calendar = data.optJSONObject("calendar") ?: run { reqCallback(false); return }
                put("calendar", JSONObject().apply {
                    put("live_cmsid", data.optString("cmsid") ?: "")
                    put("calendar_from", "live")
                    put("title", calendar.optString("title") ?: "")
                    put("desc", "直播地址：https://live.portal.example/a/${data.optString("cmsid") ?: ""}")
                    // A missing startTimeInSeconds becomes 0.
                    val startTime = calendar.optLong("startTimeInSeconds", 0L)
                    put("startTimeInSeconds", startTime)
                    val endTime = calendar.optLong("endTimeInSeconds", 0L)
                    // The end time must be later than the start, or the event lasts three hours;
                    // for example start 1000 and end 0 or 1000 gives 1000 + 10800 = 11800.
                    put("endTimeInSeconds", if (endTime > startTime) endTime else (startTime + TimeUnit.HOURS.toSeconds(3)))
                    // The reminders array always holds exactly one entry, 5.
                    put("reminders", JSONArray().apply { put(5L) })
                })
            }
            // cmsId is captured outside the payload so the async callback can publish and store
            // the subscription state under it.
            var cmsId = ""
            data.optString("cmsid")?.let {
                cmsId = it
            }
            proto.handle(calendarParam,  {
                // Only a SUCCESS errCode reports a real outcome; any other errCode just reports
                // false and publishes nothing.
                if (it["errCode"] == AbilityCallbackErrorCode.SUCCESS.eCode) {
                    // The result must equal the string "1"; any other value, including a numeric
                    // 1, counts as not subscribed.
                    val success = it["result"] == "1"
                    reqCallback(success)
                    RxBus.getDefault().publish(LiveRelateJumper.LiveRelateResult(success, cmsId))
                    Services.get(LiveRelateJumper::class.java)?.setSubscribed(cmsId, success)
                    // On success the push dialog runs first, and its callback always adds to the
                    // calendar with orderType "1", whatever showUp was. On failure the calendar
                    // ability is called straight away with orderType "2".
                    if (success) {
                        tryShowPushDialog(viewContext) {
                            tryAddToCalendar(calendarParam,true, viewContext)
                        }
                    } else {
                        tryAddToCalendar(calendarParam, false, viewContext)
                    }
                } else {
                    reqCallback(false)
                }
            }, viewContext)
        }
    }
    /**
     * Adds orderType to the JSONObject it is given instead of a copy, so the calendarParam built
     * in fetchRoomInfo gains this key too. Nothing happens if the ability is not registered.
     */
    private fun tryAddToCalendar(json: JSONObject, isAddToCalendar: Boolean, viewContext: AbilityContext) {
        Services.instance()
        (Services.get(AbilityProvider::class.java))?.getAbility("tryAddLiveToCalendar")?.let { calendarProto ->
            calendarProto.handle(json.apply {
                put("orderType", if (isAddToCalendar) "1" else "2")
            }, {
                // Only an add request shows a toast; the message names the system calendar only
                // when result is Boolean true.
                if (isAddToCalendar) {
                    if (it["result"] == true) {
                        ToastHelper2.getInstance().showDefault("预约成功，已加入系统日历")
                    } else {
                        ToastHelper2.getInstance().showDefault("预约成功")
                    }
                }
            }, viewContext)
        }
    }

    /**
     * Sends an empty JSON and passes true only when showUp is Boolean true. If the ability is
     * absent the callback never runs, so the calendar step after a successful subscribe is
     * skipped.
     */
    private fun tryShowPushDialog(viewContext: AbilityContext, reqCallback: (Boolean) -> Unit) {
        Services.instance()
        (Services.get(AbilityProvider::class.java))?.getAbility("tryShowPushDialog")?.let { proto ->
            proto.handle(JSONObject(),  {
                reqCallback(it["showUp"] == true)
            }, viewContext)
        }
    }
    override fun toRoseRoom(
        context: Context,
        roomId: String?,
        cmsId: String,
        chlId: String,
        source: String?,
        bundle: Bundle?
    ) {
        LogUtils.logInfo("ilive_audience_", "enterRoseRoom roomId:$roomId, cmsId:$cmsId, chlId: $chlId")
        // The room id goes through toLongOrZero, cmsId and chlId pass as given, and no Item is
        // supplied.
        runAfterSoLoaded {
            ServiceRegistry.getService(LiveRoomService::class.java)?.enterRoom(
                context,
                roomId.toLongOrZero(),
                cmsId,
                chlId,
                source,
                null,
                bundle
            )
        }
    }

    override fun toLiveLink(context: Context, roomId: String?, chlId: String, source: String?) {
        LogUtils.logInfo("ilive_audience_", "roomId:$roomId")
        // A null roomId ends the call before any library loading; otherwise the room is entered
        // with an empty cmsId and no bundle.
        roomId ?: return
        runAfterSoLoaded {
            ServiceRegistry.getService(LiveRoomService::class.java)?.enterRoom(context, roomId.toLongOrZero(), "", chlId, source, null)
        }
    }

    override fun toRoom(context: Context, item: Item?, chlId: String, from: String?, bundle: Bundle?) {
        // The room id from newsLiveInfo wins; extraProperty "anchor_room_id" is used only when
        // that is missing or empty.
        var roomId = item?.newsLiveInfo?.roomInfo?.roomId?.toString() ?: ""
        if (roomId.isEmpty()) {
            roomId = item?.extraProperty?.get("anchor_room_id") ?: ""
        }
        var cmsId = item?.id ?: ""
        // Any id containing this marker is treated as having no cmsId.
        if (cmsId.contains("empty_id_waiver")) {
            cmsId = ""
        }

        // The cube comment task is copied only into a caller-supplied bundle; with a null bundle
        // it is dropped.
        if (ItemClassifier.hasCubeCommentTask(item) && bundle != null) {
            bundle.putString("cube_comment_task", ItemClassifier.getCubeCommentTask(item))
        }

        // At least one of roomId and cmsId must be non-empty. With both empty the call logs, shows
        // a toast and enters nothing.
        if (roomId.isEmpty() && cmsId.isEmpty()) {
            ToastHelper2.getInstance().logAndShow("ilive_audience_", "Error enter room. Empty roomId and cmsId", true)
            return
        }
        // A non-empty from always wins. Otherwise the source comes from mapChannelToCmsId and may
        // be an empty string.
        val liveSource = if (from.isNullOrEmpty()) mapChannelToCmsId(item, chlId) else from
        runAfterSoLoaded  {
            ServiceRegistry.getService(LiveRoomService::class.java)?.enterRoom(
                context,
                roomId.toLongOrZero(),
                cmsId,
                chlId,
                liveSource,
                item,
                bundle
            )
        }
    }

    override fun isLiving(): Boolean {
        return pendingFlag
    }

    override fun setLiveEnabled(can: Boolean) {
        pendingFlag = can
    }

    /**
     * 根据频道id和页面上下文得到直播来源id
     * @param item 当前条目
     * @param chlId 频道id
     * @return 直播来源id，无匹配时为空串
     */
    private fun mapChannelToCmsId(item: Item?, chlId: String): String {
        // Checks run in a fixed order and the first match returns: the origin-page timeline table,
        // then the hot-spot page table, then the "116" page tables. A timeline item whose channel
        // is not in its table falls through to the later checks.
        if (item != null && !TextUtils.isEmpty(chlId)) {
            val contextInfo = item.contextInfo
            // "second_timeline" counts as timeline only for news_news_724, so it can match only
            // the 724 entry in the non-hot-spot table.
            val secondTimeline = ("second_timeline" == contextInfo.getOriginPageType()
                    && "news_news_724" == chlId)
            if ("timeline" == contextInfo.getOriginPageType() || secondTimeline) {
                if (ItemStaticMethod.isHotSpotNews(contextInfo.getParentArticleType())) {
                    when (chlId) {
                        "news_news_sports" -> return "40027"
                        "news_news_cba" -> return "40007"
                        "news_news_nba" -> return "40023"
                        "news_news_top" -> return "40022"
                        "news_news_football" -> return "40007"
                    }
                } else {
                    // Example: origin page "timeline", a parent article type that is not hot-spot,
                    // and chlId "news_news_724" return "40013".
                    when (chlId) {
                        "news_news_sports" -> return "40035"
                        "news_news_724" -> return "40013"
                        "news_news_cba" -> return "40007"
                        "news_news_nba" -> return "40031"
                        "news_news_top" -> return "40001"
                        "news_news_football" -> return "40007"
                    }
                }
            }
            if (ItemStaticMethod.isHotSpotNews(contextInfo.getPageArticleType())) {
                when (chlId) {
                    "news_news_nba" -> return "40023"
                    "news_news_sports" -> return "40027"
                    "news_news_top" -> return "40022"
                }
            }
            // For page type "116" the two hot-spot checks come before the plain channel table, so
            // nba maps to "40025" before "40030" is reached.
            if ("116" == contextInfo.getPageArticleType()) {
                if (ItemStaticMethod.isHotSpotNews(contextInfo.getPageParentArticleType())) {
                    when (chlId) {
                        "news_news_nba" -> return "40025"
                        "news_news_sports" -> return "40019"
                        "news_news_top" -> return "40024"
                    }
                }
                if (ItemStaticMethod.isHotSpotNews(contextInfo.getOriginArticleType())) {
                    when (chlId) {
                        "news_news_nba" -> return "40025"
                        "news_news_sports" -> return "40019"
                        "news_news_top" -> return "40024"
                    }
                }
                when (chlId) {
                    "news_news_nba" -> return "40030"
                    "news_news_sports" -> return "40034"
                }
            }
        }
        // Also reached when item is null or chlId is empty.
        return ""
    }

    private fun runAfterSoLoaded(block: () -> Unit) {
        // The feature preload is requested on every call, even when the library is already loaded.
        Services.get(PreloadableFeature::class.java, "L5_live_audience")?.preload()
        val soLoader = Services.get(SoLoader::class.java)
        // When the library is loaded the block runs synchronously on the caller's thread.
        if (soLoader?.isLoaded().isTrue()) {
            return block.invoke()
        } else {
            // so 未加载完成时，等加载回调后再执行
            soCallback = object : SoLoadCallback {
                override fun onResult(success: Boolean, message: String) {
                    // The block runs on any onResult, with success either true or false.
                    block()
                    soCallback = null
                }
            }
            // The callback is registered before load() starts, so a result reported during the
            // load still reaches it.
            Services.get(SoLoader::class.java)?.setLoadCallback(soCallback!!)
            soLoader?.load()
        }
    }
}
