/*
 * Implements WeiboPluginLoader.loadPlugin by building a PluginDownloadListener from the given
 * context and VideoEditParams and returning it as a TNRepluginUtil.DownloadCallback. Apart from
 * building the listener, this method starts nothing. The constructor and loadPlugin first defer to
 * a redirector under id 5532 when one is registered.
 */
package com.tencent.news.topic.weibo.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboPluginLoader
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.topic.recommend.ui.PluginDownloadListener
import com.tencent.news.videoeditor.VideoEditParams

@Service
class TopicVideoEditorProvider : WeiboPluginLoader {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5532, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun loadPlugin(context: Context, params: VideoEditParams): TNRepluginUtil.DownloadCallback {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5532, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, params) as TNRepluginUtil.DownloadCallback
        }
        // Each call builds a separate listener from that call's context and params.
        return PluginDownloadListener(context, params)
    }
}
