/*
 * Turns one scheme jump into a concrete in-app destination by matching a normalised jump type in
 * route and handing off to one private handler per type. Most handlers read query parameters from
 * uri, rewrite the shared request with a scheme override and extras, then finish through
 * callback.onSuccess or chain.succeed. Several handlers first pass through an interceptor (account
 * switch, full-news prefetch, plugin routing, cloud game lookup) and apply the rewrite in its
 * callback. Others start navigation themselves through LiveRoomApi, RouterFacade or GameJumpApi. A
 * false result tells the caller the type was not handled or its parameters were rejected.
 */
package com.tencent.news.redirect.processor.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.SessionMarker
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.extension.parseJsonObject
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.log.LogFacade
import com.tencent.news.model.CloudGameModel
import com.tencent.news.model.isValidGoYunGame
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.oauth.SwitchAccountInterceptor
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.FullNewsPrefetcher
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.interceptor.CloudGameCallback
import com.tencent.news.redirect.interceptor.CloudGameInterceptor
import com.tencent.news.redirect.interceptor.PluginRouteInterceptor
import com.tencent.news.redirect.utils.AudioRedirectUtils
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.submenu.api.SubmenuApi
import com.tencent.news.tad.services.CloudGameLauncher
import com.tencent.news.user.growth.game.api.GameJumpApi
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.api.VideoUiController
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import org.json.JSONObject

/**
 * Holds the state of one redirect: request is mutated by whichever handler runs, while chain and
 * callback are the two completion paths. route is the only public entry point.
 */
class SchemeJumpHandler(
    private var request: ComponentRequest,
    private var chain: Chain<Intent>,
    private var uri: Uri,
    private val jumpType: String?,
    private val articleId: String?,
    private val channelId: String,
    private val callback: ChainCallback<Intent>
) {

    /**
     * 打开恢复页
     */
    private fun openRestore(): Boolean {
        val map = PropertiesSafeWrapper()
        if (!TextUtils.isEmpty(request.rawUri)) {
            map.put("app_name", request.rawUri)
        }
        // Sends the jump to the "/empty" route tagged with the RESTORE target, and finishes
        // through the outer callback.
        request.setSchemeOverride("/empty")
            .putSerializable("news_jump_target", NewsJumpTarget.RESTORE)
        callback.onSuccess(null)
        return true
    }

    /**
     * 通知刷新频道
     */
    private fun refreshChannel(): Boolean {
        // No scheme override is set here; subscribers of the published SubmenuApi event do the
        // refresh, and completion goes through chain.succeed rather than callback.
        RxBus.getDefault().publish(SubmenuApi())
        request.putSerializable("news_jump_target", NewsJumpTarget.CHANNEL)
        chain.succeed(null)
        return true
    }

    private fun jumpToFeedback(): Boolean {
        // The feedback override is only applied once SwitchAccountInterceptor succeeds, and its
        // errors are forwarded to callback. The handler returns true at once because completion
        // happens later, in the interceptor's callback.
        chain.interceptWith(SwitchAccountInterceptor(),
            null,
            object : ChainCallback<Intent?> {
                override fun onSuccess(intent: Intent?) {
                    request.setSchemeOverride("/settings/feedback")
                    callback.onSuccess(null)
                }

                override fun onError(error: Throwable) {
                    callback.onError(error)
                }
            })
        return true
    }

    /**
     * 打开搜索热榜列表
     */
    private fun openSearchHotList(): Boolean {
        // tabid may be null and is passed on as is; the full original uri is kept as scheme_param
        // for the target page.
        val tabId = uri.getQueryParameter("tabid")
        request.setSchemeOverride("/search/hot/list")
            .putString("tabid", tabId)
            .putString("scheme_param", uri.toString())
            .putString("com.tencent_news_detail_chlid", channelId)
            .putSerializable("news_jump_target", NewsJumpTarget.SEARCH_HOT)
        callback.onSuccess(null)
        return true
    }

    /**
     * 根据跳转类型分发处理
     */
    fun route(): Boolean {
        // The raw jump type is normalised before matching. hippyUri is derived from both jumpType
        // and uri for every call, but only the "hippy" branch uses it.
        val type = AudioRedirectUtils.normalizeSource(jumpType)
        val hippyUri = AudioRedirectUtils.withAudioConfig(jumpType, uri)
        // Each branch returns its handler's result. true means the jump was taken over, even if
        // completion is still pending in an interceptor. Unknown types fall to else and return
        // false. "searchhot" and "24hour" share the hot list handler, while "hot" goes to the
        // 24-hour list.
        return when (type) {
            "guest_edit" -> openGuestEdit()
            "my_medals" -> openMyMedals()
            "my_focus" -> openMyFocus()
            "useradrec" -> openAdRecommendSetting()
            "user_cmt_poster" -> openCommentPoster()
            "ai_chat" -> openAiChat()
            "refresh_channel" -> refreshChannel()
            "hot" -> openHour24List()
            "search_hot_detail" -> openSearchHotDetail()
            "searchhot", "24hour" -> openSearchHotList()
            "daily_hot" -> openDailyHot()
            "topic" -> openTopicList()
            "comment_detail" -> openCommentReply()
            "msapplet" -> openMsApplet()
            "ip_detail" -> openIpDetail(uri)
            "yun_game" -> handleYunGame()
            "bonbon_novel" -> openNovelList(uri)
            "bonbon_game" -> openMiniGame(uri)

            // 日志相关
            "sendlog" -> openSendLog()
            "logswitch" -> toggleVideoDebugLog()

            // 设备相关
            "device_info" -> openLoginDevices()
            "device_info_detail" -> openCurrentDevice()

            // 电视剧
            "tv_category" -> openTvCategory()

            // 其他相关
            "restore" -> openRestore()
            "feedback" -> jumpToFeedback()
            "plugin" -> openPlugin()
            "hippy" -> openHippyPage(hippyUri)
            "app_download" -> checkAppUpdate()
            "cocos_game" -> openCocosGame()
            "live_detail" -> openLiveDetail()
            "rose_live_detail" -> openRoseLiveDetail()

            else -> false
        }
    }

    /**
     * 打开我关注的内容列表
     */
    private fun openMyFocus(): Boolean {
        request.setSchemeOverride("/user/my/focus/list")
            .putSerializable("news_jump_target", NewsJumpTarget.FOCUS_CATAGORY)
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开广告推荐设置
     */
    private fun openAdRecommendSetting(): Boolean {
        // Services.get is only reached when PrivacyService is an interface; otherwise
        // IllegalArgumentException propagates out of route.
        if (!PrivacyService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // A missing service or a null answer counts as no authority, which selects the privacy
        // variant of the settings route.
        val hasPrivacyAuth = Services.get(PrivacyService::class.java, "_default_impl_", null)
            ?.hasAuthority(AppUtil.getAppContext()) ?: false
        if(hasPrivacyAuth) {
            request.setSchemeOverride("/ads/recommend/setting")
        }else {
            request.setSchemeOverride("privacy/ads/recommend/setting")
        }
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开我的勋章列表
     */
    private fun openMyMedals(): Boolean {
        chain.interceptWith(SwitchAccountInterceptor(),
            null,
            object : ChainCallback<Intent?> {
                override fun onSuccess(intent: Intent?) {
                    // Guest info is read inside onSuccess, after the account interceptor has run,
                    // so it reflects the account in effect at that point. uin is null when there
                    // is no guest info, and a non-Serializable guest info is stored as null.
                    val guestInfo = UserInfoManager.getGuestInfo()
                    val uin = guestInfo?.uin
                    request.setSchemeOverride("/user/my/medal/manage")
                        .putString("PARAM_UIN", uin)
                        .putSerializable("GUEST_INFO", guestInfo as? Serializable)
                        .putBoolean("PARAM_IS_MASTER", true)
                        .putString("PARAM_TYPE_ID", uri.getQueryParameter("type_id"))
                    callback.onSuccess(null)
                }

                override fun onError(error: Throwable) {
                    callback.onError(error)
                }
            })
        return true
    }

    /**
     * 打开设备详情页
     */
    private fun openCurrentDevice(): Boolean {
        // Fixed route with no extras; completes straight away through callback.
        request.setSchemeOverride("/personal/message/currentDevice")
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开登录设备列表页
     */
    private fun openLoginDevices(): Boolean {
        request.setSchemeOverride("/personal/message/loginDevices")
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开用户个人资料设置页
     */
    private fun openGuestEdit(): Boolean {
        // scheme_from carries the raw incoming uri so the profile page can see where the jump came
        // from.
        request.setSchemeOverride("/user/my/profile").putString("scheme_from", request.rawUri)
            .putSerializable("news_jump_target", NewsJumpTarget.GUEST_EDIT)
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开用户评论海报
     */
    private fun openCommentPoster(): Boolean {
        // 获取跳转结构
        val jumpInfoFromUri = uri.getQueryParameter("jumpinfo") ?: return false

        // 判空
        if (TextUtils.isEmpty(jumpInfoFromUri)) return false

        // 解析jumpInfo
        try {
            // An invalid JSON string throws, and the catch below turns that into false. A missing
            // "type" yields 0 and a missing "data" yields an empty string, following org.json's
            // opt semantics.
            val type = JSONObject(jumpInfoFromUri).optInt("type")
            val data = JSONObject(jumpInfoFromUri).optString("data") ?: return false

            // The interceptor call sits inside the try, so any exception it throws synchronously
            // also ends in the catch and a false result.
            chain.interceptWith(
                SwitchAccountInterceptor(),
                null,
                object : ChainCallback<Intent?> {
                    override fun onSuccess(intent: Intent?) {
                        val guestInfo = UserInfoManager.getGuestInfo()
                        request.setSchemeOverride("/user/comment/poster")
                            .putSerializable("GUEST_INFO", guestInfo as? Serializable)
                            .putInt("type", type)
                            .putString("data", data)
                        callback.onSuccess(null)
                    }

                    override fun onError(error: Throwable) {
                        callback.onError(error)
                    }
                }
            )
            return true
        } catch (e: Exception) {
            // Logs the raw jumpinfo; the caller only sees false, and neither chain nor callback is
            // notified.
            LogFacade.error("/user/comment/poster", "error jumpInfo:$jumpInfoFromUri")
            return false
        }
    }

    /**
     * 跳转到插件内页面
     */
    private fun openPlugin(): Boolean {
        // 获取参数
        val schema = uri.getQueryParameter("schema")
        // schema, plugin and host are required below; path is optional.
        val plugin = uri.getQueryParameter("plugin")
        val host = uri.getQueryParameter("host")
        val path = uri.getQueryParameter("path")

        // 判空
        if (TextUtils.isEmpty(plugin) || TextUtils.isEmpty(schema) || TextUtils.isEmpty(host)) {
            // Missing parameters are reported to the chain as a RouterException with code 400
            // listing the three values. The handler also returns false.
            chain.error(
                RouterException(
                    400,
                    "params error, plugin:$plugin, schema:$schema, host:$host"
                )
            )
            return false
        }

        val schemeOverride = "$plugin.schema"
        val redirectSchemaUri = uri.buildUpon()
            .scheme(schema)
            .authority(host)
            .path(path)
            .build()
        request.setSchemeOverride(schemeOverride)
            .setUri(redirectSchemaUri)
        request.putSerializable("news_jump_target", NewsJumpTarget.PLUGIN)
            .putString("tn_plugin", plugin)
        // The outer callback is handed to PluginRouteInterceptor, so that interceptor, not this
        // handler, finishes the jump.
        chain.interceptWith(PluginRouteInterceptor(), null, callback)
        return true
    }

    /**
     * 打开微信小程序插件
     */
    private fun openMsApplet(): Boolean {
        val appName = uri.getQueryParameter("name")
        // Null, empty or whitespace-only names are rejected without notifying chain or callback.
        if (appName.isNullOrBlank()) {
            return false
        }

        // 小程序的文件名需要以.wxapkg结尾
        val wxsAppName = if (appName.endsWith(".wxapkg")) {
            appName
        } else {
            "$appName.wxapkg"
        }

        request.setSchemeOverride("/plugin/ms_applet")
            .putString("plugin_res_id", "com.tencent.news.applet.plugin")
            .putString("scheme_from", request.rawUri)
            .putSerializable("news_jump_target", NewsJumpTarget.MSAPPLET)
            .putString("intent_applet_name", wxsAppName)
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开AI对话页
     */
    private fun openAiChat(): Boolean {
        val jumpInfoFromUri = uri.getQueryParameter("jumpinfo") ?: return false

        // 判空
        if (TextUtils.isEmpty(jumpInfoFromUri)) return false

        try {
            // Each field is read from a freshly parsed copy of jumpinfo, and missing fields become
            // empty strings. Malformed JSON is caught below and returns false.
            val sentence = JSONObject(jumpInfoFromUri).optString("sentence") ?: return false
            val sentenceContext = JSONObject(jumpInfoFromUri).optString("sentenceContext")
            val scene = JSONObject(jumpInfoFromUri).optString("scene")
            val id = JSONObject(jumpInfoFromUri).optString("id")
            val title = JSONObject(jumpInfoFromUri).optString("title")
            val articleType = JSONObject(jumpInfoFromUri).optString("article_type")
            val url = JSONObject(jumpInfoFromUri).optString("url")

            // All parsed fields go onto the AI chat route as string extras under the same names,
            // except article_type, which keeps its snake-case key.
            request.setSchemeOverride("/page/aigc/chat")
                .putString("sentence", sentence)
                .putString("sentenceContext", sentenceContext)
                .putString("scene", scene)
                .putString("id", id)
                .putString("title", title)
                .putString("article_type", articleType)
                .putString("url", url)
            callback.onSuccess(null)
            chain.succeed(null)
            return true
        } catch (e: Exception) {
            LogFacade.error("/page/aigc/chat", "error jumpInfo:$jumpInfoFromUri")
            return false
        }
    }

    /**
     * 打开24小时列表，带文章id时先经过完整资讯拦截
     */
    private fun openHour24List(): Boolean {
        // With no article id, the plain 24-hour list opens at once. With an id, FullNewsPrefetcher
        // takes over and receives the outer callback, so it decides the final destination and
        // completes the jump.
        if (articleId.isNullOrEmpty()) {
            request.setSchemeOverride("/newslist/24hours/list")
                .putString("scheme_from", request.rawUri)
                .putSerializable("news_jump_target", NewsJumpTarget.HOUR_24)
            callback.onSuccess(null)
        } else {
            // 查询完整资讯信息并跳转到完整资讯页
            chain.interceptWith(
                FullNewsPrefetcher(
                    request.extraMap["passThroughParams"] as HashMap<String, String>?,
                    articleId,
                    request.rawUri,
                    channelId,
                    request.isCancelled.toString()
                ),
                null,
                callback
            )
        }

        return true
    }

    /**
     * 构建视频跳转参数
     */
    private fun buildVideoBundle(): Bundle {
        // Missing default_tab or vid are stored as null entries. Both live handlers attach this
        // bundle.
        return Bundle().apply {
            putString("default_tab", uri.getQueryParameter("default_tab"))
            putString("vid", uri.getQueryParameter("vid"))
        }
    }

    /**
     * 打开话题详情
     */
    private fun openTopicList(): Boolean {
        val topic_id = uri.getQueryParameter("topic_id")
        val tabId = uri.getQueryParameter("tabid")
        // Only topic_id is required; tabid may be null.
        if (topic_id == null) {
            return false
        }
        // The topic item is built from the id alone and passed as a Parcelable together with
        // channel, source uri and tab.
        val topicItem = TopicItem(topic_id)
        request.putString("com.tencent_news_detail_chlid", channelId)
            .putString("scheme_from", request.rawUri)
            .putParcelable("topicItem", topicItem)
            .putString("tabid", tabId)
            .putString("scheme_param", uri.toString())
            .putSerializable("news_jump_target", NewsJumpTarget.TOPIC)
            .setSchemeOverride("/topic/list")
        callback.onSuccess(null)
        return true
    }

    /**
     * 搜索热榜详情页
     */
    private fun openSearchHotDetail(): Boolean {
        val titleName = uri.getQueryParameter("nm")
        val tabId = uri.getQueryParameter("tabid")
        // Blank titles are rejected; otherwise the trimmed title is used to build the detail Item.
        if (titleName.isNullOrBlank()) return false

        val item = Item(titleName.trim())
        item.setArticletype("116")
        request.setSchemeOverride("/search/hot/detail")
            .putString("tabid", tabId)
            .putString("scheme_param", uri.toString())
            .putString("com.tencent_news_detail_chlid", channelId)
            .putString("scheme_from", request.rawUri)
            .putParcelable("com.tencent.news.detail", item)
            .putSerializable("news_jump_target", NewsJumpTarget.SEARCH_HOT_DETAIL)
        callback.onSuccess(null)
        return true
    }

    /**
     * 每日热榜详情页
     */
    private fun openDailyHot(): Boolean {
        request.setSchemeOverride("/search/daily_hot/detail")
            .putString("scheme_from", request.rawUri)
            .putSerializable("news_jump_target", NewsJumpTarget.DAILY_HOT_PAGE)
        callback.onSuccess(null)
        return true
    }

    /**
     * 评论回复详情页
     */
    private fun openCommentReply(): Boolean {
        val originId = uri.getQueryParameter("orig_id")
        val commentId = uri.getQueryParameter("comment_id")
        // Only null values are rejected, so a parameter present with an empty value, such as
        // orig_id=, still passes. articleId comes from the constructor, not from the uri.
        if (originId == null) {
            return false
        }
        if (commentId == null) {
            return false
        }
        if (articleId == null) {
            return false
        }
        request.setSchemeOverride("/comment/reply/list")
            .putString("article_id", articleId)
            .putString("comment_id", commentId)
            .putString("orig_id", originId)
            .putString("scheme_param", uri.toString())
            .putString("com.tencent_news_detail_chlid", channelId)
            .putString("scheme_from", request.rawUri)
            .putSerializable(
                "news_jump_target",
                NewsJumpTarget.REPLY_CONTENT_LIST
            )
        callback.onSuccess(null)
        return true
    }

    /**
     * 直播号详情
     */
    private fun openLiveDetail(): Boolean {
        val rosePlayId = uri.getQueryParameter("roomid")
        // roomid is required here, while chlid and nm fall back to empty strings and live_source
        // may stay null.
        if (rosePlayId.isNullOrEmpty()) {
            return false
        }
        val chlid = uri.getQueryParameter("chlid")
        val name = uri.getQueryParameter("nm")
        val liveSource = uri.getQueryParameter("live_source")
        // The live room is opened directly rather than through a scheme override. If the service
        // is unavailable, the expression is null and the handler returns false without completing
        // the chain.
        Services.get(LiveRoomApi::class.java)
            ?.toRoseRoom(request.getContext(), rosePlayId, name ?: "", chlid ?: "", liveSource, buildVideoBundle())
            ?: return false
        // The navigation has already been started, so the chain is marked succeeded with no
        // intent.
        chain.succeed(null)
        return true
    }

    /**
     * rose直播详情
     */
    private fun openRoseLiveDetail(): Boolean {
        val rosePlayId = uri.getQueryParameter("roomid")
        val name = uri.getQueryParameter("nm")
        // Unlike openLiveDetail, nm is required here and roomid may be null.
        if (name.isNullOrEmpty()) {
            return false
        }
        val chlid = uri.getQueryParameter("chlid")
        val liveSource = uri.getQueryParameter("live_source")
        Services.get(LiveRoomApi::class.java)
            ?.toRoseRoom(request.getContext(), rosePlayId, name, chlid ?: "", liveSource, buildVideoBundle())
            ?: return false
        chain.succeed(null)
        return true
    }

    /**
     * 小说列表页
     */
    private fun openNovelList(uri: Uri): Boolean {
        // url may be null; it is stored both as an extra and on a new Item sent as the detail
        // parcel, and the target opens with CLEAR_TOP.
        val urlFromUri = uri.getQueryParameter("url")
        val item = Item()
        item.setUrl(urlFromUri)
        request.setSchemeOverride("/newslist/web/novel/list")
            .putString("url", urlFromUri)
            .putParcelable("com.tencent.news.detail", item)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        callback.onSuccess(null)
        return true
    }

    /**
     * 打开小游戏
     */
    private fun openMiniGame(uri: Uri): Boolean {
        var gameUrl = uri.getQueryParameter("url")
        val gameId = uri.getQueryParameter("gameId")
        val name = uri.getQueryParameter("name")
        // is_fullscreen defaults to true and the other two flags default to false. Per
        // Uri.getBooleanQueryParameter, a value of "false" or "0" reads as false and any other
        // present value as true.
        val isFullscreen = uri.getBooleanQueryParameter("is_fullscreen", true)
        val isLandscape = uri.getBooleanQueryParameter("is_landscape", false)
        val isLauchFromShortcut = uri.getBooleanQueryParameter("is_launch_from_shortcut", false)
        try {
            gameUrl = gameUrl?.let { URLDecoder.decode(it, "utf-8") }
        } catch (ignore: UnsupportedEncodingException) {
        }

        val item = Item()
        item.setUrl(gameUrl)

        request.setSchemeOverride("/newslist/bonbon/minigame")
            .putString("url", gameUrl)
            .putString("gameId", gameId)
            .putString("name", name)
            .putBoolean("is_fullscreen", isFullscreen)
            .putBoolean("is_landscape", isLandscape)
            .putBoolean("is_launch_from_shortcut", isLauchFromShortcut)
            .putParcelable("com.tencent.news.detail", item)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        callback.onSuccess(null)
        return true
    }

    /**
     * 检测app更新信息
     */
    private fun checkAppUpdate(): Boolean {
        val version = uri.getQueryParameter("version")
        val map = PropertiesSafeWrapper()
        map.put("old_version", AppEnv.getStartupChannel())
        map.put("new_version", version)

        // Opens the settings list with check_update set to 1, and completes through callback.
        request.setSchemeOverride("/settings/list")
            .putInt("check_update", 1)
        callback.onSuccess(null)
        return true
    }

    /**
     * hippy页面
     */
    private fun openHippyPage(uri: Uri): Boolean {
        // Reads configUrl from the uri argument, which route derives through AudioRedirectUtils,
        // not from the uri field.
        val configUrl = uri.getQueryParameter("configUrl")
        request.setSchemeOverride("/hippy/page")
            .putString("configUrl", configUrl)
            .putSerializable("news_jump_target", NewsJumpTarget.HIPPY_PAGE)
        callback.onSuccess(null)
        return true
    }

    /**
     * 开关视频调试日志
     */
    private fun toggleVideoDebugLog(): Boolean {
        // In debug builds this returns at once with success and changes no video setting.
        if (AppUtil.isDebugMode()) {
            callback.onSuccess(null)
            return true
        }
        val opt = uri.getQueryParameter("opt")
        // Only opt=video, in any letter case, is acted on; every other value just completes.
        if (!"video".equals(opt, ignoreCase = true)) {
            // 不支持，直接返回
            callback.onSuccess(null)
            return true
        }
        val isOpen = uri.getQueryParameter("isopen")
        // isopen=1 turns the video debug options on; any other value, or none, turns them off.
        if ("1".equals(isOpen, ignoreCase = true)) {
            Services.instance().get(VideoUiController::class.java)?.setHalfPage(true)
            Services.instance().get(VideoUiController::class.java)?.setTitle(uri.getQueryParameter("timestamp"))
            // setMuted and setLandscape receive true unless isCoreOpen or isP2pOpen is exactly
            // "0". The comparison is case-sensitive, so an absent value also gives true.
            Services.instance().get(VideoUiController::class.java)?.setMuted(!"0".equals(uri.getQueryParameter("isCoreOpen"), ignoreCase = false))
            Services.instance().get(VideoUiController::class.java)?.setLandscape(!"0".equals(uri.getQueryParameter("isP2pOpen"), ignoreCase = false))
            ToastHelper2.getInstance().showIfEnabled("已开启视频调试日志")
        } else {
            Services.instance().get(VideoUiController::class.java)?.setHalfPage(false)
            Services.instance().get(VideoUiController::class.java)?.setMuted(false)
            Services.instance().get(VideoUiController::class.java)?.setLandscape(false)
            ToastHelper2.getInstance().showIfEnabled("已关闭视频调试日志")
        }
        // Every path through this handler completes through callback and returns true.
        callback.onSuccess(null)
        return true
    }

    /**
     * 处理云游戏分发
     */
    private fun handleYunGame(): Boolean {
        // Missing parameters become empty strings, and isGoSdk defaults to true when absent.
        val gameId = uri.getQueryParameter("gameId") ?: ""
        val jumpinfo = uri.getQueryParameter("jumpinfo") ?: ""
        val cmsId = uri.getQueryParameter("cmsId") ?: ""
        val isSkipDialog = uri.getBooleanQueryParameter("isSkipDialog", false)
        val isGoSdk = uri.getBooleanQueryParameter("isGoSdk", true)
        // gameId takes precedence over jumpinfo. CloudGameInterceptor resolves the model, and
        // success hands it to launchGoYunGame. A lookup error is logged and the chain still
        // succeeds.
        if (gameId.isNotEmpty()) {
            chain.interceptWith(
                CloudGameInterceptor(gameID = gameId, callback = object : CloudGameCallback {
                    override fun onSuccess(model: CloudGameModel) {
                        launchGoYunGame(model, cmsId, isGoSdk, isSkipDialog)
                    }

                    override fun onError(errorMessage: String?) {
                        LogFacade.error("NewsAd/Game/goYunGame", errorMessage)
                        chain.succeed(null)
                    }
                }), null, callback)
        } else if (jumpinfo.isNotEmpty()) {
            // The jumpinfo branch builds the model locally without a lookup; an unparsable
            // jumpinfo returns false.
            val jumpInfo = jumpinfo.parseJsonObject() ?: return false
            val jumpGameId = jumpInfo.optString("gameId")
            val qqAppId = jumpInfo.optString("qqAppId")
            val wxAppId = jumpInfo.optString("wxAppId")
            val sdkDirection = jumpInfo.optString("sdkDirection")
            val sdkBgImg = jumpInfo.optString("sdkBgImg")
            val permissionUrl = jumpInfo.optString("permissionUrl")
            val gameName = jumpInfo.optString("gameName")
            val gameIcon = jumpInfo.optString("gameIcon")
            val isExternalLogin = jumpInfo.optBoolean("isExternalLogin")
            val webUrl = jumpInfo.optString("url")
            launchGoYunGame(CloudGameModel(jumpGameId, qqAppId, wxAppId, sdkDirection, sdkBgImg, gameName, gameIcon, permissionUrl, webUrl, isExternalLogin), cmsId, isGoSdk, isSkipDialog)
        }
        return true
    }

    /**
     * 检测是否满足拉起云游戏条件，拉起
     */
    private fun launchGoYunGame(model: CloudGameModel, cmsId: String, isGoSdk: Boolean, isSkipDialog: Boolean) {
        if (model.isValidGoYunGame) {
            // The game normally launches from the top activity.
            var context:Context? = ScreenUtils.getTopActivity()
            // When exactly one activity is running and it is a SessionMarker, the request context
            // is used instead, and not_finish_activity is set on the request.
            if(ActivityMonitor.getRunningActivityCount() == 1 && ActivityMonitor.getCurrentAliveActivity() is SessionMarker) {
                context = request.getContext()
                request.putCustom("not_finish_activity", true)
            }
            Services.get(CloudGameLauncher::class.java)?.launchCloudGame(model, context, cmsId, isGoSdk, isSkipDialog)
        } else {
            // An incomplete model falls back to routing to the model's web url.
            LogFacade.error("NewsAd/Game/goYunGame", "数据不全跳转web云游戏")
            RouterFacade.requestFromString(request.getContext(), model.webUrl).go()
        }
        // Both branches end by marking the chain succeeded.
        chain.succeed(null)
    }

    // 打开cocos游戏
    private fun openCocosGame(): Boolean {
        // Uses the request context when it is an Activity; otherwise takes the current activity
        // from ActivityMonitor.
        val activity = when (request.getContext()) {
            is Activity -> request.getContext() as Activity
            else ->       ActivityMonitor.getCurrentActivity()
        }

        // The result is false when GameJumpApi is unavailable or declines the uri. callback is
        // notified before returning in either case.
        val result = Services.instance().get(GameJumpApi::class.java)
            ?.handleGameUri(activity, uri, request.rawUri)
            ?: false

        callback.onSuccess(null)

        return result
    }

    /**
     * 电视剧分类页
     */
    private fun openTvCategory(): Boolean {
        val bizChannel = uri.getQueryParameter("channel")?:""
        val tvCategoryId = uri.getQueryParameter("tv_category_id")?:""
        val tvFilterList = uri.getQueryParameter("tv_filter_list")?:""

        // The request goes to the generic "/shell" route, and the real destination travels in the
        // routingKey extra. Missing parameters become empty strings.
        request.setSchemeOverride("/shell")
            .putString("routingKey", "/video/tv/category")
            .putString("channel", bizChannel)
            .putString("tv_category_id", tvCategoryId)
            .putString("tv_filter_list", tvFilterList)

        callback.onSuccess(null)
        return true
    }

    /**
     * 提交dump 日志
     */
    private fun openSendLog(): Boolean {
        // Opens the about page with sendLog set to true.
        request.setSchemeOverride("/about/detail").putBoolean("sendLog", true)
        callback.onSuccess(null)
        return true
    }

    /**
     * ip_detail的跳转
     */
    private fun openIpDetail(uri: Uri): Boolean {
        val ipid = uri.getQueryParameter("ipid")
        val seasonid = uri.getQueryParameter("seasonid")
        val spid = uri.getQueryParameter("episodeid")
        // ipid, seasonid and episodeid are all required; episodeid is forwarded under the key
        // spid.
        if (ipid.isNullOrEmpty() || seasonid.isNullOrEmpty() || spid.isNullOrEmpty()) return false
        val newsId = uri.getQueryParameter("id")
        val needTop = uri.getQueryParameter("needTop")

        val jumpInfo = JSONObject()
        // putOpt skips null values, so news_id is left out of jumpinfo when the id parameter is
        // absent.
        jumpInfo.putOpt("ipid", ipid)
        jumpInfo.putOpt("seasonid", seasonid)
        jumpInfo.putOpt("spid", spid)
        jumpInfo.putOpt("news_id", newsId)
        val jumpInfoString = jumpInfo.toString()
        // Keeps the original scheme, path and query, replaces the authority, and appends nm, the
        // built jumpinfo and needTop.
        val newUri = uri.buildUpon()
            .authority("article_9527")
            .appendQueryParameter("nm", "NEWSJUMP_223")
            .appendQueryParameter("jumpinfo", jumpInfoString)
            .appendQueryParameter("needTop", needTop)
            .build()
        // The rebuilt uri is routed immediately as a new request, so this request gets no scheme
        // override and the chain is simply marked succeeded.
        RouterFacade.requestFromUri(request.getContext(), newUri).go()
        chain.succeed(null)
        return true
    }
}
