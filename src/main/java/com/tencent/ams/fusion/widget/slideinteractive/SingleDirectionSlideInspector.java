/*
 * Decides whether a touch movement counts as a slide in one configured direction (left, up, right
 * or down). The PointF overload turns two points into a dx/dy delta. The float overload then needs
 * both the distance along the configured direction, converted to dp, to reach minDistance and the
 * deviation angle from calculateAngle to be within ±maxAngle. Every call with nonzero movement
 * records its angle in lastAngle, and the direction, distance and angle setters change the next
 * check.
 */
package com.tencent.ams.fusion.widget.slideinteractive;

import android.graphics.PointF;

import com.tencent.ams.fusion.widget.base.SlideInspector;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 单方向滑动的检测器
 * 1. 滑动距离要大于最小距离阈值
 * 2. 滑动方向在单方向角度允许范围内
 */
public class SingleDirectionSlideInspector implements SlideInspector {

    private static final String TAG = "SingleDirectionSlideInspector";

    // 1: 左滑, 2: 上滑, 3: 右滑, 4: 下滑
    @SlideGestureViewHelper.SlideDirection
    public int direction = 2;

    /**
     * Bound on the absolute deviation in degrees from calculateAngle, inclusive; at the default 90
     * a slide exactly perpendicular to the direction still passes, and values of 180 or more let
     * the angle test pass for any movement.
     */
    public float maxAngle = 90; // 绝对值
    public int minDistance = 100; // dp

    /**
     * Written on every nonzero-movement check, whether it passed or not, so getLastAngle reflects
     * the latest attempt.
     */
    public float lastAngle;

    @Override
    public boolean isSlideValid(PointF startPoint, PointF endPoint) {
        if (startPoint == null || endPoint == null) {
            return false;
        }
        return isSlideValid(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
    }

    public final boolean isSlideValid(float dx, float dy) {
        // A slide with no movement at all is rejected;
        // lastAngle keeps its previous value here.
        if (dx == 0 && dy == 0) {
            return false;
        }
        // Both values come from the same dx/dy, so the distance and angle tests always judge the
        // same movement against the same direction.
        float angle = (float) calculateAngle(dx, dy);
        float directionDistance = getDirectionalDistance(dx, dy);
        /*
         * 只有两个条件都满足情况下，滑动手势才有效
         * 1. 绝对的最小滑动距离
         * 2. 滑动角度在允许的范围内
         */
        boolean valid = ViewUtils.pxToDp(directionDistance) >= minDistance
                && Math.abs(angle) <= maxAngle;
        // Stored after the validity decision, so the returned result never depends on the previous
        // angle.
        lastAngle = angle;
        return valid;
    }

    /**
     * 角度计算
     * dy / dx = tanA
     * dy = dx * tanA
     */
    public final double calculateAngle(float dx, float dy) {
        double angle = 0;
        // A purely horizontal or vertical delta yields 0 for every direction, so such a slide is
        // judged by the distance test alone.
        if (dy == 0 || dx == 0) {
            return angle;
        }
        switch (direction) {
            case 2: // 上滑
                // -180度 < v <= 180度
                angle = Math.atan(dx / -dy); // θ=atan(dx/(-dy))，弧度
                angle = Math.toDegrees(angle);
                // Up example: dx=100, dy=-100 gives atan(1)=45; dx=100, dy=100 gives atan(-1)=-45,
                // plus 180 is 135.
                if (dy > 0) {
                    angle += 180;
                }
                break;
            case 4: // 下滑
                // -180度 < v <= 180度
                angle = Math.atan(dx / dy); // θ=atan(dx/dy)，弧度
                angle = Math.toDegrees(angle);
                if (dy < 0) {
                    angle += 180;
                }
                break;
            case 1: // 左滑
                // Left example: dx=-100, dy=-50 gives atan(0.5)≈26.6; dx=100, dy=50 gives
                // 26.6+180=206.6, folded below to -153.4.
                angle = Math.atan(dy / dx); // θ=atan(dy/dx)，弧度
                angle = Math.toDegrees(angle);
                if (dx > 0) {
                    angle += 180;
                }
                break;
            case 3: // 右滑
                angle = -Math.atan(dy / dx); // θ=-atan(dy/dx)，弧度
                angle = Math.toDegrees(angle);
                if (dx < 0) {
                    angle += 180;
                }
                break;
            default:
                Logger.w(TAG, "unsupported slide direction.");
                break;
        }
        // Folds results into (-180, 180] so Math.abs in isSlideValid measures deviation on the
        // shorter side, e.g. 225 becomes -135.
        if (angle > 180) {
            angle = angle - 360;
        }
        return angle;
    }

    /**
     * Positive when the finger moves along the configured direction and negative when it moves
     * against it, so a backward slide never reaches a positive minDistance.
     */
    public final float getDirectionalDistance(float dx, float dy) {
        // 取对应的滑动偏移量
        float directionDistance;
        switch (direction) {
            case 2: // 上滑，滑动距离为dy的负值
                directionDistance = -dy;
                break;
            case 4: // 下滑，滑动距离为dy
                directionDistance = dy;
                break;
            case 1: // 左滑，滑动距离为dx的负值
                directionDistance = -dx;
                break;
            case 3: // 右滑，滑动距离为dx
                directionDistance = dx;
                break;
            default:
                // With an unknown direction the distance is 0, so the dp test only passes if
                // minDistance is 0 or less.
                directionDistance = 0;
                Logger.w(TAG, "unsupported slide direction.");
                break;
        }
        return directionDistance;
    }


    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setMinDistance(int minDistance) {
        this.minDistance = minDistance;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    public float getLastAngle() {
        return lastAngle;
    }
}
