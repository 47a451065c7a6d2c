/*
 * Shows a finger animation on a translucent overlay surface and draws its frames on a pooled
 * worker thread. Playback begins only once the surface exists (surfaceCreated) and start has been
 * called, in either order. realStartDrawThread checks both flags and submits the single reused
 * FingerAnimRunnable. A visibility change away from VISIBLE, surface destruction or stop halts the
 * runnable, and release drops its helper and frees the surface. While its base run executes, the
 * runnable flags itself as drawing, and it clears the surface afterwards.
 */
package com.tencent.ams.splash.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.anim.SurfaceViewAnimRunnable;
import com.tencent.ams.splash.utility.TadUtil;

public class FingerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public static final int DEFAULT_WIDTH = 90;

    private static final String TAG = "FingerSurfaceView";

    private SurfaceHolder mHolder = null;

    private FingerAnimRunnable mFingerAnim = null;

    // 当前SurfaceView是否已经创建
    private boolean isCreated = false;

    // 控件是否开始
    private boolean isStarted = false;

    // 动画开始前先等待时间
    private long mDelay = 0;

    public FingerSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
        mHolder = this.getHolder();
        // 设置Z-Order，Overlay显示
        this.setZOrderOnTop(true);
        this.setBackgroundColor(0x00000000);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setLayoutParams(new FrameLayout.LayoutParams(AdCoreUtils.getRelativeSize(DEFAULT_WIDTH), AdCoreUtils.getRelativeSize(DEFAULT_WIDTH)));
    }

    /**
     * 开启动画绘制线程
     */
    private void realStartDrawThread() {
        // This is called from both start and surfaceCreated, so whichever happens last launches
        // the thread. The runnable is created once with the delay stored at that moment and is
        // resubmitted on later calls.
        if (isCreated && isStarted) {
            SLog.d(TAG, "realStartDrawThread");
            if (mFingerAnim == null) {
                mFingerAnim = new FingerAnimRunnable(mHolder, this.mDelay);
            }
            WorkThreadManager.getInstance().getImmediateThreadPool().execute(mFingerAnim);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        SLog.d(TAG, "onVisibilityChanged, changedView: " + changedView + ", visibility: " + visibility);
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE stops a running animation. Becoming visible again does not
        // restart it here.
        if (visibility != View.VISIBLE) {
            // 如果动画正在执行，停掉
            if (mFingerAnim != null && FingerAnimRunnable.isRunning(mFingerAnim)) {
                mFingerAnim.stop();
            }
        }
    }

    /**
     * 控件对象需要释放时，需要调用此方法
     */
    public void release() {
        SLog.d(TAG, "release");
        // The helper is dropped first, which also stops the runnable. The surface release is
        // skipped below API 14, and a failure there is only logged.
        if (mFingerAnim != null) {
            mFingerAnim.releaseHelper();
        }
        if (mHolder != null && mHolder.getSurface() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                mHolder.getSurface().release();
            } catch (Exception e) {
                SLog.e(TAG, "release holder surface error.", e);
            }
        }
    }

    /**
     * 开始闪屏Banner显示，必须调用该方法才可以开始播放
     *
     * @param delay 播放延迟delay毫秒开始播放
     */
    public void start(long delay) {
        SLog.d(TAG, "start");
        // isStarted is never reset, so only the first call has any effect and later delays are
        // ignored.
        if (!this.isStarted) {
            this.isStarted = true;
            this.mDelay = delay;
            // If the runnable already exists, for example after an earlier surfaceCreated, only
            // its delay field is updated before launching.
            if (mFingerAnim != null) {
                FingerAnimRunnable.setDelay(mFingerAnim, delay);
            }
            realStartDrawThread();
        }
    }

    /**
     * 停止绘制
     */
    public void stop() {
        SLog.d(TAG, "stop");
        if (mFingerAnim != null) {
            mFingerAnim.stop();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SLog.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceCreated");
        if (!this.isCreated) {
            this.isCreated = true;
            realStartDrawThread();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceDestroyed");
        // Resetting isCreated lets the next surfaceCreated launch the draw thread again, because
        // isStarted stays true after the first start.
        stop();
        this.isCreated = false;
    }

    /**
     * Frame source for the finger animation. It holds the surface holder, a drawing helper and the
     * start delay, and draws one frame for each advanceFrame call.
     */
    public static class FingerAnimRunnable extends SurfaceViewAnimRunnable {

        private static final String TAG = "FingerAnimRunnable";

        public SurfaceHolder holder = null;

        public FingerAnimatorHelper helper = null;

        public long delay = 0;

        public boolean drawing = false;

        public FingerAnimRunnable(SurfaceHolder holder, long delay) {
            this.holder = holder;
            this.delay = delay;
            ensureHelper();
        }

        /**
         * 动画是否运行中
         *
         * @param runnable 动画runnable
         * @return 是否正在绘制
         */
        public static boolean isRunning(FingerAnimRunnable runnable) {
            return runnable.drawing;
        }

        /**
         * 设置动画开始延迟时间
         *
         * @param runnable 动画线程
         * @param delay    延迟时间，单位ms
         * @return 设置的延迟时间
         */
        public static long setDelay(FingerAnimRunnable runnable, long delay) {
            runnable.delay = delay;
            return delay;
        }

        @Override
        public void run() {
            SLog.d(TAG, "draw thread start");
            // drawing stays true for the whole base run, so isRunning reports an active animation
            // to onVisibilityChanged.
            drawing = true;
            super.run();
            clearCanvas(); // 帧动画执行完毕后，canvas上数据保存为上一次绘制的内容，需要进行清空
            drawing = false;
            SLog.d(TAG, "draw thread finish");
        }

        @Override
        public void stop() {
            SLog.d(TAG, "animator stop");
            super.stop();
            if (helper != null) {
                // After the base stop, the helper is asked to mark its frame.
                helper.markFrame();
            }
        }

        @Override
        public boolean isReady() {
            // Ready only when the helper exists and its bitmap is present and not recycled. After
            // releaseHelper this is false.
            Bitmap bitmap = helper == null ? null : helper.getBitmap();
            return (bitmap != null && !bitmap.isRecycled());
        }

        @Override
        public boolean advanceFrame(int frameCount) {
            SLog.d(TAG, "draw, frameCount: " + frameCount);
            Canvas canvas = null;
            try {
                // The canvas is locked, cleared and drawn. The finally block posts it back
                // whenever a canvas was obtained, even if drawing threw. Both the error path and
                // the normal path return false.
                canvas = TadUtil.lockCanvas(holder);
                if (canvas != null) {
                    TadUtil.clearCanvas(canvas);
                    // releaseHelper may have dropped the helper, so it is rebuilt here with the
                    // stored delay.
                    if (helper == null) {
                        ensureHelper();
                    }
                    helper.draw(canvas, frameCount);
                }
            } catch (Throwable e) {
                SLog.e(TAG, "FingerAnimRunnable draw error.", e);
                return false;
            } finally {
                if (canvas != null && holder != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Throwable e) {
                        SLog.e(TAG, "draw unlockCanvasAndPost error.", e);
                    }
                }
            }
            return false;
        }

        /**
         * 清理画布内的内容
         */
        public final void clearCanvas() {
            if (holder != null) {
                Canvas canvas = null;
                try {
                    // Errors while locking or clearing are logged, and a canvas is posted only if
                    // one was obtained.
                    canvas = TadUtil.lockCanvas(holder);
                    TadUtil.clearCanvas(canvas);
                } catch (Exception e) {
                    SLog.e(TAG, "clear error.", e);
                } finally {
                    SLog.d(TAG, "canvas: " + canvas);
                    if (canvas != null && holder != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Throwable e) {
                            SLog.e(TAG, "clear unlockCanvasAndPost error.", e);
                        }
                    }
                }
            }
        }

        public final void ensureHelper() {
            if (helper == null) {
                // The helper is built with the delay known at this moment and a step of 16.
                helper = new FingerAnimatorHelper(delay, 16);
            }
        }

        public void releaseHelper() {
            // Stopping before clearing the field lets the helper mark its frame first.
            stop();
            helper = null;
        }

        /**
         * No preparation is needed, because the helper is built in the constructor.
         */
        @Override
        public void prepare() {
        }
    }
}
