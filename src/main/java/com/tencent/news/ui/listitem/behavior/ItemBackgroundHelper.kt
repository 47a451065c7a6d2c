/*
 * Paints a list item's view with a three-color gradient built around a tint. setBackgroundTint
 * tones the tint down and passes it to applySkin, which registers a provider with SkinHelper. That
 * provider calls createBackground for both day and night, and createBackground loads the gradient
 * resource named by getBackgroundColorRes and fills it with getGradientColors. Subclasses can swap
 * the resource or the colors by overriding those two open methods. Every method hands its work to
 * a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.listitem.behavior

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ColorUtils

/** 列表项背景辅助. */
open class ItemBackgroundHelper(context: Context, view: View) {
    /**
     * Both fields are set in init: context resolves the drawable and colors in createBackground
     * and getGradientColors, and view is the one that receives the background in applySkin.
     */
    lateinit var context: Context
    lateinit var view: View

    init {
        val redirector = PatchRedirectCenter.getRedirector(27074, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, view)
        } else {
            this.context = context
            this.view = view
        }
    }

    open fun getBackgroundColorRes(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27074, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }
        return NewsListLayouts.itemGradientBackground
    }

    fun setBackgroundTint(@ColorInt backgroundTint: Int) {
        val redirector = PatchRedirectCenter.getRedirector(27074, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, backgroundTint)
            return
        }
        // The tint passes through ColorUtils.clampHsvMax twice, first with (0.6f, 2) and then with
        // (0.2f, 1), so what reaches applySkin is the clamped color; callers that need the color
        // unchanged call applySkin directly.
        applySkin(ColorUtils.clampHsvMax(ColorUtils.clampHsvMax(backgroundTint, 0.6f, 2), 0.2f, 1))
    }

    fun applySkin(@ColorInt backgroundTint: Int) {
        val redirector = PatchRedirectCenter.getRedirector(27074, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, backgroundTint)
            return
        }
        // Day and night drawables come from the same createBackground call with the same tint, so
        // any difference between them has to come from the colors read inside getGradientColors.
        SkinHelper.setViewDrawable(this.view, object : SkinHelper.DrawableProvider {
            init {
                val redirector1 = PatchRedirectCenter.getRedirector(27073, 1.toShort())
                if (redirector1 != null) {
                    redirector1.redirect(1.toShort(), this, this@ItemBackgroundHelper, backgroundTint)
                }
            }

            override fun getDayDrawable(): Drawable? {
                val redirector1 = PatchRedirectCenter.getRedirector(27073, 2.toShort())
                if (redirector1 != null) {
                    return redirector1.redirect(2.toShort(), this) as Drawable?
                }
                return this@ItemBackgroundHelper.createBackground(backgroundTint)
            }

            override fun getNightDrawable(): Drawable? {
                val redirector1 = PatchRedirectCenter.getRedirector(27073, 3.toShort())
                if (redirector1 != null) {
                    return redirector1.redirect(3.toShort(), this) as Drawable?
                }
                return this@ItemBackgroundHelper.createBackground(backgroundTint)
            }
        })
    }

    open fun getGradientColors(@ColorInt backgroundTint: Int): IntArray {
        val redirector = PatchRedirectCenter.getRedirector(27074, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, backgroundTint) as IntArray
        }
        // GradientDrawable.setColors takes these in order start, middle, end: the attrGroup4Sub16
        // color, then the tint, then the context's attrGradientEnd color.
        return intArrayOf(
            AppUtil.getColor2(AttrRes2.attrGroup4Sub16),
            backgroundTint,
            SkinHelper.getContextColor(context, AttrRes2.attrGradientEnd)
        )
    }

    open fun createBackground(@ColorInt backgroundTint: Int): Drawable? {
        val redirector = PatchRedirectCenter.getRedirector(27074, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, backgroundTint) as Drawable?
        }
        var sourceDrawable = ContextCompat.getDrawable(context, getBackgroundColorRes())
        // Only a GradientDrawable can take setColors, so for any other drawable type the method
        // returns null.
        if (sourceDrawable !is GradientDrawable) {
            sourceDrawable = null
        }

        // mutate() gives this drawable its own state, so setColors does not change other drawables
        // loaded from the same resource, such as other list items' backgrounds.
        sourceDrawable?.mutate()
        val drawable = sourceDrawable
        val colors = getGradientColors(backgroundTint)
        drawable?.setColors(colors)
        return drawable
    }
}
