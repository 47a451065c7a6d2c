/*
 * Turns a publish request from a web page's JS bridge into a native editor. publishArticle reads
 * the JSON and builds one Bundle of extras with getBundle. By publishType it then opens the
 * article editor through CreationService, opens the album picker for a new video, or routes to the
 * video-modify page when articleId is set. While the helper lives, PublishArticleResult events
 * posted on RxBus are sent back to the page as a broadcast, and onDestroy ends that subscription.
 * Every method first asks PatchRedirectCenter for a redirector under id 21077 and its own index;
 * when one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.webview.jsapi.helper

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.listener.PubArticleCallback
import com.tencent.news.log.LogFacade
import com.tencent.news.model.PublishArticleResult
import com.tencent.news.oauth.CreationUserStorage
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.publish.creation.CreationService
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.webview.jsapi.IJsApiScriptInterface
import com.tencent.news.webview.jsapi.WebViewCommunicator
import com.tencent.news.webview.jsbridge.JsCallback
import org.json.JSONObject
import rx.Subscription

private const val TAG = "PublishArticleHelper"

/**
 * 发文章和视频帮助类
 */
class PublishArticleHelper(jsApi: IJsApiScriptInterface) : BaseJsApiHelper(jsApi) {
    /**
     * The JS interface used for error callbacks and broadcasts; it is assigned only on the
     * non-redirected init path.
     */
    private lateinit var jsApi: IJsApiScriptInterface
    /**
     * Keeps the RxBus subscription made in init so that onDestroy can unsubscribe it; like jsApi,
     * it is assigned only when init takes the local path.
     */
    private lateinit var subscription: Subscription
    /**
     * The last non-null request given to publishArticle once the context check has passed.
     */
    private var jsonObject: JSONObject? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(21077, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, jsApi)
        } else {
            this.jsApi = jsApi

            // 注册回调
            subscription = RxBus.getDefault().toObservable(PublishArticleResult::class.java)
                .subscribe { t ->
                    val lambdaRedirector = PatchRedirectCenter.getRedirector(21077, 12.toShort())
                    // Runs for each PublishArticleResult posted on RxBus while subscribed. A
                    // non-null result is serialized with Gson and sent to the page as {"content":
                    // json}, but only when jsApi also implements WebViewCommunicator.IReceiver;
                    // otherwise the event is dropped.
                    if (lambdaRedirector != null) {
                        lambdaRedirector.redirect(12.toShort(), this, t)
                    } else if (t != null && this.jsApi is WebViewCommunicator.IReceiver) {
                        (this.jsApi as WebViewCommunicator.IReceiver).onReceivedBroadcast(
                            JSONObject().put("content", Gson().toJson(t))
                        )
                    }
                }
        }
    }

    /**
     * Answers a null request with an error callback (empty data object, errCode -1, errStr "parse
     * data failed") so the page gets a reply, and then writes a warning log.
     */
    private fun emptyCallback() {
        val redirector = PatchRedirectCenter.getRedirector(21077, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
        } else {
            val jsCallback = JsCallback.Builder(JSONObject())
                .errStr("parse data failed")
                .errCode("-1")
                .build()
            this.jsApi.callBack(jsCallback)

            uploadLog("updatePubContent 下发字段出错")
        }
    }

    /**
     * Maps request fields to editor extras, renaming some keys (actId to activity_id, eventName to
     * event_name). optString yields "" for missing keys. originAbility and is_register_2 become
     * true only when they equal 1, so originAbility 2 gives false. The night mode and the remote
     * hot-clue switch are read at call time, not taken from the request.
     */
    private fun getBundle(jsonObject: JSONObject): Bundle {
        val redirector = PatchRedirectCenter.getRedirector(21077, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, jsonObject) as Bundle
        }
        return Bundle().apply {
            putString("articleId", jsonObject.optString("articleId"))
            putString("activity_id", jsonObject.optString("actId"))
            putString("activity_name", jsonObject.optString("actName"))
            putString("event_id", jsonObject.optString("eventId"))
            putString("event_name", jsonObject.optString("eventName"))
            putString("pub_event_from", jsonObject.optString("pub_event_from"))
            putBoolean("has_origin_ability", jsonObject.optInt("originAbility", 0) == 1)
            putBoolean("should_show_clue", RemoteConfigValues.isHotClueInPublishShown())
            // The request key is is_register_2, but it is stored under is_register.
            putBoolean("is_register", jsonObject.optInt("is_register_2", 0) == 1)
            putBoolean("key_plugin_day_night_mode", SkinHelper.isNightMode())
            putString("pub_from", jsonObject.optString("pub_from"))
        }
    }

    /**
     * Opens the /shell route with routingKey /topic/pubweibo/video and page sliding disabled, and
     * passes the whole bundle, including articleId, as extras.
     */
    private fun modifyVideo(context: Context, bundle: Bundle) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, context, bundle)
        } else {
            RouterFacade.requestFromString(context, "/shell")
                .putBoolean("forbid_page_sliding", true)
                .putString("routingKey", "/topic/pubweibo/video")
                .putExtras(bundle)
                .open()
            uploadLog("jsApi 修改视频: $bundle")
        }
    }

    /**
     * Saves originAbility (default 0) for the current suid before branching. An empty or missing
     * articleId means a new video, which opens the album picker through CreationService. A
     * non-empty articleId goes to modifyVideo instead.
     */
    private fun publishVideo(
        context: Context,
        `object`: JSONObject,
        bundle: Bundle
    ) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, context, `object`, bundle)
        } else {
            val originAbility = `object`.optInt("originAbility", 0)
            CreationUserStorage.saveCreationUser(SuidFetcher.getInstance().suid, originAbility)

            if (TextUtils.isEmpty(`object`.optString("articleId"))) {
                Services.callMayNull(
                    CreationService::class.java,
                    object : Consumer<CreationService> {
                        // The anonymous consumer's init only consults redirector 21076 and has no
                        // local body.
                        init {
                            PatchRedirectCenter.getRedirector(21076, 1.toShort())
                                ?.redirect(1.toShort(), this, this@PublishArticleHelper, context, bundle)
                        }

                        // Receives the resolved CreationService and forwards it to the
                        // three-argument publishVideo together with the captured context and
                        // bundle.
                        override fun apply(t: CreationService) {
                            val applyRedirector = PatchRedirectCenter.getRedirector(21076, 2.toShort())
                            if (applyRedirector != null) {
                                applyRedirector.redirect(2.toShort(), this, t)
                            } else {
                                publishVideo(context, t, bundle)
                            }
                        }
                    })
            } else {
                modifyVideo(context, bundle)
            }
        }
    }

    /**
     * Logs a warning under TAG with the "[c]-" format, spreading the varargs into warnFormatted.
     */
    private fun uploadLog(vararg obj: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, obj)
        } else {
            LogFacade.warnFormatted(TAG, "[c]-", *obj)
        }
    }

    /**
     * Runs the base cleanup and then unsubscribes from RxBus, so results stop being pushed to this
     * page.
     */
    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(21077, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
        } else {
            super.onDestroy()
            subscription.unsubscribe()
        }
    }

    /**
     * Entry point from the JS API. A null context returns with no callback. A null request gets
     * emptyCallback. publishType "0" opens the article editor and "1" takes the video path. Any
     * other or missing publishType does nothing and sends no reply.
     */
    fun publishArticle(context: Context?, jsonObject: JSONObject?) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, context, jsonObject)
        } else {
            if (context == null) return

            // 发布数据不合法时，处理
            if (jsonObject == null) {
                emptyCallback()
                return
            }

            this.jsonObject = jsonObject
            // The same bundle feeds every branch, so the article and video editors receive
            // identical extras.
            val bundle = getBundle(jsonObject)

            val publishType = jsonObject.optString("publishType")

            if (publishType == "0") {
                publishArticle(context, bundle)
            } else if (publishType == "1") {
                // 选择相册
                publishVideo(context, jsonObject, bundle)
            }
        }
    }

    /**
     * Resolves CreationService through Services.callMayNull; the consumer's apply opens the
     * article editor through the three-argument overload.
     */
    private fun publishArticle(context: Context, bundle: Bundle) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, context, bundle)
        } else {

            Services.callMayNull(CreationService::class.java, object : Consumer<CreationService> {
                init {
                    PatchRedirectCenter.getRedirector(21075, 1.toShort())
                        ?.redirect(1.toShort(), this, this@PublishArticleHelper, context, bundle)
                }

                override fun apply(t: CreationService) {
                    val applyRedirector = PatchRedirectCenter.getRedirector(21075, 2.toShort())
                    if (applyRedirector != null) {
                        applyRedirector.redirect(2.toShort(), this, t)
                    } else {
                        publishArticle(context, t, bundle)
                    }
                }
            })
        }
    }

    /**
     * Opens the album picker with the bundle as extras, then logs the bundle.
     */
    private fun publishVideo(context: Context, creationService: CreationService, bundle: Bundle) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, context, creationService, bundle)
        } else {
            // 选择相册
            creationService.openAlbumPicker(context, bundle)
            uploadLog("jsApi 发视频: $bundle")
        }
    }

    /**
     * Opens the article editor with a PubArticleCallback built from the same bundle and the action
     * action_pub_article, then logs the bundle.
     */
    private fun publishArticle(context: Context, creationService: CreationService, bundle: Bundle) {
        val redirector = PatchRedirectCenter.getRedirector(21077, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, context, creationService, bundle)
        } else {
            // 发文章
            creationService.openArticleEditor(
                context,
                PubArticleCallback(bundle, "action_pub_article"),
                bundle
            )
            uploadLog("jsApi 发文章:$bundle")
        }
    }
}
