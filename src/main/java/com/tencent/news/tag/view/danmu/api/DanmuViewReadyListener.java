package com.tencent.news.tag.view.danmu.api;

import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;

/**
 * 弹幕View的出场回调
 */
public interface DanmuViewReadyListener {

    /**
     * 弹幕View准备
     * @param view 弹幕View
     */
    void onViewReady(AbstractDanmuView view);
}
