/*
 * Callback contract a Hippy page host implements to hear about module load and unload with the
 * owning engine manager, page loading and lifecycle stages, visibility, refresh or reload, and
 * scrolling.
 */
package com.tencent.news.hippy.framework.core;

public interface HippyPageListener {

    void onModuleLoaded(HippyEngineManager engineManager);

    void onModuleUnloaded(HippyEngineManager engineManager);

    void onFirstViewAdded();

    void onPageLoadStart();

    void onPageLoadEnd();

    void onPageCreated();

    void onPageResumed();

    void onPagePaused();

    void onPageDestroyed();

    void onVisibilityChanged(boolean isVisible);

    void onRefresh();

    void onReload();

    void onScrollStart();

    void onScrollEnd();
}
