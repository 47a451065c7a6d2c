/*
 * Runs a sprite animation loop on its own thread and draws each frame onto the surface behind a
 * SurfaceHolder. The SurfaceHolder callbacks drive the lifecycle: surfaceCreated stores the
 * holder, starts the clock and the thread, and resumes a paused engine; surfaceDestroyed stops the
 * thread and drops the holder. Each loop pass first folds the pending add and remove queues into
 * the sprite list, then advances every sprite's animators and tasks by the elapsed time, then
 * clears and redraws the canvas. Each method and the static initializer first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.Animator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 动画引擎。
 * 利用surface实现。
 */
public abstract class LightSurfaceEngine implements SurfaceHolder.Callback, Runnable, IAniEngine {
    /**
     * Set to false by the static initializer when no redirector is returned; nothing else in this
     * class reads or writes it.
     */
    public static boolean sFallbackFlag;
    private static final String TAG = "lightsurface";
    /**
     * Passed unchanged to every Sprite.draw call; this class never assigns it, so it stays null
     * unless set from outside.
     */
    public Paint paint;
    /**
     * Used only by the reflective unlock fallback in drawFrame; while it is null, that fallback is
     * skipped.
     */
    public SurfaceView surfaceView;

    /**
     * Set on resume and cleared whenever drawFrame reaches a running engine; volatile because the
     * callback thread writes it and the engine thread reads it.
     */
    public volatile boolean dirty;
    public boolean started;

    /**
     * Created once in surfaceCreated before the thread starts, because run dereferences it;
     * stopEngine keeps it, so elapsed time carries on across a stop and restart.
     */
    public AniTime aniTime;
    public Thread engineThread;
    /**
     * Queues fed from outside the loop; advanceSprites drains each into sprites while holding that
     * queue's own monitor.
     */
    public LinkedList<Sprite> pendingAdd;
    public LinkedList<Sprite> pendingRemove;
    /**
     * Target period of one loop pass in milliseconds.
     */
    public long frameIntervalMs;
    public SurfaceHolder holder;
    public volatile boolean running;
    public volatile boolean paused;
    /**
     * Walked by index on the engine thread; stopEngine swaps in a new list rather than mutating
     * it.
     */
    public List<Sprite> sprites;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            sFallbackFlag = false;
        }
    }

    public LightSurfaceEngine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults give a 30 ms frame period and an engine that is running but not paused, with no
        // holder until surfaceCreated.
        this.dirty = false;
        this.started = false;
        this.aniTime = null;
        this.pendingAdd = new LinkedList<>();
        this.pendingRemove = new LinkedList<>();
        this.frameIntervalMs = 30L;
        this.holder = null;
        this.running = true;
        this.paused = false;
        this.sprites = new LinkedList<>();
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // fireEngineStart and fireEngineEnd bracket the loop on the engine thread.
        fireEngineStart();

        while (this.running) {
            // Blocks on this object's monitor until surfaceCreated clears paused and calls
            // notifyAll; an interrupt while waiting is only printed and the wait repeats.
            while (this.paused) {
                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            this.aniTime.update();
            drawFrame(advanceSprites(this.aniTime.getElapsedTime()));
            // Sleeps for whatever remains of the frame period. For example, a frame starting at
            // uptime 1000 that finishes at 1012 sleeps 1000 + 30 - 1012 = 18 ms; one that finishes
            // at 1035 gets -5 and loops again at once.
            long uptimeMillis2 = (this.frameIntervalMs + uptimeMillis) - SystemClock.uptimeMillis();
            if (uptimeMillis2 > 0 && running) {
                try {
                    Thread.sleep(uptimeMillis2);
                } catch (InterruptedException e2) {
                    // An interrupt during the sleep, such as the one stopEngine sends, ends the
                    // loop so that fireEngineEnd still runs.
                    break;
                }
            }
        }
        fireEngineEnd();
    }

    @Override
    public void stopEngine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // running is cleared under this object's monitor, the same one the pause wait and resume
        // use.
        synchronized (this) {
            Log.d(TAG, "5 stopEngine");
            this.running = false;
        }
        Thread thread = this.engineThread;
        if (thread != null) {
            try {
                thread.interrupt();
                // Waits at most 150 ms, so the thread can still be alive when engineThread is
                // nulled; the null lets the next surfaceCreated start a fresh thread.
                this.engineThread.join(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.engineThread = null;
        }
        this.started = false;
        // The queues are cleared after the join, and the sprite list is replaced by a new one so a
        // frame still being drawn keeps iterating the old list.
        this.pendingAdd.clear();
        this.pendingRemove.clear();
        this.sprites = new LinkedList<>();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, surfaceHolder);
            return;
        }
        // Sets running back to true and starts a thread only when none exists, so a repeated
        // callback does not start a second loop.
        this.holder = surfaceHolder;
        if (this.aniTime == null) {
            this.aniTime = new AniTime();
            this.aniTime.start();
        }
        running = true;
        if (engineThread == null) {
            engineThread = new Thread(this);
            engineThread.start();
        }
        Log.d(TAG, "surfaceCreated");
        // Resumes a paused engine: it clears paused, marks the frame dirty, resumes the clock,
        // then wakes the waiting loop with notifyAll, all under the same monitor.
        if (isPaused()) {
            synchronized (this) {
                Log.d(TAG, "5 resumeEngine");
                this.paused = false;
                this.dirty = true;
                if (this.aniTime != null) {
                    this.aniTime.resume();
                }
                notifyAll();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, surfaceHolder);
            return;
        }
        // Stops the loop before dropping the holder; removeCallback means this engine gets no
        // further callbacks from that holder.
        stopEngine();
        if (this.holder != null) {
            this.holder.removeCallback(this);
            this.holder = null;
        }
    }

    /**
     * z is the result of advanceSprites, true when some sprite is both visible and enabled.
     */
    public final void drawFrame(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        // A non-null holder alone satisfies this test, so frames are drawn even when z and dirty
        // are both false.
        if (z || dirty || holder != null) {
            if (running) {
                dirty = false;
                SurfaceHolder surfaceHolder = this.holder;
                List<Sprite> list = this.sprites;
                // With no sprites the canvas is never locked, so the last posted frame stays on
                // screen.
                if (list != null && list.size() > 0) {
                    Canvas canvas = null;
                    try {
                        if (surfaceHolder != null) {
                            canvas = surfaceHolder.lockCanvas();
                        }
                        if (canvas != null) {
                            // Clears to fully transparent before drawing, so nothing from the
                            // previous frame remains.
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            List<Sprite> list2 = this.sprites;
                            if (list2 != null && list2.size() > 0) {
                                int size = list2.size();
                                for (int i = 0; i < size; i++) {
                                    Sprite sprite = list2.get(i);
                                    if (sprite.enabled) {
                                        sprite.draw(canvas, paint);
                                    }
                                    // visible is reset on every sprite after drawing, so the next
                                    // advanceSprites returns true only if that sprite's update
                                    // sets visible again.
                                    sprite.visible = false;
                                }
                            }
                        }
                        if (canvas != null && surfaceHolder != null) {
                            try {
                                // If posting throws, the reflective fallback sets
                                // Surface.mLockedObject to 0 and unlocks SurfaceView.mSurfaceLock
                                // when it is a ReentrantLock; any failure there is only printed.
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            } catch (Exception unused) {
                                Log.e(TAG, "oops! unlock canvas failed");
                                if (this.surfaceView != null) {
                                    try {
                                        Field declaredField = Surface.class.getDeclaredField("mLockedObject");
                                        declaredField.setAccessible(true);
                                        declaredField.set(surfaceHolder.getSurface(), 0);
                                        Field declaredField2 = SurfaceView.class.getDeclaredField("mSurfaceLock");
                                        declaredField2.setAccessible(true);
                                        Object mSurfaceLock = declaredField2.get(this.surfaceView);
                                        if (mSurfaceLock instanceof ReentrantLock) {
                                            ((ReentrantLock) mSurfaceLock).unlock();
                                        }
                                        Log.e(TAG, "unlocked");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        // An ordinary exception while drawing is logged rather than thrown, and
                        // the canvas is still posted with the same fallback.
                        Log.d(TAG, "5 cache exception: " + e2);
                        if (canvas != null && surfaceHolder != null) {
                            try {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            } catch (Exception unused2) {
                                Log.e(TAG, "oops! unlock canvas failed");
                                if (this.surfaceView != null) {
                                    try {
                                        Field declaredField3 = Surface.class.getDeclaredField("mLockedObject");
                                        declaredField3.setAccessible(true);
                                        declaredField3.set(surfaceHolder.getSurface(), 0);
                                        Field declaredField4 = SurfaceView.class.getDeclaredField("mSurfaceLock");
                                        declaredField4.setAccessible(true);
                                        Object mSurfaceLock2 = declaredField4.get(this.surfaceView);
                                        if (mSurfaceLock2 instanceof ReentrantLock) {
                                            ((ReentrantLock) mSurfaceLock2).unlock();
                                        }
                                        Log.e(TAG, "unlocked");
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // Any other Throwable gets the same post-and-fallback handling and is then
                        // rethrown to the engine thread.
                        if (canvas != null && surfaceHolder != null) {
                            try {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            } catch (Exception unused3) {
                                Log.e(TAG, "oops! unlock canvas failed");
                                if (this.surfaceView != null) {
                                    try {
                                        Field declaredField5 = Surface.class.getDeclaredField("mLockedObject");
                                        declaredField5.setAccessible(true);
                                        declaredField5.set(surfaceHolder.getSurface(), 0);
                                        Field declaredField6 = SurfaceView.class.getDeclaredField("mSurfaceLock");
                                        declaredField6.setAccessible(true);
                                        Object mSurfaceLock3 = declaredField6.get(this.surfaceView);
                                        if (mSurfaceLock3 instanceof ReentrantLock) {
                                            ((ReentrantLock) mSurfaceLock3).unlock();
                                        }
                                        Log.e(TAG, "unlocked");
                                    } catch (Exception e4) {
                                        e4.printStackTrace();
                                    }
                                }
                            }
                        }
                        throw th;
                    }
                }
            }
        }
    }

    public boolean isPaused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // Reads the volatile flag without locking.
        return this.paused;
    }

    /**
     * 利用动画驱动器，推动所有Sprite的animators和自定义task。
     *
     * @param j 当前动画时间
     * @return True if any Sprite is visible and enabled, False otherwise.
     */
    public final boolean advanceSprites(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, j);
        }
        boolean z;
        // Removals are applied before additions, so a sprite queued in both lists during one frame
        // ends up present: removed first, then added back.
        if (this.pendingRemove.size() > 0) {
            synchronized (this.pendingRemove) {
                this.sprites.removeAll(this.pendingRemove);
                this.pendingRemove.clear();
            }
        }
        if (this.pendingAdd.size() > 0) {
            synchronized (this.pendingAdd) {
                this.sprites.addAll(this.pendingAdd);
                this.pendingAdd.clear();
            }
        }
        List<Sprite> list = this.sprites;
        if (list == null || list.size() <= 0) {
            z = false;
        } else {
            z = false;
            // The size is read once, so the loop assumes the list is not resized while it runs;
            // pending changes reach the list only at the start of this method.
            for (int i = 0, size = list.size(); i < size; i++) {
                Sprite sprite = list.get(i);
                if (sprite != null) {
                    try {
                        List<Animator> animators = sprite.getAnimators();
                        if (animators != null && animators.size() > 0) {
                            for (int i2 = 0, size2 = animators.size(); i2 < size2; i2++) {
                                // Each animator is given the sprite and the same elapsed time j,
                                // in list order.
                                animators.get(i2).update(sprite, j);
                            }
                        }
                        updateSpriteTasks(sprite, j);
                        if (sprite.visible && sprite.enabled) {
                            z = true;
                        }
                    } catch (RuntimeException e) {
                        Log.d(TAG, "5 cache exception: " + e);
                    }
                }
            }
        }
        return z;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Size and format changes are ignored here; the redirector, if present, is only notified.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31011, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, surfaceHolder, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        }
        // Ignore
    }
}
