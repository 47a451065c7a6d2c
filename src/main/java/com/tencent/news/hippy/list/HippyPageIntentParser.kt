/*
 * Reads Hippy page launch parameters from the extras of an Intent supplied by a provider function,
 * which is called again on every lookup, so each getter sees whatever intent the provider returns
 * at that moment. getConfigUrl resolves the page URL and is the base for the skin, night-mode and
 * channel-model checks. createChannelModel chains that URL through appendPageParams and an
 * optional cold-start marker to build a ChannelInfo. The secondary constructor wraps a fixed
 * configUrl in a new Intent, so the same parsing works without an activity intent.
 */
package com.tencent.news.hippy.list

import android.content.Intent
import android.os.Bundle
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.text.UrlUtils2

/**
 * Hippy 页面 Intent 解析工具，用于从 Intent/Bundle 中提取启动所需参数，
 * 例如配置 URL、文章详情信息以及页面类型等。
 */
class HippyPageIntentParser(private val intentProvider: () -> Intent?) {

    /**
     * The provider lambda builds a new Intent on each call, so every getter receives a fresh
     * intent holding only configUrl.
     */
    constructor(configUrl: String) : this({
        Intent().apply {
            putExtra("configUrl", configUrl)
        }
    })

    /**
     * 特殊类型追加参数
     */
    fun appendPageParams(url: String?): String? {
        var url = url ?: return null
        val item = getDetailItem()
        if (item != null) {
            // For article type 548, the item's id goes into newsID and its chlid into channel,
            // falling back to the intent's detail chlid when the item's is empty. For 91016, only
            // use_new_message is set, taken from remote config.
            if (item.articleType == "548") {
                var chlid = item.chlid
                if (chlid.isNullOrEmpty()) {
                    chlid = getDetailChlid()
                }
                url = UrlUtils2.replaceParam(url, "newsID", item.id)
                url = UrlUtils2.replaceParam(url, "channel", chlid)
            } else if (item.articleType == "91016") {
                url = UrlUtils2.replaceParam(url, "use_new_message", RemoteValues.getUseNewMessage())
            }
        }

        return url
    }

    /**
     * 将 intent 中携带的透传参数补充到 Hippy URL 上，URL 中已有的参数不覆盖。
     */
    fun appendSchemeTransParams(url: String?): String? {
        // An unparsable URL is returned unchanged. For example, with url "...?a=1" and trans
        // params a=2 and b=3, only b=3 is appended, because a already has a non-empty value.
        val uri = UrlUtils.parseUriOrNull(url) ?: return url
        val url2 = uri.buildUpon()
        getSchemeTransParams()?.forEachNoPrefix { key, value ->
            if (uri.getQueryParameter(key).isNullOrEmpty()) {
                url2.appendQueryParameter(key, value)
            }
        }
        return url2.build().toString()
    }

    fun isSkinAllowed(): Boolean {
        return "1" != StringUtil.getQueryParam(getConfigUrl(), "forbidSkin")
    }

    fun getArticleType(): String? {
        return getDetailItem()?.articleType
    }

    fun getLocalHotPageUrl(): String? {
        val item = getDetailItem() ?: return null
        if ("548" == item.articletype) {
            return buildHippyUrl("hippy_list", "QNListPage", "local_hot")
        }
        return null
    }

    fun getDetailChlid(): String? {
        return getIntentExtras()?.getString("com.tencent_news_detail_chlid")
    }

    fun getDetailItem(): Item? {
        return getIntentExtras()?.getParcelable("com.tencent.news.detail")
    }

    fun getSchemeTransParams(): SchemeTransParams? {
        return getIntentExtras()?.get("scheme_transparam") as? SchemeTransParams
    }

    /**
     * 优先取 intent 中的 configUrl，其次取文章的 htmlUrl，都没有时回退到本地热点页
     */
    fun getConfigUrl(): String? {
        val url = getIntentExtras()?.getString("configUrl")
        // The precedence is intent configUrl, then the item's htmlUrl, then the local hot page
        // URL, and only the first two get the trans params appended.
        if (!url.isNullOrEmpty()) return appendSchemeTransParams(url)
        val item = getDetailItem()
        val htmlUrl = item?.htmlUrl
        if (!htmlUrl.isNullOrEmpty()) {
            return appendSchemeTransParams(htmlUrl)
        } else {
            return getLocalHotPageUrl()
        }
    }

    /**
     * intent extras
     */
    fun getIntentExtras(): Bundle? {
        return intentProvider.invoke()?.extras
    }

    fun isForceNightMode(): Boolean {
        val params = getConfigUrl()
        if (params.isNullOrBlank()) {
            return false
        }
        return "1" == StringUtil.getQueryParam(params, "isForceNight")
    }

    fun createChannelModel(): IChannelModel? {
        val url = getConfigUrl()
        if (url.isNullOrEmpty()) {
            return null
        }

        val pageId = HippyUrlUtils.getPageId(url)
        if (pageId.isNullOrEmpty()) {
            return null
        }
        var tempUrl = appendPageParams(url)
        // The recorder is keyed here by article type; a null type is never reported as unrecorded,
        // so no coldStart=1 is added in that case.
        if (PageUrlRecorder.isNotRecorded(getArticleType())) {
            tempUrl = UrlUtils.appendQueryParam(tempUrl, "coldStart", "1")
        }

        val info = ChannelInfo(pageId)
        info.channelWebUrl = tempUrl

        return info
    }
}
