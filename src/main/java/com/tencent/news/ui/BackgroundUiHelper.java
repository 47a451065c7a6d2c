package com.tencent.news.ui;

import com.tencent.news.rx.RxBus;

/**
 * Tells the pages that the app went to the background: the counterpart of the foreground event
 * that ForegroundEventTask publishes (EmptyLoaderHolder). Subscribers of EmptyStateHolder (the red
 * dot tracker, the pull service) take it as the moment the app left the screen.
 */
public final class BackgroundUiHelper {

    private BackgroundUiHelper() {
    }

    public static void onEnterBackground() {
        RxBus.getDefault().publish(new EmptyStateHolder());
    }
}
