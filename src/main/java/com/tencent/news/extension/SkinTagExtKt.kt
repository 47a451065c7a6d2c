package com.tencent.news.extension

import android.view.View
import android.view.ViewGroup
import com.tencent.news.common_utils.ResIdGroup
import com.tencent.news.skin.core.SkinManager
import com.tencent.news.skin.view.SkinTag

/**
 * The SkinTag (forced day or night mode) bound to this view, as skin/core/ViewForceModeUtils reads it.
 */
fun View.getSkinView(): SkinTag? = getTag(ResIdGroup.skinTagId) as? SkinTag

/**
 * Binds the tag to this view and all its children, then applies the skin again so the forced mode
 * shows at once.
 */
fun View.applySkinTag(skinTag: SkinTag) {
    setSkinTagTree(this, skinTag, true)
    reapplySkinTree(this)
}

/**
 * Drops the bound tag (from the children too when recursive) and applies the normal skin again.
 */
fun View.unbindSkin(recursive: Boolean) {
    setSkinTagTree(this, null, recursive)
    reapplySkinTree(this)
}

private fun setSkinTagTree(view: View, skinTag: SkinTag?, recursive: Boolean) {
    view.setTag(ResIdGroup.skinTagId, skinTag)
    if (recursive && view is ViewGroup) {
        for (i in 0 until view.childCount) {
            setSkinTagTree(view.getChildAt(i), skinTag, true)
        }
    }
}

private fun reapplySkinTree(view: View) {
    SkinManager.getInstance().getListeners(view)?.forEach { it.applySkin() }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            reapplySkinTree(view.getChildAt(i))
        }
    }
}
