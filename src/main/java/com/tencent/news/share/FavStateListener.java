/*
 * Declares one no-argument callback, updateBottomBarFavState, for implementers to supply.
 */
package com.tencent.news.share;

public interface FavStateListener {
    void updateBottomBarFavState();
}
