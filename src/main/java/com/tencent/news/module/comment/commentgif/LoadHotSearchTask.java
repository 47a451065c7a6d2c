/*
 * A named task that the panel's init posts to the background pool. When it runs, it only passes
 * the work on to the network pool as a SpHotSearchRunnable. That runnable reads the cached
 * hot-search words and hands them to the panel this task carries.
 */
package com.tencent.news.module.comment.commentgif;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;

public class LoadHotSearchTask extends NamedPriorityTask {
    /**
     * Panel that receives the cached words; SpHotSearchRunnable reads it through this task.
     */
    public final CommentGifInputPannel pannel;

    public LoadHotSearchTask(CommentGifInputPannel commentGifInputPannel, String str) {
        super(str);
        // Assigned before the redirector check, so the field is set even when a redirector handles
        // the constructor.
        pannel = commentGifInputPannel;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18422, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGifInputPannel, str);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18422, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }

        TaskBridge.getDispatcher().postToNetPool(new SpHotSearchRunnable(this));
    }
}
