/*
 * Handles a JS request to publish a post. It reads topic, tag, text and image fields from the JSON
 * and opens the text publish page through the router. When the context is a BaseActivity, it first
 * subscribes for one PubWeiBoSendEvent so it can report the send result back to the JS callback.
 * An image URL is passed through as it is. An inline base64 image is first decoded to a cache file
 * on the IO dispatcher inside the activity's lifecycleScope, and the page opens only after that.
 */
package com.tencent.news.webview.jsapi

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.news.fresco.ImageCachePaths
import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.oauth.PublishForbidGuard
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.topic.pubweibo.event.PubWeiBoSendEvent
import com.tencent.news.ui.BaseActivity
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.webview.jsbridge.IJsResult
import com.tencent.news.webview.jsbridge.JsCallback
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val TAG = "JsApiPubWeibo"

private const val PUB_TEXT_PIC_WEI_BO = "0"

private const val PUB_VIDEO_WEI_BO = "1"

fun publishWeiBo(context: Context, obj: JSONObject, callback: ValueCallback2<IJsResult>) {
    // JSONObject.optString returns an empty string for missing keys, so the emptiness checks below
    // treat absent and blank fields alike.
    val actId = obj.optString("actId")
    val actName = obj.optString("actName")
    val actType = obj.optString("actType")
    val publishType = obj.optString("publishType")
    val content = obj.optString("content")
    val url = obj.optString("url")
    val base64Image = obj.optString("base64Image")
    // Only the topic name is URL-decoded; the tag name is used as given.
    val actNameDecode = StringUtil.decodeUrlSafe(actName)
    val topic =
        if (StringUtil.isEmpty(actId) || StringUtil.isEmpty(actNameDecode)) {
            null
        } else {
            TopicItem(actId, actNameDecode).apply {
                topicType = actType
            }
        }

    // 处理标签之间的传参
    val tagId = obj.optString("tagId")
    val tagName = obj.optString("tagName")
    // The same rule applies to tags: tagId and tagName must both be non-empty, or no tag is
    // attached.
    val tagItem = if (StringUtil.isEmpty(tagId) || StringUtil.isEmpty(tagName)) {
        null
    } else {
        TagInfoItem(tagId, tagName)
    }
    (context as? BaseActivity)?.let { activity ->
        RxBus.getInstance().toObservable(PubWeiBoSendEvent::class.java)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .take(1)
            .subscribe { event ->
                // 是否来自 H5
                if (event != null && "H5" == event.weiboId) {
                    // Because of take(1), only the first PubWeiBoSendEvent after this call is
                    // looked at, and a reply is sent only when its weiboId is "H5". The
                    // subscription also ends when the activity is destroyed.
                    callback.onReceiveValue(
                        JsCallback.Builder(obj)
                            // 0 图文微博 1 视频微博
                            .response(
                                "publishType",
                                if ("video_weibo" == event.message) {
                                    // The event message "video_weibo" maps to "1"; any other
                                    // message maps to "0".
                                    PUB_VIDEO_WEI_BO
                                } else {
                                    PUB_TEXT_PIC_WEI_BO
                                }
                            )
                            .response("actId", event.taskId)
                            .response("sendCode", event.sendStatus)
                            .build()
                    )
                }
            }
    }

    // A non-empty url wins and any base64 image is ignored. When both are empty, the page opens
    // with no image. Only an empty url together with a non-empty base64 image takes the decode
    // path.
    if (!TextUtils.isEmpty(url) || TextUtils.isEmpty(base64Image)) {
        gotoPubWeiBoPage(context, publishType, content, "", url, topic, tagItem)
    } else {
        // If the context is not a ComponentActivity, a base64-only request opens nothing.
        if (context is ComponentActivity) {
            context.lifecycleScope.launch {
                // Decoding runs on the IO dispatcher. The launch resumes on lifecycleScope's main
                // dispatcher to navigate, and it is cancelled if the activity is destroyed first.
                val imagePath = saveBase64ImageToLocal(base64Image)
                gotoPubWeiBoPage(context, publishType, content, imagePath, url, topic, tagItem)
            }
        }
    }
}

/**
 * 保存到本地图片图片
 */
private suspend fun saveBase64ImageToLocal(base64Image: String): String = withContext(Dispatchers.IO) {
    // Each image gets a file under the image cache's base64Image folder, named by the current time
    // in milliseconds.
    val imagePath = ImageCachePaths.getImageDir().resolve("base64Image/${System.currentTimeMillis()}").absolutePath
    FileUtil2.writeBytes(imagePath, Base64Helper.decodeBase64FromList(base64Image))
    return@withContext imagePath
}

/**
 * Builds the TextPicWeibo, wrapping the topic when there is one, fills in text and images, and
 * routes to the text publish page. The default-select-video extra is true only when publishType is
 * "1".
 */
private fun gotoPubWeiBoPage(
    context: Context,
    publishType: String,
    content: String,
    imageLocalPath: String,
    imageUrl: String,
    item: TopicItem?,
    tagInfoItem: TagInfoItem?
) {
    // When publishing is not allowed, this returns without opening the page.
    if (!PublishForbidGuard.checkPublishAllowed()) {
        return
    }
    val topic = addWeiboExtraParam(
            if (item == null) TextPicWeibo("H5", "h5") else TextPicWeibo(item, "H5", "h5"),
            content,
            imageLocalPath,
            imageUrl,
            tagInfoItem
        )
    RouterFacade.requestFromString(context, "/topic/pubweibo/text")
        .withExtra("key_item", topic)
        .withExtra("PUBLISH_TYPE", 0)
        .withExtra("KEY_WEIBO_SOURCE", 0)
        .withExtra("KEY_DEFAULT_SHOW_SELECT_VIDEO", publishType == PUB_VIDEO_WEI_BO)
        .withExtra("KEY_TAG_ITEM", tagInfoItem as? Parcelable)
        .start()
}

/**
 * 设置正文与图片
 */
private fun addWeiboExtraParam(
    textPicWeibo: TextPicWeibo,
    content: String,
    imageLocalPath: String,
    imageUrl: String,
    tagInfoItem: TagInfoItem?
): TextPicWeibo {
    // The text is always set. Each image field is added as a one-element list only when it is
    // non-empty, and from publishWeiBo at most one of the local path or the URL is non-empty.
    textPicWeibo.mText = content
    if (!StringUtil.isEmpty(imageLocalPath)) {
        TextPicWeibo.putTextPubImageLocalPaths(textPicWeibo, listOf(imageLocalPath))
    }
    if (!StringUtil.isEmpty(imageUrl)) {
        TextPicWeibo.putTextPubImageUrlList(textPicWeibo, listOf(imageUrl))
    }
    return textPicWeibo
}
