package com.tencent.news.utils;

import android.view.View;

/**
 * The guide on the home page's channel manage button, shown with the home page.
 */
public final class HomeTabGuide {

    private HomeTabGuide() {
    }

    public static void onShow(View anchor) {
        // Nothing in the tree holds a guide for this button yet, so there is nothing to show.
    }

    public static void onHide() {
        // Nothing is shown by onShow, so there is nothing to hide.
    }
}
