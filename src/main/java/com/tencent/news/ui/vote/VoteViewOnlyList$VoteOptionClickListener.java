/*
 * Click handler for the header's show-result button that toggles the vote area between the option
 * list and the results. Each click schedules the matching render task on the outer view's handler
 * 100 ms later, while the button text and tag change at once. The label therefore always names the
 * action the next click will take.
 */
package com.tencent.news.ui.vote;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VoteViewOnlyList$VoteOptionClickListener implements View.OnClickListener {
    public final VoteViewOnlyList this$0;

    public VoteViewOnlyList$VoteOptionClickListener(VoteViewOnlyList voteViewOnlyList) {
        this.this$0 = voteViewOnlyList;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28276, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, voteViewOnlyList);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28276, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
            return;
        }
        // The reporting calls wrap the click, one before and one after the handling.
        EventCollector.getInstance().onViewClickedBefore(view);
        // The clicked view must be a TextView, or the cast throws.
        TextView textView = (TextView) view;
        if (textView != null) {
            // Tag "1" means the result is currently shown; each click toggles between result and list.
            if (textView.getTag() == null || !textView.getTag().equals("1")) {
                // The task holds this listener so that it can reach the outer view's listVoteView
                // when it runs.
                this.this$0.mHandler.postDelayed(new VoteViewOnlyList$VoteOptionClickListener$RenderResultTask(this), 100);
                textView.setText(NewsListResourceIdsAlt.showOptionsText);
                textView.setTag("1");
            } else {
                this.this$0.mHandler.postDelayed(new VoteViewOnlyList$VoteOptionClickListener$RenderListTask(this), 100);
                textView.setText(NewsListResourceIdsAlt.showResultText);
                textView.setTag("0");
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
