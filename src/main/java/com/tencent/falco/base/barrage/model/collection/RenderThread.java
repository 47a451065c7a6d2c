/*
 * Runs a loop that asks the view to draw whenever the renderer has queued items and drawing is not
 * paused, and otherwise sleeps 100 ms before checking again. The view is held weakly, so the
 * thread does not keep it alive, and draw passes a canvas on to the renderer. quit ends the loop
 * by clearing running and the renderer and interrupting any sleep.
 */
package com.tencent.falco.base.barrage.model.collection;

import android.graphics.Canvas;

import com.tencent.falco.base.barrage.view.BarrageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class RenderThread extends Thread {
    public BarrageRenderer renderer;
    public boolean running;

    public boolean paused = false;

    public ReentrantLock drawLock = new ReentrantLock();
    public volatile WeakReference<BarrageView> viewRef;

    public RenderThread(BarrageRenderer renderer, BarrageView view) {
        this.renderer = renderer;
        this.viewRef = new WeakReference<>(view);
        running = true;
    }

    @Override
    public void run() {
        super.run();
        while (running) {
            // Read once into a local so a concurrent quit cannot null the renderer between the
            // null check and the isEmpty call.
            BarrageRenderer current = renderer;
            if (current == null) {
                break;
            }
            // This branch has no sleep of its own, so the loop repeats as soon as lockDraw
            // returns.
            if (!current.isEmpty() && !paused) {
                drawLock.lock();
                try{
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().lockDraw();
                    }
                }finally {
                    drawLock.unlock();
                }

            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void draw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas);
        }
    }

    public void pause() {
        paused = true;
    }

    public void quit() {
        this.running = false;
        viewRef.clear();
        this.interrupt();
        renderer = null;
    }

    public void resumeDrawing() {
        paused = false;
    }
}
