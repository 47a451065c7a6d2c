/*
 * An abstract View.OnClickListener that leaves onClick to subclasses and holds an optional
 * TNRepluginUtil.DownloadCallback, set through setListener or written directly.
 */
package com.tencent.news.topic.recommend.controller

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.replugin.util.TNRepluginUtil
import kotlin.jvm.JvmField

abstract class TopicRecommendClickListener : View.OnClickListener {
    @JvmField
    var listener: TNRepluginUtil.DownloadCallback? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(5318, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun setListener(listener: TNRepluginUtil.DownloadCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(5318, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, listener)
        } else {
            this.listener = listener
        }
    }
}
