/*
 * Maps a type string to either a red-packet page or a sign-in page, and opens both in the web
 * detail page. `handle` dispatches on the exact strings "redpacket" and "sign". Each opener asks a
 * service for a URL built from the request's passThroughParams, wraps that URL in an `Item`, and
 * fills the request with page keys and the web scheme override. It returns true only when the
 * service produced a URL, and false for any other type.
 */
package com.tencent.news.redirect.processor.jump

import android.net.Uri
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.user.growth.flex.api.FlexPageApi
import com.tencent.news.user.growth.redpacket.api.RedPacketApi

/**
 * 已下线 参考 9528
 */
@Deprecated("out of service", replaceWith = ReplaceWith("9528"))
internal class RedpacketSignProcessor constructor(
    private var request: ComponentRequest,
    private var uri: Uri,
    private var type: String?
) {

    /**
     * The match is case-sensitive; a null or unknown type returns false without touching the
     * request.
     */
    fun handle(): Boolean {
        /*
        内容对照表
        红包:  type = "redpacket";
        小猪签到:  type = "sign";
        */
        return when (type) {
            "redpacket" -> openRedpacket(request, uri)
            "sign" -> openSignIn(request, uri)
            else -> false
        }
    }

    /**
     * 红包派发
     */
    private fun openRedpacket(request: ComponentRequest, uri: Uri): Boolean {
        // The cast is non-null, so a missing passThroughParams entry throws here instead of
        // returning false.
        val paramsMap = request.extraMap["passThroughParams"] as Map<String, String>
        Services.instance()
        // Null when no `RedPacketApi` is registered or it builds no URL; either way the method
        // returns false and leaves the request unchanged.
        val redirectUrl = Services.get(RedPacketApi::class.java)?.buildRedPacketUrl(paramsMap)
        if (redirectUrl != null) {
            val newsItem = Item()
            // The web detail page receives this URL through the `Item` parcelled under the detail
            // key.
            newsItem.url = redirectUrl
            val theRequest = request.putString("ActivityPageTypeKey", "hongbao")
                .putParcelable("com.tencent.news.detail", newsItem)
                .putString("scheme_from", "RedpacketPageSchema")
                .putBoolean("is_back_to_main", true)
                .putBoolean("is_share_support", false)
                //点击移除webcomponent的刷新按钮
                .putBoolean("com.tencent.news.webbrowser.refresh", false)
                .putSerializable("news_jump_target", NewsJumpTarget.REDPACEKT)
                .setSchemeOverride("/newsdetail/web/item/detail")

            if(theRequest != null){
                return true
            }
        }
        return false
    }

    /**
     * 签到
     */
    @Suppress("UNCHECKED_CAST")
    private fun openSignIn(request: ComponentRequest, uri: Uri): Boolean {
        // The entry must be a HashMap here, where `openRedpacket` accepts any Map; a missing entry
        // throws.
        val paramsMap = request.extraMap["passThroughParams"] as HashMap<String, String>
        Services.instance()
        val redirectUrl = Services.get(FlexPageApi::class.java)?.buildSchemeUrl(paramsMap)
        if (redirectUrl != null) {
            val newsItem = Item()
            newsItem.url = redirectUrl
            // Matches the red-packet request except for the page type "sign", the "FlexPage"
            // values for page name and scheme_from, and the SIGNIN target.
            val theRequest = request.putString("ActivityPageTypeKey", "sign")
                    .putParcelable("com.tencent.news.detail", newsItem)
                    .putString("com.tencent.news.newsdetail", "FlexPage")
                    .putString("scheme_from", "FlexPage")
                    .putBoolean("is_back_to_main", true)
                    .putBoolean("is_share_support", false)
                    //点击移除webcomponent的刷新按钮
                    .putBoolean("com.tencent.news.webbrowser.refresh", false)
                    .putSerializable("news_jump_target", NewsJumpTarget.SIGNIN)
                    .setSchemeOverride("/newsdetail/web/item/detail")

            if(theRequest != null){
                return true
            }
        }
        return false
    }
}
