package com.tencent.news.ui.tips.api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.UiThread;

/**
 * 全局提示, 由 TipManager 统一管理并按优先级展示
 */
public interface GlobalTip2 {

    /**
     * 展示
     *
     * @return True: 展示成功
     */
    @UiThread
    boolean show(Activity activity, Bundle data);

    /**
     * 返回类型
     *
     * @return 类型
     */
    int getType();

    /**
     * 返回优先级
     *
     * @return 优先级
     */
    @GlobalTipPriority
    int getPriority();

    /**
     * 获取{@link Activity}
     *
     * @return 返回活动对象
     */
    Activity getActivity();

    /**
     * 给 Tips 绑定 [Activity]
     *
     * @param activity Activity
     */
    void attach(Activity activity);

    /**
     * 被新的提示替换
     *
     * @param visible 新值
     * @param old     旧值
     * @return True: 替换成功
     */
    boolean replaceWith(GlobalTip2 visible, GlobalTip2 old);

	/**
     * 隐藏
     */
    @UiThread
    void dismiss();

    /**
     * 内部使用
     * 强制隐藏
     */
    @UiThread
    void dismissSafely();

    /**
     * 时间戳
     *
     * @return 时间戳
     */
    long getTimestamp();

    /**
     * 展示的位置
     *
     * @return 展示的位置
     */
    @GlobalTipLocation
    int getLocation();

    /**
     * 能否和别的同类型的tip同时显示
     *
     * @return true 不可以 false可以
     */
    boolean isExclusive();
}
