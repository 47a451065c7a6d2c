/*
 * Turns rotation samples into tilt-gesture events for three independent directions: rotationX
 * going negative, rotationY going negative and rotationY going positive. Each onChanged sample
 * goes to the three handle methods in that order, and each method keeps its own extreme angle,
 * previous sample and started/reverse/finished flags, so several directions can be active at once.
 * A direction starts once its extreme passes 5 and streams clamped progress on every later sample.
 * It reports when the extreme reaches mSlopeAngle, then finishes either at once (when
 * mSlopeReverseAngle is 0) or after tilting back by mSlopeReverseAngle. reset() clears the flags,
 * extremes and reverse values so the sequence can run again.
 */
package com.tencent.ams.fusion.widget.semiarc;

import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.RotationSensor;

/**
 * 角度处理类，处理所有相关的倾斜角度回调，以及把结果回调出去
 */
public class SemiArcRotationHandler implements RotationSensor.OnRotationChangedListener {

    private static final String TAG = "SemiArcRotationHandler";

    /**
     * This may be null, and every method that calls it checks first and logs instead.
     */
    public final HandlerListener listener;

    /**
     * Despite its name, this holds the smallest rotationX seen since reset(), so it is 0 or
     * negative.
     */
    public float maxAngleX;   // 记录X方向达到过的最大角度值
    /**
     * This holds the smallest rotationY seen since reset(), so it is 0 or negative.
     */
    public float maxNegativeAngleY;  // 相应的负方向角度
    /**
     * This holds the largest rotationY seen since reset(), so it is 0 or positive.
     */
    public float maxPositiveAngleY;    // 相应的正方向角度

    /**
     * Holds the previous sample of each direction, which is compared with the current one to
     * detect the first move back toward zero; it is only updated after a sample passes the dead
     * zone of 5.
     */
    public float lastXRotationAngle;
    public float lastNegativeYRotationAngle;
    public float lastPositiveYRotationAngle;

    /**
     * For each direction, InteractStarted, MoveStarted and InteractFinished flip to true once, so
     * their callbacks fire at most once until reset(); ReverseStarted switches progress reporting
     * to onBackInteractProgress.
     */
    public boolean xInteractStarted;
    public boolean xInteractFinished;
    public boolean xReverseStarted;
    public boolean positiveYInteractStarted;
    public boolean positiveYInteractFinished;
    public boolean positiveYReverseStarted;
    public boolean negativeYInteractStarted;
    public boolean negativeYInteractFinished;
    public boolean negativeYReverseStarted;
    public boolean xMoveStarted;
    public boolean negativeYMoveStarted;
    public boolean positiveYMoveStarted;

    /**
     * Holds the rotation at the sample where the reverse move began, or the current rotation when
     * reverse is disabled; it is passed as the finish angle to onInteractFinish.
     */
    public float mReverseStartAngleX;  // 开始反向角度x
    public float mReverseStartAngleNegativeY;  // 开始反向角度负y
    public float mReverseStartAngleYPositiveY;  // 开始反向角度正y
    /**
     * Holds the largest distance moved back from the extreme since the reverse move began, which
     * is always 0 or more; the finish fires when it reaches mSlopeReverseAngle.
     */
    public float mMaxReverseAngleX;
    public float mMaxReverseAngleNegativeY;
    public float mMaxReverseAngleYPositiveY;

    /**
     * This is the extreme angle at which onInteractSlopeReached fires, and also the divisor for
     * progress; setSlopeAngle keeps it above 0.
     */
    public float mSlopeAngle = 45;
    /**
     * This is how far the rotation must swing back after reaching the slope before the direction
     * finishes; 0 skips the reverse step, so the direction finishes as soon as the slope is
     * reached.
     */
    public float mSlopeReverseAngle = 15;

    public SemiArcRotationHandler(HandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(float rotationX, float rotationY, float rotationZ) {
        // Within one sample, the listener receives X events first, then negative-Y events, then
        // positive-Y events.
        handleRotationX(rotationX, rotationY);
        handleNegativeRotationY(rotationX, rotationY);
        handlePositiveRotationY(rotationX, rotationY);
    }

    @Override
    public void onError() {
        if (listener == null) {
            Logger.e(TAG, "onError, listener is null");
            return;
        }
        listener.onSensorError();
    }

    public float getMaxAngleX() {
        return maxAngleX;
    }

    /**
     * 设置反向交互的角度阀值。
     *
     * @param slopeReverseAngle 正常小于正常交互的阀值。
     */
    public void setSlopeReverseAngle(float slopeReverseAngle) {
        // Negative values are rejected, but 0 is accepted and turns off the reverse step through
        // the mSlopeReverseAngle <= 0 branches.
        if (slopeReverseAngle < 0) {
            Logger.w(TAG, "setSlopeReverseAngle, slopeReverseAngle is invalid" + ", slopeReverseAngle = "
                    + slopeReverseAngle);
            return;
        }
        mSlopeReverseAngle = slopeReverseAngle;
    }

    public float getMaxNegativeAngleY() {
        return maxNegativeAngleY;
    }

    public float getMaxPositiveAngleY() {
        return maxPositiveAngleY;
    }

    /**
     * Limits the value to [-1, 1], so 1.33 becomes 1 and -2 becomes -1; NaN fails both comparisons
     * and is returned unchanged.
     */
    public final float clampUnit(float value) {
        return value > 1 ? 1 : (value < -1 ? -1 : value);
    }

    /**
     * Both angles are reported whatever interactAxis is, each divided by mSlopeAngle and clamped;
     * isReverse chooses onBackInteractProgress over onInteractProgress.
     */
    public final void updateListenerProgress(
            int interactAxis, boolean isPositiveY, float rotationX, float rotationY, boolean isReverse) {
        if (listener == null) {
            Logger.e(TAG, "updateListenerProgress, listener is null");
            return;
        }
        // Guards the division below, since mSlopeAngle is public and can be set to 0 without going
        // through setSlopeAngle.
        if (mSlopeAngle == 0) {
            Logger.e(TAG, "updateListenerProgress, mSlopeAngle is 0");
            return;
        }
        // With mSlopeAngle 45, rotationX -30 gives -0.667, and rotationY 60 gives 1.333, which is
        // clamped to 1.
        float progressX = clampUnit(rotationX / mSlopeAngle);
        float progressY = clampUnit(rotationY / mSlopeAngle);
        if (isReverse) {
            listener.onBackInteractProgress(interactAxis, rotationX, progressX, rotationY, progressY, isPositiveY);
        } else {
            listener.onInteractProgress(interactAxis, rotationX, progressX, rotationY, progressY, isPositiveY);
        }
    }

    public float getNegativeYReverseAngle() {
        return mMaxReverseAngleNegativeY;
    }

    public float getNegativeYReverseStartY() {
        return mReverseStartAngleNegativeY;
    }

    public float getPositiveYReverseAngle() {
        return mMaxReverseAngleYPositiveY;
    }

    public float getPositiveYReverseStartY() {
        return mReverseStartAngleYPositiveY;
    }

    /**
     * 获取反向交互的最大角度值
     */
    public float getXReverseAngle() {
        return mMaxReverseAngleX;
    }

    public float getXReverseStartX() {
        return mReverseStartAngleX;
    }

    // 轴向：1为X轴，2为Y轴
    public final void handleNegativeRotationY(float rotationX, float rotationY) {
        // Follows the same flow as handleRotationX but tracks the most negative rotationY; the
        // reverse move is rotationY rising above the previous sample, measured as rotationY minus
        // the extreme.
        Logger.d("handleNegativeRotationY, rotationX = " + rotationX + ", rotationY = " + rotationY);
        if (rotationY < maxNegativeAngleY) {
            maxNegativeAngleY = rotationY;
        }
        // This is a dead zone: nothing is reported until the extreme exceeds 5 in size, and once
        // it does it stays past 5 until reset(), because the extreme never shrinks.
        if (Math.abs(maxNegativeAngleY) < 5) {
            return;
        }
        if (listener == null) {
            Logger.e(TAG, "handleNegativeRotationY, listener is null, just return");
            return;
        }
        if (!negativeYInteractStarted) {
            Logger.e(TAG, "handleNegativeRotationY, onInteractStart");
            listener.onInteractStart(2, false);
            negativeYInteractStarted = true;
        }
        // This runs before the reverse check below, so the sample that starts the reverse move is
        // still reported through onInteractProgress.
        updateListenerProgress(2, false, rotationX, rotationY, negativeYReverseStarted);
        if (Math.abs(maxNegativeAngleY) >= mSlopeAngle) {
            if (!negativeYMoveStarted) {
                listener.onInteractSlopeReached(2, false);
                negativeYMoveStarted = true;
            }
            // 不允许反向交互时，达到阈值即结束交互
            if (!negativeYInteractFinished && mSlopeReverseAngle <= 0) {
                // With reverse disabled, the finish angle is the current rotationY; returning here
                // skips updating lastNegativeYRotationAngle for this sample.
                mReverseStartAngleNegativeY = rotationY;
                listener.onInteractFinish(2, true, false, rotationY, mMaxReverseAngleNegativeY, maxNegativeAngleY);
                negativeYInteractFinished = true;
                return;
            }
            // rotationY above the previous sample means the tilt has moved back toward zero.
            if (!negativeYReverseStarted && mSlopeReverseAngle > 0 && rotationY > lastNegativeYRotationAngle) {
                Logger.e(TAG, "handleNegativeRotationY, onBackInteractStart"
                        + ", rotationY = " + rotationY
                        + ", mLastNegativeYRotationAngle = " + lastNegativeYRotationAngle
                        + ", mSlopeReverseAngle = " + mSlopeReverseAngle);
                listener.onBackInteractStart(2, false);
                negativeYReverseStarted = true;
                mReverseStartAngleNegativeY = rotationY;
            }
        }
        Logger.i(TAG, "handleNegativeRotationY"
                + ", mNegativeYRotationInteractFinish = " + negativeYInteractFinished
                + ", mIsNegativeYRotationReverseStart = " + negativeYReverseStarted
                + ", (rotationY - mMaxNegativeAngleY) = " + (rotationY - maxNegativeAngleY)
                + ", mSlopeReverseAngle = " + mSlopeReverseAngle);

        if (negativeYReverseStarted) {
            // rotationY minus the minimum is never negative, and Math.max keeps the largest swing
            // back, so tilting forward again does not lower it.
            mMaxReverseAngleNegativeY = Math.max(rotationY - maxNegativeAngleY, mMaxReverseAngleNegativeY);
        }
        // This fires once; later samples still stream progress, because only the dead-zone gate
        // stops updateListenerProgress.
        if (!negativeYInteractFinished && negativeYReverseStarted && mMaxReverseAngleNegativeY >= mSlopeReverseAngle) {
            // 反向角度 大于阈值，就自动交互弹框
            Logger.e(TAG, "handleNegativeRotationY, onInteractFinish");
            listener.onInteractFinish(2, true, false, mReverseStartAngleNegativeY, mMaxReverseAngleNegativeY,
                    maxNegativeAngleY);
            negativeYInteractFinished = true;
        }
        lastNegativeYRotationAngle = rotationY;
    }

    /**
     * Mirrors handleNegativeRotationY for rotationY going positive: the extreme is the largest
     * rotationY, the gate compares it directly with 5, and moving back means rotationY falling
     * below the previous sample, measured as maxPositiveAngleY - rotationY.
     */
    public final void handlePositiveRotationY(float rotationX, float rotationY) {
        Logger.d("handlePositiveRotationY, rotationX = " + rotationX + ", rotationY = " + rotationY);
        if (rotationY > maxPositiveAngleY) {
            maxPositiveAngleY = rotationY;
        }
        if (maxPositiveAngleY < 5) {
            return;
        }
        if (listener == null) {
            Logger.e(TAG, "handlePositiveRotationY, listener is null, just return");
            return;
        }
        if (!positiveYInteractStarted) {
            Logger.e(TAG, "handlePositiveRotationY, onInteractStart");
            listener.onInteractStart(2, true);
            positiveYInteractStarted = true;
        }
        updateListenerProgress(2, true, rotationX, rotationY, positiveYReverseStarted);
        if (maxPositiveAngleY >= mSlopeAngle) {
            if (!positiveYMoveStarted) {
                listener.onInteractSlopeReached(2, true);
                positiveYMoveStarted = true;
            }
            // 不允许反向交互时，达到阈值即结束交互
            if (!positiveYInteractFinished && mSlopeReverseAngle <= 0) {
                mReverseStartAngleYPositiveY = rotationY;
                listener.onInteractFinish(2, true, true, rotationY, mMaxReverseAngleYPositiveY, maxPositiveAngleY);
                positiveYInteractFinished = true;
                return;
            }
            // rotationY below the previous sample means the tilt has moved back toward zero.
            if (!positiveYReverseStarted && mSlopeReverseAngle > 0 && rotationY < lastPositiveYRotationAngle) {
                Logger.e(TAG, "handlePositiveRotationY, onBackInteractStart"
                        + ", rotationY = " + rotationY
                        + ", mLastPositiveYRotationAngle = " + lastPositiveYRotationAngle
                        + ", mSlopeReverseAngle = " + mSlopeReverseAngle);
                listener.onBackInteractStart(2, true);
                positiveYReverseStarted = true;
                mReverseStartAngleYPositiveY = rotationY;
            }
        }
        Logger.i(TAG, "handlePositiveRotationY"
                + ", mPositiveYRotationInteractFinish = " + positiveYInteractFinished
                + ", mIsPositiveYRotationReverseStart = " + positiveYReverseStarted
                + ", (mMaxPositiveAngleY - rotationY) = " + (maxPositiveAngleY - rotationY)
                + ", mSlopeReverseAngle = " + mSlopeReverseAngle);

        if (positiveYReverseStarted) {
            // maxPositiveAngleY - rotationY is never negative, because the extreme is the largest
            // value seen.
            mMaxReverseAngleYPositiveY = Math.max(maxPositiveAngleY - rotationY, mMaxReverseAngleYPositiveY);
        }
        if (!positiveYInteractFinished && positiveYReverseStarted
                && mMaxReverseAngleYPositiveY >= mSlopeReverseAngle) {
            // 反向角度 大于阈值，就自动交互弹框
            Logger.e(TAG, "handlePositiveRotationY, onInteractFinish");
            listener.onInteractFinish(2, true, true, mReverseStartAngleYPositiveY, mMaxReverseAngleYPositiveY,
                    maxPositiveAngleY);
            positiveYInteractFinished = true;
        }
        lastPositiveYRotationAngle = rotationY;
    }

    /**
     * Example with slope 45 and reverse 15, for samples -10, -50, -47, -30. The sample -10 passes
     * the gate and fires onInteractStart, and -50 fires onInteractSlopeReached. The sample -47 is
     * above the previous -50, so onBackInteractStart fires with a start angle of -47 and a reverse
     * angle of 3. The sample -30 gives a reverse angle of 20, which is at least 15, so
     * onInteractFinish(1, true, false, -47, 20, -50) fires.
     */
    public final void handleRotationX(float rotationX, float rotationY) {
        Logger.d("handleRotationX, rotationX = " + rotationX + ", rotationY = " + rotationY);
        if (rotationX < maxAngleX) {
            maxAngleX = rotationX;
        }
        if (Math.abs(maxAngleX) < 5) {
            return;
        }
        if (listener == null) {
            Logger.e(TAG, "handleRotationX, listener is null, just return");
            return;
        }
        if (!xInteractStarted) {
            Logger.e(TAG, "handleRotationX, onInteractStart");
            listener.onInteractStart(1, false);
            xInteractStarted = true;
        }
        updateListenerProgress(1, false, rotationX, rotationY, xReverseStarted);
        // The extreme only grows in size, so once it reaches the slope this branch runs on every
        // later sample.
        if (Math.abs(maxAngleX) >= mSlopeAngle) {
            if (!xMoveStarted) {
                listener.onInteractSlopeReached(1, false);
                xMoveStarted = true;
            }
            // 不允许反向交互时，达到阈值即结束交互
            if (!xInteractFinished && mSlopeReverseAngle <= 0) {
                // With reverse disabled, the finish angle is the current rotationX and the reverse
                // angle is the current mMaxReverseAngleX; the return skips the updates below,
                // including lastXRotationAngle.
                mReverseStartAngleX = rotationX;
                listener.onInteractFinish(1, true, false, rotationX, mMaxReverseAngleX, maxAngleX);
                xInteractFinished = true;
                return;
            }
            if (!xReverseStarted && mSlopeReverseAngle > 0 && rotationX > lastXRotationAngle) {
                Logger.e(TAG, "handleRotationX, onBackInteractStart"
                        + ", rotationX = " + rotationX
                        + ", mLastXRotationAngle = " + lastXRotationAngle
                        + ", mSlopeReverseAngle = " + mSlopeReverseAngle);
                listener.onBackInteractStart(1, false);
                xReverseStarted = true;
                mReverseStartAngleX = rotationX;
            }
        }
        Logger.i(TAG, "handleRotationX"
                + ", mXRotationInteractFinish = " + xInteractFinished
                + ", mIsXRotationReverseStart = " + xReverseStarted
                + ", (rotationX - mMaxAngleX) = " + (rotationX - maxAngleX)
                + ", mSlopeReverseAngle = " + mSlopeReverseAngle);
        if (xReverseStarted) {
            // rotationX minus the minimum is never negative, so the largest swing back since the
            // reverse move began is kept.
            mMaxReverseAngleX = Math.max(rotationX - maxAngleX, mMaxReverseAngleX);
        }
        if (!xInteractFinished && xReverseStarted && mMaxReverseAngleX >= mSlopeReverseAngle) {
            // 反向角度 大于阈值，就自动交互弹框
            Logger.e(TAG, "handleRotationX, onInteractFinish");
            listener.onInteractFinish(1, true, false, mReverseStartAngleX, mMaxReverseAngleX, maxAngleX);
            xInteractFinished = true;
        }
        lastXRotationAngle = rotationX;
    }

    public boolean isInteracting() {
        // This is true once any direction has passed its dead zone, and stays true until reset().
        return xInteractStarted || negativeYInteractStarted || positiveYInteractStarted;
    }

    public boolean isNegativeYInteracting() {
        return negativeYInteractStarted;
    }

    public boolean isPositiveYInteracting() {
        return positiveYInteractStarted;
    }

    public boolean isXInteracting() {
        return xInteractStarted;
    }

    /**
     * Clears the flags, extremes and reverse values of all three directions, while the
     * previous-sample fields keep their values.
     */
    public void reset() {
        // x轴
        xInteractStarted = false;
        xReverseStarted = false;
        xMoveStarted = false;
        maxAngleX = 0;
        xInteractFinished = false;
        mReverseStartAngleX = 0;
        mMaxReverseAngleX = 0;

        // y轴负方向角度
        maxNegativeAngleY = 0;
        negativeYInteractStarted = false;
        negativeYMoveStarted = false;
        negativeYReverseStarted = false;
        negativeYInteractFinished = false;
        mReverseStartAngleNegativeY = 0;
        mMaxReverseAngleNegativeY = 0;

        // y轴正方向角度
        maxPositiveAngleY = 0;
        positiveYInteractStarted = false;
        positiveYMoveStarted = false;
        positiveYReverseStarted = false;
        positiveYInteractFinished = false;
        mReverseStartAngleYPositiveY = 0;
        mMaxReverseAngleYPositiveY = 0;
    }

    public void setSlopeAngle(float slopeAngle) {
        // Rejects 0 and negative values, which keeps the progress division in
        // updateListenerProgress defined.
        if (slopeAngle <= 0) {
            Logger.w(TAG, "setSlopeAngle, slopeAngle is invalid, slopeAngle = " + slopeAngle);
            return;
        }
        mSlopeAngle = slopeAngle;
    }

    /**
     * Callbacks fired by the three handle methods. interactAxis is 1 for the X direction and 2 for
     * either Y direction, and isPositiveY tells the Y directions apart and is always false for X.
     */
    public interface HandlerListener {

        /**
         * 正在做交互（不包括pull back）时的回调
         *
         * @param interactAxis      交互的轴向，1为X轴，2为Y轴
         * @param interactAngleX    当前X方向角度
         * @param interactAngleXRaw interactAngleX除以mSlopeAngle得出来的比例，范围为-1到1
         * @param interactAngleY    当前Y方向角度
         * @param interactAngleYRaw interactAngleY除以mSlopeAngle得出来的比例，范围为-1到1
         * @param isPositiveY       是否正Y方向
         */
        void onInteractProgress(int interactAxis, float interactAngleX, float interactAngleXRaw, float interactAngleY,
                float interactAngleYRaw, boolean isPositiveY);


        /**
         * 反向交互正在做时的回调，只包含正在做反向交互。
         *
         * @param interactAxis              交互的轴向，1为X轴，2为Y轴
         * @param interactAngleBackX        当前X方向角度
         * @param interactAngleBackXRaw     interactAngleBackX除以mSlopeAngle得出来的比例，范围为-1到1
         * @param interactAngleBackY        当前Y方向角度
         * @param interactAngleBackYRaw     interactAngleBackY除以mSlopeAngle得出来的比例，范围为-1到1
         * @param isPositiveY               是否正Y方向
         */
        void onBackInteractProgress(int interactAxis, float interactAngleBackX, float interactAngleBackXRaw,
                float interactAngleBackY, float interactAngleBackYRaw, boolean isPositiveY);

        /**
         * 开始做交互时（不包括pull back）时的回调
         *
         * @param interactAxis 交互的轴向，1为X轴，2为Y轴
         * @param isPositiveY  是否正Y方向
         */
        void onInteractStart(int interactAxis, boolean isPositiveY);

        /**
         * 交互结束时的回调
         *
         * @param interactAxis            交互的轴向，1为X轴，2为Y轴
         * @param isInteractSlopeReached  交互是否达到了阈值
         * @param isPositiveY             是否正Y方向
         * @param interactFinishAngle     交互结束时的角度值
         * @param interactReverseFinishAngle 交互结束时反向交互的角度。
         * @param maxReachAngle           达到过的最大角度值
         */
        void onInteractFinish(int interactAxis, boolean isInteractSlopeReached, boolean isPositiveY,
                float interactFinishAngle, float interactReverseFinishAngle, float maxReachAngle);

        /**
         * 开始做反向交互时的回调
         *
         * @param interactAxis 交互的轴向，1为X轴，2为Y轴
         * @param isPositiveY  是否正Y方向
         */
        void onBackInteractStart(int interactAxis, boolean isPositiveY);

        /**
         * 当前角度到达过阈值角度
         */
        void onInteractSlopeReached(int interactAxis, boolean isPositiveY);

        /**
         * This is forwarded from onError when a listener is set.
         */
        void onSensorError();

    }

}
