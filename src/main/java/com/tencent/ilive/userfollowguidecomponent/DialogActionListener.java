/*
 * Handles the two user actions of the follow-guide dialog for one shown dialog. An avatar click
 * opens the mini card for the user in the dialog's model and then reports a dismissal to the
 * caller's callback. A follow click is ignored when the host reports no login; otherwise it sends
 * the host a follow request and passes a FollowSuccessCallback holding this listener, which later
 * reads the fields below. Each method first asks PatchRedirectCenter for a redirector under 33090
 * and its own index; if one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.ilive.userfollowguidecomponent;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.userfollowguidecomponent.ui.UserFollowGuideDialog;
import com.tencent.ilive.userfollowguidecomponent_interface.FollowGuideCallback;
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowUIModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DialogActionListener implements UserFollowGuideDialog.UserFollowActionListener {
    /**
     * Gives access to the host service, context and current dialog; FollowSuccessCallback also
     * reaches the component through this field.
     */
    public final UserFollowGuideComponentImpl component;
    public final MiniCardUidInfo uidInfo;
    /**
     * Taken from FollowGuideParams.anchorId and passed as the last argument when the mini card is
     * opened.
     */
    public final String secondaryId;
    public final FollowGuideCallback callback;

    public DialogActionListener(UserFollowGuideComponentImpl component, MiniCardUidInfo uidInfo, String secondaryId, FollowGuideCallback callback) {
        this.component = component;
        this.uidInfo = uidInfo;
        this.secondaryId = secondaryId;
        this.callback = callback;
        // Here the fields are set before the redirector is asked, and nothing is skipped when one
        // is returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33090, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, component, uidInfo, secondaryId, callback);
        }
    }

    @Override
    public void onAvatarClick(UserFollowUIModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33090, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, model);
            return;
        }
        // The mini card info combines the caller's uid with the fields copied from the user card
        // into the model.
        component.service.openMiniCard(component.context,
                component.buildMiniCardUidInfo(uidInfo.uid, model), secondaryId);
        if(callback != null) {
            // Passes 1, the same value FollowSuccessCallback passes on a follow result.
            callback.onDismissed(1);
        }
    }

    @Override
    public void onFollowClick(UserFollowUIModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33090, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, model);
            return;
        }
        if (!component.service.isLogin()) { // 账号未登录
            return;
        }
        // The request toggles the model's current state: a model with isFollowed false gives
        // selected true, and one with isFollowed true gives selected false.
        component.service.bindMiniCardService(component.buildMiniCardCallback(uidInfo.uid, model), new FollowSuccessCallback(this));
    }
}
