/*
 * Listener that receives the visibility value each time a VisibilityAware view's visibility is
 * set.
 */
package com.tencent.news.ui.view.switchview;

public interface VisibilityCallback {
    void onVisibilityChanged(VisibilityAware visibilityAware, int visibility);
}
