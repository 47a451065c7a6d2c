/*
 * Builds Hippy URLs from a resource id, component and page id. It launches them through the router
 * at /hippy/page, packs them into an Intent carrying a channel model, and swaps resource ids
 * according to remote config.
 */
package com.tencent.news.hippy.list

import android.content.Context
import android.content.Intent
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.text.UrlUtils2

fun buildHippyUrl(
    @HippyResId resId: String,
    @HippyComponent component: String,
    @HippyPageId pageId: String
): String {
    return "http://hippy?resId=$resId&component=$component&pageId=$pageId"
}

fun launchHippyListPage(context: Context, intent: Intent, channelId: String) {
    launchHippyPage(context, intent, "hippy_list", "QNListPage", channelId)
}

fun launchHippyPage(
    context: Context,
    intent: Intent,
    resId: String,
    component: String,
    pageId: String
) {
    // The caller intent's extras are forwarded together with the freshly built URL under
    // configUrl.
    val url = buildHippyUrl(resId, component, pageId)
    RouterFacade.requestFromString(context, "/hippy/page")
        .withExtras(intent.getExtras())
        .withParam("configUrl", url)
        .start()
}

fun buildHippyIntent(
    @HippyResId resId: String,
    @HippyComponent component: String,
    @HippyPageId pageId: String,
    chlid: String,
    params: Map<String, String>?
): Intent {
    val intent = Intent()
    val url = UrlUtils2.appendParams(buildHippyUrl(resId, component, pageId), params)
    // A throwaway parser over the URL produces the channel model; since the URL is never empty, a
    // null result means HippyUrlUtils found no page id, and that throws.
    val channelModel = HippyPageIntentParser(url).createChannelModel()
        ?: throw RuntimeException("build channelModel fail, please check url: $url")

    intent.putExtra("com.tencent.news.list.protocol.IChannelModel", channelModel)
    intent.putExtra("com.tencent_news_detail_chlid", chlid)
    return intent
}

fun applyRemoteReplacement(url: String): String {
    val resourceId = HippyUrlUtils.getResId(url)
    val replaceId = RemoteValues.getResReplace(resourceId)
    // The resource id is replaced only when remote config maps it to a non-empty id and the URL
    // does not carry noReplace=1.
    if (replaceId.isNullOrEmpty()) {
        return url
    }
    if ("1" == UrlUtils.getQueryParam(url, "noReplace")) {
        return url
    }
    return HippyUrlUtils.replaceResId(url, replaceId)
}
