/*
 * Runnable that switches the vote list view to its results. The click listener posts it with a 100
 * ms delay, and run calls renderResult on the outer VoteViewOnlyList's listVoteView through the
 * listener.
 */
package com.tencent.news.ui.vote;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VoteViewOnlyList$VoteOptionClickListener$RenderResultTask implements Runnable {
    public final VoteViewOnlyList$VoteOptionClickListener listener;

    public VoteViewOnlyList$VoteOptionClickListener$RenderResultTask(VoteViewOnlyList$VoteOptionClickListener voteOptionClickListener) {
        this.listener = voteOptionClickListener;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28275, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, voteOptionClickListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28275, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        // Any exception from renderResult is caught and dropped, so it does not propagate out of
        // run into the handler.
        try {
            this.listener.this$0.listVoteView.renderResult();
        } catch (Exception e) {
        }
    }
}
