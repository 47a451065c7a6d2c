/*
 * Click handler for a user's medals. When the guest is the current user it opens the full medal
 * list through MedalApi; otherwise it shows a preview dialog of that guest's medal info. The
 * context and guest info are given at construction and held in public fields that are read at
 * click time.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.choice.model.BaseClickHandler;
import com.tencent.news.ui.medal.view.dialog.GuestMedalPreviewDialog;

public class GuestMedalClickListener extends BaseClickHandler {
    public Context context;
    public GuestInfo guestInfo;

    public GuestMedalClickListener(Context context, GuestInfo guestInfo) {
        // When a redirector handles construction, the fields are not assigned here and stay null.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(4155, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, context, guestInfo);
            return;
        }
        this.context = context;
        this.guestInfo = guestInfo;
    }

    @Override
    public void onViewClick(View view) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(4155, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this, (Object) view);
        } else if (this.guestInfo != null) {
            // The current user gets the medal list screen; anyone else gets only a dialog built
            // from their medal info.
            if (GuestInfoUtils.isCurrentUser(guestInfo)) {
                Services.call(MedalApi.class).openMedalList(this.guestInfo, this.context);
            } else {
                GuestMedalPreviewDialog.newInstance(this.guestInfo.getMedal_info(), this.guestInfo).show(this.context);
            }
        }
    }
}
