/*
 * Drives a follow button for a guest profile, adding CP rules to the guest focus controller. Each
 * method first asks PatchRedirectCenter for a redirector under its own id pair; when one is
 * returned, the call goes to it and the normal body is skipped. Otherwise applyFocusState sets the
 * button's text and visibility from the follow state, and putLoginGuideWord adds the CP helper's
 * return parameters to the login bundle.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mine.activity.UserPageInfo;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.user.api.UserViewData;
import com.tencent.news.utils.view.ViewUtils;

public class CpPanelController extends GuestFocusController implements UserViewData {

    /**
     * 是否检查自媒体账号
     */
    public boolean cpCheckEnabled;

    public CpPanelController(Context context, GuestInfo guestInfo, View focusView, boolean cpCheckEnabled) {
        super(context, guestInfo, focusView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4270, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, guestInfo, focusView, Boolean.valueOf(cpCheckEnabled));
            return;
        }
        this.cpCheckEnabled = true;
        this.cpCheckEnabled = cpCheckEnabled;
    }

    /**
     * With cpCheckEnabled false, only the button text changes and visibility is left alone. With
     * it true, the button is hidden for the logged-in user's own profile or on a CP page.
     * Otherwise, a followed state hands visibility to CpFocusAnimHelper unless an animation is
     * already running, and an unfollowed state shows the button.
     */
    @Override
    public void applyFocusState(boolean isFocus, boolean anim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4270, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(isFocus), Boolean.valueOf(anim)});
            return;
        }
        if (hostContext == null) {
            return;
        }
        CpFocusAnimHelper.updateFollowText(focusBtnView, isFocus);
        if (cpCheckEnabled) {
            // dataProvider is cast to GuestInfo, so it must hold one whenever it is non-null.
            if ((dataProvider != null && GuestInfoUtils.isCurrentUser((GuestInfo) dataProvider))
                    || (hostContext instanceof UserPageInfo && ((UserPageInfo) hostContext).isCpPage())) {
                ViewUtils.setVisibilityValue(focusBtnView, View.GONE);
            } else {
                if (isFocus) {
                    if (!CpFocusAnimHelper.isRunning(focusBtnView)) {
                        CpFocusAnimHelper.updateFollowVisibility(hostContext, focusBtnView, anim);
                    }
                } else {
                    ViewUtils.setVisibilityValue(focusBtnView, View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void putLoginGuideWord(Bundle bundle, boolean isFromMine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4270, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, bundle, Boolean.valueOf(isFromMine)});
            return;
        }
        // The base entries go in first, then CpFocusAnimHelper adds its return parameters to the
        // same bundle.
        super.putLoginGuideWord(bundle, isFromMine);
        CpFocusAnimHelper.putReturnParams(bundle);
    }
}
