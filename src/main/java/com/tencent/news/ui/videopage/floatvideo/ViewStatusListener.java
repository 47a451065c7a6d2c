package com.tencent.news.ui.videopage.floatvideo;

/**
 * A single callback that receives a view's new status as an int code.
 */
public interface ViewStatusListener {
    void onViewStatusChanged(int i);
}
