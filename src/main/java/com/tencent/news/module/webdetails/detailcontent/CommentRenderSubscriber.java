/*
 * Reacts to a comment-render signal by handing the owner's comment groups and their source to the
 * web page view, telling the comment data whether the news detail is missing, and sending a
 * comment toggle event. Each step reads fields of the shared DetailContentManager and checks the
 * field it needs for null first.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.ActivityWeakAction;

public class CommentRenderSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public CommentRenderSubscriber(DetailContentManager manager, Activity activity) {
        super(activity);
        this.owner = manager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8271, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, activity);
        }
    }

    @Override
    public void onValue(Object o) {
        // When a redirector is registered for this method, it takes the call and the local body is
        // skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8271, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, o);
            return;
        }
        LogFacade.warnMessage("DetailContentManager", "Comment rendering");
        // 展示回复内容
        if (owner.webPageViewManager != null && owner.commentDataManager != null) {
            owner.webPageViewManager.setCommentGroups(owner.commentDataManager.getCommentGroups(),
                    owner.commentDataManager.getSource());
        }
        if (owner.commentDataManager != null) {
            owner.commentDataManager.setDetailMissing(owner.newsDetail == null);
        }
        if (owner.toolbar != null) {
            owner.toolbar.sendCommentToggleEvent(true);
            // isInitialized is set only when a toolbar exists, so without one the owner stays
            // uninitialized even though the comments were rendered.
            owner.isInitialized = true;
        }
    }
}
