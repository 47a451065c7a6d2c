/*
 * Supplies a view height as an int through a single getter.
 */
package com.tencent.news.audio.api;

public interface ViewHeightProvider {
    int getViewHeight();
}
