/*
 * Captures the current screen for sharing and saves the image. shareScreenshot and
 * captureWithFrame are the entry points. Each draws the Activity with captureActivity and passes
 * the bitmap to handleCapturedBitmap. That method either hands the bitmap to ScreenCapture or
 * saves it with saveBitmap and shows it through shareBitmap. Saving runs as a background task that
 * reports success through notifyResult. Every method first asks PatchRedirectCenter for a
 * redirector under its own id; when one is returned, the call is delegated to it and the body is
 * skipped.
 */
package com.tencent.news.share.behavior;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.doodle.ScreenCapture;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.api.capture.CaptureFrameListener;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.share.capture.ScreenCaptureHost;
import com.tencent.news.share.capture.VideoCaptureHost;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import kotlin.Unit;

import rx.functions.Action1;

public class ShareCaptureBehavior implements BehaviorMarker {

    /**
     * Tries three capture sources in order and stops at the first that applies. A video host with
     * a video showing captures itself; next comes a SnapshotProvider that can supply its own
     * snapshot; only otherwise is the window drawn to a bitmap. A non-Activity context does
     * nothing.
     */
    public static void shareScreenshot(Context context, ShareDialogController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, controller);
            return;
        }
        if (!(context instanceof Activity)){
            return;
        }
        try {

            if (context instanceof VideoCaptureHost && ((VideoCaptureHost)context).hasVideoShowing()){
                ((VideoCaptureHost) context).doCatpureVideoScreen();
                return;
            }

            // The controller's share params act as the snapshot source, and a null result falls
            // through to drawing the window.
            SnapshotProvider snapshotProvider = controller.getShareParams();
            if(snapshotProvider != null && snapshotProvider.canGetSnapshot()){
                snapshotProvider.getSnapshot();
                return;
            }

            Activity activity = (Activity) context;
            Bitmap bitmap = captureActivity(activity);

            handleCapturedBitmap(controller, activity, bitmap);
        } catch (Exception e) {
            // Any Exception from the capture steps only shows this toast. OutOfMemoryError is an
            // Error, not an Exception, so it needs its own catch below.
            ToastHelper2.getInstance().showIfEnabled("截图失败\n请稍后再试");
        } catch (OutOfMemoryError o) {
            ToastHelper2.getInstance().showIfEnabled("内存不足\n请稍后再试");
        }
    }

    public static void handleCapturedBitmap(ShareDialog controller, Activity activity, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, controller, activity, bitmap);
            return;
        }
        // Gives ScreenCapture the first chance at the bitmap. When it returns true, this method
        // neither saves nor shares, leaving that to the saveAndShare lambda handed to it.
        boolean isMainThread = ScreenCapture.captureIfSupported(activity, (bm) -> saveAndShare(activity, controller, bm), bitmap);
        // 未进入涂鸦时直接保存并分享
        if (!isMainThread) {
            saveBitmap(bitmap);
            shareBitmap(activity, bitmap, controller);
        }
    }

    /**
     * Finds the ScreenCaptureHelper2 from the context itself if it is a ScreenCaptureHost,
     * otherwise looks it up from the context as an Activity. Share data and anchor view are passed
     * only for a ShareDialogController; other ShareDialog types get nulls. A null helper means
     * nothing is shown.
     */
    public static void shareBitmap(Context context, Bitmap bitmap, ShareDialog controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context, bitmap, controller);
            return;
        }
        ScreenCaptureHelper2 captureHelper = null;
        if (context instanceof ScreenCaptureHost) {
            ScreenCaptureHost host = (ScreenCaptureHost) context;
            captureHelper = (ScreenCaptureHelper2) host.getScreenCaptureHelper();
        } else {
            captureHelper = ScreenCaptureHelper2.fromActivity((Activity) context);
        }
        if (null != captureHelper) {
            boolean shareType = controller instanceof ShareDialogController;
            captureHelper.showCapture(bitmap,
                    shareType ? ((ShareDialogController) controller).shareData : null,
                    shareType ? ((ShareDialogController) controller).getAnchorView() : null);
        }
    }

    /**
     * Draws the decor view into a bitmap whose height leaves out the status bar, except in
     * multi-window mode, where that height is added back. Example: content of 1080 x 2340 with a
     * 90-pixel status bar gives 1080 x 2250 normally and 1080 x 2340 in multi-window mode.
     */
    public static Bitmap captureActivity(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 5);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 5, activity);
        }
        View decorView = activity.getWindow().getDecorView();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        int offset = ScreenUtils.isInMultiWindowMode2(activity) ? statusBarHeight : 0;
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getContentWidth(activity),
                ScreenUtils.getContentHeight(activity) - statusBarHeight + offset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with the theme color first gives any transparent part of the window a solid
        // background in the image.
        canvas.drawColor(SkinHelper.getThemeColor(AttrRes2.attrGroup13));
        // Shifting up by the status bar height pushes that bar above the bitmap's top edge, where
        // it is clipped; in the example, window rows 0 to 89 are cut off.
        canvas.translate(0, -statusBarHeight);
        decorView.draw(canvas);
        return bitmap;
    }

    /**
     * Save-then-share in callback form for ScreenCapture; it returns null as its Unit result.
     */
    public static Unit saveAndShare(Activity activity, ShareDialog controller, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 9);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 9, activity, controller, bitmap);
        }
        saveBitmap(bitmap);
        shareBitmap(activity, bitmap, controller);
        return null;
    }

    public static void saveBitmap(@NonNull Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, bitmap);
            return;
        }
        // Passing pngFormat false means that above API 29 the JPEG branch is taken and
        // SHARE_IMAGE_PATH goes unused. With no callback, the outcome is never reported.
        saveBitmapToFile(bitmap, StoragePaths.SHARE_IMAGE_PATH, false, null);
    }

    public static void saveBitmapToFile(@NonNull Bitmap bitmap,
                                         @NonNull String path,
                                         boolean pngFormat,
                                         Action1<Boolean> callback) {
        // Only builds and posts the save task, so this method returns before anything is written;
        // the outcome reaches callback later through notifyResult.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{bitmap, path, Boolean.valueOf(pngFormat), callback});
            return;
        }
        NamedPriorityTask action = new NamedPriorityTask("ShareDialog#saveBitmapPNG") {
            {
                // This redirector only observes construction with the captured values; it does not
                // replace the task.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(23244, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, "ShareDialog#saveBitmapPNG", Boolean.valueOf(pngFormat), bitmap, path, callback);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(23244, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                boolean result;
                // Android 11 及以上且非 PNG 时以 JPEG 存入相册
                if (Build.VERSION.SDK_INT > 29 && !pngFormat) {
                    // JPEG at quality 85 through ImageUtil.saveBitmap, with path ignored; success
                    // means the returned string is non-blank.
                    String saveImageResult = ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 85, "newsDoodle", "");
                    result = !StringUtil.isBlank(saveImageResult);
                } else {
                    // PNG at quality 100 written to path; the result is what saveAsPng returns.
                    result = ImageUtil.saveAsPng(bitmap, path, 100);
                }
                boolean finalResult = result;
                // The callback does not run in this task; it runs as a separate task posted to the
                // net pool after saving finishes.
                TaskBridge.getDispatcher().postToNetPool(() -> notifyResult(callback, finalResult));
            }
        };

        TaskDispatcher.postToBackgroundPool(action);
    }

    public static void notifyResult(Action1<Boolean> callback, boolean result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23244, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, callback, result);
            return;
        }
        // A null callback is allowed and the result is simply dropped.
        if (callback != null) {
            callback.call(result);
        }
    }

    /**
     * Works like the drawing path of shareScreenshot, but video hosts and SnapshotProviders are
     * not consulted. frameBitmap is set on the listener so it is in place while captureActivity
     * draws the window.
     */
    public static void captureWithFrame(Context context, CaptureFrameListener captureFrameListener, Bitmap frameBitmap, ShareDialog controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23245, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, captureFrameListener, frameBitmap, controller);
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            Activity activity = (Activity) context;
            if (captureFrameListener != null) {
                captureFrameListener.setFrameBitmap(frameBitmap);
            }
            Bitmap bitmap;
            try {
                bitmap = captureActivity(activity);
            } finally {
                // This reset runs even if captureActivity throws, so the frame bitmap does not stay
                // set on the listener.
                if (captureFrameListener != null) {
                    captureFrameListener.setFrameBitmap(null);
                }
            }

            handleCapturedBitmap(controller, activity, bitmap);
        } catch (Exception e) {
            // Unlike shareScreenshot, the exception is also logged before the toast.
            SLog.logError(e);
            ToastHelper2.getInstance().showIfEnabled("截图失败\n请稍后再试");
        } catch (OutOfMemoryError o) {
            ToastHelper2.getInstance().showIfEnabled("内存不足\n请稍后再试");
        }
    }
}
