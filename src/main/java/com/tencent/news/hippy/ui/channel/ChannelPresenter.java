/*
 * Contract for a presenter that joins a data loader to a channel view, exposes a handler for
 * script calls and reports whether loading has ended.
 */
package com.tencent.news.hippy.ui.channel;

import androidx.annotation.Nullable;

import com.tencent.news.hippy.data.IDataLoader;
import com.tencent.news.hippy.ui.HippyMethodHandler;

/**
 * hippy实现的频道条数据
 *
 */
public interface ChannelPresenter {
    /**
     * 依附视图
     *
     * @param dataLoader 数据请求
     * @param view       界面
     */
    void attach(@Nullable IDataLoader dataLoader, @Nullable ChannelView view);

    /**
     * 获取JS调用java函数
     */
    @Nullable
    HippyMethodHandler getScriptInterface();

    boolean isEndReached();

    /**
     * 销毁
     */
    void destroy();
}
