/*
 * Callback telling a listener when a bound view shows or hides.
 */
package com.tencent.news.newslist.entry;

public interface ViewStateListener {
    void onVisibilityChanged(boolean visible);
}
