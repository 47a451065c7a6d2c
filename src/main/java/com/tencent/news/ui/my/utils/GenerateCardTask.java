/*
 * Builds a user card view in the background for UCCardShareHelper and hands the result back
 * through posted runnables. run picks one of three view classes from the helper's business-card
 * flag and the guest's VIP status, then feeds it the guest info. It then posts
 * DismissDialogRunnable and, unless the helper was cancelled meanwhile, a ShareCallbackRunnable
 * carrying the draw result and card path. The helper and dialog reach those runnables through this
 * task's final fields.
 */
package com.tencent.news.ui.my.utils;

import android.app.ProgressDialog;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.view.UCCardView;
import com.tencent.news.ui.my.view.UserBusinessCardView;
import com.tencent.news.ui.my.view.UserNewStyleCardView;
import com.tencent.news.utils.AppUtil;

public class GenerateCardTask extends NamedPriorityTask {
    public final UCCardShareHelper helper;
    public final ProgressDialog progressDialog;

    public GenerateCardTask(UCCardShareHelper uCCardShareHelper, String str, ProgressDialog progressDialog) {
        super(str);
        this.helper = uCCardShareHelper;
        this.progressDialog = progressDialog;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4642, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, uCCardShareHelper, str, progressDialog);
        }
    }

    @Override
    public void run() {
        UCCardView uCCardView;
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4642, (short) 2);
        if (redirectProxy != null) {
            redirectProxy.redirect((short) 2, (Object) this);
            return;
        }
        // The business card takes precedence over VIP status. For example, a non-business helper
        // whose guest has isVip false gets UserNewStyleCardView, and only a VIP guest gets the
        // plain UCCardView.
        if (UCCardShareHelper.isBusinessCard(this.helper)) {
            uCCardView = new UserBusinessCardView(AppUtil.getAppContext(), true);
        } else if (!GuestInfoUtils.isVip(UCCardShareHelper.getGuestInfo(this.helper))) {
            uCCardView = new UserNewStyleCardView(AppUtil.getAppContext(), true);
        } else {
            uCCardView = new UCCardView(AppUtil.getAppContext(), true);
        }
        uCCardView.setData(UCCardShareHelper.getGuestInfo(this.helper));
        // The dismiss is posted before the cancel check, so the dialog is closed on both paths; a
        // cancelled share only skips the callback.
        TaskBridge.getDispatcher().postToNetPool(new DismissDialogRunnable(this));
        if (UCCardShareHelper.isCancelled(this.helper)) {
            return;
        }
        TaskBridge.getDispatcher().postToNetPool(new ShareCallbackRunnable(this, uCCardView.isDrawSuccess(), uCCardView.getDrawCardPath()));
    }
}
