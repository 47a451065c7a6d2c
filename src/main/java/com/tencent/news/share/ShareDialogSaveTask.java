/*
 * Runnable that, when run, opens a screen-capture doodle on the provider's current popUpDialog
 * with a DialogSaveCaptureCallback tied back to this task.
 */
package com.tencent.news.share;

public class ShareDialogSaveTask implements Runnable {
    public final ShareDialogController provider;
    public final String content;

    public ShareDialogSaveTask(ShareDialogController provider, String content) {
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
        dialog.createDoodle(content, new DialogSaveCaptureCallback(this));
    }
}
