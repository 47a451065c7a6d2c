/*
 * Applies detail-page horizontal spacing, top padding and title typeface to views, and returns
 * matching pixel sizes, choosing between a new and an old set of dimens. The choice is made on
 * every call from two remote switches, RemoteValues.isNewDetailSwitch and
 * RemoteValueConfig.isNewDetailFontStyleEnabled, and no result is stored. Most methods pick the
 * new dimens when either switch is on. applyBoldTitle and getHeightValue look only at the first
 * switch, and getMarginValue looks at neither.
 */
package com.tencent.news.ui

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

import kotlin.jvm.JvmStatic

/**
 * 视图间距与字体样式工具函数
 */
object NewsViewStyler {

    /** 按样式设置左右 margin */
    @JvmStatic
    fun applyPadding(view: View, useNewStyle: Boolean) {
        // New-style margins need a switch on and useNewStyle true. If either condition fails,
        // control falls through to the resId001 margins, so useNewStyle has no effect while both
        // switches are off.
        if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            if (useNewStyle) {
                ViewUtils.setLeftMarginFromDimen(view, ResourceIds.resId083)
                ViewUtils.setRightMarginFromDimen(view, ResourceIds.resId083)
                return
            }
        }
        ViewUtils.setLeftMarginFromDimen(view, ResourceIds.resId001)
        ViewUtils.setRightMarginFromDimen(view, ResourceIds.resId001)
    }

    /** 按样式设置左右 Padding */
    @JvmStatic
    fun applyMargin(view: View, useNewStyle: Boolean) {
        if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            if (useNewStyle) {
                // Sets left and right padding, not margins, resolving the dimen to pixels first.
                // The fallback padding is resId214.
                ViewUtils.setPaddingLeft(view, DimenUtils.getDimensionPixelSize(ResourceIds.resId017))
                ViewUtils.setPaddingRight(view, DimenUtils.getDimensionPixelSize(ResourceIds.resId017))
                return
            }
        }
        ViewUtils.setPaddingLeft(view, DimenUtils.getDimensionPixelSize(ResourceIds.resId214))
        ViewUtils.setPaddingRight(view, DimenUtils.getDimensionPixelSize(ResourceIds.resId214))
    }

    /** 上内边距 */
    @JvmStatic
    fun applyHeight(view: View, useNewStyle: Boolean, topPadding: Int) {
        // With the new style active, the caller's topPadding is ignored in favour of resId008.
        // Otherwise topPadding is applied as given, in pixels.
        if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            if (useNewStyle) {
                ViewUtils.setPaddingTop(view, DimenUtils.getDimensionPixelSize(ResourceIds.resId008))
                return
            }
        }
        ViewUtils.setPaddingTop(view, topPadding)
    }

    /** 标题样式 Typeface + Padding */
    @JvmStatic
    fun applyBoldTitle(paddingView: View, headerView: TextView) {
        // Both sizes are resolved before the switch check, but v074 is used only on the old-style
        // path.
        val v011 = DimenUtils.getDimensionPixelSize(ResourceIds.resId011)
        val v074 = DimenUtils.getDimensionPixelSize(ResourceIds.resId074)
        // Only isNewDetailSwitch is checked, so the font-style config alone keeps the normal
        // typeface and the four-value padding of resId280, 0, resId280 and resId074.
        if (RemoteValues.isNewDetailSwitch()) {
            ViewUtils.setPaddingAll(paddingView, v011)
            headerView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            return
        }
        ViewUtils.setPaddingRect(paddingView,
            DimenUtils.getDimensionPixelSize(ResourceIds.resId280), 0,
            DimenUtils.getDimensionPixelSize(ResourceIds.resId280), v074)
        headerView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /** 按远程开关设置左右 margin */
    fun applyDefaultStyle(view: View) {
        // This uses the same switch test as applyPadding but takes no useNewStyle argument, so
        // either switch alone selects the resId017 margins.
        if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            ViewUtils.setLeftMarginFromDimen(view, ResourceIds.resId017)
            ViewUtils.setRightMarginFromDimen(view, ResourceIds.resId017)
        } else {
            ViewUtils.setLeftMarginFromDimen(view, ResourceIds.resId214)
            ViewUtils.setRightMarginFromDimen(view, ResourceIds.resId214)
        }
    }

    @JvmStatic
    fun getPaddingValue(): Int {
        // Returns the margin size applyPadding would use under the same switches, ignoring
        // useNewStyle.
        if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            return DimenUtils.getDimensionPixelSize(ResourceIds.resId083)
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.resId001)
    }

    @JvmStatic
    fun getMarginValue(): Int {
        // Always returns the resId214 size whatever the switches, matching applyMargin's fallback
        // padding.
        return DimenUtils.getDimensionPixelSize(ResourceIds.resId214)
    }

    @JvmStatic
    fun getHeightValue(): Int {
        // With the first switch on, this matches applyHeight's new-style top padding. Otherwise it
        // returns resId004, which applyHeight never uses.
        if (RemoteValues.isNewDetailSwitch()) {
            return DimenUtils.getDimensionPixelSize(ResourceIds.resId008)
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.resId004)
    }

    /** 返回 dimen 资源 id，而非像素值 */
    fun getDefaultSize(): Int {
        // Callers must resolve this id, for example through DimenUtils.getDimensionPixelSize,
        // before using it as a size.
        return ResourceIds.resId017
    }
}
