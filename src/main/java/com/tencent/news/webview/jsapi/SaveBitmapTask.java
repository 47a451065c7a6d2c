/*
 * Task that writes a bitmap as a PNG to the shared share-image path and reports the outcome to the
 * page. On success it posts a DownloadImageSuccessRunnable through TaskBridge's dispatcher. On a
 * null bitmap or any Throwable it posts SaveErrorCallback instead, and both runnables receive this
 * task and read its public final fields. If the host's activity is gone at the start, or is
 * finishing or destroyed after saving, nothing is posted.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.io.StoragePaths;

import java.io.File;

import org.json.JSONObject;

public class SaveBitmapTask extends NamedPriorityTask {
    /**
     * Public so the posted runnables can reach the host and the original request JSON.
     */
    public final H5JsApiScriptInterface host;
    public final Bitmap bitmap;
    public final JSONObject jsObject;

    /**
     * Fields are assigned before the redirector call, so they hold the arguments even when
     * construction is redirected.
     */
    public SaveBitmapTask(H5JsApiScriptInterface referenceManager, String name, Bitmap bitmap, JSONObject jsObject) {
        super(name);
        this.host = referenceManager;
        this.bitmap = bitmap;
        this.jsObject = jsObject;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15923, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, referenceManager, name, bitmap, jsObject);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15923, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            // A null activity ends the task without any reply to the page.
            final Activity activity = this.host.activityRef.get();
            if (activity == null) {
                return;
            }

            if (bitmap != null) {
                // Earlier content at the share path is removed before the new PNG, at quality 100,
                // is written there.
                FileUtil2.deleteRecursively(new File(StoragePaths.SHARE_IMAGE_PATH), false);
                ImageUtil.saveAsPng(bitmap, StoragePaths.SHARE_IMAGE_PATH, 100);

                // Success is reported only while the activity is still usable; otherwise the
                // method returns without posting.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    TaskBridge.getDispatcher().post(new DownloadImageSuccessRunnable(this));
                }

                return;
            }
        } catch (Throwable throwable) {
            LogFacade.errorWithThrowable("Share", "saveBitmapAndShowShare Error:", throwable);
        }
        // Reached when the bitmap is null or any step above threw.
        TaskBridge.getDispatcher().post(new SaveErrorCallback(this));
    }
}
