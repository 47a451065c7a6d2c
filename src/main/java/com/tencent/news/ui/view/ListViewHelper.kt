/*
 * Collects static list-view helpers: a factory that maps each channel model to a layout limit, a
 * width setter, and a visibility toggle that also applies a skin background. Every method, and the
 * object's initializer, first consults a PatchRedirectCenter redirector and skips its own body
 * when one is returned.
 */
package com.tencent.news.ui.view

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.layoutlimit.SubmenuLayoutLimit
import rx.functions.Func1

object ListViewHelper {
    init {
        PatchRedirectCenter.getRedirector(10669, 1.toShort())?.redirect(1.toShort(), this)
    }

    @JvmStatic
    fun layoutLimitFactory(): Func1<IChannelModel, LayoutLimit> {
        val redirector = PatchRedirectCenter.getRedirector(10669, 2.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(2.toShort()) as Func1<IChannelModel, LayoutLimit>
        }
        // The returned function calls createLayoutLimit on each invocation, so every channel model
        // it maps gets a fresh limit.
        return Func1<IChannelModel, LayoutLimit> {
            createLayoutLimit(
                it
            )
        }
    }

    @JvmStatic
    fun setThemeBackground(lv: View?) {
        val redirector = PatchRedirectCenter.getRedirector(10669, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), lv)
            return
        }
        // Sets only the width, to the D1 dimension resource; a null view is ignored.
        lv?.let { ViewUtils.setWidthDimen(it, com.tencent.news.res.R.dimen.D1) }
    }

    @JvmStatic
    fun createLayoutLimit(channelModel: IChannelModel?): LayoutLimit {
        val redirector = PatchRedirectCenter.getRedirector(10669, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), channelModel) as LayoutLimit
        }
        // The channel model is not read here, and every call yields a new SubmenuLayoutLimit.
        return SubmenuLayoutLimit()
    }

    /**
     * [hidden] 时隐藏 View，否则显示 View 并设置背景
     */
    @JvmStatic
    fun setViewVisible(v: View?, hidden: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(10669, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), v, hidden)
            return
        }
        // Visibility is written only when it differs from the target, so repeated calls leave a
        // view that is already GONE or VISIBLE untouched.
        if (hidden) {
            if (v != null && v.getVisibility() != View.GONE) v.setVisibility(View.GONE)
        } else {
            if (v != null && v.getVisibility() != View.VISIBLE) v.setVisibility(View.VISIBLE)
            // The background is applied even when the view is null, leaving null handling to
            // SkinHelper.
            SkinHelper.setViewBackgroundRes(v, com.tencent.news.res.R.attr.group2_sub8)
        }
    }
}
