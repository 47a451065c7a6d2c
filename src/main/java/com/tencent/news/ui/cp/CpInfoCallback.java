/*
 * Requests creator info over the network and hands the outcome to a GuestCpApi presenter.
 * loadCpInfo stores the presenter and submits the sub-item request; the response callbacks react
 * only to that request's tag and post their work through the TaskBridge dispatcher, where each
 * runnable reads the presenter at run time through getPresenter. A ret of "0" binds the returned
 * channel info, any other ret or an error clears it, and a cancel posts nothing.
 */
package com.tencent.news.ui.cp;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.SubItemApi;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.cp.model.Response4CpInfo;
import com.tencent.news.user.cp.api.GuestCpApi;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class CpInfoCallback implements ResponseCallback<Object> {
    /**
     * Set by loadCpInfo and read when the posted runnables run, so a second loadCpInfo before they
     * run sends their result to the newer presenter.
     */
    public GuestCpApi presenter;

    /**
     * Without a redirector a cancelled request leaves the presenter untouched; neither bind nor
     * clear is posted.
     */
    @Override
    public void onCanceled(TNRequest<Object> request, CommandResult<Object> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4183, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, request, result);
        }
    }

    @Override
    public void onError(TNRequest<Object> request, CommandResult<Object> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4183, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, request, result);
        } else if (HttpTagDispatch.HttpTag.GET_RSS_SUB_ITEM.equals(request.getTag())) {
            TaskBridge.getDispatcher().post(new Runnable() {
                {
                    // The anonymous runnables pass their outer callback, and in the bind case the
                    // captured channel info, to the redirector from their initializer.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4182, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, CpInfoCallback.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4182, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    } else {
                        CpInfoCallback.getPresenter(CpInfoCallback.this).clearGuestInfo();
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(TNRequest<Object> request, CommandResult<Object> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4183, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, request, result);
        } else if (HttpTagDispatch.HttpTag.GET_RSS_SUB_ITEM.equals(request.getTag())) {
            // The cast assumes the sub-item request yields a Response4CpInfo.
            Response4CpInfo response = (Response4CpInfo) result.getData();
            // Only ret "0" binds the channel info; any other value clears instead. A missing ret
            // reads as "" (getRet never returns null), so it clears as well.
            if (response.getRet().equals("0")) {
                // Captured as final so the posted runnable binds this exact object.
                final GuestInfo channelInfo = response.getChannelInfo();
                TaskBridge.getDispatcher().post(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4180, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CpInfoCallback.this, channelInfo);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4180, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                        } else {
                            CpInfoCallback.getPresenter(CpInfoCallback.this).bindGuestInfo(channelInfo);
                        }
                    }
                });
                // Returning here keeps the clearing runnable below from also being posted.
                return;
            }
            TaskBridge.getDispatcher().post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4181, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, CpInfoCallback.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4181, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    } else {
                        CpInfoCallback.getPresenter(CpInfoCallback.this).clearGuestInfo();
                    }
                }
            });
        }
    }

    public CpInfoCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4183, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    /**
     * Static accessor the posted runnables use to reach the presenter field.
     */
    public static GuestCpApi getPresenter(CpInfoCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4183, (short) 6);
        if (redirector != null) {
            return (GuestCpApi) redirector.redirect((short) 6, callback);
        }
        return callback.presenter;
    }

    /**
     * The presenter is stored even when nothing is submitted; the request goes out only for
     * non-null guest info with a non-empty user info id, with this callback receiving its result.
     */
    public void loadCpInfo(GuestInfo guestInfo, GuestCpApi guestCpApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4183, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, guestInfo, guestCpApi);
            return;
        }
        this.presenter = guestCpApi;
        if (guestInfo != null && !TextUtils.isEmpty(guestInfo.getUserInfoId())) {
            SubItemApi.getSubItem(guestInfo, this).submit();
        }
    }
}
