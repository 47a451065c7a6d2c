/*
 * Binds the yes and no buttons inside a window view and reports the window and both buttons as
 * elements to ElementReporter. attach is the entry point: it stores the root view, then bindViews
 * looks up the buttons and links the view to the anchor, then reportButtons reports the window
 * followed by each button. Each method first asks PatchRedirectCenter for a redirector; when one
 * is returned, the call is handed to it and the body is skipped.
 */
package com.tencent.news.video.list.longvideo.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.res.ResIds;

public class LongVideoWindowPresenter {

    public View rootView;
    public TextView yesButton;
    public TextView noButton;
    public View anchorView;
    /**
     * Chooses the window element id in reportWindow: only "privacy" and "account" map to an id,
     * and any other value, null or empty means no window element is reported.
     */
    public String windowType;

    public LongVideoWindowPresenter(View anchorView, String windowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11428, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, anchorView, windowType);
            return;
        }
        this.anchorView = anchorView;
        this.windowType = windowType;
    }

    public final void bindViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11428, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // rootView is only set by attach, so calling this method before attach throws a
        // NullPointerException here.
        View view = this.rootView;
        this.yesButton = (TextView) view.findViewById(ResIds.windowYesButton);
        this.noButton = (TextView) view.findViewById(ResIds.windowNoButton);
        // Makes anchorView the logical parent of the window view for element reporting.
        ElementReporter.setLogicParent(view, this.anchorView);
    }

    public final void reportWindow() {
        String str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11428, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (TextUtils.isEmpty(this.windowType)) {
            return;
        }
        // For example "privacy" gives em_window_txvideo_content, "account" gives
        // em_window_txvideo_account, and "other" gives null, which the next check turns into an
        // early return.
        if (this.windowType.equals("privacy")) {
            str = "em_window_txvideo_content";
        } else {
            str = this.windowType.equals("account") ? "em_window_txvideo_account" : null;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Exposure reporting is turned off for the window element itself.
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.rootView, str).setEnableExposure(false).report();
    }

    public void attach(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11428, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // The order matters: bindViews reads rootView, and reportButtons reads the buttons that
        // bindViews fills in.
        this.rootView = view;
        bindViews();
        reportButtons();
    }

    public final void reportButtons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11428, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        reportWindow();
        // Both buttons share one element id and are told apart only by window_btn_type, which is
        // "yes" or "no".
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.yesButton, "em_window_btn").putParam("window_btn_type", "yes").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.noButton, "em_window_btn").putParam("window_btn_type", "no").report();
    }
}
