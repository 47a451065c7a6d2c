/*
 * Acts as the global entry point for TVK setup: initEnv refreshes the CGI URL config, and
 * getProxyFactory hands out the proxy factory. Both methods first defer to a PatchRedirectCenter
 * redirector under id 30503 when one is registered.
 */
package com.tencent.news.qnplayer.tvk

import androidx.annotation.WorkerThread

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory
import com.tencent.qqlive.tvkplayer.bridge.TVKMediaPlayerFactory

object TvkPlayerFactoryProvider {

    init {
        val redirector = PatchRedirectCenter.getRedirector(30503, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * 必须在工作线程执行
     */
    @JvmStatic
    @WorkerThread
    fun initEnv() {
        // Annotated @WorkerThread; when a redirector is present, the refresh below is skipped
        // entirely.
        val redirector = PatchRedirectCenter.getRedirector(30503, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort())
            return
        }
        TvkCgiEnv.refreshUrlConfig()
    }

    /**
     * 获取ProxyFactory
     */
    @JvmStatic
    fun getProxyFactory(): ITVKProxyFactory {
        val redirector = PatchRedirectCenter.getRedirector(30503, 3.toShort())
        // Prefers the factory held by TVKSDKMgr and falls back to TVKMediaPlayerFactory's shared
        // instance only when that returns null.
        return if (redirector != null) {
            redirector.redirect(3.toShort()) as ITVKProxyFactory
        } else TVKSDKMgr.getProxyFactory() ?: TVKMediaPlayerFactory.getProxyFactoryInstance()
    }
}
