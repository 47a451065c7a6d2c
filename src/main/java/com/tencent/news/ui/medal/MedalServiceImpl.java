/*
 * Registers an implementation of MedalJumpApi with the router's service lookup and chooses a medal
 * view by ownership. open sends the current user to the full medal list through MedalApi, and any
 * other guest to a preview dialog built from that guest's medal info.
 */
package com.tencent.news.ui.medal;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.medal.view.dialog.GuestMedalPreviewDialog;

@Service(
        service = MedalJumpApi.class
)
public class MedalServiceImpl implements MedalJumpApi {

    public MedalServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4507, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void open(Context context, GuestInfo info, String pageType) {
        // When a redirector is registered, it receives the context, guest info and page type, and
        // the local branch below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4507, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, info, pageType);
            return;
        }
        if (GuestInfoUtils.isCurrentUser(info)) {
            Services.call(MedalApi.class).openMedalList(info, context);
        } else {
            GuestMedalPreviewDialog.newInstance(info.getMedal_info(), info)
                    .show(context);
        }
    }
}
