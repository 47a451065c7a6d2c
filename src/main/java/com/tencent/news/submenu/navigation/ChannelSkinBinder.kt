/*
 * Greys out one weakly held View when any bound channel config key should show grey mode. bind
 * stores the keys and view, refreshes at once, then registers with ChannelDataHelper and
 * QnGreyModeV2, so that channel data updates and submenu events refresh it again. unRegister
 * detaches from both. Each refresh builds a GreySkinApplier that reads the current keys and
 * context info.
 */
package com.tencent.news.submenu.navigation

import android.view.View
import com.tencent.news.model.pojo.ContextInfoHolder
import com.tencent.news.qnchannel.api.ChannelConfigKey
import com.tencent.news.qnchannel.api.IChannelDataObserver
import com.tencent.news.qnchannel.api.GreyModeBinder
import com.tencent.news.skin.core.grey.ViewGreySkin
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.QnGreyModeV2
import com.tencent.news.submenu.SubmenuCallback
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 根据频道配置 key 控制 View 的置灰效果
 */
class ChannelSkinBinder: IChannelDataObserver, SubmenuCallback, GreyModeBinder {
    /**
     * Held weakly so the binder does not keep the view alive; once it is collected, refreshes do
     * nothing.
     */
    var viewRef: WeakReference<View>? = null
    private var contextInfo: ContextInfoHolder? = null
    /**
     * Copy-on-write, so the grey check iterates a snapshot even if bind replaces the keys
     * meanwhile.
     */
    val keys: MutableSet<String> = CopyOnWriteArraySet()

    override fun setContextInfo(holder: ContextInfoHolder?) {
        this.contextInfo = holder
    }

    override fun bind(list: List<String>, view: View) {
        // Replaces rather than merges: a second bind drops the earlier keys and view.
        keys.clear()
        keys.addAll(list)
        viewRef = WeakReference(view)
        refreshSkin()
        ChannelDataHelper.addChannelObserver(this)
        QnGreyModeV2.addListener(this)
    }

    override fun bindKey(@ChannelConfigKey key: String, view: View) {
        bind(listOf(key), view)
    }

    override fun unRegister() {
        ChannelDataHelper.removeChannelObserver(this)
        QnGreyModeV2.removeListener(this)
    }

    // 都会触发皮肤刷新
    override fun onChannelDataUpdate(state: Int) {
        refreshSkin()
    }

    override fun onSubmenuEvent() {
        refreshSkin()
    }

    private fun refreshSkin() {
        viewRef?.get()?.let {
            GreySkinApplier(it).applySkin()
        }
    }

    /**
     * 皮肤刷新
     */
    private inner class GreySkinApplier(view: View) : ViewGreySkin(view) {
        /**
         * Grey when at least one key qualifies; an empty key set gives false.
         */
        override fun isGreyEnabled(): Boolean
            = keys.any { QnGreyModeV2.shouldShow(it, contextInfo ) }
    }

    override fun toString(): String {
        return "GreyBinder: keys=$keys, view=$viewRef"
    }
}
