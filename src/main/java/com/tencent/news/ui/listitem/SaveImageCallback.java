/*
 * Receives the result of the image fetch started by BackgroundImageUtils.saveImage. On error it
 * shows a failure toast. On a response it posts a saved toast on the UI thread and, when the
 * result has a local file path, queues a SaveImageTask on the background pool, which reads url and
 * context back from this object. Progress callbacks have no local effect.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class SaveImageCallback implements ImageLoadCallback {
    /**
     * SaveImageTask reads both fields through its owner reference: url to derive the file name,
     * and context for the media scan.
     */
    public final String url;
    public final Context context;

    public SaveImageCallback(String url, Context context) {
        this.url = url;
        this.context = context;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26959, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, url, context);
        }
    }

    @Override // com.tencent.news.job.image.ImageLoadCallback
    public void onError(ImageLoader.ImageResult error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26959, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, error);
        } else {
            ToastHelper2.getInstance().showSafe("下载失败");
        }
    }

    @Override // com.tencent.news.job.image.ImageLoadCallback
    public void onResponse(final ImageLoader.ImageResult response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26959, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, response);
            return;
        }
        // The toast is posted to the UI thread before the background save is queued and does not
        // wait for that save.
        AppUtil.runOnUiThread(new Runnable() {

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26957, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SaveImageCallback.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26957, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                } else {
                    ToastHelper2.getInstance().showDefault("已保存到手机");
                }
            }
        });
        // A null response, or one without a local path, queues no task; SaveImageTask needs the
        // local path to detect GIFs and copy their data.
        if (response != null) {
            if (response.getLocalPath() != null) {
                TaskDispatcher.postToBackgroundPool(new SaveImageTask(this, "ImageUtils#saveImageToLocal", response));
            }
        }
    }

    @Override // com.tencent.news.job.image.ImageLoadCallback
    public void onReceiving(ImageLoader.ImageResult memory, int loaded, int total) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26959, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, memory, Integer.valueOf(loaded), Integer.valueOf(total)});
        }
    }
}
