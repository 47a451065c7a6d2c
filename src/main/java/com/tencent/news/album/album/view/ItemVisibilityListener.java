/*
 * Callback pair reporting when a list position becomes visible or stops being visible.
 */
package com.tencent.news.album.album.view;

public interface ItemVisibilityListener {

    void onItemVisible(int position);

    void onItemInvisible(int position);
}
