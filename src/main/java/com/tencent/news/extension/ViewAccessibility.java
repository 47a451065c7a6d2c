package com.tencent.news.extension;

import android.view.View;

/**
 * Hides views (with their subtrees) from screen readers and gives them back.
 */
public final class ViewAccessibility {

    private ViewAccessibility() {
    }

    public static void setAccessibilityHiddenSimple(View view, boolean hidden) {
        setAccessibilityHidden(view, hidden, true);
    }

    /**
     * With apply false the view is left as it is (the caller's exception).
     */
    public static void setAccessibilityHidden(View view, boolean hidden, boolean apply) {
        if (view == null || !apply) {
            return;
        }
        view.setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }
}
