/*
 * Applies a skin colour to a target view at touch and visibility moments and later clears that
 * background. Three suppliers, read at call time, give the enabled flag, the target view and the
 * colour. Touch down applies the skin at once, touch up or cancel posts a clear 200 ms later,
 * attach and show apply it, and detach clears it. All four of these hooks first consult
 * shouldSkip, which returns true unless a redirector answers. Every member hands its call to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.listitem.type

import android.view.MotionEvent
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.SkinBackgroundHelper
import com.tencent.news.utils.theme.ThemeSettingsHelper

class ThemeApplyDelayer(
    view: View,
    enabledSupplier: () -> Boolean,
    targetSupplier: () -> View,
    colorSupplier: () -> Int,
    marker: ListItemMarker?
) {
    /**
     * The host view's tag decides whether theming is suppressed, and its context is used for
     * skinning.
     */
    lateinit var view: View
    lateinit var enabledSupplier: () -> Boolean
    /**
     * The suppliers are invoked on every apply or clear, so the target and colour reflect the
     * state at that moment, not at construction.
     */
    lateinit var targetSupplier: () -> View
    lateinit var colorSupplier: () -> Int

    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(
                1.toShort(),
                this,
                view,
                enabledSupplier,
                targetSupplier,
                colorSupplier,
                marker
            )
        } else {
            this.view = view
            this.enabledSupplier = enabledSupplier
            this.targetSupplier = targetSupplier
            this.colorSupplier = colorSupplier
        }
    }

    fun onTouch(event: MotionEvent?) {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 7.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(7.toShort(), this, event)
            return
        }
        if (shouldSkip()) return
        val action = event?.action
        // A null event gives a null action, which matches neither branch, so nothing happens.
        if (action == MotionEvent.ACTION_DOWN) {
            applyTheme()
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The clear runs through showMessageDeferred after 200 ms, so the skin applied on
            // touch down stays until then. The posted lambda captures this instance until it runs.
            TaskBridge.getDispatcher().postDelayed({ showMessageDeferred(this) }, 200L)
        }
    }

    fun onAttached() {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 4.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(4.toShort(), this)
            return
        }
        // Unlike the other hooks, this one proceeds only when shouldSkip returns true.
        if (!shouldSkip()) return
        applyTheme()
    }

    fun onShown() {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 5.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(5.toShort(), this)
            return
        }
        if (shouldSkip()) return
        applyTheme()
    }

    fun onDetached() {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 6.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(6.toShort(), this)
            return
        }
        if (shouldSkip()) return
        showMessage()
    }

    fun applyTheme() {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 8.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(8.toShort(), this)
            return
        }
        // The skin is applied only when the view has no skipThemeTag tag and the enabled supplier
        // returns true; otherwise the target and colour suppliers are never called.
        if (view.getTag(ListResourceIds.skipThemeTag) == null && enabledSupplier.invoke()) {
            ThemeSettingsHelper.getInstance()
                .applySkinKeepPadding(view.context, targetSupplier.invoke(), colorSupplier.invoke())
        }
    }

    fun showMessage() {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 9.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(9.toShort(), this)
            return
        }
        // This clears the background of whatever view targetSupplier returns now, which may differ
        // from the view skinned earlier.
        SkinBackgroundHelper.clearBackground(targetSupplier.invoke())
    }

    fun shouldSkip(): Boolean {
        val patchRedirect = PatchRedirectCenter.getRedirector(27345, 10.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(10.toShort(), this) as Boolean
        } else true
    }

    companion object {
        @JvmStatic
        fun showMessageDeferred(delayer: ThemeApplyDelayer) {
            val patchRedirect = PatchRedirectCenter.getRedirector(27345, 11.toShort())
            if (patchRedirect != null) {
                patchRedirect.redirect(11.toShort(), delayer)
                return
            }
            delayer.showMessage()
        }
    }
}
