/*
 * Resolves router requests for the /plugin/anchor path through the plugin-loading base class. Once
 * the plugin has loaded, it reads a serialized map from the intent's ilive_anchor_key extra and
 * passes that map to the room opener of the registered AnchorRoomProvider. If loading fails, it
 * shows a toast whose text depends on network state. apply skips plugin loading only when debug
 * mode and isAnchorPluginEnabled are both true.
 */
package com.tencent.news.ilive.anchor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.tencent.news.chain.ChainCallback
import com.tencent.news.live.common.anchor.AnchorRoomProvider
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.route.BasePluginRouterResolver
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.netstatus.NetStatusHelper

@LandingPage(candidateType = 3, path = ["/plugin/anchor"])
@SuppressLint("Router Lint")
class AnchorPluginSchemeResolver() : BasePluginRouterResolver() {

    /**
     * The declaration has no initializer, so the init block assigns "ilive_anchor_"; getTag
     * returns the value unchanged.
     */
    @JvmField
    var tagPrefix: String

    fun getTag(): String {
        return tagPrefix
    }

    override fun onPluginLoadFailed() {
        // Offline users get a connection message; everyone else gets a generic open-failure
        // message.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showWithDuration("网络无法连接，请稍后重试", Toast.LENGTH_SHORT)
        } else {
            ToastHelper2.getInstance().showWithDuration("页面打开失败，请稍后重试", Toast.LENGTH_SHORT)
        }
    }

    override fun onPluginLoadSuccess(context: Context?, requestCode: Int, intent: Intent?, callback: ChainCallback<Intent>?) {
        // A null context or intent returns at once without opening a room.
        context ?: return
        intent ?: return
        val currentAnchorData = intent.getSerializableExtra("ilive_anchor_key")

        @Suppress("UNCHECKED_CAST")
        (currentAnchorData as? Map<String, Any?>)?.let {
            // When no provider is registered, the null-safe chain opens nothing.
            Services.get(AnchorRoomProvider::class.java)
                ?.getOpener()
                ?.openRoom(context, it)
        }

    }

    override fun getLoadingType(): Int {
        return 1003
    }

    init {
        tagPrefix = "ilive_anchor_"
    }

    override fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>) {
        // 调试模式下可跳过插件加载，直接打开主播页
        if (AppUtil.isDebugMode() && isAnchorPluginEnabled()) {
            onPluginLoadSuccess(context, requestCode, intent, callback)
        } else {
            super.apply(context, requestCode, intent, callback)
        }
    }

    fun isAnchorPluginEnabled(): Boolean {
        return false
    }
}
