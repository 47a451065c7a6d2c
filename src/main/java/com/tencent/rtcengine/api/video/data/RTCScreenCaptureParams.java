/*
 * Wraps the floating View given to the constructor and returns it unchanged.
 */
package com.tencent.rtcengine.api.video.data;

import android.view.View;

/**
 * RTC 屏幕窗口捕获参数
 */
public class RTCScreenCaptureParams {

    private View mFloatingView;

    /**
     * Null is accepted and stored as is.
     */
    public RTCScreenCaptureParams(View floatingView) {
        mFloatingView = floatingView;
    }

    /**
     * 屏幕分享时对应的悬浮窗视图
     *
     * @return 悬浮窗视图
     */
    public View getFloatingView() {
        return mFloatingView;
    }
}
