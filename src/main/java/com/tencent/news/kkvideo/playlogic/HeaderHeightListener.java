/*
 * Callback that asks the implementer to refresh the top header height.
 */
package com.tencent.news.kkvideo.playlogic;

public interface HeaderHeightListener {
    void refreshTopHeaderHeight();
}
