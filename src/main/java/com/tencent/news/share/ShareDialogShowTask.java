/*
 * Runnable that, when run, opens a screen-capture doodle on the provider's current popUpDialog
 * with a DialogCaptureCallback tied back to this task.
 */
package com.tencent.news.share;

public class ShareDialogShowTask implements Runnable {
    public final ShareDialogController provider;
    public final String content;

    public ShareDialogShowTask(ShareDialogController provider, String content) {
        this.provider = provider;
        this.content = content;
    }

    @Override
    public void run() {
        // Read at run time; a null dialog makes the task a no-op.
        final PopUpDialog dialog = provider.popUpDialog;
        if (dialog == null) {
            return;
        }
        dialog.createDoodle(content, new DialogCaptureCallback(this));
    }
}
