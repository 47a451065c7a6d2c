package com.tencent.ams.fusion.widget.slideinteractive;

import android.view.MotionEvent;
import android.view.View;

public interface SlideGestureListener {

    /**
     * touch 事件触发回调
     */
    void onTouch(View view, MotionEvent event);

    /**
     * 手势滑动距离是否达到阈值触发
     */
    void onGestureStart();

    /**
     * 手势滑动完成触发，分为重新回到原位以及滑动离开两种情形
     *
     * @param gestureSuccess 是否滑动离开
     * @param topView        视图
     * @param startX         开始的x坐标
     * @param startY         开始的y坐标
     */
    void onGestureResult(boolean gestureSuccess, View topView, float startX, float startY);

    /**
     * 手势动画结束触发
     */
    void onEndAnimationFinish();
}
