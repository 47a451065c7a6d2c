/*
 * Attaches a ChannelSkinProvider to a view under the R.id.skin_config tag and finds it again from
 * any descendant by walking up the parent chain. This lets nested views read the skin config of
 * the page that hosts them.
 */
package com.tencent.news.barskin

import android.view.View
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.news.list.R

object BarSkinViewUtil {

    /** 当前View的皮肤配置 */
    @JvmStatic
    fun getChannelSkinConfig(rootView: View, nullViewTag: Boolean): BarSkinConfig? {
        val skinConfig = findChannelSkinHolder(rootView, nullViewTag)?.getChannelSkin()
        return skinConfig
    }

    /** 绑定频道皮肤提供者到View上，便于查找 */
    @JvmStatic
    fun bindChannelSkin(rootView: View, provider: ChannelSkinProvider) {
        rootView.setTag(R.id.skin_config, provider)
    }

    /** 查找View Tag绑定的皮肤提供者，如果没有就查找父View */
    @JvmStatic
    fun findChannelSkinHolder(rootView: View, nullViewTag: Boolean): ChannelSkinProvider? {
        var skinConfig: ChannelSkinProvider? = null
        val tag = rootView.getTag(R.id.skin_config)
        if (tag is ChannelSkinProvider) {
            skinConfig = tag
        } else {
            val parent = rootView.parent
            // A view without a View parent ends the search with null and caches nothing.
            val parentView = parent as? View ?: return null
            // Recursive calls pass false, so only the starting view can get a tag written, never
            // the ancestors in between.
            skinConfig = findChannelSkinHolder(parentView, false)
            if (nullViewTag) {
                // Caches the ancestor's result on this view so later lookups stop here; a null
                // result is stored as a null tag, which the next lookup walks past again.
                rootView.setTag(R.id.skin_config, skinConfig)
            }
        }
        return skinConfig
    }

    @JvmStatic
    fun getSkinResId(skinConfig: BarSkinConfig?): String? {
        return when (skinConfig) {
            null -> null
            // Compared by equality with the manager's current config, which resolves to the shared
            // channel skin directory; any other config resolves to its own resId.
            BarSkinManager.getConfig() -> BarSkinResPath.getChannelSkinDir()
            else -> skinConfig.resId
        }
    }
}
