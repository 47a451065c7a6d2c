/*
 * Marker type for views whose visibility changes are reported to a VisibilityCallback.
 */
package com.tencent.news.ui.view.switchview;

public interface VisibilityAware {
}
