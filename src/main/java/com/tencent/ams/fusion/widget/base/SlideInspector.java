package com.tencent.ams.fusion.widget.base;

import android.graphics.PointF;

/**
 * Judges whether a slide from one point to another counts as a valid slide gesture.
 */
public interface SlideInspector {

    boolean isSlideValid(PointF startPoint, PointF endPoint);
}
