package com.tencent.news.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The gallery's root view: the top state's content is laid out in it. Drawing is done by the
 * views of the states (plain Android views), and a requested frame can be read back as a bitmap,
 * which the detail pages lay over the view while they capture or share it.
 */
public class GLRootView extends FrameLayout implements GLRoot {

    /** Receives the bitmap of the next frame that is drawn after saveFrame. */
    public interface SnapshotFrameCallback {
        void onFrameSaved(Bitmap bitmap);
    }

    private final ReentrantLock renderLock = new ReentrantLock();
    private boolean saveFramePending;
    private SnapshotFrameCallback frameCallback;
    private Bitmap saveBitmap;
    private boolean paused;

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void lockRenderThread() {
        renderLock.lock();
    }

    @Override
    public void unlockRenderThread() {
        renderLock.unlock();
    }

    @Override
    public void requestRender() {
        if (saveFramePending && !paused) {
            // The frame is drawn on the main thread, after the pending layout has been done; a
            // paused view draws no frame, so a save waits for onResume.
            post(new Runnable() {
                @Override
                public void run() {
                    deliverFrame();
                }
            });
        }
        invalidate();
    }

    /** The next frame is kept (see getSaveBitmap) and handed to the callback, if one is given. */
    public void saveFrame(SnapshotFrameCallback callback) {
        this.frameCallback = callback;
        this.saveFramePending = true;
    }

    public void saveFrame() {
        saveFrame(null);
    }

    /** The last frame saved; null until one was. */
    public Bitmap getSaveBitmap() {
        return saveBitmap;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        requestRender();
    }

    private void deliverFrame() {
        if (!saveFramePending) {
            return;
        }
        saveFramePending = false;
        SnapshotFrameCallback callback = frameCallback;
        frameCallback = null;
        Bitmap bitmap = null;
        lockRenderThread();
        try {
            if (getWidth() > 0 && getHeight() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
            }
        } finally {
            unlockRenderThread();
        }
        saveBitmap = bitmap;
        if (callback != null) {
            callback.onFrameSaved(bitmap);
        }
    }
}
