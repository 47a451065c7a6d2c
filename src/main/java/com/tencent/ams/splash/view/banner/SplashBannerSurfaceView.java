/*
 * Draws an animated pill-shaped banner on a translucent SurfaceView that sits on top, using a
 * worker thread. The view owns one BannerAnimator and hands it to an immediate thread pool only
 * once start() has been called and the surface exists. On each frame the animator locks the
 * surface canvas, then fills and strokes a rounded path. The fill color blends from the background
 * color toward the mask color once the builder's duration has passed. It then draws the text and,
 * for nonzero styles, a finger icon. Measuring asks the animator for a width built from the
 * height, text width and icon space.
 */
package com.tencent.ams.splash.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.anim.SurfaceViewAnimRunnable;
import com.tencent.ams.splash.utility.TadUtil;

public class SplashBannerSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, BannerViewController {

    private static final String TAG = "SplashBannerSurfaceView";

    public static final int DEFAULT_BANNER_ICON_MARGIN = 10;
    public static final int DEFAULT_FINGER_WIDTH = 90;
    public static final int DEFAULT_BANNER_TEXT_SIZE = 18;
    public static final int DEFAULT_BANNER_STROKE_COLOR = Color.parseColor("#38FFFFFF");
    private static final int DEFAULT_BANNER_PADDING = 60;
    /**
     * Length in milliseconds of the fill color blend; drawBorder also uses it as a fallback when
     * the animator is given a duration of 0.
     */
    private static final long DEFAULT_DURATION = 500;

    private BannerAnimator mBannerBackgroundAnimator = null;
    /**
     * Both flags must be true before the animator is submitted. start() and surfaceCreated each
     * set their own flag and then try to submit, so either order works.
     */
    private boolean isCreated = false;
    private boolean isStarted = false;

    private SurfaceHolder mHolder = null;

    private SplashBannerController.Builder mBuilder = null;
    private ViewTreeObserver.OnDrawListener mOnDrawListener = null;

    public SplashBannerSurfaceView(Context context,
            SplashBannerController.Builder builder) {
        super(context);
        mHolder = getHolder();
        mBuilder = builder;
        mHolder.addCallback(this);
        // Placing the surface on top with a translucent format lets the banner's transparent
        // corners show the window beneath it.
        setZOrderOnTop(true);
        setBackgroundColor(Color.TRANSPARENT);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        // The animator is created here rather than when the surface is created, so onMeasure can
        // size the view before any surface exists.
        initAnimator();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
        SLog.d(TAG, "start");
        // isStarted is never cleared in this class, so a second start() does nothing. After a
        // stop, the animator is resubmitted only when a destroyed surface is created again.
        if (!isStarted) {
            isStarted = true;
            realStartBannerBackgroundAnimator();
        }
    }

    @Override
    public void stop() {
        SLog.d(TAG, "stop");
        if (mBannerBackgroundAnimator != null) {
            mBannerBackgroundAnimator.stop();
        }
    }

    @Override
    public void release() {
        // Releasing the animator nulls its builder, so its isReady() returns false from then on;
        // the view keeps the same animator instance.
        if (mBannerBackgroundAnimator != null) {
            mBannerBackgroundAnimator.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceCreated");
        if (!isCreated) {
            isCreated = true;
            realStartBannerBackgroundAnimator();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SLog.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceDestroyed");
        // Clearing the flag lets the next surfaceCreated submit the animator again, while
        // isStarted stays true.
        isCreated = false;
        if (mBannerBackgroundAnimator != null) {
            mBannerBackgroundAnimator.stop();
        }
        // The surface is gone, so a pending hide check on the root view is dropped.
        removeOnDrawListener();
    }

    /**
     * The same Runnable instance is submitted each time, so frame state such as baseFrame carries
     * over between runs.
     */
    private void realStartBannerBackgroundAnimator() {
        if (mBannerBackgroundAnimator == null) {
            initAnimator();
        }
        if (isStarted && isCreated && mBannerBackgroundAnimator != null) {
            SLog.d(TAG, "realStartBannerBackgroundAnimator");
            WorkThreadManager.getInstance().getImmediateThreadPool()
                    .execute(mBannerBackgroundAnimator);
        }
    }

    private void initAnimator() {
        if (mBannerBackgroundAnimator == null) {
            mBannerBackgroundAnimator = new BannerAnimator(mHolder, mBuilder, DEFAULT_DURATION);
        }
    }

    private void addOnDrawListener() {
        SLog.d(TAG, "addOnDrawListener");
        try {
            View rootView = getRootView();
            ViewTreeObserver viewTreeObserver = null;
            if (rootView != null) {
                viewTreeObserver = rootView.getViewTreeObserver();
            }
            if (mOnDrawListener == null) {
                initDrawListener();
            }
            if (viewTreeObserver != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && mOnDrawListener != null) {
                SLog.d(TAG, "will addOnDrawListener");
                // Removing before adding keeps the listener registered at most once when the view
                // is hidden repeatedly.
                viewTreeObserver.removeOnDrawListener(mOnDrawListener);
                viewTreeObserver.addOnDrawListener(mOnDrawListener);
            } else {
                // Without an observer or the OnDrawListener API there is no later check, so the
                // animator is stopped right away.
                stop();
            }
        } catch (Exception e) {
            SLog.e(TAG, "addOnDrawListener error.", e);
            stop();
        }
    }

    private void initDrawListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && mOnDrawListener == null) {
            mOnDrawListener = new ViewTreeObserver.OnDrawListener() {

                @Override
                public void onDraw() {
                    SLog.d(TAG, "onDraw");
                    // The listener fires once: it stops the animator only if the view is still not
                    // shown and is running, and it removes itself either way.
                    if (!isShown() && mBannerBackgroundAnimator != null
                            && mBannerBackgroundAnimator.isRunning) {
                        stop();
                    }
                    removeOnDrawListener();
                }
            };
        }
    }

    private void removeOnDrawListener() {
        SLog.d(TAG, "removeOnDrawListener");
        try {
            View rootView = getRootView();
            ViewTreeObserver viewTreeObserver = null;
            if (rootView != null) {
                viewTreeObserver = rootView.getViewTreeObserver();
            }
            if (viewTreeObserver != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && mOnDrawListener != null) {
                viewTreeObserver.removeOnDrawListener(mOnDrawListener);
                // Nulling the field makes the next addOnDrawListener build a fresh listener
                // through initDrawListener.
                mOnDrawListener = null;
            }
        } catch (Exception e) {
            SLog.e(TAG, "removeOnDrawListener error.", e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored. Width comes from the animator, and height is exactly the
        // builder's height, or 0 when there is no builder.
        int width = measureWidth(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                mBuilder == null ? 0 : mBuilder.getHeight(),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int measureWidth(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBannerBackgroundAnimator == null) {
            initAnimator();
        }
        // The height is passed as the base width, which leaves half the height for each rounded
        // end. For example, height 100 plus 300 px of text and no icon gives 400, capped at the
        // screen width.
        return BannerAnimator.widthOf(mBannerBackgroundAnimator,
                mBuilder == null ? 0 : mBuilder.getHeight());
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        SLog.d(TAG, "onVisibilityChanged, changedView: " + changedView + ", visibility: "
                + visibility);
        if (visibility != View.VISIBLE) {
            // A hidden signal only schedules a check on the next draw; it does not stop the
            // animator directly. The check runs only while the animator is running and the view is
            // not shown.
            if (mBannerBackgroundAnimator != null && mBannerBackgroundAnimator.isRunning
                    && !isShown()) {
                addOnDrawListener();
            }
        }
    }

    /**
     * Renders one banner frame per advanceFrame call and keeps frame counters that survive stop()
     * so the animation resumes where it paused.
     */
    public static class BannerAnimator extends SurfaceViewAnimRunnable {

        public SurfaceHolder holder = null;
        /**
         * Holds frameIndex as it was at the last stop; each new run adds its own passFrames on top
         * of it.
         */
        public int baseFrame = 0;
        public int frameIndex = 0;
        public long duration = DEFAULT_DURATION;
        /**
         * Milliseconds past the builder's duration; it drives the progress of the fill color
         * blend.
         */
        public int elapsedTime = 0;
        public Paint strokePaint = null;
        public Paint fillPaint = null;
        public Paint textPaint = null;
        public FingerAnimatorHelper fingerAnim = null;
        public SplashBannerLayout.GammaColorEvaluator colorEvaluator = null;
        public Path fingerPath = null;
        public String text = null;
        /**
         * Volatile because it is written on the pool thread and read on the UI thread by the
         * view's visibility and draw checks.
         */
        public volatile boolean isRunning = false;
        public SplashBannerController.Builder builder = null;

        public BannerAnimator(SurfaceHolder holder, SplashBannerController.Builder builder,
                long duration) {
            this.holder = holder;
            this.duration = duration;
            this.builder = builder;
            initPaints();
        }

        /**
         * Expects a non-null animator; the view always creates one before calling this.
         */
        public static int widthOf(BannerAnimator animator, int defaultWidth) {
            return animator.calcWidth(defaultWidth);
        }

        @Override
        public void run() {
            SLog.d(TAG, "draw thread start");
            // True only while the base run loop is executing on the pool thread.
            isRunning = true;
            super.run();
            isRunning = false;
            SLog.d(TAG, "draw thread finish.");
        }

        @Override
        public void stop() {
            SLog.d(TAG, "animator stop, isRunning: " + isRunning);
            super.stop();
            // Clearing right away leaves the surface empty rather than frozen on the last banner
            // frame.
            clearCanvas();
            if (fingerAnim != null) {
                fingerAnim.markFrame();
            }
            // Saving the frame index makes the next run continue from it instead of restarting at
            // frame 0.
            baseFrame = frameIndex;
        }

        @Override
        public boolean isReady() {
            return builder != null;
        }

        public final void initPaints() {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(DEFAULT_BANNER_STROKE_COLOR);
            strokePaint.setAntiAlias(true);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(builder == null ? Color.WHITE : builder.getTextColor());
            textPaint.setTextSize(AdCoreUtils.dip2px(DEFAULT_BANNER_TEXT_SIZE));
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);
            fingerAnim = new FingerAnimatorHelper(
                    builder == null ? 0L : builder.getStartDelay(), 16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                colorEvaluator = new SplashBannerLayout.GammaColorEvaluator();
            }
        }

        @Override
        public boolean advanceFrame(int passFrames) {
            Canvas canvas = null;
            try {
                canvas = TadUtil.lockCanvas(holder);
                if (canvas != null) {
                    TadUtil.clearCanvas(canvas);
                    // With baseFrame 30 and passFrames 20, frameIndex is 50, which is 800 ms. A
                    // builder duration of 500 then gives elapsedTime 300, and with a duration of
                    // 500 the border progress is 0.6.
                    frameIndex = baseFrame + passFrames;
                    // each frame lasts 16 ms
                    long passedFrames = frameIndex * 16;
                    // Before the builder's duration is reached, elapsedTime keeps its previous
                    // value, which is 0 on a fresh animator, so the fill shows the background
                    // color.
                    if (passedFrames > builder.getDuration()) {
                        elapsedTime = (int) (passedFrames - builder.getDuration());
                    }
                    drawBorder(canvas);
                    drawText(canvas);
                    drawFinger(canvas, passFrames);
                }
            } catch (Throwable th) {
                SLog.e(TAG, "FingerAnimRunnable draw error.", th);
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            return false;
        }

        public final void drawFinger(Canvas canvas, int passFrames) {
            if (builder == null || builder.getStyle() == 0) {
                return;
            }
            // The icon is recorded into a width-by-width Picture and then drawn into a rect of the
            // same size on the banner.
            Picture picture = new Picture();
            int width = AdCoreUtils.getRelativeSize(DEFAULT_FINGER_WIDTH);
            Canvas temp = picture.beginRecording(width, width);
            if (fingerAnim != null) {
                fingerAnim.draw(temp, passFrames);
            }
            picture.endRecording();
            int height = canvas.getHeight();
            // The icon is centered vertically. For style 2 it moves to the right end: with height
            // 100, total width 500, icon 90 and margin 10, left is 500 − 50 − 90 + 10 = 370.
            int top = (height - width) / 2;
            int left = height / 2;
            if (builder.getStyle() == 2) {
                int totalWidth = calcWidth(height);
                left = totalWidth - left - width
                        + AdCoreUtils.getRelativeSize(DEFAULT_BANNER_ICON_MARGIN);
            }
            Rect rect = new Rect(left, top, left + width, top + width);
            canvas.drawPicture(picture, rect);
        }

        public final void drawBorder(Canvas canvas) {
            // Progress is elapsedTime divided by the duration, clamped to 1.
            float progress = elapsedTime * 1f / (duration == 0 ? DEFAULT_DURATION : duration);
            progress = progress > 1 ? 1 : progress;
            if (builder != null) {
                int fromColor = builder.getBackgroundColor();
                int toColor = builder.getMaskColor();
                // Without an evaluator, or when both colors are equal, the fill jumps to the mask
                // color only when progress reaches 1.
                if (colorEvaluator == null || fromColor == toColor
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    if (progress == 1) {
                        fromColor = toColor;
                    }
                } else {
                    Object result = colorEvaluator.evaluate(progress, fromColor, toColor);
                    if (result instanceof Integer) {
                        fromColor = (Integer) result;
                    }
                }
                fillPaint.setColor(fromColor);
            }
            // The path is cached, so every frame reuses the shape built from the first canvas.
            Path path = getBannerPath(canvas);
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        public final void drawText(Canvas canvas) {
            String text = getText();
            if (builder == null) {
                return;
            }
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Centers the text's top-to-bottom box vertically; top is negative, so subtracting it
            // moves the baseline down.
            int baseline = canvas.getHeight() / 2 - (fontMetricsInt.bottom
                    - fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // Styles 0 and 2 start the text just after the left rounded end. Style 1 leaves room
            // for the icon and margin first.
            int left = builder.getStyle() == 0 || builder.getStyle() == 2
                    ? canvas.getHeight() / 2
                    : (canvas.getHeight() / 2 + AdCoreUtils.getRelativeSize(DEFAULT_FINGER_WIDTH)
                            + AdCoreUtils.getRelativeSize(DEFAULT_BANNER_ICON_MARGIN));
            canvas.drawText(text, left, baseline, textPaint);
        }

        public final int calcWidth(int defaultWidth) {
            // The sum is the base width plus the text width plus the icon space, truncated to an
            // int and capped at the screen width.
            int suitableWidth = (int) (defaultWidth + textPaint.measureText(getText())
                    + getIconSpace());
            return Math.min(TadUtil.screenWidth, suitableWidth);
        }

        public final String getText() {
            // The result is cached in the field after the first call. Later changes to the
            // builder's text are ignored, and release does not clear it.
            if (TextUtils.isEmpty(text)) {
                // Built-in default label, used when the builder has no text.
                String mText = "点击这里，跳转详情页";
                if (builder != null && !TextUtils.isEmpty(builder.getText())) {
                    mText = builder.getText();
                }
                int totalWidth = builder == null ? 0 : builder.getHeight();
                float suitableWidth = textPaint.measureText(mText);
                // Available width is the screen width minus the banner height, the icon space and
                // two relative margins of 35. Longer text is cut with an ellipsis at the end.
                float maxWidth = TadUtil.screenWidth - totalWidth - getIconSpace()
                        - 2 * AdCoreUtils.getRelativeSize(35);
                if (suitableWidth > maxWidth) {
                    mText = TextUtils.ellipsize(mText, new TextPaint(textPaint), maxWidth,
                            TextUtils.TruncateAt.END).toString();
                }
                text = mText;
            }
            return text;
        }

        public final int getIconSpace() {
            // Style 0 has no icon, so no room is reserved; other styles reserve the icon width
            // plus its margin.
            return (builder == null || builder.getStyle() == 0) ? 0
                    : AdCoreUtils.getRelativeSize(DEFAULT_FINGER_WIDTH)
                            + AdCoreUtils.getRelativeSize(DEFAULT_BANNER_ICON_MARGIN);
        }

        public final Path getBannerPath(Canvas canvas) {
            if (fingerPath == null) {
                fingerPath = new Path();
                int height = canvas.getHeight();
                int width = calcWidth(height);
                // Traces a stadium shape: a top edge between the two end centers, a right
                // semicircle, a bottom edge, then a left semicircle back to the start.
                fingerPath.moveTo(height / 2, 0);
                fingerPath.lineTo(width - height / 2, 0);
                fingerPath.arcTo(new RectF(width - height, 0, width, height), 270, 180);
                fingerPath.lineTo(width - height / 2, height);
                fingerPath.arcTo(new RectF(0, 0, height, height), 90, 180);
                fingerPath.close();
            }
            return fingerPath;
        }

        public final void clearCanvas() {
            // A released or holder-less animator has no surface, so there is nothing to clear.
            if (holder == null) {
                return;
            }
            Canvas canvas = null;
            try {
                canvas = TadUtil.lockCanvas(holder);
                if (canvas != null) {
                    TadUtil.clearCanvas(canvas);
                }
            } catch (Exception e) {
                SLog.e(TAG, "clear canvas error.", e);
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Stops the animator, resets all frame counters and drops the builder and icon helper.
         * isReady() returns false afterward, and advanceFrame's builder calls fall into its catch
         * block.
         */
        public void release() {
            SLog.d(TAG, "release");
            stop();
            frameIndex = 0;
            baseFrame = 0;
            elapsedTime = 0;
            fingerAnim = null;
            builder = null;
        }

        /**
         * No setup is needed before running; the paints are prepared in the constructor.
         */
        @Override
        public void prepare() {
        }
    }
}
