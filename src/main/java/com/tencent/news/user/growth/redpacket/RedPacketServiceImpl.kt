/*
 * Serves red packet requests. URL building is passed to RedpacketHelper, landing intents open the
 * in-app web browser, and the page address comes from remote config with a built-in fallback.
 */
package com.tencent.news.user.growth.redpacket

import android.content.Context
import android.content.Intent
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.growth.redpacket.api.RedPacketApi
import com.tencent.news.webview.utils.WebBrowserIntent

@Service(service = RedPacketApi::class)
class RedPacketServiceImpl : RedPacketApi {

    override fun buildRedPacketUrl(params: Map<String, String>?): String {
        return RedpacketHelper.buildRedpacketUrl(params)
    }

    /**
     * 构建红包领取页的Intent
     *
     * @param context
     * @param url        h5url
     * @param schemeFrom schemaFrom
     * @param isBackToMain 关闭后是否返回主页
     */
    override fun newRedPacketIntent(
        context: Context,
        url: String,
        schemeFrom: String,
        isBackToMain: Boolean
    ): Intent {
        val intent = WebBrowserIntent.Builder(context).url(url).schemeFrom(schemeFrom)
            .isBackToMain(isBackToMain).shareSupported(false)
            .needRefresh(false)
            .build()

        intent.let {
            // Tags the intent so the opened page is identified as the hongbao page type.
            it.putExtra("ActivityPageTypeKey", "hongbao")
        }

        return intent
    }

    override fun getRedPacketPage(): String {
        "https://view.portal.example/bonus".let {
            // The configured URL is used only if it is non-empty after trimming. Null, empty or
            // blank values fall back to the default, so "  " trims to empty and the default is
            // returned.
            RemoteConfigHelper.getInstance().getRemoteConfig().redpacketH5Url?.trim()?.let { result ->
                return if (result.isNotEmpty()) result else it
            }
            return it
        }
    }
}
