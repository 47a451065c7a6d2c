/*
 * Background task that writes a fetched image to device storage and registers it with the media
 * scanner. GIF files are copied unchanged from the local path; other formats are re-encoded as
 * JPEG at quality 85. The file name comes from the owner's url via StringUtil.getUrlFileName.
 */
package com.tencent.news.ui.listitem;

import android.graphics.Bitmap;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;

public class SaveImageTask extends NamedPriorityTask {
    public final SaveImageCallback owner;
    public final ImageLoader.ImageResult result;

    /**
     * The url parameter only becomes the task name given to the superclass. SaveImageCallback
     * passes a fixed label here, and the image address is read from owner instead.
     */
    public SaveImageTask(SaveImageCallback callback, String url, ImageLoader.ImageResult response) {
        super(url);
        this.owner = callback;
        this.result = response;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26958, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, url, response);
        }
    }

    @Override // com.tencent.news.task.NamedPriorityTask
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26958, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        boolean isGif = ImageBitmapUtils.isImageFormat(this.result.getLocalPath(), ImageFormat.GIF);
        String fileName = StringUtil.getUrlFileName(this.owner.url);
        String str = "";
        if (isGif) {
            str = ImageUtil.saveImageData(this.result.getLocalPath(), fileName, "");
        } else {
            // Prefers the decoded bitmap in the result and falls back to the cached bitmap for the
            // result URL. If neither exists, nothing is saved.
            Bitmap bitmap = this.result.getBitmap() != null ? this.result.getBitmap() : ImageBitmapUtils.loadCachedBitmap(this.result.getUrl());
            if (bitmap != null) {
                str = ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 85, fileName, "");
            }
        }
        // An empty returned path means nothing was written, so the media scan is skipped.
        if (!StringUtil.isEmpty(str)) {
            ImageUtil.scanMediaPath(this.owner.context, str);
        }
    }
}
