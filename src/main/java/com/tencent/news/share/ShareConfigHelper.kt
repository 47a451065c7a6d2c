/*
 * Decides from remote config, WeChat installation and the item itself whether WeChat sharing is
 * offered.
 */
package com.tencent.news.share

import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.wxapi.WxApiHolder

object ShareConfigHelper {
    /**
     * 微信分享按钮是否可用
     */
    @JvmStatic
    fun isWeChatShareAvailable(item: Item?): Boolean {
        try {
            val isIsolated: Boolean = if (item != null) {
                item.isDisableShare()
            } else {
                false
            }
            // Needs bit 0x10 of shareMode; for example, 0x13 passes and 0x0F fails. A null item
            // counts as not disabled, and any exception yields false.
            return ((getShareMode() and 0x10) != 0 && (WxApiHolder.isWxInstalled() && !isIsolated))
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun getShareMode(): Int {
        // Reads the remote config on every call, so nothing is cached.
        return RemoteConfigHelper.getInstance().getRemoteConfig().shareMode
    }
}
