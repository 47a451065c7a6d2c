/*
 * Static helpers for indicator views: reading the first visible page of a RecyclerViewPager, and
 * setting padding or width on a view. When PatchRedirectCenter returns a redirector for a method's
 * id, the call and its arguments go to it and the local body is skipped. Otherwise each apply
 * method forwards to its matching set method, and getFirstVisiblePageIndex forwards to
 * computeFirstVisiblePosition. The set methods do the actual work on the view.
 */
package com.tencent.news.tag.view.indicator

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

object IndicatorViewUtils {
    @JvmStatic
    fun getFirstVisiblePageIndex(pager: RecyclerViewPager): Int {
        val redirector = PatchRedirectCenter.getRedirector(26633, 5.toShort())
        return if (redirector != null) redirector.redirect(5.toShort(), pager) as Int else computeFirstVisiblePosition(pager)
    }
    @JvmStatic
    fun applyHorizontalPadding(view: View, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(26633, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), view, value)
        } else {
            setHorizontalPadding(view, value)
        }
    }
    @JvmStatic
    fun applyVerticalPadding(view: View, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(26633, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), view, value)
        } else {
            setVerticalPadding(view, value)
        }
    }
    @JvmStatic
    fun applyViewWidth(view: View, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(26633, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), view, value)
        } else {
            setViewWidth(view, value)
        }
    }
    /**
     * Asks a LinearLayoutManager for its first visible item position and passes it through the
     * pager's getTruePosition. Any other layout manager, or none, yields 0.
     */
    @JvmStatic
    fun computeFirstVisiblePosition(pager: RecyclerViewPager): Int {
        val redirector = PatchRedirectCenter.getRedirector(26633, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), pager) as Int
        }
        var position = 0
        val layoutManager = pager.layoutManager
        return if (layoutManager is LinearLayoutManager) {
            position = pager.getTruePosition(layoutManager.findFirstVisibleItemPosition())
            position
        } else {
            position
        }
    }
    /**
     * Sets the same value as left and right padding while keeping the current top and bottom
     * padding. For example, value 8 on padding (2, 4, 6, 10) gives (8, 4, 8, 10).
     */
    @JvmStatic
    fun setHorizontalPadding(view: View, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(26633, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), view, value)
            return
        }
        view.setPadding(
            value,
            view.paddingTop,
            value,
            view.paddingBottom
        )
    }
    /**
     * Writes into the view's existing layout params, so the view must already have them.
     * requestLayout is needed because changing the field alone does not trigger a new measure.
     */
    @JvmStatic
    fun setViewWidth(view: View, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(26633, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), view, value)
        } else {
            view.layoutParams.width = value
            view.requestLayout()
        }
    }
    /**
     * Sets the same value as top and bottom padding while keeping the current left and right
     * padding.
     */
    @JvmStatic
    fun setVerticalPadding(view: View, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(26633, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), view, value)
            return
        }
        view.setPadding(
            view.paddingLeft,
            value,
            view.paddingRight,
            value
        )
    }
}
