/*
 * Callbacks for a live tab being shown or hidden.
 */
package com.tencent.news.live.tab;

public interface LiveTabVisibility {

    void onShow();

    void onHide();

}
