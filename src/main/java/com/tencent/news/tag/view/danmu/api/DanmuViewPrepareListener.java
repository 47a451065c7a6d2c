package com.tencent.news.tag.view.danmu.api;

import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;

/**
 * 弹幕View准备退出了
 */
public interface DanmuViewPrepareListener {

    /**
     * 弹幕View准备退出
     * @param view 弹幕View
     */
    void onViewPrepared(AbstractDanmuView view);
}
