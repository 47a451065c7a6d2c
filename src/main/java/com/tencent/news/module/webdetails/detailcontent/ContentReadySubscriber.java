/*
 * When content is ready, clears the global comment data entry for the owner's item holder and
 * comment data manager, then runs the owner's publish-login step. Both calls use the owner's
 * fields as they stand when the signal arrives.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.manager.GlobalCommentDataManager;
import com.tencent.news.rx.ActivityWeakAction;

public class ContentReadySubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public ContentReadySubscriber(DetailContentManager owner, Activity activity) {
        super(activity);
        this.owner = owner;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8249, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, owner, activity);
        }
    }

    @Override
    public void onValue(Object ignored) {
        // A registered redirector takes over the call, and neither the clearing nor the
        // publish-login step runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8249, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ignored);
            return;
        }
        GlobalCommentDataManager.clearManager(owner.itemHolder, owner.commentDataManager);
        DetailContentManager.onPublishLogin(owner);
    }
}
