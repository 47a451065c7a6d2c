package com.tencent.ams.fusion.widget.easteregg;

/**
 * Callbacks from BaseEasterEggView. onTimeLeftChanged, and onJump(2) caused by timeout, arrive on
 * a timer thread.
 */
public interface OnInteractListener {

    /**
     * 彩蛋动画开始监听器
     */
    void onAnimatorStart();
    
    /**
     * 结尾动画播放结果
     *
     * @param isSuccess 是否成功播放
     */
    void onEndAnimationResult(boolean isSuccess);

    /**
     * 剩余时间变更回调
     *
     * @param timeLeft 剩余时间
     */
    void onTimeLeftChanged(long timeLeft);

    /**
     * 跳转按钮点击区域
     *
     * @param type  具体点击区域（0：空白区域，1：卡片，2：关闭按钮）
     * @param x     x坐标
     * @param y     y坐标
     */
    void onAreaClick(int type, float x, float y);

    /**
     * 跳转监听器
     *
     * @param jumpType 跳转方式（1：点击跳转，2：时间到达跳转）
     */
    void onJump(int jumpType);
}
