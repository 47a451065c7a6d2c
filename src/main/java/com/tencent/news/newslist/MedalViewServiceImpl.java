package com.tencent.news.newslist;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.medal.api.MedalViewApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.medal.view.dialog.GuestMedalPreviewDialog;

/**
 * Registered as a singleton service, so one instance serves every caller and must hold no per-call
 * state.
 */
@Service(service = MedalViewApi.class, singleton = true)
public class MedalViewServiceImpl implements MedalViewApi {
    public MedalViewServiceImpl() {
        // Every method first asks the patch redirector for its index. When a redirector is
        // returned, it replaces the body below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4137, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.news.medal.api.MedalViewApi
    public View createMedalView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4137, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, context);
        }
        return new OneMedalView(context);
    }

    @Override // com.tencent.news.medal.api.MedalViewApi
    public void bindMedal(View view, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4137, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, guestInfo);
            return;
        }
        // Views of any other type are ignored without error, so only views from createMedalView
        // get bound.
        if (view instanceof OneMedalView) {
            OneMedalView medalView = (OneMedalView) view;
            medalView.setMedalFromGuestInfo(guestInfo);
        }
    }

    @Override // com.tencent.news.medal.api.MedalViewApi
    public void showMedalDialog(Context context, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4137, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, guestInfo);
            return;
        }
        // The current user is taken to the full medal list. Any other user gets a preview dialog
        // of that guest's medal info.
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            Services.call(MedalApi.class).openMedalList(guestInfo, context);
        } else {
            // guestInfo is dereferenced here, so a null guest on this path fails.
            GuestMedalPreviewDialog.newInstance(guestInfo.getMedal_info(), guestInfo).show(context);
        }
    }
}
