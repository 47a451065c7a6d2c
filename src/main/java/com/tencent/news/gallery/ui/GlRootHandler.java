package com.tencent.news.gallery.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler whose messages run with the gallery's root locked, so that they never
 * change the page stack while a frame is drawn.
 */
public class GlRootHandler extends Handler {
    private final GLRoot root;

    public GlRootHandler(GLRoot root) {
        super(Looper.getMainLooper());
        this.root = root;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (root == null) {
            super.dispatchMessage(msg);
            return;
        }
        root.lockRenderThread();
        try {
            super.dispatchMessage(msg);
        } finally {
            root.unlockRenderThread();
        }
    }
}
