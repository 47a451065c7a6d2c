/*
 * Implements the plugin-facing publishing interface by passing each request to host-side helpers:
 * image and video upload, article and Q&A publishing, draft saving, preview, and opening pages
 * through the router. Most entry points take a JSON string from the plugin, parse it with Gson
 * into a host model, and report results through the plugin's callback interfaces. Selection pages
 * for clues and activities are opened only after a one-shot RxBus subscription is registered, and
 * the two subscription fields are the only state kept between calls. Preview chains two network
 * requests: the first restructures the content and the second turns the result into a news detail.
 */
package com.tencent.news.pubarticle

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tencent.news.activity.DialogType
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.album.api.model.RequiredImageDirection
import com.tencent.news.album.api.model.RequiredImageInfo
import com.tencent.news.api.parseNewsDetailContent
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.cgihelper.ImageUploadCallback
import com.tencent.news.cgihelper.publishAnswer
import com.tencent.news.cgihelper.saveAnswerDraft
import com.tencent.news.cgihelper.saveArticleDraft
import com.tencent.news.constants.UrlConstants
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.publish.CommonResponseData
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.dlplugin.plugin_interface.publish.IRequestCallback
import com.tencent.news.event.ClueEvent
import com.tencent.news.event.StringPairEvent
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.PublishData
import com.tencent.news.model.generateUniqueId
import com.tencent.news.model.pojo.RemarkInfo
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.pubarticle.model.ArticleCategoryResponse
import com.tencent.news.pubarticle.model.GetStructRequest
import com.tencent.news.pubarticle.model.PublishResModel
import com.tencent.news.pubarticle.model.UploadedVideo
import com.tencent.news.pubqa.PublishQACallback
import com.tencent.news.pubvideo.PublishTipHelper
import com.tencent.news.pubvideo.view.showContentSharePlatformView
import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.topic.pubweibo.tips.PubWeiboTipMonitor
import com.tencent.news.ui.view.AnchoredPopupWindow
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.ui.view.DeclarationDialogParams
import com.tencent.news.ui.view.TagBarController
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.videoupload.api.IUploadVideoService
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject
import rx.Subscription
import java.util.HashMap

/**
 * Every method here runs on the host side. It reaches host singletons such as GsonProvider2,
 * RouterFacade, Services and RxBus rather than keeping its own dependencies.
 */
class PluginArticlePublish : IArticlePublish {

    /**
     * Holds at most one live subscription for the activity-selection page. It is replaced on each
     * openActivitySelectionH5 call and set back to null once an event arrives.
     */
    var chooseActivityReceiver: Subscription? = null
    /**
     * Same one-shot pattern as chooseActivityReceiver, but for ClueEvent from the hot-clue page.
     */
    var chooseClueReceiver: Subscription? = null

    override fun getTNewsHost(): String = com.tencent.news.videoupload.api.getTNewsHost()

    override fun getNewsHost(): String = UrlConstants.readHostUrl

    /**
     * 分享到哪些平台的弹窗
     */
    override fun showSharePlatformListDialog(context: Context) {
        // The third argument is passed as true together with the remotely configured dialog title.
        showContentSharePlatformView(context, RemoteConfigValues.getContentSharingPlatformTitle(), true)
    }

    /**
     * Converts the host ImageUploadCallback into the plugin callback. Both outcomes go through
     * onImageLocalUploaded, so the plugin has to read an empty URL as a failure.
     */
    override fun uploadImages(imagePaths: ArrayList<String>?, uploadType: Int, callback: IArticlePublish.UploadImageCallback) {
        com.tencent.news.cgihelper.uploadImages(imagePaths, uploadType, object : ImageUploadCallback {
            override fun onUploaded(imgUrl: String, uploadType: Int) {
                callback.onImageLocalUploaded(imgUrl, uploadType)
            }

            override fun onFailure() {
                // An empty URL marks the failure; the upload type is passed back unchanged so the
                // plugin can match the reply to its request.
                callback.onImageLocalUploaded("", uploadType)
            }
        }, null)
    }

    /**
     * The tip monitor is initialised before parsing, so it is set up even when the JSON turns out
     * to be invalid.
     */
    override fun publishArticle(params: String?, callback: IArticlePublish.PublishArticleCallback?) {
        PubWeiboTipMonitor.init()
        try {
            val data = GsonProvider2.getGson().fromJson(params, PublishData::class.java)
            // Each publish attempt gets a fresh unique id and a local timestamp before it is sent.
            // The raw params string is passed along next to the parsed model.
            data.generateUniqueId()
            data.localPubArticleTimestampLong = System.currentTimeMillis()
            com.tencent.news.cgihelper.publishArticle(data, params, getPubArticleCallback(data, callback))
        } catch (e: JsonParseException) {
            PublishLog.logInfo("publishArticle", e.message ?: "")
            callback?.onPublishError()
        }
    }

    /**
     * Drafts are routed by the parsed isQa flag: answer drafts go straight to the plugin callback,
     * while article drafts are wrapped in a DraftSaveListener.
     */
    override fun saveDraft(params: String?, callback: IArticlePublish.SaveDraftCallback?) {
        try {
            val data = GsonProvider2.getGson().fromJson(params, PublishData::class.java)
            PublishLog.logError("PluginArticlePublish", "saveRemoteDraft${StringUtil.nullToEmpty(params)}")
            if (data.isQa) {
                saveAnswerDraft(data, callback)
            } else {
                saveArticleDraft(data, DraftSaveListener(callback))
            }
        } catch (e: JsonParseException) {
            // Malformed JSON ends in onSaveError without any network call.
            callback?.onSaveError()
        }
    }

    override fun getDraftInfo(draftKey: String?, draftType: String?, callback: IArticlePublish.DraftInfoCallback?) {}

    override fun getTagSelectorUrl(): String = TagBarController.selectorUrl

    /**
     * Returns quietly when the URL pattern or context is missing. On every update of the tag bar,
     * its tag model is serialised to JSON and sent to the plugin.
     */
    override fun openTagSelectionH5(context: Context?, urlPattern: String?, callback: IArticlePublish.TagSelectionCallback?) {
        if (urlPattern == null) return
        if (context == null) return
        val bar = TagBarController()
        bar.openPage(context, urlPattern)
        bar.setOnUpdated {
            callback?.onTagSelected(GsonProvider2.getGson().toJson(bar.getTagsModel()))
        }
    }

    /**
     * Validates the parameters before opening the declaration dialog. An empty or missing itemList
     * fails at once with code "-1", and any exception during parsing or navigation also fails with
     * code "-1" but a different message.
     */
    override fun showSelfDeclarationDialog(params: String?, callback: IRequestCallback<CommonResponseData>?) {
        val commonResponseData = CommonResponseData()
        try {
            val dialogParams: DeclarationDialogParams = GsonProvider2.getGson().fromJson(params, DeclarationDialogParams::class.java)
            if (dialogParams.itemList.isNullOrEmpty()) {
                commonResponseData.run {
                    code = "-1"
                    msg = "参数错误"
                }
                callback?.onFail(commonResponseData)
                return
            }

            // 显示声明功能弹窗
            RouterFacade.requestFromString(ActivityMonitor.getCurrentAliveActivity(), "/plugin/activity")
                .withSerializable("declaration_items", dialogParams)
                .withInt("dialog_type", DialogType.Declaration.type)
                .setRequestCode(131)
                .navigation()
        } catch (ignored: Throwable) {
            commonResponseData.run {
                code = "-1"
                msg = "解析报错"
            }
            callback?.onFail(commonResponseData)
        }
    }

    /**
     * Any earlier clue subscription is cleared first, so repeated calls never stack listeners. The
     * subscription is made before navigation so that an event sent by the opened page is not
     * missed.
     */
    override fun openHotClueH5(context: Context?, url: String?, callback: IArticlePublish.ClueSelectionCallback?) {
        if (url == null) return
        if (context == null) return
        unRegChooseClue()
        chooseClueReceiver = RxBus.getDefault().toObservable(ClueEvent::class.java).subscribe { event ->
            val clue = event.clue
            callback?.onClueSelected(GsonProvider2.getGson().toJson(clue))
            // Unsubscribes after the first event, so each open delivers at most one clue.
            unRegChooseClue()
        }
        RouterFacade.requestFromString(context, url).navigation()
    }

    /**
     * Same one-shot pattern as openHotClueH5. A StringPairEvent is read as the pair (activity id,
     * activity name) and repackaged as a Bundle.
     */
    override fun openActivitySelectionH5(context: Context?, url: String?, callback: IArticlePublish.ActivitySelectionCallback?) {
        if (url == null) return
        if (context == null) return
        unRegChooseActivity()
        chooseActivityReceiver = RxBus.getDefault().toObservable(StringPairEvent::class.java).subscribe { event: StringPairEvent ->
            val activityName = event.second
            val activityId = event.first
            callback?.onActivitySelected(Bundle().apply {
                putString("activity_id", activityId)
                putString("activity_name", activityName)
            })
            unRegChooseActivity()
        }
        RouterFacade.requestFromString(context, url).navigation()
    }

    /**
     * POSTs to the category-list path on the TNews host, parses the body with Gson, and delivers
     * the result on the main thread through an ArticleCategoryCallback.
     */
    override fun getArticleCategory(callback: IArticlePublish.GetArticleCategoryCallback) {
        JsonPostRequestBuilder<ArticleCategoryResponse>("${getTNewsHost()}/v1/works/om/article/cate_list")
            .jsonParser { jsonResponse ->
                GsonProvider2.getGson().fromJson(jsonResponse, ArticleCategoryResponse::class.java)
            }.responseOnMain(true)
            .response(getArticleCategoryCallback(callback)).build().start()
    }

    /**
     * Builds the preview detail from the response of the second preview request. Attributes and
     * content are filled only when "ret" is present and equal to 0. The preview flags, intro and
     * share title are set in every case, so a failed response still yields a detail with no body
     * text.
     */
    private fun parseSimpleNewsData(result: String, summary: String, title: String): SimpleNewsDetail {
        val jsonObject = JSONObject(result)
        val newsDetail = SimpleNewsDetail()
        if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
            val body = jsonObject.optJSONObject("data")
            if (body != null && body.has("attribute")) {
                newsDetail.parseAttribute(body.optJSONObject("attribute"))
                if (newsDetail.allAttr != null) {
                    //设置原始数据
                    newsDetail.allAttrJsonStr = newsDetail.allAttr.toString()
                }
            }
            if (body != null && body.has("content")) {
                val detailContent = parseNewsDetailContent(body)
                newsDetail.text = detailContent?.text
            }
        } else {
            ArticlePublishHelper.logMessage("parseSimpleNewsData Error : $jsonObject")
        }
        newsDetail.hasRelateModuleFetched = true
        newsDetail.isLongArticlePreview = true
        newsDetail.intro = summary
        newsDetail.shareTitle = title
        return newsDetail
    }

    /**
     * Starts a two-step preview. The content and the video map are first sent to the struct
     * endpoint, with preProcessStruct running inside the parser. On success, the "result" field is
     * sent to transDetailContent, and the parsed detail is handed to NewsDetailJumpListener.
     */
    override fun preView(params: Bundle) {
        val title = params.getString("title", "")
        val content = params.getString("content", "")
        val summary = params.getString("summary", "")
        val conclusion = params.getString("conclusion", "")
        val uploadVideo = params.getString("uploadvideos", "")
        // Gson returns null for an empty "uploadvideos" string, so the elvis operator falls back
        // to an empty map and no video gets cover data.
        val vMap: HashMap<String, UploadedVideo> = GsonProvider2.getGson().fromJson<HashMap<String, UploadedVideo>>(uploadVideo, object : TypeToken<java.util.HashMap<String, UploadedVideo>>() {}.type) ?: HashMap()
        val request = JsonPostRequestBuilder<JSONObject>("${getTNewsHost()}/v1/works/om/article/struct").also {
            val structRequest = GetStructRequest().apply {
                this.content = content
                video = uploadVideo
            }
            it.addJsonParam("data", structRequest).responseOnMain(true).jsonParser { jsonResponse ->
                preProcessStruct(jsonResponse, conclusion, vMap)
            }.response(object : ResponseCallback<JSONObject> {
                override fun onCanceled(request: TNRequest<JSONObject>?, result: CommandResult<JSONObject>?) {}

                override fun onError(request: TNRequest<JSONObject>?, result: CommandResult<JSONObject>?) {}

                override fun onSuccess(request: TNRequest<JSONObject>?, result: CommandResult<JSONObject>?) {
                    val postRequest = TNRequest.PostRequest<SimpleNewsDetail>(HostConfig.getUrls().getRHost() + "transDetailContent")
                    // preProcessStruct stored "result" as a JSONObject. optString then returns
                    // that object's JSON text, which becomes the original_content body parameter.
                    val resultContent = result?.getData()?.optJSONObject("data")?.optString("result") ?: ""
                    postRequest.addBodyParam("original_content", resultContent)
                        .jsonParser { jsonObj ->
                            parseSimpleNewsData(jsonObj, summary, title)
                        }.response(getTransStructCallback()).responseOnMain(true).build().start()
                }
            }).build().start()
        }
    }

    /**
     * Opens the album for a single image. For upload type 2 it asks for a 441×294 horizontal image
     * with cropping on; 441/294 gives exactly the 1.5 crop ratio passed below. Other types send a
     * default RequiredImageInfo with cropping off.
     */
    override fun openAlbum(context: Context, imageUploadType: Int, selectMode: Int) {
        RouterFacade.requestFromString(context, "/picture/album")
            .withInt("album_select_mode", selectMode)
            .withString("album_start_from", "from_pic_video_article_edit")
            .withInt("image_max_count", 1)
            .withInt("imageUploadType", imageUploadType)
            .withInt("key_default_page", 2)
            .withSerializable("key_selected_image_info",
                if (imageUploadType == 2) RequiredImageInfo(441, 294, RequiredImageDirection.HORIZONTAL.dir)
                else RequiredImageInfo())
            .withBoolean("enable_crop_mode", (imageUploadType == 2))
            .withFloat("CROP_IMAGE_RATIO", 1.5.toFloat())
            .setRequestCode(916)
            .navigation()
    }

    /**
     * Builds a fixed-width tip bubble from theme resources and shows it anchored to the given
     * view. Both the tip and its popup window use the global application context.
     */
    override fun showPublishArticleTips(context: Context, view: View, content: String) {
        val builder: CustomTipView.CustomTipViewBuilder = CustomTipView.CustomTipViewBuilder()
        builder
            .setContext(AppUtil.getGlobalApplication())
            .setTipText(content)
            .setTipWidthDp(66)
            .setBackgroundColor(AttrRes2.tipBackgroundColor)
            .setTextSize(DimenUtils.getDimensionPixelSize(ResourceIds.tipTextSize))
            .setHorizontalPadding(DimenUtils.getDimensionPixelSize(ResourceIds.tipPaddingHorizontal))
            .setVerticalPadding(DimenUtils.getDimensionPixelSize(ResourceIds.tipPaddingVertical))


        val p = CustomTipView(builder)
        p.setArrowPositionFromRight(DimenUtils.getDimensionPixelSize(ResourceIds.tipArrowRightMargin))
        val popupWindow = AnchoredPopupWindow(AppUtil.getGlobalApplication(), p)
        // The configured offsets are negated before being passed to showAnchored.
        popupWindow.showAnchored(view, p,
            -DimenUtils.getDimensionPixelSize(ResourceIds.tipOffsetX),
            -DimenUtils.getDimensionPixelSize(ResourceIds.tipOffsetY)
        )
    }

    fun getArticleUploadVideoLifecycle(
        videoCoverLocalPath: String,
        callback: IArticlePublish.UploadVideoCallback?,
        videoInfo: Bundle
    ): VideoUploadLifecycle = VideoUploadLifecycle(videoCoverLocalPath, callback, videoInfo)

    override fun stringOnly(): Boolean = false

    /**
     * Creates a per-call token as the MD5 of the device id joined with the current time in
     * milliseconds. Two calls in different milliseconds therefore give different tokens.
     */
    override fun getPublishToken(): String = StringUtil.md5OfString(DeviceInfo2.getDeviceId(AppUtil.getGlobalApplication()) + System.currentTimeMillis())

    /**
     * Mirrors publishArticle for answers. Parse failures are uploaded to the Q&A error service, if
     * it is registered, before onPublishError is called.
     */
    override fun publishQA(params: String?, callback: IArticlePublish.PublishArticleCallback?) {
        PubWeiboTipMonitor.init()
        try {
            val data = GsonProvider2.getGson().fromJson(params, PublishData::class.java)
            data.generateUniqueId()
            data.localPubArticleTimestampLong = System.currentTimeMillis()
            publishAnswer(data, params, PublishQACallback(data, callback))
        } catch (e: JsonParseException) {
            Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadE("publishQA", e.message ?: "")
            callback?.onPublishError()
        }
    }

    /**
     * Runs exactly the same steps as publishQA, including publishAnswer and the "publishQA" error
     * tag.
     */
    override fun updateQA(params: String?, callback: IArticlePublish.PublishArticleCallback?) {
        PubWeiboTipMonitor.init()
        try {
            val data = GsonProvider2.getGson().fromJson(params, PublishData::class.java)
            data.generateUniqueId()
            data.localPubArticleTimestampLong = System.currentTimeMillis()
            publishAnswer(data, params, PublishQACallback(data, callback))
        } catch (e: JsonParseException) {
            Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadE("publishQA", e.message ?: "")
            callback?.onPublishError()
        }
    }

    override fun getAttachModuleGuideText(): String = PublishTipHelper.getContentModuleTitle()

    /**
     * clientMarkPoint serves both as the activity request code and as a string extra on the search
     * page.
     */
    override fun insertLinkToAnswer(context: Context, clientMarkPoint: Int, callback: IArticlePublish.ArticleLinkSelectionCallback?) {
        RouterFacade.requestFromString(context, "/search/detail")
            .setRequestCode(clientMarkPoint)
            .withString("com.tencent.news.searchStartFrom", "qaEdit")
            .withString("com.tencent.news.launchSearchFrom", "")
            .withString("clientMarkPoint", clientMarkPoint.toString())
            .navigation()
    }

    /**
     * Hands the parsed JSON to the registered "openUrl" ability with a no-op completion, together
     * with an AbilityContext that exposes the caller's context. Nothing happens if no provider or
     * ability is registered.
     */
    override fun openUrl(context: Context, jsonObject: String?) {
        JSONObject(jsonObject ?: "").run {
            Services.instance()
            Services.get(AbilityProvider::class.java)?.getAbility("openUrl")?.handle(this, {
                // No op
            }, object : AbilityContext {
                override val context: Context = context
            })
        }
    }

    /**
     * Returns quietly when the bundle, the local video path or the cover path is missing. A
     * publish_type of "qa" selects "qa_upload_video" for both type arguments, and anything else
     * selects "tnews_creation". A guest without info uploads with a vUID of 0.
     */
    override fun uploadVideos(videoFilePathPair: Bundle?, callback: IArticlePublish.UploadVideoCallback?) {
        val uploadVideoService = getVideoUploadService()
        videoFilePathPair ?: return
        val filepath = videoFilePathPair.getString("video_local_path")
        val coverLocalPath = videoFilePathPair.getString("video_cover_local_path")
        val isQA = (videoFilePathPair.getString("publish_type") == "qa")
        filepath ?: return
        coverLocalPath ?: return
        uploadVideoService?.uploadVideo(
            filepath, "examplenews", "YOUR_APP_ID",
            UserInfoManager.getGuestInfo()?.vUID ?: 0L,
            if (isQA) "qa_upload_video" else "tnews_creation",
            if (isQA) "qa_upload_video" else "tnews_creation",
            getArticleUploadVideoLifecycle(coverLocalPath, callback, videoFilePathPair)
        )
    }

    /**
     * Read from local preferences, defaulting to false when the key has never been written.
     */
    override fun isPaiKeDebugMode(): Boolean = PrefsHelper.getBooleanByKey("paike_host_dev", false)

    fun getVideoUploadService(): IUploadVideoService? {
        Services.instance()
        return Services.get(IUploadVideoService::class.java)
    }

    fun getArticleCategoryCallback(callback: IArticlePublish.GetArticleCategoryCallback): ArticleCategoryCallback = ArticleCategoryCallback(callback)

    fun getTransStructCallback(): NewsDetailJumpListener = NewsDetailJumpListener()

    /**
     * Registered publishes report through PublishArticleListener alone. All other publishes get a
     * PublishTaskListener, which also holds the parsed data.
     */
    private fun getPubArticleCallback(data: PublishData, callback: IArticlePublish.PublishArticleCallback?): ResponseCallback<PublishResModel> {
        return if (data.isRegister) PublishArticleListener(callback)
        else PublishTaskListener(data, callback)
    }

    override fun invoke(method: String?, args: HashMap<String, String>?, response: IRuntimeService.IRuntimeResponse?): String = ""

    /**
     * Reshapes the struct response before it is converted. This only happens when a conclusion is
     * given and data.result exists. Malformed result strings throw JSONException out of the
     * parser; a missing data or result is just logged, and the response goes through unchanged.
     */
    private fun preProcessStruct(result: String, conclusion: String, vMap: HashMap<String, UploadedVideo>): JSONObject {
        val jsonObject = JSONObject(result)
        if (jsonObject.has("data")) {
            val body = jsonObject.optJSONObject("data")
            if (body != null && body.has("result")) {
                val resultObject = JSONObject(body.optString("result"))
                if (!StringUtil.isEmpty(conclusion)) {
                    if (resultObject.has("cnt_attr")) {
                        // cnt_attr arrives as a JSON string. It is parsed, then put back as an
                        // object after being edited.
                        val innerObj = JSONObject(resultObject.optString("cnt_attr"))
                        val rem = RemarkInfo()
                        rem.name = "示例资讯"
                        rem.desc = "结语部分：${conclusion}"
                        // Adds a MOBARTEND_0 remark carrying the conclusion. Its key has no
                        // "VIDEO" in it, so the loop below leaves it alone.
                        innerObj.put("MOBARTEND_0", JSONObject(GsonProvider2.getGson().toJson(rem)))
                        val keyIds = innerObj.keys()
                        while (keyIds.hasNext()) {
                            val key = keyIds.next()
                            // The match is case-sensitive: "VIDEO_0" qualifies and "video_0" does
                            // not. For example, if VIDEO_0 has vid "v1" and vMap holds v1, the
                            // cover URL, width and height of v1 are copied into VIDEO_0.
                            if (key.indexOf("VIDEO", 0, false) > -1) {
                                if (innerObj.has(key)) {
                                    try {
                                        val keyObj = innerObj.optJSONObject(key)
                                        if (keyObj != null) {
                                            val vid = keyObj.optString("vid")
                                            if (!StringUtil.isEmpty(vid)) {
                                                val video = vMap[vid]
                                                if (video != null) {
                                                    keyObj.put("img", video.img.url)
                                                    keyObj.put("width", video.img.width)
                                                    keyObj.put("height", video.img.height)
                                                }
                                            }
                                            innerObj.put(key, keyObj)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        resultObject.put("cnt_attr", innerObj)
                    }
                    if (resultObject.has("cnt_html")) {
                        // Appends the marker comment that matches the MOBARTEND_0 attribute key.
                        // For example, "<p>a</p>" becomes "<p>a</p><!--MOBARTEND_0-->".
                        resultObject.put("cnt_html", resultObject.optString("cnt_html") + "<!--MOBARTEND_0-->")
                    }
                }
                body.put("result", resultObject)
                jsonObject.put("data", body)
            } else {
                ArticlePublishHelper.logMessage("preProcessStruct Error : $jsonObject")
            }
        } else {
            ArticlePublishHelper.logMessage("preProcessStruct Error : $jsonObject")
        }
        return jsonObject
    }

    /**
     * Safe to call when nothing is subscribed. Clearing the field lets the next open start fresh.
     */
    private fun unRegChooseActivity() {
        chooseActivityReceiver?.unsubscribe()
        chooseActivityReceiver = null
    }

    private fun unRegChooseClue() {
        chooseClueReceiver?.unsubscribe()
        chooseClueReceiver = null
    }
}
