/*
 * Contract for a sub page to be told it is shown and to report whether it is visible.
 */
package com.tencent.news.kkvideo.detail.collection;

public interface SubPageCallback {
    void onSubPageShow();

    boolean isSubPageVisible();
}
