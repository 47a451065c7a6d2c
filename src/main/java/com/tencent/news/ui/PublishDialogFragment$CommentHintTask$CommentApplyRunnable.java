/*
 * Carries a draft string loaded by the comment-hint task back to the owning fragment and restores
 * it when run. CommentHintTask posts it to the TaskBridge dispatcher, so the restore happens
 * wherever that dispatcher runs it.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PublishDialogFragment$CommentHintTask$CommentApplyRunnable implements Runnable {
    public final PublishDialogFragment$CommentHintTask this$1;
    public final String draft;

    public PublishDialogFragment$CommentHintTask$CommentApplyRunnable(PublishDialogFragment$CommentHintTask publishDialogFragment$CommentHintTask, String str) {
        // Fields are assigned before the redirect check, so a redirected constructor receives a
        // fully set object.
        this.this$1 = publishDialogFragment$CommentHintTask;
        this.draft = str;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5564, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, publishDialogFragment$CommentHintTask, str);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5564, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else {
            // Reaches the fragment through the owning task and passes the draft string unchanged
            // to restoreDraftFromJson.
            this.this$1.this$0.restoreDraftFromJson(this.draft);
        }
    }
}
