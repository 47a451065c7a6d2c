/*
 * Receives a list position to scroll to.
 */
package com.tencent.news.live.tab.comment;

public interface ScrollTarget {
    void scrollTo(int pos);
}
