package com.tencent.news.ui.view;

import android.app.Activity;

import com.tencent.news.lifecycle.bottombar.BottomNavBarStateEvent;
import com.tencent.news.rx.RxBus;

/**
 * Keeps the sticky bottom bar state in step when a page shows or hides its bottom bar itself.
 */
public final class NavBarStateHelper {

    private NavBarStateHelper() {
    }

    public static void update(Activity activity, boolean hidden) {
        if (activity == null) {
            return;
        }
        RxBus.getDefault().postSticky(new BottomNavBarStateEvent(!hidden));
    }
}
