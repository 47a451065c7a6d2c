/*
 * Keeps a lazily created single instance that packs a points task type and optional text into a
 * Bundle. It then asks TipManager to show tip 900 on the topmost activity that
 * IntegralClickableTipToast.findTopActivity accepts.
 */
package com.tencent.news.ui.integral.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.news.log.LogFacade;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.tips.api.TipManager;

/**
 * 积分任务提示
 *
 */
public class IntegralTaskTipManager {

    public static IntegralTaskTipManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized IntegralTaskTipManager getInstance() {
        if (instance == null) {
            instance = new IntegralTaskTipManager();
        }
        return instance;
    }

    /**
     * 显示Toast 弱提醒弹窗
     *
     * @param taskType 任务类型
     */
    public void showWeakTip(int taskType, @Nullable final String content) {
        LogFacade.warnMessage("IntegralTask_", "显示Toast 弱提醒弹窗" + taskType);
        final Bundle args = new Bundle();
        args.putInt("task_type", taskType);
        // These keys are the ones IntegralClickableTipToast.show reads; a null content comes back
        // there as the "" default.
        args.putString("task_tips", content);
        final Activity activity = IntegralClickableTipToast.findTopActivity();
        // When the chosen activity is null or not a BaseActivity, nothing is shown and no failure
        // is reported.
        if (activity instanceof BaseActivity) {
            TipManager.getInstance().showTip((BaseActivity) activity, 900, args);
        }
    }


}
