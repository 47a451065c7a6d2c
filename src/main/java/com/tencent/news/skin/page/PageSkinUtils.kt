/*
 * Helpers that apply page skin colours and drawables. Background and text colours pass a
 * SkinColor's dayInt and nightInt pair to SkinHelper. The title colour comes from the item's
 * PageSkinRes, with a theme attribute as fallback. createDrawablePair wraps two drawables as a
 * SkinHelper.DrawableProvider.
 */
@file:JvmName("PageSkinUtils")

package com.tencent.news.skin.page

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

/**
 * 应用页面皮肤颜色
 * @param view 目标 View
 * @param skinColor 皮肤颜色
 */
fun applySkinColor(view: View?, skinColor: SkinColor) {
    val redirector = PatchRedirectCenter.getRedirector(36169, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), view, skinColor)
        return
    }

    // Both colours are handed over together, so SkinHelper decides which one to show.
    SkinHelper.setViewBackgroundColors(view, skinColor.dayInt, skinColor.nightInt)
}

/**
 * 应用页面皮肤文字颜色
 * @param view 文字 View
 * @param skinColor 皮肤颜色
 */
fun applyTextSkinColor(view: TextView?, skinColor: SkinColor) {
    val redirector = PatchRedirectCenter.getRedirector(36169, 2.toShort())
    if (redirector != null) {
        redirector.redirect(2.toShort(), view, skinColor)
        return
    }

    SkinHelper.setTextColors(view, skinColor.dayInt, skinColor.nightInt)
}

/**
 * 根据 Item 应用标题皮肤
 * @param view 文字 View
 * @param item Item
 * @param defaultAttr 默认颜色资源
 */
fun applyTitleSkin(view: TextView?, item: Item?, defaultAttr: Int = AttrRes2.defaultTitleColor) {
    val redirector = PatchRedirectCenter.getRedirector(36169, 3.toShort())
    if (redirector != null) {
        redirector.redirect(3.toShort(), view, item, defaultAttr)
        return
    }

    // A null view stops here, before the item is looked up.
    view ?: return

    val res: PageSkinRes? = ItemClassifier.getPageSkinRes(item)
    val comAllTitleColor = res?.comAllTitleColor
    // Example: a PageSkinRes with comAllTitleColor set gives that colour's day and night ints. A
    // null res or a null comAllTitleColor falls back to defaultAttr, which is
    // AttrRes2.defaultTitleColor unless the caller passes another value.
    if (comAllTitleColor != null) {
        applyTextSkinColor(view, comAllTitleColor)
    } else {
        SkinHelper.setTextColorRes(view, defaultAttr)
    }
}

/**
 * 创建日夜间切换的 Drawable 提供者
 * @param dayDrawable 日间 Drawable
 * @param nightDrawable 夜间 Drawable
 * @return DrawableProvider
 */
fun createDrawablePair(dayDrawable: Drawable, nightDrawable: Drawable): SkinHelper.DrawableProvider {
    val redirector = PatchRedirectCenter.getRedirector(36169, 5.toShort())
    if (redirector != null) {
        // The redirector's result is cast to DrawableProvider, so it must return one.
        return redirector.redirect(5.toShort(), dayDrawable, nightDrawable) as SkinHelper.DrawableProvider
    }

    // The anonymous provider keeps the two drawables it was given and runs its own redirector
    // check, under id 36168, when it is constructed.
    return object : SkinHelper.DrawableProvider {
        init {
            val initRedirector = PatchRedirectCenter.getRedirector(36168, 1.toShort())
            if (initRedirector != null) {
                initRedirector.redirect(1.toShort(), this, dayDrawable, nightDrawable)
            }
        }

        override fun getDayDrawable(): Drawable {
            val dayRedirector = PatchRedirectCenter.getRedirector(36168, 2.toShort())
            if (dayRedirector != null) {
                return dayRedirector.redirect(2.toShort(), this) as Drawable
            }
            // Each call returns the same instance that was passed in, not a copy.
            return dayDrawable
        }

        override fun getNightDrawable(): Drawable {
            val nightRedirector = PatchRedirectCenter.getRedirector(36168, 3.toShort())
            if (nightRedirector != null) {
                return nightRedirector.redirect(3.toShort(), this) as Drawable
            }
            return nightDrawable
        }
    }
}
