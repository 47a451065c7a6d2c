/*
 * Handles a tap on the popup's follow button. It closes the popup, then requires a strict login
 * and passes along an AddAlbumTask built on this listener, so the follow happens through that
 * task. The whole click is wrapped in the event collector's before and after calls.
 */
package com.tencent.news.audio.tingting;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * @description 订阅弹窗点击
 */
public class AlbumFocusClickListener implements View.OnClickListener {

    public final TTAlbumFocusGuideDialog dialog;

    public AlbumFocusClickListener(TTAlbumFocusGuideDialog dialog) {
        this.dialog = dialog;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23030, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dialog);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23030, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // The popup is dismissed before the login step; the task still reads the dialog's fields
        // afterwards, and dismissal does not clear them.
        dialog.dismiss();
        LoginHelper.requireLoginStrict(view.getContext(), new AddAlbumTask(this), false);
        EventCollector.getInstance().onViewClicked(view);
    }
}
