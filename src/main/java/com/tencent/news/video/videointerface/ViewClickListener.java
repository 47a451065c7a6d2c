/*
 * Receives the view that was clicked on a page.
 */
package com.tencent.news.video.videointerface;

import android.view.View;

/**
 * 页面点击事件
 *
 */
public interface ViewClickListener {
    void onViewClicked(View view);
}
