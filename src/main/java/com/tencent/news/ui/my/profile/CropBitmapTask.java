/*
 * Runs on a background pool thread and gives a cropped bitmap to the activity's BitmapCallback
 * controller through onBitmap. It reaches the activity through the click listener that created it.
 * The debug branch only formats the bitmap size.
 */
package com.tencent.news.ui.my.profile;

import android.graphics.Bitmap;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.AppUtil;

/**
 * 把裁剪好的图片交给头像处理回调。
 */
class CropBitmapTask extends NamedPriorityTask {

    private final Bitmap bitmap;
    private final CutButtonClickListener listener;

    public CropBitmapTask(final CutButtonClickListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.activity.controller.onBitmap(bitmap);

        if (AppUtil.isDebugMode()) {
            String whmsg = String.format("(@debug)crop bitmap，w:%s/h:%s",
                    bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
