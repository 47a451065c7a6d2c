/*
 * Declares a single computeScroll callback for implementers to supply.
 */
package com.tencent.news.ui.view;

public interface Scrollable {
    void computeScroll();
}
