/*
 * Runs on a background pool thread after a photo is taken or picked. It decodes the file at the
 * given path to an ARGB_8888 bitmap and posts a ShowBitmapRunnable to the main handler. Decoding
 * stays off the UI thread while the view update happens on it. A blank path only shows a toast and
 * writes a log line.
 */
package com.tencent.news.ui.my.profile;

import android.graphics.Bitmap;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

class SelectPhotoTask extends NamedPriorityTask {

    /**
     * Package-visible so that ShowBitmapRunnable can reach showBitmap through this task.
     */
    final UserProfileCorpImageActivity activity;
    private final String path;

    public SelectPhotoTask(UserProfileCorpImageActivity activity,
                           String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (!StringUtil.isBlank(path)) {
            Bitmap bitmap = ImageUtil.decodeFileWithConfig(path, Bitmap.Config.ARGB_8888);// 根据路径转为bitmap
            // The decoded bitmap may be null; showBitmap handles that. The display step is posted
            // to the main thread.
            TaskBridge.getMainHandler().post(new ShowBitmapRunnable(this, bitmap)); // 交给页面显示图片
            activity.logDebug("select return success, path:" + path);
        } else {
            ToastHelper2.getInstance().showIfEnabled("选取图片错误，请重新尝试");
            activity.logDebug("select return empty.");
        }
    }
}
