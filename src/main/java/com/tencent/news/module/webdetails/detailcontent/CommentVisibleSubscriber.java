/*
 * Once comments become visible, sets up the web view through the owner's page view manager, stores
 * that web view on the owner, marks the page loaded and binds the header if needed. Nothing
 * happens when the owner has no page view manager.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.ActivityWeakAction;

public class CommentVisibleSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public CommentVisibleSubscriber(DetailContentManager manager, Activity activity) {
        super(activity);
        this.owner = manager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8259, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, activity);
        }
    }

    @Override
    public void onValue(Object ignored) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8259, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ignored);
            return;
        }
        if (owner.webPageViewManager != null) {
            owner.webPageViewManager.setupWebView();
            // The web view is read only after setupWebView, so the owner's field holds whatever
            // that setup call left in the manager.
            owner.webView = owner.webPageViewManager.getWebView2();
            DetailContentManager.setPageLoaded(owner, true);
            owner.webPageViewManager.bindHeaderIfNeeded();
            LogFacade.warnMessage("DetailContentManager", "Comment Visible, then init WebView");
        }
    }
}
