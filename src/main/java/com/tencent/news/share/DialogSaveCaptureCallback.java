/*
 * Handles a screen-capture doodle for a ShareDialogSaveTask. Errors become a toast, a capture
 * dismisses the dialog, and success calls shareByType with the dialog's context, its share data
 * and the fixed type 53.
 */
package com.tencent.news.share;

import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.utils.tip.ToastHelper2;

public class DialogSaveCaptureCallback implements ScreenCaptureDoodleView.ShareCallback {


    /**
     * The task whose provider supplies the dialog, its context and its share data.
     */
    public final ShareDialogSaveTask task;

    public DialogSaveCaptureCallback(ShareDialogSaveTask task) {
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
        ShareDialogController.shareByType(task.provider.getContext(),
                task.provider.shareData, 53);
    }
}
