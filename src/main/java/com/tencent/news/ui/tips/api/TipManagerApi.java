package com.tencent.news.ui.tips.api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.UiThread;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * The router can find this interface by its annotation; TipManager is the implementation shown.
 */
@Api
public interface TipManagerApi {
    //处理冲突逻辑
    //提供获取某类 Tips 的接口

    /**
     * 展示一个提示
     * 内部需要做 Activity 泄露处理
     * 提示优先级不够会被挤掉
     *
     * @param type 类型
     * @return True: 展示成功
     */
    @UiThread
    boolean showTip(Activity activity, int type, Bundle bundle);

    /**
     * 移除一个 Tip
     *
     * @param tip Tip
     */
    void removeTip(GlobalTip2 tip);

    /**
     * 获取一个 Tip
     *
     * @param type 类型
     * @return Tip
     */
    GlobalTip2 get(int type);

    /**
     * 隐藏一个 Tip
     *
     * @param type 类型
     */
    @UiThread
    void dismiss(int type);

    /**
     * 无视其它因素强制隐藏某个已经展示的 Tips
     *
     * @param type 类型
     */
    @UiThread
    void forceDismiss(int type);
}
