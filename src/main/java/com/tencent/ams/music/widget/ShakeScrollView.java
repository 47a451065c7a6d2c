package com.tencent.ams.music.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.tencent.ams.music.widget.sensorimpl.MixSensorDetector;

/**
 * The scroll track of the shake-to-scroll widget: a ball at its left end follows the phone's
 * twist. The first angle read is the starting angle; twisting right moves the ball right in step
 * (degreeB degrees span the track), and once the twist reaches degreeA the ball rolls to the right
 * end in scrollTotalTime and the scroll completes (unless scrolling is turned off). The listener
 * hears the angles, the direction, the distance rolled and the completion.
 */
public class ShakeScrollView extends View implements DegreeDetector.DegreeListener {

    /** Hears the twist and the scroll. */
    public interface ScrollListener {
        void onDegreeChanged(double degree, double relativeDegree);

        void onScrollComplete();

        void onScrollDistance(int distance, int total);

        void onScrollStateChanged(ShakeScrollState state);

        void onInit(double initDegree);
    }

    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int ballRadius;
    private final DegreeDetector detector;
    private ScrollListener listener;
    private int degreeA = 60;
    private int degreeB = 30;
    private int scrollTotalTime = 1000;
    private boolean needScroll = true;
    private float initDegree = Float.NaN;
    private double maxRightRelativeDegree;
    private ShakeScrollState state;
    private int distance;
    private boolean scrolling;
    private ValueAnimator scrollAnimator;

    public ShakeScrollView(Context context, ShakeScrollConfig config) {
        super(context);
        ballRadius = BitmapUtils2.dip2px(context, 16);
        ballPaint.setColor(Color.WHITE);
        detector = new MixSensorDetector(context, config.isEnableOrientationMinXProtect(),
                config.isEnableOrientationMinYProtect(), this);
        detector.start();
    }

    public void setShakeScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setDegreeA(int degreeA) {
        this.degreeA = degreeA;
        detector.threshold = degreeA;
    }

    public void setDegreeB(int degreeB) {
        this.degreeB = degreeB;
    }

    public void setScrollTotalTime(int scrollTotalTime) {
        this.scrollTotalTime = scrollTotalTime;
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public int getScrollBallRadius() {
        return ballRadius;
    }

    public double getMaxRightRelativeDegree() {
        return maxRightRelativeDegree;
    }

    private int getTrackLength() {
        return Math.max(0, getWidth() - ballRadius * 2);
    }

    @Override
    public void onDegreeChanged(float degree) {
        if (Float.isNaN(initDegree)) {
            initDegree = degree;
            if (listener != null) {
                listener.onInit(degree);
            }
            return;
        }
        double relative = degree - initDegree;
        if (relative > 180) {
            relative -= 360;
        } else if (relative < -180) {
            relative += 360;
        }
        maxRightRelativeDegree = Math.max(maxRightRelativeDegree, relative);
        if (listener != null) {
            listener.onDegreeChanged(degree, relative);
        }
        if (scrolling) {
            return;
        }
        ShakeScrollState newState = relative > 0 ? ShakeScrollState.MOVE_RIGHT : ShakeScrollState.MOVE_LEFT;
        if (newState != state) {
            state = newState;
            if (listener != null) {
                listener.onScrollStateChanged(newState);
            }
        }
        if (needScroll && relative >= degreeA) {
            startScroll();
            return;
        }
        float fraction = degreeB > 0 ? (float) Math.max(0, Math.min(1, relative / degreeB)) : 0;
        moveTo((int) (getTrackLength() * fraction));
    }

    private void moveTo(int newDistance) {
        distance = newDistance;
        if (listener != null) {
            listener.onScrollDistance(distance, getTrackLength());
        }
        postInvalidate();
    }

    private void startScroll() {
        scrolling = true;
        detector.enabled = true;
        post(() -> {
            scrollAnimator = ValueAnimator.ofInt(distance, getTrackLength());
            scrollAnimator.setDuration(scrollTotalTime);
            scrollAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
            scrollAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (listener != null) {
                        listener.onScrollComplete();
                    }
                }
            });
            scrollAnimator.start();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(ballRadius + distance, getHeight() / 2f, ballRadius, ballPaint);
    }

    /** Puts the ball back at the left end. */
    public void clearIcon() {
        distance = 0;
        postInvalidate();
    }

    public void pause() {
        detector.stop();
        if (scrollAnimator != null) {
            scrollAnimator.pause();
        }
    }

    public void resume() {
        detector.start();
        if (scrollAnimator != null) {
            scrollAnimator.resume();
        }
    }

    public void destroy() {
        detector.release();
        if (scrollAnimator != null) {
            scrollAnimator.removeAllListeners();
            scrollAnimator.cancel();
        }
        listener = null;
    }
}
