package com.tencent.ams.fusion.widget.cny2025.twist;

/**
 * 扭动交互回调接口
 */
public interface TwistInteractListener {

    /**
     * Called once when the user begins the twist gesture.
     */
    void onInteractStart();

    /**
     * 交互进度回调
     *
     * @param progress 进度
     * @param duration 时长
     */
    void onInteractProgress(float progress, int duration);

    /**
     * 交互回弹时进度回调
     *
     * @param progress 进度
     * @param duration 时长
     */
    void onBackInteractProgress(float progress, int duration);

    /**
     * 动效开始回调
     */
    void onInteractSuccessAnimationStart();

    /**
     * 动效结束回调
     */
    void onInteractSuccessAnimationEnd();

    /**
     * 传感器异常回调
     */
    void onSensorError();

    /**
     * 交互结果
     *
     * @param isInteracted 交互是否成功
     */
    void onInteractResult(boolean isInteracted);
}
