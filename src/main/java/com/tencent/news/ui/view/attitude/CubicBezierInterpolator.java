/*
 * Maps an animation's time fraction to progress along a cubic Bézier curve from (0,0) to (1,1),
 * shaped by two caller-given control points. getInterpolation scans the x polynomial at 4096
 * evenly spaced parameters for the first one that reaches the input, then evaluates the y
 * polynomial at that parameter. searchIndex keeps the sample reached between calls, so a rising
 * input resumes the scan instead of restarting it.
 */
package com.tencent.news.ui.view.attitude;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CubicBezierInterpolator implements Interpolator {
    /**
     * Sample index where the last search stopped; reset to 0 once the output reaches 1.
     */
    public int searchIndex;
    public PointF controlPoint1;
    public PointF controlPoint2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31798, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, Float.valueOf(x1), Float.valueOf(y1), Float.valueOf(x2), Float.valueOf(y2));
            return;
        }
        this.searchIndex = 0;
        this.controlPoint1 = new PointF();
        PointF pointF = new PointF();
        this.controlPoint2 = pointF;
        PointF pointF2 = this.controlPoint1;
        pointF2.x = x1;
        pointF2.y = y1;
        pointF.x = x2;
        pointF.y = y2;
    }

    /**
     * Evaluates one coordinate of the curve in Bernstein form; with t = 0.5, p0 = 0, p1 = 0, p2 =
     * 1 and p3 = 1 the four terms are 0 + 0 + 0.375 + 0.125 = 0.5.
     */
    public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31798, (short) 3);
        if (iPatchRedirector != null) {
            return ((Double) iPatchRedirector.redirect((short) 3, Double.valueOf(t), Double.valueOf(p0), Double.valueOf(p1), Double.valueOf(p2), Double.valueOf(p3))).doubleValue();
        }
        double oneMinusT = 1.0d - t;
        double tSquared = t * t;
        double oneMinusTSquared = oneMinusT * oneMinusT;
        return oneMinusTSquared * oneMinusT * p0 + oneMinusTSquared * 3.0d * t * p1 + oneMinusT * 3.0d * tSquared * p2 + tSquared * t * p3;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31798, (short) 2);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 2, new Object[]{this, Float.valueOf(input)})).floatValue();
        }
        // Search the curve parameter whose x reaches the input, resuming from the last match.
        int i = this.searchIndex;
        float t = input;
        // If no sample reaches the input, t ends at 4095/4096 and searchIndex keeps its earlier
        // value.
        for (; i < 4096; i++) {
            t = i * 1.0f / 4096.0f;
            if (cubicBezier(t, 0.0d, this.controlPoint1.x, this.controlPoint2.x, 1.0d) >= input) {
                this.searchIndex = i;
                break;
            }
        }
        double value = cubicBezier(t, 0.0d, this.controlPoint1.y, this.controlPoint2.y, 1.0d);
        // Results this close to 1 are snapped to exactly 1, and the search is rewound for the next
        // run of the animation.
        if (value > 0.999d) {
            value = 1.0d;
            this.searchIndex = 0;
        }
        return (float) value;
    }
}
