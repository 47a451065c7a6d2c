package com.tencent.news.listpreload;

import android.view.View;

/**
 * Implementations hand out views prepared in advance, falling back to the creator when none is
 * ready.
 */
public interface IPreloadViewFactory {
    /**
     * 创建View
     * @param pageKey    页面名
     * @param creator    创建视图的接口
     */
    View createView(String pageKey, ViewPreCreator.IViewCreator creator);

    /**
     * 创建Lottie View
     * @param pageKey    页面名
     * @param creator    创建视图的接口
     */
    View createLottieView(String pageKey, ViewPreCreator.IViewCreator creator);
}
