/*
 * Provides a FrameLayout that fills itself with the PlayerLayoutIds.videoFloatLayout layout when
 * built from code. The constructor calls init, which inflates that layout with this view as parent
 * and attaches the result. If PatchRedirectCenter returns a redirector, the call goes to it
 * instead and nothing is inflated here.
 */
package com.tencent.news.video.view.controllerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;

public class VideoFloatView extends FrameLayout {
    public VideoFloatView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18238, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18238, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.videoFloatLayout, this);
    }
}
