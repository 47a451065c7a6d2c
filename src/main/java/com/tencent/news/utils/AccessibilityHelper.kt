package com.tencent.news.utils

import android.view.View

/**
 * Accessibility marks of views: a card container that screen readers skip (its children speak).
 */
object AccessibilityHelper {

    @JvmStatic
    fun markNotImportant(view: View?) {
        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Same mark as markNotImportant, under the name older cards use.
     */
    @JvmStatic
    fun markNotImportantLegacy(view: View?) {
        markNotImportant(view)
    }
}
