/*
 * Main-thread step posted by SelectPhotoTask. It passes the decoded bitmap, which may be null, to
 * the activity's showBitmap through the task's activity field.
 */
package com.tencent.news.ui.my.profile;

import android.graphics.Bitmap;

class ShowBitmapRunnable implements Runnable {

    private final SelectPhotoTask task;
    private final Bitmap bitmap;

    public ShowBitmapRunnable(final SelectPhotoTask task,
                              final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.showBitmap(bitmap);
    }
}
