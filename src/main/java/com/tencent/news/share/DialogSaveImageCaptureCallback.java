/*
 * Handles a screen-capture doodle for a ShareDialogSaveImageTask. Errors become a toast, a capture
 * dismisses the dialog, and success ends the share through ShareDialogController.finishShare on
 * the same provider.
 */
package com.tencent.news.share;

import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.utils.tip.ToastHelper2;

public class DialogSaveImageCaptureCallback implements ScreenCaptureDoodleView.ShareCallback {


    public final ShareDialogSaveImageTask task;

    public DialogSaveImageCaptureCallback(ShareDialogSaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onError(String errorText) {
        ToastHelper2.getInstance().showWithDuration(errorText, 0);
    }

    @Override
    public void onCaptured() {
        task.provider.dismiss();
    }

    @Override
    public void onSuccess() {
        ShareDialogController.finishShare(task.provider);
    }
}
