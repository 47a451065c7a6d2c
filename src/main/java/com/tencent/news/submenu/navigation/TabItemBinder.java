package com.tencent.news.submenu.navigation;

import android.view.View;

import com.tencent.news.submenu.widget.BarSkin;

/**
 * 底部Tab子条目的 binder接口
 */
public interface TabItemBinder {
    /**
     * 绑定数据
     *
     * @param config 新的数据
     */
    void onBindConfigData(BottomTabListConfig config);

    /**
     * 主题变更
     *
     * @param barSkin 主题
     */
    void setSkin(BarSkin barSkin);

    /**
     * 对应的view对象
     *
     * @return View
     */
    View getView();

    /**
     * 设置Tag
     *
     * @param tag Tag
     */
    void setTag(Object tag);

    /**
     * Shows or hides the tab's Lottie animation; isFromUge is passed through to the
     * implementation.
     */
    void updateLottieShow(boolean isShow, boolean isFromUge);


    /**
     * 获取按钮点击区域view
     *
     * @return View
     */
    View getClickView();
}
