/*
 * Handles a screen-capture doodle for a ShareDialogShowTask. Errors become a toast, a capture
 * dismisses the task's dialog, and success passes the share image path to the dialog's
 * dispatchShareEntry.
 */
package com.tencent.news.share;

import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.tip.ToastHelper2;

public class DialogCaptureCallback implements ScreenCaptureDoodleView.ShareCallback {


    /**
     * Gives each callback the dialog controller through task.provider.
     */
    public final ShareDialogShowTask task;

    public DialogCaptureCallback(ShareDialogShowTask task) {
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
        task.provider.dispatchShareEntry(StoragePaths.SHARE_IMAGE_PATH);
    }
}
