/*
 * Runnable that switches the vote list view back to its option list. The click listener posts it
 * with a 100 ms delay, and run reaches the outer VoteViewOnlyList through the listener to call
 * renderList on its listVoteView.
 */
package com.tencent.news.ui.vote;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VoteViewOnlyList$VoteOptionClickListener$RenderListTask implements Runnable {
    /**
     * Kept to reach the outer VoteViewOnlyList's listVoteView when the task runs.
     */
    public final VoteViewOnlyList$VoteOptionClickListener listener;

    public VoteViewOnlyList$VoteOptionClickListener$RenderListTask(VoteViewOnlyList$VoteOptionClickListener voteOptionClickListener) {
        this.listener = voteOptionClickListener;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28274, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, voteOptionClickListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28274, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else {
            this.listener.this$0.listVoteView.renderList();
        }
    }
}
