/*
 * Runnable that, when run, opens a screen-capture doodle on the provider's current popUpDialog
 * with a DialogImageCaptureCallback tied back to this task.
 */
package com.tencent.news.share;

public class ShareDialogImageTask implements Runnable {
    public final ShareDialogController provider;
    public final String content;

    public ShareDialogImageTask(ShareDialogController provider, String content) {
        this.provider = provider;
        this.content = content;
    }

    @Override
    public void run() {
        final PopUpDialog dialog = provider.popUpDialog;
        // The dialog is read at run time; if it is gone, the task does nothing.
        if (dialog == null) {
            return;
        }
        dialog.createDoodle(content, new DialogImageCaptureCallback(this));
    }
}
