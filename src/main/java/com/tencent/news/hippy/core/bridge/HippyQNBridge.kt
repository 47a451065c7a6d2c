/*
 * Serves the general Hippy bridge calls for page navigation, comment likes, paid columns, medals,
 * image preview and mini programs. handle switches on the method name and passes the context,
 * parameters and promise to one worker method. Each worker pulls typed values out of the HippyMap
 * through the list extension helpers, then opens a routed page or calls a service looked up
 * through Services, and settles the promise itself. Missing required parameters end in
 * rejectInvalidParams, and several workers turn a thrown exception into a rejection carrying its
 * message. Like state lives in CommentUpDownStore, so what setCommentSupport writes is what
 * isCommentSupported later reads.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.mtt.hippy.utils.ArgumentUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.tads.model.AdWxMiniProgram
import com.tencent.news.extension.parseJsonObject
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.hippy.impl.writeComment
import com.tencent.news.hippy.list.getBoolean
import com.tencent.news.hippy.list.getChannelId
import com.tencent.news.hippy.list.getComment
import com.tencent.news.hippy.list.getDefaultTab
import com.tencent.news.hippy.list.getGuestInfo
import com.tencent.news.hippy.list.getItem
import com.tencent.news.hippy.list.getJSONObject
import com.tencent.news.hippy.list.getMedalInfo
import com.tencent.news.hippy.list.getOrderInfo
import com.tencent.news.hippy.list.getReplyCommitDataArray
import com.tencent.news.hippy.list.getStringList
import com.tencent.news.hippy.list.getStringOr
import com.tencent.news.hippy.list.getTopicItem
import com.tencent.news.hippy.list.getUserInfo
import com.tencent.news.hippy.list.rejectInvalidParams
import com.tencent.news.hippy.ui.cell.biz.HippyCellSmallVideoModuleHelper
import com.tencent.news.hippy.ui.cell.biz.HippySearchMiniVideo
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.CommentDialogActivity
import com.tencent.news.module.comment.utils.CommentActionHandler
import com.tencent.news.medal.api.MedalApi
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil
import com.tencent.news.qnrouter.utils.RouterBundleHelper
import com.tencent.news.shareprefrence.CommentUpDownStore
import com.tencent.news.tad.business.ui.controller.WxMiniProgramChecker
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.vip.api.interfaces.ColumnInfoApi
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.api.interfaces.GuestPageApi
import com.tencent.news.vip.data.ColumnInfo
import com.tencent.news.vip.data.OrderInfo
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Log tag used by the comment like methods.
 */
private const val TAG = "QNBridge"

class HippyQNBridge : BridgeHandler {
    override fun handle(
        context: Context,
        method: String,
        params: HippyMap,
        promise: Promise
    ): Boolean {
        // Every name listed here reaches the return true below even when its worker rejected the
        // promise; false is returned only for names not listed.
        when (method) {
            "showMedal" -> {
                showMedal(context, params, promise)
            }

            "showMedalView" -> {
                showMedalView(context, params, promise)
            }

            "previewDetailImage" -> {
                previewDetailImage(context, params, promise)
            }

            "openMiniProgram" -> {
                openMiniProgram(params, promise)
            }

            "openUrl" -> {
                openUrl(context, params, promise)
            }

            "setCommentSupport" -> {
                setCommentSupport(params, promise)
            }

            "isCommentSupported" -> {
                isCommentSupported(params, promise)
            }

            "navigationWithItem" -> {
                navigationWithItem(context, params, promise)
            }

            "navigateWithComment" -> {
                navigateWithComment(context, params, promise)
            }

            "showCpRechargePanel" -> {
                showCpRechargePanel(context, params, promise)
            }

            "navigateToUserPage" -> {
                navigateToUserPage(context, params, promise)
            }

            "navigateToTopicPage" -> {
                navigateToTopicPage(context, params, promise)
            }

            "getColumnReadHistory" -> {
                getColumnReadHistory(params, promise)
            }

            "showCoinRechargePanel" -> {
                showCoinRechargePanel(context, promise)
            }

            "getColumnIsPurchased" -> {
                getColumnIsPurchased(params, promise)
            }

            "writeComment" -> {
                // No member of this class is named writeComment, so this calls the imported
                // top-level function.
                writeComment(context, params, promise)
            }

            else -> return false
        }

        return true
    }

    /**
     * 获取一些专栏是否被购买过
     */
    fun getColumnIsPurchased(params: HippyMap, promise: Promise) {
        try {
            val columnIds = params.getStringList("columnIds")
            val map = Services.get(ColumnPayApi::class.java)
                ?.checkPaidStatus(columnIds.toList())

            // map is null when ColumnPayApi is not registered or returns null, and then the
            // promise resolves with null instead of rejecting. Otherwise each entry becomes a
            // boolean keyed by column id, e.g. {"c1": true, "c2": false}.
            map?.let {
                val hippyMap = HippyMap()
                it.forEach { (key, value) ->
                    hippyMap.pushBoolean(key, value)
                }
                promise.resolve(hippyMap)
            } ?: promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    /**
     * 获取专栏阅读历史
     */
    fun getColumnReadHistory(params: HippyMap, promise: Promise) {
        try {
            val columnIds = params.getStringList("columnIds")
            val columns: List<ColumnInfo>? = Services.get(ColumnInfoApi::class.java)
                ?.getColumnInfos(columnIds.toList())

            columns?.let {
                val hippyMap = HippyMap()
                // The list is wrapped under "columns", serialised with Gson and parsed back into a
                // JSONObject so it can be pushed into a HippyMap; the script receives {"columns":
                // [...]}. A missing service or a null result resolves null.
                val data = HashMap<String, Any>()
                data["columns"] = it
                hippyMap.pushJSONObject(Gson().toJson(data).parseJsonObject())
                promise.resolve(hippyMap)
            } ?: promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    /**
     * 显示充币弹框
     */
    fun showCoinRechargePanel(context: Context, promise: Promise) {
        try {
            // Opening the panel is posted to the main thread, and the promise is resolved inside
            // openCoinRechargePanel, not here.
            AppUtil.runOnMainThread { openCoinRechargePanel(context, promise) }
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    /**
     * 打开话题页
     */
    fun navigateToTopicPage(
        context: Context,
        params: HippyMap,
        promise: Promise,
    ) {
        val topicItem = params.getTopicItem()
        if (topicItem == null) {
            promise.rejectInvalidParams()
            return
        }
        // The promise resolves with null once navigation has been requested.
        QNRouter.build(context, "/topic/list")
            .withExtra("topicItem", topicItem)
            .withString("com.tencent_news_detail_chlid", params.getChannelId())
            .withString("tabid", params.getDefaultTab())
            .navigate()
        promise.resolve(null)
    }

    /**
     * 打开用户主页
     */
    fun navigateToUserPage(
        context: Context,
        params: HippyMap,
        promise: Promise,
    ) {
        val guestInfo = params.getGuestInfo()
        if (guestInfo == null) {
            promise.rejectInvalidParams()
            return
        }

        // A guest that is present but not available resolves null without navigating, which the
        // script cannot tell apart from a successful open.
        if (!GuestInfoUtils.isAvailable(guestInfo)) {
            promise.resolve(null)
            return
        }

        Services.callMayNull(UserMediaHelper::class.java) {
            it.openGuestSpaceAlt(context, guestInfo, params.getChannelId(), params.getDefaultTab(), null)
        }

        // Resolves whether or not callMayNull ran the block.
        promise.resolve(null)
    }

    /**
     * 打开充币弹框
     */
    private fun openCoinRechargePanel(context: Context, promise: Promise) {
        // If ColumnPayApi is not registered, nothing opens but the promise still resolves.
        Services.get(ColumnPayApi::class.java)?.openRechargePanel(context)
        promise.resolve(null)
    }

    /**
     * 打开CP充值面板
     */
    fun showCpRechargePanel(
        context: Context,
        params: HippyMap,
        promise: Promise
    ) {
        try {
            val userInfo = params.getUserInfo()
            val orderInfo: OrderInfo? = params.getOrderInfo()
            // "from" defaults to "cp_manage_page". userInfo and orderInfo may be null, and only
            // the order's productId is forwarded.
            val from = params.getStringOr("from", "cp_manage_page")

            Services.get(GuestPageApi::class.java)?.let {
                it.openGuestPage(context, from, 4, userInfo, orderInfo?.productId)
            }
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    /**
     * 打开评论弹窗或评论详情页
     */
    fun navigateWithComment(
        context: Context,
        params: HippyMap,
        promise: Promise
    ) {
        try {
            val comment = params.getComment()
            if (comment == null) {
                promise.rejectInvalidParams()
                return
            }

            // pageType and chlid default to empty strings, and an empty or unknown pageType ends
            // in the rejection below.
            val pageType = params.getStringOr("pageType", "")
            val chlid = params.getStringOr("chlid", "")
            val showOriginalArticle = params.getBoolean("showOriginalArticle", false)
            val fromMsg = params.getBoolean("fromMsg", false)
            val showCommentWriting = params.getBoolean("showCommentWriting", false)
            val firstCommentShowArticleLink = params.getBoolean("firstCommentShowArticleLink", false)
            val useReplyIdAsRoot = params.getBoolean("useReplyIdAsRoot", false)
            // fromMsg is used only by the dialog. useReplyIdAsRoot, firstCommentShowArticleLink
            // and showCommentWriting are used only by the detail page, and showOriginalArticle
            // goes to both.
            when (pageType) {
                "commentDialog" -> {
                    val intent: Intent = CommentDialogActivity.getGotoCommentDialogIntent(
                        context, comment, chlid, showOriginalArticle, fromMsg
                    )
                    RouterBundleHelper.startActivitySafely(context, intent)
                    promise.resolve(null)
                }

                "commentDetail" -> {
                    CommentActionHandler.launchCommentPage(
                        context, comment, null, chlid, useReplyIdAsRoot,
                        firstCommentShowArticleLink, showCommentWriting, false, showOriginalArticle
                    )
                    promise.resolve(null)
                }

                else -> {
                    promise.reject("do not support pageType:$pageType")
                }
            }
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    fun setCommentSupport(params: HippyMap, promise: Promise) {
        try {
            val comment = params.getComment()
            // A missing isSupported counts as false and so removes the like. The comment may be
            // null, in which case its ids are passed on as null.
            val isSupported = params.getBoolean("isSupported", false)
            if (isSupported) {
                // A like is stored under the comment id and reply id pair. Removal passes the
                // reply id as a one-element array with the comment id.
                CommentUpDownStore.saveUp(comment?.commentID, comment?.replyId)
            } else {
                CommentUpDownStore.removeUpComments(arrayOf(comment?.replyId), comment?.commentID)
            }
            SLog.i(TAG, "comment $comment ; isSupported: $isSupported")

            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    fun isCommentSupported(params: HippyMap, promise: Promise) {
        try {
            // The result is keyed by replyId and looked up by the commentId/replyId pair, e.g.
            // [{commentId "c", replyId "r1"}] gives {"r1": true} if setCommentSupport saved that
            // pair as liked.
            val replyCommitIdArr = params.getReplyCommitDataArray()
            val replyHashMap = HippyMap()
            replyCommitIdArr.forEach {
                replyHashMap.pushBoolean(
                    it.replyId, CommentUpDownStore.isUp(it.commentId, it.replyId)
                )
            }
            SLog.i(TAG, "replyCommitIdArr $replyCommitIdArr; replyHashMap $replyHashMap")

            promise.resolve(replyHashMap)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    fun openUrl(context: Context, params: HippyMap, promise: Promise) {
        val url = params.getString("url")

        // Only a null url is rejected; any non-null string goes on to routing.
        if (url === null) {
            promise.rejectInvalidParams()
            return
        }

        // A deep-link string is wrapped in an Item unless the remote switch
        // "hippy_open_url_directly" is on. With the switch on, or for a non-deep-link url, the url
        // is routed as is.
        if (DeepLinkJumpUtil.isDeepLinkString(url) &&
            !RDConfig.getSwitch("hippy_open_url_directly")
        ) {
            // The deep link rides in directScheme on an Item with articletype "700", so
            // buildForItem routes it as an item.
            val item = Item().apply {
                articletype = "700"
                directScheme = url
            }
            // The channel comes from the url's chlid query parameter, with blank or missing values
            // falling back, e.g. "...?chlid=news_video" gives news_video and "...?chlid=" gives
            // news_news_top.
            val chlid = StringUtil.getQueryParam(url, "chlid")?.takeIf { it.isNotBlank() } ?: "news_news_top"
            QNRouter.buildForItem(context, item, chlid)
                .withBoolean("noAnim", true)
                .navigate()
        } else {
            QNRouter.build(context, url).navigate()
        }

        promise.resolve(null)
    }

    fun navigationWithItem(context: Context, params: HippyMap, promise: Promise) {
        try {
            val item = params.getItem()
            if (item == null) {
                promise.rejectInvalidParams()
                return
            }

            // hippy 卡片内进入新闻详情页，先拦截通用搜索卡内的视频点击
            if (HippySearchMiniVideo.shouldIntercept(context, item, params, promise)) {
                // A helper that handles the click receives the promise, so this method returns
                // without resolving it. The search check runs before the small-video check.
                return
            }

            // 卡片复用单视频模块时的点击处理
            if (HippyCellSmallVideoModuleHelper.openSmallVideo(context, item, params, promise)) {
                return
            }
            // Otherwise the item opens in the given channel, with the script's "extra" map
            // converted to a Bundle and attached.
            QNRouter.buildForItem(context, item, params.getChannelId())
                .withBundle(ArgumentUtils.toBundle(params.getMap("extra")))
                .navigate()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    fun previewDetailImage(context: Context, params: HippyMap, promise: Promise) {
        // index is read without checks; only images is required. Unlike the other flags,
        // enableDownload defaults to true.
        val index = params.getInt("index")
        val images = params.getString("images")
        if (images === null) {
            promise.rejectInvalidParams()
            return
        }
        val enableDownload = params.getBoolean("enableDownload", true)
        try {
            // images must hold a JSON object. viewPosInfo is optional, but when present it needs
            // all four int keys, or getInt throws JSONException and the call rejects as invalid
            // params without showing anything.
            val imagesObject = JSONObject(images)
            val viewPosInfo = params.getString("viewPosInfo")
            val viewPosition =
                if (viewPosInfo != null) {
                    JSONObject(viewPosInfo).let {
                        GalleryPhotoPositon().apply {
                            width = it.getInt("width")
                            height = it.getInt("height")
                            posX = it.getInt("posX")
                            posY = it.getInt("posY")
                        }
                    }
                } else {
                    null
                }
            H5JsApiScriptInterface.previewDetailImage(
                context, index, imagesObject, viewPosition, enableDownload
            )
            promise.resolve(null)
        } catch (e: JSONException) {
            SLog.e(e)
            promise.rejectInvalidParams()
            return
        }
    }

    fun openMiniProgram(params: HippyMap, promise: Promise) {
        val name = params.getString("name")
        // name and path are both required; name is stored as the mini program's userName.
        if (name == null) {
            promise.rejectInvalidParams()
            return
        }
        val path = params.getString("path")
        if (path == null) {
            promise.rejectInvalidParams()
            return
        }
        val adWxMiniProgram = AdWxMiniProgram()
        adWxMiniProgram.path = path
        adWxMiniProgram.userName = name
        val extMsg = params.getJSONObject("extMsg")
        // optString yields an empty string when extMsg has no "invokeData".
        adWxMiniProgram.invokeData = extMsg.optString("invokeData")
        // The "type" string is parsed to an int with 0 as the default.
        val type = StringUtil.parseIntOrDefault(params.getString("type"), 0)
        val wxMiniProgramChecker = Services.get(WxMiniProgramChecker::class.java)
        // A missing checker service counts as not allowed.
        val shouldOpen = wxMiniProgramChecker?.shouldOpenMiniProgram(adWxMiniProgram, type)
            ?: false
        // Resolves {"errCode": "0"} when opening is allowed and {"errCode": "-1"} otherwise; after
        // the parameter checks this path has no reject.
        HippyUtils.resolveMap(
            LinkedHashMap<String, String>().apply {
                put("errCode", if (shouldOpen) "0" else "-1")
            }, promise
        )
    }

    /**
     * 展示勋章信息
     */
    fun showMedal(context: Context, params: HippyMap, promise: Promise) {
        val medalInfo = params.getMedalInfo()

        if (medalInfo == null) {
            promise.rejectInvalidParams()
            return
        }
        val url = medalInfo.lottieUrl
        // Both the medal info and its lottieUrl are required, and the url is passed to
        // showMedalDetail as a separate argument.
        if (null == url) {
            promise.rejectInvalidParams()
            return
        }
        // Uses Services.call, not Services.get, so no null check is made on the service here.
        Services.call(MedalApi::class.java).showMedalDetail(medalInfo, context, url)
        promise.resolve(null)
    }

    /**
     * 打开用户持有的勋章列表
     */
    fun showMedalView(context: Context, params: HippyMap, promise: Promise) {
        val guestInfo = params.getGuestInfo()
        if (null == guestInfo) {
            promise.rejectInvalidParams()
            return
        }
        // Only the guest info is required to open that guest's medal list.
        Services.call(MedalApi::class.java).openGuestMedals(guestInfo, context)
        promise.resolve(null)
    }
}
