/*
 * Final step of LoadBitmapTask, posted to the TaskBridge dispatcher after a bitmap was decoded. It
 * pushes the fragment's previewBitmap into photoPreview and updates the fragment's attachment
 * state.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PublishDialogFragment$LoadBitmapTask$ApplyBitmapRunnable implements Runnable {
    public final PublishDialogFragment$LoadBitmapTask this$1;

    public PublishDialogFragment$LoadBitmapTask$ApplyBitmapRunnable(PublishDialogFragment$LoadBitmapTask publishDialogFragment$LoadBitmapTask) {
        this.this$1 = publishDialogFragment$LoadBitmapTask;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5558, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, publishDialogFragment$LoadBitmapTask);
        }
    }

    // Shows the loaded bitmap on the main thread and refreshes the dialog state.
    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5558, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        // Reads previewBitmap from the fragment at run time rather than a value captured when
        // posted, so a later decode that replaced the field is what gets shown.
        this.this$1.this$0.photoPreview.setImageBitmap(this.this$1.this$0.previewBitmap);
        this.this$1.this$0.measureLayout.setVisibility(0);
        PublishDialogFragment fragment = this.this$1.this$0;
        // hasAttachment is set before refreshSendState is called, so that call sees the image as
        // attached.
        fragment.hasAttachment = true;
        fragment.refreshSendState();
        // selectedGif is cleared so the fragment no longer holds a GIF selection alongside the
        // image; the edit height is recomputed after measureLayout was made visible.
        this.this$1.this$0.selectedGif = null;
        this.this$1.this$0.updateEditHeight();
    }
}
