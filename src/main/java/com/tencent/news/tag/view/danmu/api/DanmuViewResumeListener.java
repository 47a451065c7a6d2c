package com.tencent.news.tag.view.danmu.api;

import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;

/**
 * 弹幕View回收回调
 */
public interface DanmuViewResumeListener {

    /**
     * 回复视图
     * @param view 弹幕View
     */
    void onViewResumed(AbstractDanmuView view);
}
