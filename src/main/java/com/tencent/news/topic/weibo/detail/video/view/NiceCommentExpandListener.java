/*
 * Click handler that expands the folded text of a NewsListV8NiceCommentView, reaching it through
 * that class's static accessors. It marks the expand data as forced open, then expands and
 * refreshes the text view. Finally it posts a NiceCommentExpandRunnable to the text view, so the
 * expand callback runs after the refresh has been queued.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.choice.model.BaseClickHandler;

public class NiceCommentExpandListener extends BaseClickHandler {
    public final NewsListV8NiceCommentView view;

    public NiceCommentExpandListener(NewsListV8NiceCommentView newsListV8NiceCommentView) {
        // The view is stored before the redirector check, so the field is set even when
        // construction is redirected.
        this.view = newsListV8NiceCommentView;
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5508, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, newsListV8NiceCommentView);
        }
    }

    @Override
    public void onViewClick(View view) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5508, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this, (Object) view);
        } else if (NewsListV8NiceCommentView.getBoundItem(this.view) != null) {
            // Expand data may be null; in that case only the text view is expanded.
            if (NewsListV8NiceCommentView.getExpandData(this.view) != null) {
                NewsListV8NiceCommentView.getExpandData(this.view).forceExpand = true;
            }
            NewsListV8NiceCommentView.getExpandTextView(this.view).setIsExpand(true);
            NewsListV8NiceCommentView.getExpandTextView(this.view).refreshExpand();
            // View.post queues the runnable on the UI message queue, so onExpanded fires after
            // this click handler returns.
            NewsListV8NiceCommentView.getExpandTextView(this.view).post(new NiceCommentExpandRunnable(this));
        }
    }
}
