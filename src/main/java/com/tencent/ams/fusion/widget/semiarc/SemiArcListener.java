package com.tencent.ams.fusion.widget.semiarc;

import android.graphics.Point;

/**
 * 滑动结果监听器。
 */
public interface SemiArcListener {

    /**
     * 正在做交互（不包括pull back）时的回调
     *
     * @param interactAxis     交互的轴向
     * @param interactOrient   交互的方向
     * @param interactAngle    正在做交互的滑动角度。只包含交互，反向交互不算
     * @param slopeProgress    slopeAngle和slopeReverseAngle计算出来的值
     * @param isReverseEnabled 是否允许反向滑动
     */
    void onInteractProgress(int interactAxis, int interactOrient, float interactAngle, float slopeProgress,
            boolean isReverseEnabled);


    /**
     * 反向交互正在做时的回调，只包含正在做反向交互
     *
     * @param interactAxis     交互的轴向
     * @param interactOrient   交互的方向
     * @param interactAngle    正在做反向交互的角度
     * @param slopeProgress    slopeAngle和slopeReverseAngle计算出来的值
     * @param isReverseEnabled 是否允许反向滑动
     */
    void onBackInteractProgress(int interactAxis, int interactOrient, float interactAngle, float slopeProgress,
            boolean isReverseEnabled);

    /**
     * 开始做交互时（不包括pull back）时的回调
     *
     * @param interactAxis     交互的轴向
     * @param interactPopPoint 交互弹出的锚点
     * @param interactOrient   交互的方向
     * @param isReverseEnabled 是否允许反向滑动
     */
    void onInteractStart(int interactAxis, Point interactPopPoint, int interactOrient, boolean isReverseEnabled);

    /**
     * 开始做反向交互时的回调
     *
     * @param interactAxis     交互的轴向
     * @param interactOrient   交互的方向
     * @param isReverseEnabled 是否允许反向滑动
     */
    void onBackInteractStart(int interactAxis, int interactOrient, boolean isReverseEnabled);

    /**
     * 交互结束时的回调
     *
     * @param interactAxis           交互的轴向
     * @param interactPopPoint       交互弹出的锚点
     * @param interactOrient         交互的方向
     * @param isInteractSuccess      是否滑动成功
     * @param isReverseEnabled       是否允许反向滑动
     * @param interactFinishAngle    交互结束时的角度值
     * @param interactReverseFinishProgress   交互结束时反向交互的比例。
     * @param interactPostAnimatorSlopeRatio  动画结束时当前角度和slopeAngle形成的比例
     */
    void onInteractFinish(int interactAxis, Point interactPopPoint, int interactOrient, boolean isInteractSuccess,
            boolean isReverseEnabled, float interactFinishAngle, float interactReverseFinishProgress,
            float interactPostAnimatorSlopeRatio);

    /**
     * 当前角度达到最大角度后，调用此接口。
     *
     * @param interactAxis   交互的轴向
     * @param interactPopPoint 交互弹出的锚点
     * @param interactOrient 交互的方向
     * @param isReverseEnabled   是否允许反向滑动
     */
    void onInteractResult(int interactAxis, Point interactPopPoint, int interactOrient, boolean isReverseEnabled,
            float interactFinishAngle, float interactReverseFinishProgress, float interactPostAnimatorSlopeRatio);

    /**
     * Called when the rotation sensor reports an error, so the host can fall back to another
     * interaction.
     */
    void onSensorError();

    /**
     * Called when the success animation after a finished interaction begins.
     */
    void onInteractSuccessAnimationStart();

    /**
     * Called when that success animation ends.
     */
    void onInteractSuccessAnimationFinish();

}
