package com.tencent.paysdk;

import com.tencent.news.R;

/**
 * The layouts of the pay SDK's own pages.
 */
public final class LayoutIds {
    public static final int fullScreenDialog = R.layout.paysdk_full_screen_dialog;

    private LayoutIds() {
    }
}
