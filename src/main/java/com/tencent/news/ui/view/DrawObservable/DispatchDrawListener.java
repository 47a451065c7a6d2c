package com.tencent.news.ui.view.DrawObservable;

/**
 * Told of a DrawObservableRelativeLayout's draws: the first draw after creation, then every later
 * one.
 */
public interface DispatchDrawListener {
    void onDrawStart();

    void onDrawComplete();
}
