/*
 * Turns a span click into a plain no-argument callback: onViewClick ignores the view and calls
 * onAction on the stored ClickCallback.
 */
package com.tencent.news.topic.topic.choice.model;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CallbackClickHandler extends BaseClickHandler {
    /**
     * May be null, in which case a click does nothing; it is public, so it can be replaced after
     * construction.
     */
    public ClickCallback callback;

    public interface ClickCallback {
        void onAction();
    }

    public CallbackClickHandler(ClickCallback clickCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21691, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, clickCallback);
        } else {
            this.callback = clickCallback;
        }
    }

    @Override
    public void onViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21691, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
        } else if (this.callback != null) {
            this.callback.onAction();
        }
    }
}
