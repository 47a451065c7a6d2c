/*
 * Named priority task that fetches the saved comment draft for the fragment's publish type,
 * article id and reply id. It wraps the result in a CommentApplyRunnable and posts that to the
 * TaskBridge dispatcher. Fetching and applying are split, so fragment changes happen in the posted
 * runnable rather than in this task.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;

public class PublishDialogFragment$CommentHintTask extends NamedPriorityTask {
    public final PublishDialogFragment this$0;

    public PublishDialogFragment$CommentHintTask(PublishDialogFragment publishDialogFragment, String str) {
        // The name goes to NamedPriorityTask; the fragment is kept so that run can read its
        // publish type and ids.
        super(str);
        this.this$0 = publishDialogFragment;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5565, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, publishDialogFragment, str);
        }
    }

    // Loads the draft off the main thread, then applies it on the main thread.
    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5565, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else {
            // The three draft keys are read when the task runs, not when it is built, so any
            // change to the fragment's articleId or replyId in between is picked up.
            TaskBridge.getDispatcher().post(new PublishDialogFragment$CommentHintTask$CommentApplyRunnable(this, CommentViewHelper.getDraft(this.this$0.getPublishType(), this.this$0.articleId, this.this$0.replyId)));
        }
    }
}
