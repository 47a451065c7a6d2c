/*
 * Contract for an interactive ad control backed by a concrete View subtype T. It extends the
 * light-interactive lifecycle with InteractiveRuleDesc as its rule type, and adds access to the
 * view, its center point, its interaction type and a release step.
 */
package com.tencent.ams.adcore.interactive;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.IntDef;

public interface IInteractiveView<T extends View> extends ILightInteractive<InteractiveRuleDesc> {

    /**
     * 震动时长
     */
    long VIBRATION_DURATION = 500L;

    /**
     * 获取交互控件（仅限用于交互控件，不能用于ILightInteractiveView）
     */
    T getInteractiveView();

    /**
     * 获取交互控件中心点坐标
     */
    PointF getCenterPoint();

    /**
     * 获取控件交互类型
     */
    int getInteractiveType();

    /**
     * 释放资源
     *
     * @param isSkip 是否跳过了交互过程
     * @param doAnimation 是否做执行完成后的动画
     */
    void release(boolean isSkip, boolean doAnimation);

    /**
     * Status values span 0 to 3, and IntDef lets lint flag any other int used where a Status is
     * expected.
     */
    @IntDef({Status.IDLE, Status.START, Status.SUCCESS, Status.FAIL})
    @interface Status {

        int IDLE = 0;
        int START = 1;
        int SUCCESS = 2;
        int FAIL = 3;
    }
}
