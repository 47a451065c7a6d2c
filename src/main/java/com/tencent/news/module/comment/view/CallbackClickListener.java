/*
 * Turns a view click into a no-argument ActionCallback: the base click handler calls onViewClick,
 * which runs the stored callback if there is one. Both methods first ask PatchRedirectCenter for a
 * redirector. When one is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.module.comment.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.choice.model.BaseClickHandler;

public class CallbackClickListener extends BaseClickHandler {

    /**
     * Public and mutable, so the action can be replaced after construction. onViewClick reads this
     * field again on every click.
     */
    public ActionCallback callback;

    public CallbackClickListener(ActionCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18700, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
            return;
        }
        this.callback = callback;
    }

    @Override
    public void onViewClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18700, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        // A null callback is allowed, and the click is then ignored.
        if (callback != null) {
            callback.onAction();
        }
    }

    public interface ActionCallback {
        void onAction();
    }
}
