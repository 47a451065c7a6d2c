/*
 * When the web view becomes visible, prepares it on the owner and, if a content controller exists,
 * finishes the controller's lazy setup and binds the comment pool to it with the owner's extra
 * view. It then updates the web content width from a fresh render config and finishes the comment
 * pool binding, both whether or not a controller exists.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.newsdetail.render.DetailRenderConfig;
import com.tencent.news.rx.ActivityWeakAction;

public class WebViewVisibleSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public WebViewVisibleSubscriber(DetailContentManager manager, Activity activity) {
        super(activity);
        this.owner = manager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8266, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, activity);
        }
    }

    @Override
    public void onValue(Object ignored) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8266, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ignored);
            return;
        }
        DetailContentManager.prepareWebView(owner);

        if (owner.contentController != null) {
            // Lazy setup comes before binding, so the controller is initialized by the time the
            // comment pool is attached to it.
            owner.contentController.ensureLazyInit();
            DetailContentManager.bindCommentPoolStatic(owner, owner.contentController, DetailContentManager.getExtraView(owner));
            LogFacade.warnMessage("DetailContentManager", "WebView Visible, then init Comment");
        }

        owner.updateWebContentWidth(new DetailRenderConfig());

        // Runs last, after the width update, even when no bind happened above.
        DetailContentManager.bindCommentPoolFinish(owner);
    }

}
