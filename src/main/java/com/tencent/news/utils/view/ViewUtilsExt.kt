@file:JvmName("ViewUtilsExt")

package com.tencent.news.utils.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.tencent.news.skin.SkinHelper

/**
 * The extension form in which Kotlin callers write ViewUtils' view helpers; each one is the
 * ViewUtils method of the same name, with the view as receiver (a null view is left alone).
 */
fun View?.setVisibleOrGone(visible: Boolean) = ViewUtils.setVisibleOrGone(this, visible)

fun TextView?.setTextValue(text: CharSequence?) = ViewUtils.setTextValue(this, text)

fun View?.setVisibilityValue(visibility: Int) = ViewUtils.setVisibilityValue(this, visibility)

fun View?.isVisible(): Boolean = ViewUtils.isVisible(this)

fun TextView?.setTextOrGone(text: CharSequence?) = ViewUtils.setTextOrGone(this, text)

fun TextView?.setFontBold(bold: Boolean) = ViewUtils.setFontBold(this, bold)

fun TextView?.setTextSizeInPx(@Px size: Int) = ViewUtils.setTextSizePx(this, size)

fun View?.setLeftMarginFromDimen(@DimenRes dimen: Int) = ViewUtils.setLeftMarginFromDimen(this, dimen)

fun View?.setRightMarginFromDimen(@DimenRes dimen: Int) = ViewUtils.setRightMarginFromDimen(this, dimen)

fun View?.setTopMarginFromDimen(@DimenRes dimen: Int) = ViewUtils.setTopMarginFromDimen(this, dimen)

fun View?.setMarginsByFlags(flags: Int, @Px margin: Int) = ViewUtils.setMarginsByFlags(this, flags, margin)

fun View?.setWidthValue(width: Int) = ViewUtils.setWidthValue(this, width)

fun ArrayList<View>?.setVisibilityForAll(visibility: Int) = ViewUtils.setVisibilityForAll(this, visibility)

fun ViewGroup?.addViewOrMove(view: View?, reAdd: Boolean, layoutParams: ViewGroup.LayoutParams?) =
    ViewUtils.addViewOrMove(this, view, reAdd, layoutParams)

fun View?.getHeightValue(): Int = ViewUtils.getHeightValue(this)

fun View?.setHeightValueLp(height: Int) = ViewUtils.setHeightValueLp(this, height)

fun View?.setClickListenerSafe(listener: View.OnClickListener?) = ViewUtils.setClickListenerSafe(this, listener)

fun View?.setVisible(visible: Boolean = true) = ViewUtils.setVisible(this, visible)

/** Lays the view out at the sizes of two dimen resources. */
fun View?.setSize(@DimenRes widthRes: Int, @DimenRes heightRes: Int) =
    ViewUtils.setLayoutSize(this, ViewUtils.getPixelSize(widthRes), ViewUtils.getPixelSize(heightRes))

/** Sets the start (left) and end (right) margins from two dimen resources. */
fun View?.setMargins(@DimenRes startRes: Int, @DimenRes endRes: Int) {
    ViewUtils.setLeftMarginFromDimen(this, startRes)
    ViewUtils.setRightMarginFromDimen(this, endRes)
}

/**
 * Moves the view along x by a dimen resource (0: no offset); without force a translation that is
 * already set is kept.
 */
fun View?.setTranslationX(@DimenRes dimenRes: Int = 0, force: Boolean = true) {
    if (this == null || (!force && translationX != 0f)) return
    translationX = if (dimenRes == 0) 0f else DimenUtils.getDimenPx(dimenRes)
}

/**
 * Moves the view along y by a dimen resource (0: no offset); without force a translation that is
 * already set is kept.
 */
fun View?.setTranslationY(@DimenRes dimenRes: Int = 0, force: Boolean = true) {
    if (this == null || (!force && translationY != 0f)) return
    translationY = if (dimenRes == 0) 0f else DimenUtils.getDimenPx(dimenRes)
}

/**
 * Sets the view's background through the skin from two drawable resources: res for the day skin and
 * altRes, its alternative, for the night skin; a skin switch shows the other one.
 */
fun View?.applyResBackground(@DrawableRes res: Int, @DrawableRes altRes: Int) {
    val view = this ?: return
    SkinHelper.setViewDrawable(view, object : SkinHelper.DrawableProvider {
        override fun getDayDrawable(): Drawable? = ContextCompat.getDrawable(view.context, res)

        override fun getNightDrawable(): Drawable? = ContextCompat.getDrawable(view.context, altRes)
    })
}

fun View?.getMeasuredHeightSafe(): Int = ViewUtils.getMeasuredHeightSafe(this)

fun View?.getMeasuredWidthSafe(): Int = ViewUtils.getMeasuredWidthSafe(this)

fun View?.getScreenX(): Int = ViewUtils.getScreenX(this)

fun View?.getScreenY(): Int = ViewUtils.getScreenY(this)

fun View?.removeViewSafely() = ViewUtils.removeViewSafely(this)

fun View?.setLeftMargin(margin: Int) = ViewUtils.setLeftMargin(this, margin)

fun View?.setTopMargin(margin: Int) = ViewUtils.setTopMargin(this, margin)

fun View?.setPaddingLeft(@Px padding: Int) = ViewUtils.setPaddingLeft(this, padding)

fun View?.setMinWidth(minWidth: Int) = ViewUtils.setMinWidth(this, minWidth)
