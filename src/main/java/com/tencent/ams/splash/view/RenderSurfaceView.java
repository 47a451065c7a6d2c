/*
 * Draws frames from an external Renderer on a background thread, sleeping 16 ms between frames,
 * and starts or stops that thread with the surface and with activity pause and resume anywhere in
 * the app. surfaceCreated and onActivityResumed start the thread. surfaceDestroyed,
 * onDetachedFromWindow and onActivityPaused stop it, and resume restarts it only while a surface
 * exists. Stopping does not wait: the loop checks mRunning and whether it is still the current
 * mRenderThread, then clears the canvas once on its way out. The render loop and setRenderer share
 * mRenderLock. A frame is cleared instead of drawn while paused or while this view or any ancestor
 * is not VISIBLE.
 */
package com.tencent.ams.splash.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;

public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "RenderSurfaceView";
    private static final int JOIN_TIME_OUT_MS = 1000;
    /**
     * Written on the UI thread by onVisibilityChanged and read on the render thread, which is why
     * it is volatile.
     */
    private volatile boolean mClearCanvasEnabled;// 是否清除canvas
    private volatile boolean mRunning;// 是否正在工作
    private volatile boolean mPaused = false;// 是否暂停
    private volatile boolean mSurfaceCreated = false;// surface是否已经创建完毕
    private Renderer mRenderer;// 外部渲染器的接口
    /**
     * Zero-length array used only as a monitor; setRenderer and the draw step lock it, so the
     * renderer cannot be replaced in the middle of a frame.
     */
    private final byte[] mRenderLock = new byte[0];
    /**
     * The loop compares this reference with its own thread, so nulling it or replacing it with a
     * newer thread ends the older loop.
     */
    private volatile Thread mRenderThread;// 后台线程
    private Application.ActivityLifecycleCallbacks mLifecycleCallback;// APP前台后台切换监听器


    /**
     * 外部提供的渲染器接口
     *
     */
    public interface Renderer {
        void onDrawFrame(Canvas canvas);
    }


    public RenderSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }


    // 判断当前surfaceview是否可见
    private boolean isSurfaceVisibleToUser() {
        // Climbs the parent chain while the parent is still a View and stops at the first non-View
        // parent or null. For example, a GONE ancestor returns false even when this view itself is
        // VISIBLE.
        Object parent = this;
        while (parent instanceof View) {
            View child = (View) parent;
            if (child.getVisibility() != View.VISIBLE) {
                return false;
            }
            parent = child.getParent();
        }
        return true;
    }


    public final class RenderThread extends Thread {
        @Override
        public void run() {
            SLog.d(TAG, "render thread run start.");
            // Both checks are needed: stopRender clears mRunning, and the identity check also
            // retires an old thread that is still alive after startRender created a new one.
            while (mRunning && mRenderThread == this) {
                SurfaceHolder surfaceHolder = getHolder();

                // surfaceView不可见或者后台的时候，清理画布，停止绘制
                synchronized (mRenderLock) {
                    if (mRenderer != null && surfaceHolder != null) {
                        try {
                            // lockCanvas returns null when no surface is available, and the frame
                            // is then skipped rather than treated as an error.
                            Canvas canvas = surfaceHolder.lockCanvas();
                            if (canvas != null) {
                                if (mPaused || mClearCanvasEnabled) {
                                    SLog.d(TAG, "clear canvas.");
                                    TadUtil.clearCanvas(canvas);
                                } else {
                                    mRenderer.onDrawFrame(canvas);
                                }

                                surfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        } catch (Throwable e) {
                            SLog.e(TAG, "unlockCanvasAndPost error.", e);
                            mRunning = false;
                            break;
                        }
                    }
                }


                try {
                    // 约60帧
                    sleep(16);
                } catch (InterruptedException e) {
                    // An interrupt also ends the loop but still falls through to the final clear
                    // below.
                    break;
                }
            }

            // Clears the surface once on exit so the last drawn frame does not stay on screen.
            clearCanvas();

            SLog.d(TAG, "render thread run finish.");
        }


        /**
         * Runs outside mRenderLock and only when a renderer has been set; failures are logged and
         * not rethrown.
         */
        public final void clearCanvas() {
            SurfaceHolder surfaceHolder = getHolder();
            if (mRenderer != null && surfaceHolder != null) {
                try {
                    Canvas canvas = surfaceHolder.lockCanvas();
                    SLog.d(TAG, "clear, canvas: " + canvas);
                    if (canvas != null) {
                        TadUtil.clearCanvas(canvas);
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable e) {
                    SLog.e(TAG, "clear error.", e);
                }
            }
        }
    }


    /**
     * Registers on the Application, so pause and resume of any activity in the process stop and
     * restart rendering. The callback is kept in mLifecycleCallback so unregisterAppSwitchListener
     * can remove the same instance.
     */
    private void registerAppSwitchListener() {
        SLog.d(TAG, "registerAppSwitchListener, context: " + getContext());
        Context context = getContext();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ((Application) context.getApplicationContext())
                    .registerActivityLifecycleCallbacks(mLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityPaused(@NonNull Activity activity) {
                            SLog.d(TAG, "onActivityPaused, activity: " + activity);
                            mPaused = true;
                            // 回退到后台，终止渲染线程
                            stopRender();
                        }


                        @Override
                        public void onActivityResumed(@NonNull Activity activity) {
                            SLog.d(TAG, "onActivityResumed, activity: " + activity);
                            // Restarts only when the surface exists, because before surfaceCreated
                            // there is nothing for lockCanvas to draw on.
                            mPaused = false;
                            // 切换到前台，重新启动渲染发线程
                            if (mSurfaceCreated) {
                                startRender();
                            }
                        }


                        @Override
                        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                        }


                        @Override
                        public void onActivityStarted(@NonNull Activity activity) {

                        }


                        @Override
                        public void onActivityStopped(@NonNull Activity activity) {

                        }


                        @Override
                        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                        }


                        @Override
                        public void onActivityDestroyed(@NonNull Activity activity) {

                        }
                    });
        }
    }


    private void unregisterAppSwitchListener() {
        SLog.d(TAG, "unregisterAppSwitchListener");
        // Does nothing if registration never happened, for example when the context was null.
        if (mLifecycleCallback != null && getContext() != null) {
            Application application = (Application) getContext().getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && application != null) {
                application.unregisterActivityLifecycleCallbacks(mLifecycleCallback);
            }
        }
    }


    // surfaceview已经attach到window上
    @Override
    public void onAttachedToWindow() {
        SLog.d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // 监听应用前后台切换
        registerAppSwitchListener();
    }


    @Override
    public void onDetachedFromWindow() {
        SLog.d(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        unregisterAppSwitchListener();
        // Detaching removes the lifecycle listener before stopping, so a later resume cannot
        // restart a thread for a detached view.
        stopRender();
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Recomputed on every visibility change in the hierarchy, because the result depends on
        // ancestors as well as this view.
        mClearCanvasEnabled = !isSurfaceVisibleToUser();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceCreated");
        // 准备好surface，通知后台线程开始绘制
        mSurfaceCreated = true;
        // The flag is set before starting so a resume arriving afterwards also knows the surface
        // is ready.
        startRender();
    }


    // surface大小有变化的时候调用
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SLog.d(TAG, "surfaceDestroyed");
        // 回退到后台，停止渲染
        mSurfaceCreated = false;
        stopRender();
    }


    public void setRenderer(Renderer renderer) {
        // Takes the same lock as the draw step, so this blocks until any frame in progress has
        // finished.
        synchronized (mRenderLock) {
            mRenderer = renderer;
        }
    }


    public void startRender() {
        SLog.d(TAG, "startRender, render thread: " + mRenderThread);
        // 渲染线程未启动或者已经销毁了，启动渲染线程
        if (mRenderThread == null || !mRenderThread.isAlive()) {
            mRenderThread = new RenderThread();
            // Flags are set before start() so the first loop check in the new thread sees them.
            mRunning = true;
            mPaused = false;
            mRenderThread.start();
        }
    }


    public void stopRender() {
        // Clearing the flag and dropping the thread reference tell the loop to stop. No join or
        // interrupt is done, so this returns without waiting.
        mRunning = false;
        // If the old loop still runs one more pass, it clears the canvas rather than drawing a
        // frame.
        mPaused = true;
        // 停止渲染线程
        if (mRenderThread == null) {
            SLog.w(TAG, "render thread has been stopped.");
            return;
        }
        mRenderThread = null;
    }

}
