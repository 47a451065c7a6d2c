/*
 * Runs a drawing loop on its own thread. Each pass it applies queued removals and additions to the
 * active sprite list, advances every sprite's animators, then clears the surface and draws the
 * sprites, aiming for one frame every 30 ms. Other threads feed it only through the two queues,
 * `addSprite` and `removeSprite`, and steer it through `lock` with pause, resume and stop. While
 * paused the loop empties all lists and waits on `lock`. Removed sprites go back to a
 * `SpritePool`, which `getImageSprite` draws from.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.Animator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.ImageSprite;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Thread for drawing individual sprite elements
 *
 */
public class DrawSpriteThread extends Thread implements IDrawTask {
    /**
     * active sprite list
     */
    public List<Sprite> sprites = new LinkedList<Sprite>();

    /**
     * true while the thread is running, false once stopped
     */
    public volatile boolean running = true;

    /**
     * whether draw thread is paused
     */
    public volatile boolean paused = false;

    /**
     * added sprite list - thread will auto add
     */
    public LinkedList<Sprite> addedSprites = new LinkedList<Sprite>();

    /**
     * removed sprite list - thread will auto remove
     */
    public LinkedList<Sprite> removedSprites = new LinkedList<Sprite>();

    /**
     * thread safe lock
     */
    public Object lock = new Object();

    /**
     * pool for sprites
     */
    public SpritePool spritePool;

    /**
     * paint
     */
    public Paint paint;

    /**
     * interface surface
     */
    public Surface surface;

    /**
     * surface clip rectangle
     */
    public Rect clipRect;

    /**
     * Constructs the thread without surface, paint or sprite pool
     */
    public DrawSpriteThread() {
    }

    /**
     * Constructs the thread
     *
     * @param aTitle    thread's name
     * @param aPaint    Paint object for drawing
     * @param aSurface  interface surface for drawing
     * @param aClipRect surface clip rectangle
     */
    public DrawSpriteThread(String aTitle, Paint aPaint, Surface aSurface, Rect aClipRect) {
        super(aTitle);
        paint = aPaint;
        surface = aSurface;
        clipRect = aClipRect;
        // Each thread gets its own pool, so sprites recycled here are only handed out again by
        // this thread's `getImageSprite`.
        spritePool = new SpritePool();

        clear();
    }

    /**
     * Adds a sprite to the interface
     *
     * @param aSprite sprite to add
     */
    public boolean addSprite(Sprite aSprite) {
        // A paused thread refuses the sprite and returns false without starting its animators; the
        // paused loop would empty the lists anyway.
        if (paused) {
            Log.d("DrawSpriteThread", "don't add, Thread pause");
            return false;
        }
        List<Animator> animators;
        animators = aSprite.getAnimators();
        // Animators are started when the sprite is queued, so each start delay counts from this
        // call, not from the frame that picks the sprite up.
        for (Animator anim : animators) {
            anim.start();
        }

        // The draw thread locks this same list while it moves entries into `sprites`, so adds
        // never interleave with that move.
        synchronized (addedSprites) {
            addedSprites.add(aSprite);
        }

        return true;
    }


    /**
     * Not synchronized; it is called from the constructor, from the paused loop while holding
     * `lock`, and from `release`.
     */
    public void clear() {
        addedSprites.clear();
        removedSprites.clear();
        sprites.clear();
    }

    /**
     * 停止线程
     */
    public void stopThread() {
        // When paused, the waiting loop is woken first. It then leaves the pause loop and runs one
        // more pass, in which `drawFrame` only clears the canvas because `running` is false, and
        // it skips the sleep before exiting.
        synchronized (lock) {
            if (paused) {
                paused = false;
                lock.notify();
            }
            running = false;
        }
    }

    /**
     * 暂停线程
     */
    public void pauseThread() {
        // Only the flag is set; the loop notices it at the top of its next pass, so the frame in
        // progress completes first.
        synchronized (lock) {
            paused = true;
        }
    }

    /**
     * 恢复线程
     */
    public void resumeThread() {
        // `notify` wakes the loop waiting on `lock`; with `paused` now false, its inner while loop
        // ends.
        synchronized (lock) {
            paused = false;
            //唤醒线程
            lock.notify();
        }
    }

    @Override
    public boolean isPause() {
        return paused;
    }

    /**
     * 把sprite 添加到 remove的list中，方便在线程的循环中统一移除，线程安全操作
     *
     * @param aSprite sprite to remove
     */
    public void removeSprite(Sprite aSprite) {
        // The sprite stays in `sprites` until the next `updateSprites` pass takes it out.
        synchronized (removedSprites) {
            removedSprites.add(aSprite);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */

    @Override
    public void run() {
        Log.i("DrawSpriteThread", "thread start");
        long timeNow;
        long elapsed;
        long nap;

        while (running) {

            // Checking `paused` again under the lock keeps the loop from waiting after a resume
            // that came between the loop test and taking the lock. The outer while sends any
            // wakeup that leaves `paused` set back to clearing and waiting.
            while (paused) {
                synchronized (lock) {
                    try {
                        Log.i("DrawSpriteThread", "thread wait");
                        //清空各个 sprite 列表
                        clear();
                        //线程处于等待状态
                        if (paused) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while waiting is only printed; the loop keeps checking
                        // `paused`.
                        e.printStackTrace();
                    }
                }
            }
            timeNow = SystemClock.uptimeMillis();

            // The time argument is ignored by `Animator.update`, which reads the system clock
            // itself.
            boolean didDraw = updateSprites(0L);
            drawFrame(didDraw);
            elapsed = SystemClock.uptimeMillis();

            // try to keep it 33fps
            final int REQUESTED_DELAY = 30; // milliseconds
            // Example: a frame starting at 1000 and finishing at 1012 gives a nap of 1000 + 30 -
            // 1012 = 18 ms. A frame that took 35 ms gives -5, so there is no sleep.
            nap = timeNow + REQUESTED_DELAY - elapsed;


            if (nap > 0 && running) {
                try {
                    Thread.sleep(nap);
                } catch (InterruptedException ex) {
                    // An interrupt during the sleep ends the loop immediately.
                    break;
                }
            }

        }
        Log.d("DrawSpriteThread", "Thread run finished");
    }

    @Override
    public ImageSprite getImageSprite() {
        // After `release`, `spritePool` is null, so this returns null.
        return spritePool == null ? null : spritePool.obtainSprite();
    }

    /**
     * Draws a frame
     *
     * @param canDraw allows further drawing
     */
    public final void drawFrame(boolean canDraw) {
        Canvas c = null;
        try {
            if (surface != null) {
                // A null surface or a failed lock leaves `c` null, and nothing is drawn or posted.
                c = surface.lockCanvas(clipRect);
            }
            if (c != null) {
                // The canvas is cleared every frame, even when nothing is drawn, so the posted
                // frame is blank rather than showing stale sprites.
                c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (canDraw && running) {
                    int len = sprites.size();
                    for (int ii = 0; ii < len; ii++) {
                        Sprite sprite = sprites.get(ii);
                        // Sprites flagged as removed are skipped. `visible` is reset even for
                        // disabled sprites, so only an animator update in the next pass marks a
                        // sprite as needing to be drawn again.
                        if (!sprite.getRemoved()) {
                            if (sprite.enabled)
                                sprite.draw(c, paint);
                            // flag the sprite has having been drawn
                            sprite.visible = false;
                        }
                    }

                }
            }
        } catch (Exception e) {
            Log.d("DrawSpriteThread", "draw exception", e);
            e.printStackTrace();
        } finally {
            // do this in a finally so that if an exception is thrown
            // during the above, we don't leave the Surface in an
            // inconsistent state

            // 非法的surface 可能会抛出异常
            try {
                // Posted only when the lock succeeded; an invalid surface can throw here, which is
                // caught so the loop continues.
                if (c != null)
                    surface.unlockCanvasAndPost(c);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把removed 队列中的元素全部 个回收到对象池
     */
    public final void recycleRemoved() {
        // Called from `updateSprites` while the `removedSprites` lock is held.
        int len = removedSprites.size();
        if (len == 0) {
            return;
        }
        for (int ii = 0; ii < len; ii++) {
            ImageSprite sprite = (ImageSprite) removedSprites.get(ii);
            // The removed flag is reset so that a pooled sprite, when handed out again, is not
            // skipped by `drawFrame`.
            sprite.setRemoved(false);
            SpritePool pool = spritePool;
            if (pool != null) {
                pool.recycleSprite(sprite);
            }
        }
        removedSprites.clear();
    }


    /**
     * 更新 sprite ,返回是否需要绘制
     */
    public final boolean updateSprites(long timeNow) {
        List<Animator> animators;
        Sprite sprite;
        Animator anim;
        boolean didDraw = false;
        // The size is checked without the lock as a cheap pre-test; the actual removal and
        // recycling run under it.
        if (removedSprites.size() > 0) {
            synchronized (removedSprites) {
                sprites.removeAll(removedSprites);
                recycleRemoved();
            }
        }
        if (addedSprites.size() > 0) {
            synchronized (addedSprites) {
                // Removals are applied before additions within a pass.
                sprites.addAll(addedSprites);
                addedSprites.clear();

            }
        }

        // A `RuntimeException` from one sprite's animators is logged, and the loop continues with
        // the next sprite.
        if (sprites != null && sprites.size() > 0) {
            try {
                for (Iterator<Sprite> it = sprites.iterator(); it.hasNext(); ) {
                    sprite = it.next();
                    if(sprite==null){
                        continue;
                    }
                    try {
                        animators = sprite.getAnimators();
                        if (animators != null && animators.size() > 0) {
                            int len = animators.size();
                            for (int ii = 0; ii < len; ii++) {
                                anim = animators.get(ii);
                                anim.update(sprite, timeNow);
                            }
                        }

                        // `Animator.update` sets `visible` only while an animator is past its
                        // delay and before its end. When every sprite is finished or still
                        // delayed, this stays false and `drawFrame` just clears the surface.
                        if (sprite.visible && sprite.enabled) {
                            didDraw = true;
                        }
                    } catch (RuntimeException e) {
                        Log.d("DrawSpriteThread", "animator exception", e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return didDraw;
    }


    /**
     * Setting the pool to null makes `getImageSprite` return null and makes `recycleRemoved` drop
     * sprites instead of pooling them.
     */
    public void release() {
        clear();
        spritePool.releasePool();
        spritePool=null;
    }
}
