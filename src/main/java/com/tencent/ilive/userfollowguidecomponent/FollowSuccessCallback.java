/*
 * Applies the result of a follow request sent from DialogActionListener. It sets the dialog's
 * follow state, tells the caller's callback about a dismissal and the new state for the listener's
 * uid, then schedules the component's dismiss 1000 ms later. It shows the follow toast only for a
 * followed result. It reads every piece of state through the DialogActionListener it holds, and if
 * a redirector exists for 33089 the result is handed to it instead.
 */
package com.tencent.ilive.userfollowguidecomponent;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FollowSuccessCallback implements FollowStatusCallback {
    public final DialogActionListener dialogListener;

    public FollowSuccessCallback(DialogActionListener dialogListener) {
        this.dialogListener = dialogListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33089, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dialogListener);
        }
    }

    @Override
    public void onFollowResult(FollowStatus result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33089, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, result);
            return;
        }
        // Uses the component's current dialog field, which showDialog replaces each time a new
        // dialog is built.
        dialogListener.component.dialog.updateFollowState(result.followed);
        if(dialogListener.callback != null) {
            // onDismissed is called before onFollowChanged, and both calls are skipped when no
            // callback was given.
            dialogListener.callback.onDismissed(1);
            dialogListener.callback.onFollowChanged(dialogListener.uidInfo.uid, result.followed);
        }
        // Posted with the component as the handler target, so the removeCallbacks call in
        // onActivityDestroy can cancel it if the activity goes first.
        HandlerUtils.postDelayed(dialogListener.component, dialogListener.component.dismissRunnable, 1000L);
        // The follow toast is shown only when the result is a followed state.
        if (result.followed) {
            // The text comes from the followToastId string resource, resolved with the component's
            // context.
            dialogListener.component.service.getToastUtil().showToast(dialogListener.component.context.
                    getString(UserFollowStringIds.followToastId), 2);
        }
    }
}
