/*
 * A named background task captures the web view into a bitmap according to CaptureParams and
 * writes it as a PNG to StoragePaths.doPngPath. While the owning activity is still alive, it then
 * posts a ShareBitmapRunnable to the task dispatcher to show the share dialog. Anything thrown is
 * logged and reported through captureBigImageShareCallback with -1999. A null bitmap or a
 * finishing or destroyed activity ends the task with no callback at all.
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
import com.tencent.news.webview.api.WebViewBridge;

import java.io.File;

import org.json.JSONObject;

public class CaptureBitmapTask extends NamedPriorityTask {
    /**
     * Holds the activity reference, the share dialog and the callback used for errors.
     */
    public final H5JsApiScriptInterface owner;
    public final WebViewBridge bridge;
    /**
     * Shapes the capture and is later passed to the share dialog.
     */
    public final CaptureParams params;
    /**
     * The page's request, echoed back in the error callback.
     */
    public final JSONObject json;

    public CaptureBitmapTask(H5JsApiScriptInterface h5JsApiScriptInterface, String str, WebViewBridge webViewBridge, CaptureParams captureParams, JSONObject jSONObject) {
        // The string is only the task name passed to NamedPriorityTask.
        super(str);
        this.owner = h5JsApiScriptInterface;
        this.bridge = webViewBridge;
        this.params = captureParams;
        this.json = jSONObject;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15926, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, h5JsApiScriptInterface, str, webViewBridge, captureParams, jSONObject);
        }
    }

    @Override
    public void run() {
        Bitmap captureBitmap;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15926, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        try {
            captureBitmap = CaptureWebViewUtil.captureBitmap(this.bridge.getWebView(), this.params);
            if (captureBitmap != null) {
                // The old PNG at the shared path is removed first, so a stale image from an
                // earlier capture cannot remain there if this save fails.
                FileUtil2.deleteRecursively(new File(StoragePaths.doPngPath), false);
                // Saved at quality 100 to the same fixed path, so each capture replaces the
                // previous one.
                ImageUtil.saveAsPng(captureBitmap, StoragePaths.doPngPath, 100);
                Activity activity = this.owner.activityRef.get();
                // A finishing or destroyed activity cannot host a dialog; both cases return
                // without telling the page.
                if (activity != null && !activity.isFinishing()) {
                    if (!activity.isDestroyed()) {
                        // The in-memory bitmap, not the saved file, is what ShareBitmapRunnable
                        // shows.
                        TaskBridge.getDispatcher().post(new ShareBitmapRunnable(this, captureBitmap));
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            LogFacade.errorWithThrowable("Share", "saveBitmapAndShowShare Error:", th);
            this.owner.captureBigImageShareCallback(-1999, "saveBitmap error", this.json);
        }
    }
}
