/*
 * Runs the screenshot share flow. A ScreenshotCropTask decodes a captured image file, cuts off the
 * status bar band scaled to the image width, and hands the result to a ShowPreviewTask, which
 * replaces any earlier preview overlay on the host activity. Tapping the preview calls showBitmap,
 * which opens a ScreenshotShareDialog with share data taken from an AnimEndCallback host or its
 * real activity. Each show method dismisses a dialog still showing before creating a new one, then
 * attaches dialogListener and this helper as dismiss listener and calls host.onDlgShow. reset
 * registers the helper with ShareListenerRegistry, while detach and release unregister it; release
 * also dismisses the dialog and cancels a pending crop.
 */
package com.tencent.news.share.capture;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.share.ShareActionListener;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.ShareListenerRegistry;
import com.tencent.news.share.api.capture.CaptureLifecycle;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 截屏后自己管理Dialog真正显示代码
 */
public class ScreenCaptureHelper2 implements ShareListenerRegistry.ShareListener, ShareDismissListener2, CaptureLifecycle {

    /**
     * Supplies the activity and lifecycle callbacks; the show methods and the crop task
     * dereference it without a null check, so it must be set before showing.
     */
    public ScreenCaptureHost host;
    /**
     * release removes this runnable from the background dispatcher so a crop still queued does not
     * run after release.
     */
    public ScreenshotCropTask cropTask;
    /**
     * The one dialog this helper owns; each show replaces it.
     */
    public ShareDialogController shareDialog;
    /**
     * Preview overlay on the activity; ShowPreviewTask detaches the old one before storing a new
     * one, so this field holds at most one attached preview.
     */
    public ScreenCapturePreview capturePreview;

    public ScreenCaptureHelper2(ScreenCaptureHost host) {
        this.host = host;
    }

    /**
     * These static accessors let the nested tasks reach a helper through their own helper field.
     */
    public static ScreenCaptureHost hostOf(ScreenCaptureHelper2 helper) {
        return helper.host;
    }

    public static ScreenCapturePreview previewOf(ScreenCaptureHelper2 helper) {
        return helper.capturePreview;
    }

    public static ScreenCapturePreview setPreviewOf(ScreenCaptureHelper2 helper, ScreenCapturePreview preview) {
        helper.capturePreview = preview;
        return preview;
    }

    public static void showCapturedOf(ScreenCaptureHelper2 helper, Bitmap bitmap) {
        helper.showBitmap(bitmap);
    }

    /**
     * A host context supplies its own helper, and the cast throws if that is not a
     * ScreenCaptureHelper2. A plain activity gets a new wrapping helper, and any other context
     * gives null.
     */
    public static ScreenCaptureHelper2 fromContext(Context context) {
        ScreenCaptureHelper2 helper = null;
        if (context instanceof ScreenCaptureHost) {
            helper = (ScreenCaptureHelper2) (((ScreenCaptureHost) context).getScreenCaptureHelper());
        } else if (context instanceof Activity) {
            helper = fromActivity((Activity) context);
        }
        return helper;
    }

    /**
     * Draws the whole view, as it is laid out now, into a new bitmap; null while the view has no
     * size or the bitmap cannot be made.
     */
    public static Bitmap captureView(View view) {
        // Before layout a view has zero size, and createBitmap would throw on a zero dimension, so
        // null is returned instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            SLog.e("ScreenCaptureHelper", "captureView out of memory", e);
            return null;
        }
    }

    public static ScreenCaptureHelper2 fromActivity(Activity activity) {
        // Host over a bare activity: capture is always supported, finishing state comes from the
        // activity, and dialog show and dismiss callbacks do nothing.
        return new ScreenCaptureHelper2(new ScreenCaptureHost() {

            @Override
            public boolean supportScreenCapture() {
                return true;
            }

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public CaptureLifecycle getScreenCaptureHelper() {
                return captureHelper();
            }

            @Override
            public boolean isFinishing() {
                return activity.isFinishing();
            }

            @Override
            public void onDlgShow() {

            }

            @Override
            public void onDlgdismiss(DialogInterface dialog) {

            }

            public ScreenCaptureHelper2 captureHelper() {
                return null;
            }
        });
    }

    public static ScreenCaptureHelper2 create(ScreenCaptureHost host) {
        return new ScreenCaptureHelper2(host);
    }

    @Override
    public void detach() {
        // Without a host, detach and reset do nothing; reset registers this helper for share
        // events and detach removes it.
        if (host == null) {
            return;
        }
        ShareListenerRegistry.release(this);
    }

    @Override
    public void reset() {
        if (host == null) {
            return;
        }
        ShareListenerRegistry.register(this);
    }

    @Override
    public void release() {
        // Dismisses first, then unregisters, then drops any queued crop so no preview appears
        // after release; unlike detach, this runs even with a null host.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        ShareListenerRegistry.release(this);
        if (cropTask != null) {
            TaskBridge.getDispatcher().removeBackgroundCallbacks(cropTask);
        }
    }

    /**
     * Looks for an AnimEndCallback on the host first, then on the host's real activity. It returns
     * null when neither has a screenshot item, so showDialog keeps the dialog's own share data.
     */
    public final ShareData buildShareData() {
        AnimEndCallback callback = null;
        if (host instanceof AnimEndCallback) {
            callback = (AnimEndCallback) host;
        } else {
            if (host instanceof RealActivityProvider) {
                Activity act = ((RealActivityProvider) host).getRealActivity();
                if (act instanceof AnimEndCallback) {
                    callback = (AnimEndCallback) act;
                }
            }
        }
        if (callback != null && callback.getScreenshotItem() != null) {
            ShareData shareData = new ShareData();
            shareData.newsItem = callback.getScreenshotItem();
            shareData.channelId = callback.getScreenshotChannel();
            return shareData;
        }
        return null;
    }

    public void updateTitle(String key) {
        // Has no effect until a dialog exists.
        if (shareDialog != null) {
            shareDialog.setActionSubType(key);
        }
    }

    /**
     * 修改分享面板点击事件监听
     */
    public void setDialogListener(ShareActionListener l) {
        // Each new dialog is given dialogListener, so a listener set here only lasts until the
        // next show.
        if (shareDialog != null) {
            shareDialog.setShareCallback(l);
        }
    }

    /**
     * 显示截屏分享池
     */
    public void showCapture(Bitmap shareBitmap, ShareData shareData, View shareWx) {
        // Falls back from the given bitmap to ShareDialogController's static bitmap, then to the
        // PNG decoded from doPngPath. If all three are null, it shows a toast and opens no dialog.
        if (shareBitmap == null) {
            shareBitmap = ShareDialogController.shareBitmap;
        }
        if (shareBitmap == null) {
            shareBitmap = BitmapFactory.decodeFile(StoragePaths.doPngPath);
        }
        if (shareBitmap == null) {
            ToastHelper2.getInstance().showTip("截图失败\n请稍后再试");
            return;
        }
        // Passing false opens the plain ShareDialogController rather than the screenshot variant.
        showDialog(shareBitmap, shareData, false, shareWx);
    }

    /**
     * 显示截图分享面板
     */
    public final void showBitmap(Bitmap bitmap) {
        // Passing true opens a ScreenshotShareDialog; a null result from buildShareData leaves the
        // dialog's defaults.
        showDialog(bitmap, buildShareData(), true, null);
    }

    /**
     * 显示分享面板
     */
    public final void showDialog(Bitmap bitmap, ShareData shareData, boolean yellowLogo, View shareWx) {
        // Dismisses only a dialog still showing; the old reference is then overwritten.
        if ((shareDialog != null) && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (yellowLogo) {
            shareDialog = new ScreenshotShareDialog(host.getActivity());
        } else {
            shareDialog = new ShareDialogController(host.getActivity());
        }
        // With null data, the new dialog keeps its own default shareData.
        if (shareData != null) {
            shareDialog.shareData = shareData;
        }

        shareDialog.showPosterDialogWithView(host.getActivity(), bitmap, shareWx);
        // The callback and dismiss listener are set after the dialog is shown, and onDlgdismiss
        // forwards the dismiss to the host.
        shareDialog.setShareCallback(dialogListener);
        shareDialog.setDismissListener(this);

        host.onDlgShow();
    }

    public void showShareDialog(View shareWx, ShareData data) {
        showShareDialogOfType(shareWx, data, 9);
    }

    public void showShareDialogOfType(View shareWx, ShareData data, int shareType) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Builds the dialog on the real activity when the host's activity wraps one, whereas
        // showDialog uses host.getActivity() as is.
        Activity act = host.getActivity();
        if (act instanceof RealActivityProvider) {
            act = ((RealActivityProvider) act).getRealActivity();
        }
        shareDialog = new ShareDialogController(act);
        if (data != null) {
            shareDialog.shareData = data;
            // Also copies the target from data.parentShareTo, which showDialog does not set.
            shareDialog.setShareTo(data.parentShareTo);
        }
        shareDialog.showViewDialog(act, shareWx, shareType);
        shareDialog.setShareCallback(dialogListener);
        shareDialog.setDismissListener(this);

        host.onDlgShow();
    }

    @Override
    public void onDlgdismiss(DialogInterface dialog) {
        // A dismiss arriving after the host is gone is ignored.
        if (host != null) {
            host.onDlgdismiss(dialog);
        }
    }

    /**
     * 点击动作
     */
    public ShareActionListener dialogListener = new ShareActionListener() {
        // This default callback ignores every selection until setDialogListener replaces it on the
        // current dialog.
        @Override
        public void onActionSelected(int shareTo, String id) {
        }
    };

    /**
     * Crops a saved screenshot off the calling thread. helper and filePath must be set before run,
     * because hostOf dereferences helper.
     */
    public class ScreenshotCropTask implements Runnable {
        public ScreenCaptureHelper2 helper;
        public String filePath;

        @Override
        public void run() {
            // Stops when the host is gone, finishing, or does not support capture.
            if (hostOf(helper) == null || hostOf(helper).isFinishing()) {
                return;
            }
            if (!hostOf(helper).supportScreenCapture()) {
                return;
            }
            Bitmap bitmap = null;
            // Running out of memory is treated like a failed decode, which leaves bitmap null.
            try {
                bitmap = BitmapFactory.decodeFile(filePath);
            } catch (OutOfMemoryError ex) {
                // 内存不足时按解码失败处理
            }
            if (bitmap == null) {
                LogUtils.logWarn("ScreenCaptureHelper", " capture is null");
                return;
            }
            int bitmapheight = bitmap.getHeight();
            int bitmapwidth = bitmap.getWidth();

            int width = ScreenUtils.getUsableWidth();
            int top = 0;
            int height = ScreenUtils.getUsableHeight();

            // 截图与屏幕宽度不一致时按比例换算, 裁掉顶部状态栏区域
            int x = 0;
            // When widths match, the status bar height is used as is. Otherwise it is scaled: a
            // 720-wide image on a 1080 screen gives a scale of 0.667, so a 72 px bar becomes top
            // 48 and a usable height of 2200 becomes 1466, capped at the image height.
            if (width == bitmapwidth) {
                top = ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication());
                height = height > bitmapheight ? bitmapheight : height;
            } else {
                float scale = (bitmapwidth * 1.0f) / width;
                top = (int) (scale * ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication()));
                height = (int) (scale * height);
                height = height > bitmapheight ? bitmapheight : height;
            }

            // After this step, height counts only the rows below the status bar; with no rows left
            // there is nothing to crop, and createBitmap would throw.
            height -= top;
            if (height <= 0) {
                return;
            }
            try {
                // Keeps the full width from x 0. Because height was capped at the image height
                // before top was subtracted, top plus height never exceeds the image height.
                bitmap = Bitmap.createBitmap(bitmap, x, top, bitmapwidth, height);
            } catch (OutOfMemoryError e) {
                SLog.e(e);
                return;
            } catch (Exception e) {
                SLog.e(e);
                return;
            }
            // Passes the cropped bitmap to ShowPreviewTask through the dispatcher's post.
            TaskBridge.getDispatcher().post(new ShowPreviewTask(this, bitmap));
        }

        public class ShowPreviewTask implements Runnable {

            public final ScreenshotCropTask cropTask;
            public final Bitmap bitmap;

            public ShowPreviewTask(ScreenshotCropTask cropTask, Bitmap bitmap) {
                this.cropTask = cropTask;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                // Removes the previous overlay first so previews don't stack.
                if (previewOf(cropTask.helper) != null) {
                    previewOf(cropTask.helper).detach();
                }
                setPreviewOf(cropTask.helper, new ScreenCapturePreview(hostOf(cropTask.helper).getActivity()));
                // Tapping the preview opens the screenshot share dialog with this same cropped
                // bitmap.
                previewOf(cropTask.helper).setOnClickListener(new PreviewClickListener(this));
                previewOf(cropTask.helper).setPreview(bitmap);
                previewOf(cropTask.helper).attachToActivity(hostOf(cropTask.helper).getActivity());
            }

            public class PreviewClickListener implements View.OnClickListener {

                public final ShowPreviewTask showPreviewTask;

                public PreviewClickListener(ShowPreviewTask showPreviewTask) {
                    this.showPreviewTask = showPreviewTask;
                }

                @Override
                public void onClick(View v) {
                    // The click is wrapped in EventCollector's before and after calls for
                    // reporting.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    showCapturedOf(showPreviewTask.cropTask.helper, showPreviewTask.bitmap);
                    EventCollector.getInstance().onViewClicked(v);
                }
            }

        }

    }

}
