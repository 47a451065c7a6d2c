package com.tencent.news.hippy.ui.channel;

/**
 * 编辑状态的监听器
 *
 */
public interface EditStateListener {
    /**
     * 编辑状态改变
     */
    void onEditStateChanged(int enable, int onEdit);
}
