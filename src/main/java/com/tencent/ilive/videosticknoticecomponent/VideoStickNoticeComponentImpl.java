/*
 * Shows one line of notice text inside a host layout. onCreate must run before the other methods:
 * it inflates the layout from VideoStickNoticeLayoutIds into the ViewStub passed as root and keeps
 * the resulting TextView, which show, hide and setText then change; called earlier, they throw
 * NullPointerException on the null field. Each method first checks for a registered redirector
 * and, if one exists, passes the call to it instead of running its own body.
 */
package com.tencent.ilive.videosticknoticecomponent;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.videosticknoticecomponentinterface.VideoStickNoticeOuter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoStickNoticeComponentImpl extends UIBaseComponent implements VideoStickNoticeOuter {
    public TextView noticeView;

    public VideoStickNoticeComponentImpl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33522, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.ilive.videosticknoticecomponentinterface.VideoStickNoticeOuter
    public void hide() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33522, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
        } else {
            // 8 is View.GONE, so the hidden notice also gives up its layout space, unlike
            // INVISIBLE.
            this.noticeView.setVisibility(8);
        }
    }

    @Override // com.tencent.ilive.videosticknoticecomponentinterface.VideoStickNoticeOuter
    public void setText(String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33522, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, text);
        } else {
            this.noticeView.setText(text);
        }
    }

    @Override // com.tencent.ilive.videosticknoticecomponentinterface.VideoStickNoticeOuter
    public void show() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33522, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        } else {
            this.noticeView.setVisibility(0);
        }
    }

    @Override
    public void onCreate(View root) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33522, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, root);
            return;
        }
        super.onCreate(root);
        // root must be a ViewStub or this cast throws ClassCastException.
        ViewStub viewStub = (ViewStub) root;
        viewStub.setLayoutResource(VideoStickNoticeLayoutIds.layoutId);
        // inflate swaps the stub for the inflated view, which must be a TextView for the cast to
        // hold; a stub can inflate only once, so onCreate can't be repeated on the same root.
        this.noticeView = (TextView) viewStub.inflate();
    }
}
