/*
 * Receives the outcome of the login started from the re-login dialog and closes the
 * ReLoginActivity reached through its ReLoginDialogClickListener. On success it removes the
 * comment filed under that activity's requestId through CommentController and skips the superclass
 * handler. On cancel or failure it runs the superclass handler first. All three outcomes then
 * finish the activity, unless a PatchRedirectCenter redirector under class id 6351 takes the call,
 * in which case the body is skipped.
 */
package com.tencent.news.login.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;

public class LoginResultListener extends AbsLoginSubscriber {

    public final ReLoginDialogClickListener listener;

    public LoginResultListener(final ReLoginDialogClickListener listener) {
        super();
        this.listener = listener;
        // The field is assigned before this check, and the check does not return early, so
        // redirected code already sees listener set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6351, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener);
        }
    }

    @Override
    public void onLoginCancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6351, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onLoginCancel();
        listener.activity.finish();
    }

    @Override
    public void onLoginFailure(final String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6351, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, url);
            return;
        }
        super.onLoginFailure(url);
        listener.activity.finish();
    }

    @Override
    public void onLoginSuccess(final String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6351, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, url);
            return;
        }
        // requestId is the value ReLoginActivity read from its launching intent, or its empty
        // default when that extra was absent.
        CommentController.getInstance().removeComment(listener.activity.requestId, listener.activity);
        listener.activity.finish();
    }
}
