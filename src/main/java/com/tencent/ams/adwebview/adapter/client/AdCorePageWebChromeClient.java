/*
 * Extends the JS-bridge chrome client with page behaviour for AdCorePage: it feeds loading
 * progress to the page, supplies a placeholder video poster, and opens a system chooser when the
 * page asks for a file. Legacy openFileChooser calls store their callback in page.mUploadMessage
 * and start the chooser with request code 1001. onShowFileChooser stores
 * page.mUploadCallbackAboveL and uses 1002, and only one request of each kind can be pending. The
 * chooser adds camera, video and sound capture options depending on the accept type, and the photo
 * capture path is recorded in page.mCameraFilePath.
 */
package com.tencent.ams.adwebview.adapter.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import java.io.File;

public class AdCorePageWebChromeClient extends AdCoreJsWebChromeClient
{
    private AdCorePage page;

    public AdCorePageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage adCorePage)
    {
        super(jsBridge);
        page = adCorePage;
    }

    @Override
    public Bitmap getDefaultVideoPoster()
    {
        // On API 24 and later a null default poster is replaced by a 1x1 RGB_565 bitmap; older
        // versions return whatever the platform gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Bitmap realBitmap = super.getDefaultVideoPoster();
            if (realBitmap == null) {
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                return bitmap;
            } else {
                return realBitmap;
            }
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        // super is not called, since the parent version would notify JsInjector a second time;
        // progress goes to the page instead.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        page.updateProgress(newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback)
    {
        this.openFileChooser(valueCallback, "*/*");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
    {
        // The capture hint is ignored; only the accept type shapes the chooser.
        openFileChooser(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType)
    {
        // While a previous legacy request is pending, a new one is ignored and its callback is
        // never called.
        if (page.mUploadMessage != null) {
            return;
        }
        page.mUploadMessage = uploadMessage;

        try {
            // Throws if page.mContext is not an Activity or no chooser can start; the catch clears
            // the pending callback so later requests are not blocked.
            Intent intent = createChooserIntent(acceptType);
            ((Activity) page.mContext).startActivityForResult(intent, 1001);
        } catch (Throwable t) {
            page.mUploadMessage = null;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
        // Returns false while a previous request is pending, telling the WebView this chooser
        // request was not handled.
        if (page.mUploadCallbackAboveL != null) {
            return false;
        }
        page.mUploadCallbackAboveL = valueCallback;

        try {
            // Accept types from fileChooserParams are not read; the chooser always allows any type
            // and so offers all three capture options.
            Intent intent = createChooserIntent("*/*");
            ((Activity) page.mContext).startActivityForResult(intent, 1002);
        } catch (Throwable t) {
            page.mUploadCallbackAboveL = null;
            return false;
        }

        AdCoreServiceHandler adServiceHandler = page.adServiceHandler;
        // The camera permission check runs after the chooser has started and only shows a toast;
        // the chooser stays open either way.
        if (adServiceHandler != null && !adServiceHandler.checkPermission(page.mContext, android.Manifest.permission.CAMERA)) {
            Toast.makeText(page.mContext, "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    private Intent createChooserIntent(String acceptType)
    {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // TextUtils.isEmpty covers both null and empty, so either falls back to any type.
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        i.setType(acceptType);

        // receive path value of "accept" in <input type="file" accept="xxx/xxx"/>
        Intent chosenIntent = new Intent(Intent.ACTION_CHOOSER);
        if (acceptType.equals("image/*")) {
            // select all photos: "accept=image/*"
            chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{createImageCaptureIntent()});
        } else if (acceptType.equals("video/*")) {
            // select all video files: "accept=video/*"
            chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        } else if (acceptType.equals("audio/*")) {
            // select all audio files: "accept=audio/*"
            chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)});
        } else {
            chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
                    createImageCaptureIntent(),
                    new Intent(MediaStore.ACTION_VIDEO_CAPTURE),
                    new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
            });
        }

        // The GET_CONTENT intent is the main target of the chooser, with the capture intents
        // listed as extra initial choices.
        chosenIntent.putExtra(Intent.EXTRA_INTENT, i);
        return chosenIntent;
    }

    private Intent createImageCaptureIntent()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no DCIM dir, no EXTRA_OUTPUT is set and page.mCameraFilePath becomes null.
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            page.mCameraFilePath = null;
        } else {
            final File newDir = new File(dir.getAbsolutePath() + File.separator + "browser-photos");
            newDir.mkdirs();
            // The path is DCIM/browser-photos/ plus the current time in milliseconds and .jpg;
            // each call overwrites page.mCameraFilePath, and the mkdirs result is not checked.
            page.mCameraFilePath = newDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(page.mCameraFilePath)));
        }
        return intent;
    }

}
