/*
 * Focus-button controller for the focus guide bar that appears after a hot push. It extends
 * GuestFocusController and routes each focus result through handleFocusResult. On a false result
 * it asks the host's current CpToFocusBarTipView to startCpActivity. On a true result it falls
 * back to the superclass handling.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.ui.GuestFocusController;

public class CpFocusClickHandler extends GuestFocusController {
    /**
     * Owning controller. Its focusTipView is looked up when a result arrives rather than captured
     * here, so whichever tip view the host holds at that moment is the one used.
     */
    public final WeiBoArticleDetailHotPushController hostController;

    public CpFocusClickHandler(WeiBoArticleDetailHotPushController weiBoArticleDetailHotPushController, Context context, GuestInfo guestInfo, View view) {
        super(context, guestInfo, view);
        this.hostController = weiBoArticleDetailHotPushController;
        // The fields are already assigned before the redirector check, so a redirected constructor
        // still sees hostController set.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5478, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, weiBoArticleDetailHotPushController, context, guestInfo, view);
        }
    }

    @Override // com.tencent.news.ui.GuestFocusController
    public void onFocusResult(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5478, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // The data provider is cast to GuestInfo. Callers are expected to have built this handler
        // with a GuestInfo, as showFocusGuideView does.
        handleFocusResult(z, (GuestInfo) getDataProvider());
    }

    public void handleFocusResult(boolean z, GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5478, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(z), guestInfo});
            return;
        }
        // A false result goes to the host's tip view instead of to
        // GuestFocusController.onFocusResult. Only a true result reaches the default handling.
        if (!z) {
            WeiBoArticleDetailHotPushController.getFocusTipView(this.hostController).startCpActivity();
        } else {
            super.onFocusResult(z);
        }
    }
}
