/*
 * Named priority task that decodes the image at path into the fragment's previewBitmap, then posts
 * ApplyBitmapRunnable to the TaskBridge dispatcher to show it. The two classes share state only
 * through that fragment field.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.image.ImageUtil;

public class PublishDialogFragment$LoadBitmapTask extends NamedPriorityTask {
    public final String path;
    public final PublishDialogFragment this$0;

    public PublishDialogFragment$LoadBitmapTask(PublishDialogFragment publishDialogFragment, String str, String str2) {
        super(str);
        this.this$0 = publishDialogFragment;
        this.path = str2;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5559, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, publishDialogFragment, str, str2);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5559, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        // decodeSampledFromFile gets 200 as its size argument; the result is stored on the
        // fragment directly, so a failed decode also replaces any earlier previewBitmap with null.
        this.this$0.previewBitmap = ImageUtil.decodeSampledFromFile(this.path, 200);
        // Nothing is posted on a null result, so the preview views keep their previous state when
        // decoding fails.
        if (this.this$0.previewBitmap != null) {
            TaskBridge.getDispatcher().post(new PublishDialogFragment$LoadBitmapTask$ApplyBitmapRunnable(this));
        }
    }
}
