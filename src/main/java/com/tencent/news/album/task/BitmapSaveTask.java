/*
 * Writes a bitmap to a file path as a background task, compressing it through ImageUtil.saveBitmap
 * at quality 85. The constructor and run first ask PatchRedirectCenter for a redirector and, when
 * one is returned, delegate to it and skip their own body.
 */
package com.tencent.news.album.task;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * 保存图片的异步任务
 */
public class BitmapSaveTask extends NamedPriorityTask {
    public String path;
    public Bitmap bitmap;

    public BitmapSaveTask(String path, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9733, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, path, bitmap);
            return;
        }
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9733, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // A null or recycled bitmap, or an empty path, is skipped silently, so a failed scale in
        // ImageLoadTask simply saves nothing.
        if (bitmap != null && !bitmap.isRecycled() && !StringUtil.isEmpty(path)) {
            ImageUtil.saveBitmap(bitmap, path, 85);
        }
    }
}
