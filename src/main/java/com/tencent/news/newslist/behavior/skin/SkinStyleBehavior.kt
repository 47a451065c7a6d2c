/*
 * Decides, from ItemClassifier.hasPageSkinRes, whether a list item view's skin tag should be
 * bound, unbound, replaced or left alone. applyConfig casts the config and delegates to
 * applySkinStyle, which runs applySkinIfNeeded and marks the view with the skin-applied tag when a
 * change was reported. On a later pass over a view with no skin tag, that mark makes the skin
 * listeners rerun over the whole subtree once before the mark is cleared.
 */
package com.tencent.news.newslist.behavior.skin

import android.view.View
import android.view.ViewGroup
import com.tencent.news.common_utils.ResIdGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.getSkinView
import com.tencent.news.extension.unbindSkin
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig
import com.tencent.news.newslist.behavior.style.ListItemStyleBehavior
import com.tencent.news.skin.core.SkinManager
import com.tencent.news.skin.view.SkinTagImpl

class SkinStyleBehavior : ListItemStyleBehavior<ListItemStyleConfig>() {
    override fun applyConfig(
        v: View,
        config: ListItemStyleConfig,
        item: Item?,
        ch: String?
    ): Boolean {
        // Throws ClassCastException if the config is not a ListItemSkinStyleConfig; createConfig
        // produces that type.
        val skinConfig = config as ListItemSkinStyleConfig
        return applySkinStyle(v, skinConfig, item, ch)
    }

    override fun createConfig(item: NewsListItem): ListItemStyleConfig {
        return createSkinConfig(item)
    }

    fun applySkinStyle(
        view: View,
        config: ListItemSkinStyleConfig,
        item: Item?,
        ch: String?
    ): Boolean {
        val changed = applySkinIfNeeded(view, item)

        // 标记已应用皮肤
        if (changed) {
            // Setting true after an unbind lets the next pass, which then finds no skin tag,
            // reapply the view's skin listeners.
            view.setTag(ResIdGroup.skinAppliedTagId, true)
        }

        return changed
    }

    /**
     * Returns true only when it binds, unbinds or replaces a skin tag; restoring listeners counts
     * as no change.
     */
    fun applySkinIfNeeded(view: View, item: Item?): Boolean {
        val currentSkinTag = view.getSkinView() as? SkinTagImpl

        // 有皮肤 && 不需要应用皮肤：解绑皮肤
        if (currentSkinTag != null && !ItemClassifier.hasPageSkinRes(item)) {
            view.unbindSkin(true)
            return true
        }

        // 无皮肤 && 需要应用皮肤：绑定皮肤 tag
        if (currentSkinTag == null && ItemClassifier.hasPageSkinRes(item)) {
            view.applySkinTag(DefaultSkinView())
            return true
        }

        // 无皮肤 && 不需要应用皮肤：曾经应用皮肤则还原皮肤
        if (currentSkinTag == null) {
            if (view.getTag(ResIdGroup.skinAppliedTagId) == true) {
                applySkinRecursively(view)
                view.setTag(ResIdGroup.skinAppliedTagId, false)
            }
            return false
        }

        // 有皮肤 && 需要应用皮肤：与当前 tag 不同时才重新绑定
        val invisibleTag = DefaultSkinViewAlt()
        if (currentSkinTag == invisibleTag) {
            return false
        }

        view.applySkinTag(invisibleTag)
        return true
    }

    /**
     * Works depth-first: it calls applySkin on each listener SkinManager holds for this view, then
     * recurses into every child of a ViewGroup.
     */
    fun applySkinRecursively(view: View?) {
        if (view == null) {
            return
        }
        SkinManager.getInstance().getListeners(view)?.forEach {
            it.applySkin()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applySkinRecursively(view.getChildAt(i))
            }
        }
    }

    fun createSkinConfig(item: NewsListItem): ListItemSkinStyleConfig {
        return ListItemSkinStyleConfig()
    }

    class DefaultSkinViewAlt : SkinTagImpl() {
        override fun forceNightMode(): Boolean = false
        override fun forceDayMode(): Boolean = false
    }

    class DefaultSkinView : SkinTagImpl() {
        override fun forceNightMode(): Boolean = false
        override fun forceDayMode(): Boolean = false
    }
}
