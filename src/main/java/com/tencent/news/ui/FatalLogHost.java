/*
 * Holds a page's fatal log text and exposes its DrawObservableRelativeLayout root.
 */
package com.tencent.news.ui;

import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;

public interface FatalLogHost {
    String getFatalLog();

    DrawObservableRelativeLayout getRootView();

    void recordFatalLog(String log);
}
