/*
 * Plain holder of a view's size, button point and interaction type, read when building the
 * start-animation JSON.
 */
package com.tencent.ams.adcore.interactive.toolbox;

import android.graphics.PointF;

public class InteractiveViewInfo {
    /** 视图宽度 */
    public int viewWidth;
    /** 视图高度 */
    public int viewHeight;
    /** 按钮位置（长按在父控件的绝对位置；摇一摇中心位置） */
    public PointF circleCenterPoint;
    /** 轻互动类型 */
    public int cnyType;
}
