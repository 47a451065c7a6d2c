/*
 * Turns rotation-sensor callbacks into a flip gesture through three one-way flags: started,
 * flipping and finished. Whether to start and whether to flip is decided on the absolute value of
 * the axis chosen by orientation. The ratios, progress and direction sent to FlipListener,
 * however, always use rotationY. maxDelta only grows, and the back-rotation progress during
 * flipping is measured against it. finish reports once; after that, onMove and onRotate calls
 * still continue. Callers configure rotationRange and flipThreshold through the setters; both
 * start at 0.
 */
package com.tencent.ams.fusion.widget.flipcard;

import com.tencent.ams.fusion.widget.utils.RotationSensor;

/**
 * 处理手机翻转动画的类，处理逻辑如下：<pre>
 * 1.传感器回调当前转动角度，记录转动角度的最大绝对值 maxDelta；
 * 2.转动角度绝对值超过 5 度后，回调{@link FlipListener#onStart()}，之后持续回调{@link FlipListener#onRotate(float, float)}；
 * 3.转动角度绝对值达到 rotationRange 时：
 *  3.1 flipThreshold <= 0，立即结束并触发翻转；
 *  3.2 否则进入翻牌状态，回调{@link FlipListener#onFlipStart()}，之后根据回转角度回调
 *      {@link FlipListener#onFlipProgress(float, float)}，回转达到 flipThreshold 时触发翻转。
 * </pre>
 */
public class FlipRotationHandler implements RotationSensor.OnRotationChangedListener {

    /**
     * With the default portrait value, pickAxisValue uses rotationY; any other value uses
     * rotationX.
     */
    public @interface FlipScreenOrientation {
        // 翻卡横屏或竖屏翻转
        int FLIP_ORIENTATION_LANDSCAPE = 0x1;
        int FLIP_ORIENTATION_PORTRAIT = 0x2;
    }

    public interface FlipListener {
        // 转动角度第一次超过 5 度时回调
        void onStart();

        /**
         * 每次传感器数据变化时触发回调
         */
        void onMove(float angleX, boolean reverseFlip);

        /**
         * 当手机倾斜角度发生变化时触发回调
         *
         * @param angle 当前手机倾斜角度
         * @param ratio 当前旋转百分比 -1~1
         */
        void onRotate(float angle, float ratio);

        void onFlipStart();

        /**
         * 当翻转进度发生变化时触发回调
         *
         * @param ratio 翻牌进度
         */
        void onFlipProgress(float angle, float ratio);

        void onFinish(boolean flipped, boolean reverseFlip);

        /**
         * 使用传感器过程中出现错误时触发回调
         */
        void onError();
    }

    public FlipListener listener;

    public float rotationRange = 0f;
    public float flipThreshold = 0f;
    /**
     * The largest absolute tilt on the chosen axis seen so far; it never decreases, so flip
     * progress is measured back from the peak.
     */
    public float maxDelta = 0f;
    public boolean enabled = true;
    public boolean started = false;
    public boolean finished = false;
    public boolean flipping = false;
    public boolean reverseFlip;

    @FlipScreenOrientation
    public int orientation = FlipScreenOrientation.FLIP_ORIENTATION_PORTRAIT;

    @Override
    public void onChanged(float rotationX, float rotationY, float thetaDelta) {
        // When disabled, the call returns before anything else, so maxDelta and every flag are
        // left unchanged.
        if (!enabled) {
            return;
        }

        float betweenDelta = Math.abs(pickAxisValue(rotationX, rotationY));

        if (betweenDelta > maxDelta) {
            maxDelta = betweenDelta;
        }

        if (listener != null) {
            listener.onMove(rotationY, flipping);
        }

        // 转动超过 5 度后开始回调
        if (betweenDelta > 5 || started) {
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onStart();
                }
            }

            if (!flipping && listener != null) {
                // 计算角度比例 -1f ～ 1f
                // 将 - rotationRange 到 rotationRange 的范围转换到 -1 ～ 1
                float ratio = Math.max(
                        Math.min(rotationY / rotationRange, 1.0f), -1.0f);
                listener.onRotate(rotationY, ratio);
            }
        }

        // 超过翻转触发阈值之后进行翻转
        if (betweenDelta >= rotationRange && !finished) {
            if (flipThreshold <= 0f) {
                // flipThreshold 小于等于0，说明是立即翻转
                finish(true, rotationY < 0);
            } else {
                if (!flipping) {
                    flipping = true;
                    // The direction is fixed here, from the tilt sign at the moment flipping
                    // starts, and is not re-read afterwards.
                    reverseFlip = rotationY < 0;
                    if (listener != null) {
                        listener.onFlipStart();
                    }
                }
            }
        }

        // 计算当前翻牌进度
        if (flipping) {
            if (flipThreshold > 0 && !finished) {
                // 注意，一旦触发翻转，翻转方向不能改变
                float progress;
                float flipDelta;
                if (reverseFlip) {
                    // Progress is how far the phone has turned back from its peak. Non-reverse:
                    // with maxDelta 40, threshold 20 and rotationY 30, progress is 10 and ratio
                    // 0.5; at rotationY 20, progress reaches 20 and the flip finishes. Reverse:
                    // rotationY −30 gives progress 10 and ratio −0.5, so the ratio falls toward 0
                    // from ±1.
                    progress = maxDelta + rotationY;
                    flipDelta = progress - flipThreshold;
                } else {
                    progress = maxDelta - rotationY;
                    flipDelta = flipThreshold - progress;
                }
                float ratio = flipDelta / flipThreshold;
                // The completion path passes the recorded reverseFlip to finish, matching the
                // immediate path, which passes rotationY < 0, so both paths report the same
                // direction for the same tilt.
                if (progress >= flipThreshold) {
                    // 回转达到阈值，完成翻转
                    if (listener != null) {
                        // A final progress of 0 is sent just before finish, so listeners see the
                        // ratio end at zero.
                        listener.onFlipProgress(rotationY, 0.0f);
                    }
                    finish(true, reverseFlip);
                } else {
                    if (listener != null) {
                        listener.onFlipProgress(rotationY, ratio);
                    }
                }
            }
        }
    }

    @Override
    public void onError() {
        if (listener != null) {
            listener.onError();
        }
    }

    public final void finish(boolean flipped, boolean reverseFlip) {
        // Calls after the first return here, so onFinish fires at most once even if both the
        // immediate and the flipping paths reach finish.
        if (finished) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onFinish(flipped, reverseFlip);
        }
    }

    public final float pickAxisValue(float rotationX, float rotationY) {
        return orientation == FlipScreenOrientation.FLIP_ORIENTATION_PORTRAIT ? rotationY : rotationX;
    }

    public float getMaxDelta() {
        return maxDelta;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlipThreshold(float flipThreshold) {
        this.flipThreshold = flipThreshold;
    }

    public void setListener(FlipListener listener) {
        this.listener = listener;
    }

    public void setRotationRange(float range) {
        this.rotationRange = range;
    }
}
