/*
 * Handles a screen-capture doodle for a ShareDialogImageTask. Errors become a toast and a capture
 * dismisses the dialog. On success, the image saved at the share image path is sent to WeChat with
 * the dialog's context and share data.
 */
package com.tencent.news.share;

import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.tip.ToastHelper2;

public class DialogImageCaptureCallback implements ScreenCaptureDoodleView.ShareCallback {


    public final ShareDialogImageTask task;

    public DialogImageCaptureCallback(ShareDialogImageTask task) {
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
        // Wraps the fixed share image path in an ImageShareObj, so the capture must have been
        // written to that path first.
        ShareDialogController.shareToWeChat(task.provider.getContext(),
                task.provider.shareData, new ImageShareObj(StoragePaths.SHARE_IMAGE_PATH));
    }
}
