/*
 * Answers share-related queries by reading fields of RemoteConfigHelper's remote config on every
 * access, so each call reflects the config current at that moment and nothing is cached here. url
 * and getImageUrl return fixed strings instead. Every member first checks PatchRedirectCenter
 * under id 14663 and a per-member index, and returns the redirector's value when one is
 * registered.
 */
package com.tencent.news.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.api.ShareConfig2
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.model.pojo.ShareResouce

/**
 * ShareConfig 接口的实现类，取值来自远程配置。
 */
@Service
class ShareConfigService : ShareConfig2 {
    init {
        val redirector = PatchRedirectCenter.getRedirector(14663, 1)
        redirector?.redirect(1, this)
    }

    /**
     * Enabled state comes from the remote isSnapScreenEnable flag.
     */
    override val isEnabled: Boolean get() {
        val redirector = PatchRedirectCenter.getRedirector(14663, 3)
        return if (redirector != null) {
            redirector.redirect(3, this) as Boolean
        } else {
            RemoteConfigHelper.getInstance().getRemoteConfig().isSnapScreenEnable
        }
    }

    /**
     * Priority is the remote shareMode value, passed through unchanged.
     */
    override val priority: Int get() {
        val redirector = PatchRedirectCenter.getRedirector(14663, 2)
        return if (redirector != null) {
            redirector.redirect(2, this) as Int
        } else {
            RemoteConfigHelper.getInstance().getRemoteConfig().shareMode
        }
    }

    override fun getShareResource(): ShareResouce {
        val redirector = PatchRedirectCenter.getRedirector(14663, 4)
        return if (redirector != null) {
            redirector.redirect(4, this) as ShareResouce
        } else {
            RemoteConfigHelper.getInstance().getRemoteConfig().shareResouce
        }
    }

    /**
     * Title is the like_list_day field of the remote config's nonNullImagePlaceholderUrl object;
     * content below reads like_list_night from the same object.
     */
    override val title: String get() {
        val redirector = PatchRedirectCenter.getRedirector(14663, 9)
        return if (redirector != null) {
            redirector.redirect(9, this) as String
        } else {
            RemoteConfigHelper.getInstance().getRemoteConfig().nonNullImagePlaceholderUrl.like_list_day
        }
    }

    override val content: String get() {
        val redirector = PatchRedirectCenter.getRedirector(14663, 10)
        return if (redirector != null) {
            redirector.redirect(10, this) as String
        } else {
            RemoteConfigHelper.getInstance().getRemoteConfig().nonNullImagePlaceholderUrl.like_list_night
        }
    }

    /**
     * Visibility comes from the remote isCommentShareEnable flag, independent of isEnabled.
     */
    override val isVisible: Boolean get() {
        val redirector = PatchRedirectCenter.getRedirector(14663, 11)
        return if (redirector != null) {
            redirector.redirect(11, this) as Boolean
        } else {
            RemoteConfigHelper.getInstance().getRemoteConfig().isCommentShareEnable
        }
    }

    /**
     * Fixed string, not read from the remote config.
     */
    override val url: String get() {
        val redirector = PatchRedirectCenter.getRedirector(14663, 5)
        return if (redirector != null) {
            redirector.redirect(5, this) as String
        } else {
            "https://static.example/commonfile/comment_day.png"
        }
    }

    override fun getImageUrl(): String {
        val redirector = PatchRedirectCenter.getRedirector(14663, 6)
        return if (redirector != null) {
            redirector.redirect(6, this) as String
        } else {
            "https://static.example/commonfile/comment_night.png"
        }
    }
}
