/*
 * Starts generation of a shareable user card and holds the state the background task reads.
 * startShare resets the cancel flag, checks connectivity, shows a cancellable progress dialog and
 * posts a GenerateCardTask to the background pool. The task and its runnables read the context,
 * guest info, business flag, callback and cancel flag through the static accessors. Cancelling the
 * dialog sets the flag, so the task still closes the dialog but does not deliver a result.
 */
package com.tencent.news.ui.my.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class UCCardShareHelper {
    /**
     * Set by the dialog's cancel listener and read by GenerateCardTask after drawing; startShare
     * clears it at the start of each new share.
     */
    public boolean cancelled;
    public ShareResultCallback callback;
    public Context context;
    public GuestInfo guestInfo;
    /**
     * When true, GenerateCardTask uses UserBusinessCardView, regardless of the guest's VIP status.
     */
    public boolean isBusinessCard;

    public UCCardShareHelper(Context context, GuestInfo guestInfo, boolean z, ShareResultCallback shareResultCallback) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 1);
        if (redirectProxy != null) {
            redirectProxy.redirect((short) 1, this, context, guestInfo, Boolean.valueOf(z), shareResultCallback);
            return;
        }
        this.cancelled = false;
        this.context = context;
        this.guestInfo = guestInfo;
        this.isBusinessCard = z;
        this.callback = shareResultCallback;
    }

    // Static accessors used by the card generation task and its runnables.
    public static boolean isCancelled(UCCardShareHelper helper) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 7);
        if (redirectProxy != null) {
            return (Boolean) redirectProxy.redirect((short) 7, helper);
        }
        return helper.cancelled;
    }

    /**
     * Returns the value it has just stored, so callers can use it inline; a redirector may supply
     * the return value instead.
     */
    public static boolean setCancelled(UCCardShareHelper helper, boolean z) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 3);
        if (redirectProxy != null) {
            return (Boolean) redirectProxy.redirect((short) 3, helper, z);
        }
        helper.cancelled = z;
        return z;
    }

    public static boolean isBusinessCard(UCCardShareHelper helper) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 4);
        if (redirectProxy != null) {
            return (Boolean) redirectProxy.redirect((short) 4, helper);
        }
        return helper.isBusinessCard;
    }

    public static GuestInfo getGuestInfo(UCCardShareHelper helper) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 5);
        if (redirectProxy != null) {
            return (GuestInfo) redirectProxy.redirect((short) 5, helper);
        }
        return helper.guestInfo;
    }

    public static Context getContext(UCCardShareHelper helper) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 6);
        if (redirectProxy != null) {
            return (Context) redirectProxy.redirect((short) 6, helper);
        }
        return helper.context;
    }

    public static ShareResultCallback getCallback(UCCardShareHelper helper) {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 8);
        if (redirectProxy != null) {
            return (ShareResultCallback) redirectProxy.redirect((short) 8, helper);
        }
        return helper.callback;
    }

    public void startShare() {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4644, (short) 2);
        if (redirectProxy != null) {
            redirectProxy.redirect((short) 2, (Object) this);
            return;
        }
        // Cleared first so that a cancel from an earlier share does not suppress this share's
        // callback.
        this.cancelled = false;
        // When offline, only the toast about the unavailable network appears; no dialog, task or
        // callback follows.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
            return;
        }
        Context context = this.context;
        final ProgressDialog reportProgressDialog = new ReportProgressDialog(context);
        reportProgressDialog.setMessage("分享准备中...");
        // Being cancelable lets the back key abort the share through the listener below.
        reportProgressDialog.setCancelable(true);
        reportProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            {
                IPatchRedirector redirectProxy2 = PatchRedirectCenter.getRedirector(4639, (short) 1);
                if (redirectProxy2 != null) {
                    redirectProxy2.redirect((short) 1, (Object) this, (Object) UCCardShareHelper.this, (Object) reportProgressDialog);
                }
            }

            @Override // android.content.DialogInterface.OnCancelListener
            public void onCancel(DialogInterface dialogInterface) {
                IPatchRedirector redirectProxy2 = PatchRedirectCenter.getRedirector(4639, (short) 2);
                if (redirectProxy2 != null) {
                    redirectProxy2.redirect((short) 2, (Object) this, (Object) dialogInterface);
                    return;
                }
                // Only the flag is set and the running task is not interrupted. It finishes
                // drawing, then skips the callback.
                UCCardShareHelper.setCancelled(UCCardShareHelper.this, true);
                reportProgressDialog.dismiss();
            }
        });
        // The dialog is shown before the task is posted, so the dismiss posted later targets a
        // dialog that is already showing.
        reportProgressDialog.show();
        // The string is the task name passed to NamedPriorityTask. The task keeps the dialog so it
        // can close it when done.
        TaskDispatcher.postToBackgroundPool(new GenerateCardTask(this, "UCCardShareHelper.generateCardView", reportProgressDialog));
    }

    /**
     * Receives, from ShareCallbackRunnable, whether drawing succeeded and the card file path.
     */
    public interface ShareResultCallback {
        void onResult(boolean z, String str);
    }
}
