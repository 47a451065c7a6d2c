/*
 * Splits each touch gesture in a WebView that scrolls both ways into horizontal or vertical,
 * judged on the first move beyond the touch slop. A horizontal gesture calls lockParent(true) so
 * the parent stops taking the touch. Up or cancel releases it with lockParent(false). Every event
 * is still forwarded to superTouchCall, and the direction and start point are reset on each down.
 */
package com.tencent.news.webview.utils;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.tencent.news.utils.AppUtil;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 处理Webview双向滚动时，上下滑和左右滑的冲突
 */
public class WebViewHScrollHelper implements IWebViewTouchHelper {
    public static final String TAG = "WebViewHScrollHelper";
    // 第一次移动方向:
    // 0为左右，1为上下.
    private int firstMoveDirection = -1;
    // 最小识别的距离.
    private float mMinDis;
    // 按下时的坐标.
    private float xDistance = 0f, yDistance = 0f;

    public WebViewHScrollHelper() {
        // Touch slop is the platform's scaled distance in pixels, read through the application
        // context.
        mMinDis = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event, @NonNull Func0<Boolean> superTouchCall, @NonNull Action1<Boolean> lockParent) {
        final int eventAction = event.getActionMasked();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // 上下左右滑的判定标志.
                // 0为左右，1为上下.
                firstMoveDirection = -1;
                // 保存手指按下处的坐标.
                xDistance = event.getX();
                yDistance = event.getY();
                // 交给原有的触摸处理.
                superTouchCall.call();
                // Returns true whatever the forwarded call returns, so this view keeps receiving
                // the moves and the up of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 计算手指移动的距离.
                final float xLast = event.getX() - xDistance;
                final float yLast = event.getY() - yDistance;
                // 如果是第一次移动，则设置第一次移动的方向.
                if (firstMoveDirection == -1) {
                    // The first move beyond the touch slop decides the direction; a tie,
                    // equal dx and dy, counts as vertical.
                    if (Math.abs(xLast) > mMinDis
                            || Math.abs(yLast) > mMinDis) {
                        // Example with a slop of 8: dx 12 and dy 5 gives 0, horizontal; dx 5 and
                        // dy 5 passes neither test and stays -1, so a later move decides.
                        firstMoveDirection = Math
                                .abs(xLast) > Math.abs(yLast) ? 0 : 1;
                    }
                    // 如果是左右移动，则设置成请求父View不进行焦点的切换.
                    if (firstMoveDirection == 0) {
                        // The direction is fixed once per gesture, so this lock is requested at
                        // most once until the next down.
                        lockParent.call(true);
                    }
                }
                return superTouchCall.call();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                xDistance = yDistance = 0f;
                superTouchCall.call();
                lockParent.call(false);
                // Returns false after release or cancel whatever the forwarded call returns, and
                // the parent lock is always lifted here.
                return false;
            default:
                break;
        }
        return superTouchCall.call();
    }
}
