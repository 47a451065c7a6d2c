/*
 * Holds the hippy_se_view_host layout id in a static final int, assigned once when the class
 * loads.
 */
package com.tencent.news.hippy;

import androidx.annotation.LayoutRes;

public final class HippyResIds {
    @LayoutRes
    public static final int layoutResId;
    static {
        // noinspection UnnecessaryLocalVariable
        int r = R.layout.hippy_se_view_host;
        layoutResId = r;
    }
}
