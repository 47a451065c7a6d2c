/*
 * Implements the downloader interface as a shell in which each method, the constructor included,
 * looks up a PatchRedirectCenter redirector under one class number and a per-method index and
 * forwards its arguments to it. Without a redirector the methods hold no state and do nothing,
 * apart from getDownloaderState, which reports -1. DownloaderBuilder constructs it and calls init
 * with a config before handing it out. The onCreate and onDestroy lifecycle calls and the per-url
 * start, pause, resume and cancel calls also reach local code only as no-ops.
 */
package com.tencent.news.live.common.customservice

import android.content.Context
import com.tencent.falco.base.libapi.downloader.DownLoaderInterface
import com.tencent.falco.base.libapi.downloader.IDownLoaderListener
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class CustomDownloader : DownLoaderInterface {
    init {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 1.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(1.toShort(), this)
        }
    }

    override fun cancel(url: String?) {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 7.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(7.toShort(), this, url)
        }
    }

    override fun clearEventOutput() {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 4.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(4.toShort(), this)
        }
    }

    /**
     * A redirector's result is cast to Int, so it must return a boxed integer; a null throws at
     * the cast. With no redirector, -1 is returned for every url, null included.
     */
    override fun getDownloaderState(url: String?): Int {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 10.toShort());
        return if (iRedirector != null) {
            iRedirector.redirect(10.toShort(), this, url) as Int
        } else {
            -1
        }
    }

    override fun init(config: DownLoaderInterface.DownloadConfig?) {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 5.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(5.toShort(), this, config)
        }
    }

    override fun onCreate(context: Context?) {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 2.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(2.toShort(), this, context)
        }
    }

    override fun onDestroy() {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 3.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(3.toShort(), this)
        }
    }

    override fun pause(url: String?) {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 8.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(8.toShort(), this, url)
        }
    }

    override fun resume(url: String?) {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 9.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(9.toShort(), this, url)
        }
    }

    /**
     * All five arguments are passed to the redirector in declaration order. Without one, the url,
     * save path and flags are ignored and the listener is never called back.
     */
    override fun start(
        url: String?,
        savePath: String?,
        type: Int,
        flags: Int,
        listener: IDownLoaderListener?
    ) {
        val iRedirector = PatchRedirectCenter.getRedirector(13199, 6.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(6.toShort(), this, url, savePath, type, flags, listener)
        }
    }
}
