/*
 * Implements LoginApi2 as a singleton router service that forwards each call to
 * LoginIndicatorHelper or LoginUtils. The constructor and every method first ask
 * PatchRedirectCenter for a redirector, keyed by a fixed pair of numbers per member. When a
 * redirector exists, the receiver and arguments are handed to it and the local body is skipped.
 * Boolean methods then return the redirector's result. Otherwise the arguments pass unchanged to
 * the helper, and the class keeps no state of its own.
 */
package com.tencent.news.login.module.service.impl;

import android.content.Context;
import android.content.Intent;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.login.module.utils.LoginIndicatorHelper;
import com.tencent.news.login.module.utils.LoginUtils;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = LoginApi2.class, singleton = true)
public class LoginApiImpl implements LoginApi2 {
    /**
     * The constructor redirect gets only this and returns nothing, so construction completes the
     * same way with or without a patch.
     */
    public LoginApiImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void startLogin(Intent intent, LoginCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent, callback);
            return;
        }
        // This method never invokes the callback itself; whether onSuccess fires is left to the
        // helper that receives it.
        LoginIndicatorHelper.handleLoginIntentSimple(intent, callback);
    }

    @Override
    public boolean isLoginIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 2);
        if (redirector != null) {
            // The redirector's Object result is cast to Boolean and unboxed into the primitive
            // return value.
            return (Boolean) redirector.redirect((short) 2, this, intent);
        }
        return LoginIndicatorHelper.isLoginRelatedIntent(intent);
    }

    @Override
    public void setLottieAnimation(LottieAnimationView lottieAnimationView, boolean isOwnerCurrentPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 9);
        if (redirector != null) {
            // The boolean is boxed into an explicit Object array for the redirect. The unpatched
            // path updates the Wx animation, while playLottieAnimation updates the Qq one.
            redirector.redirect((short) 9, new Object[]{this, lottieAnimationView, Boolean.valueOf(isOwnerCurrentPage)});
            return;
        }
        LoginIndicatorHelper.updateWxAnimation(lottieAnimationView, isOwnerCurrentPage);
    }
    @Override
    public boolean canShowLogin(boolean isOwnerCurrentPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, isOwnerCurrentPage);
        }
        // Answers from the Qq indicator check, not from a general login check.
        return LoginIndicatorHelper.shouldShowQqIndicator(isOwnerCurrentPage);
    }

    @Override
    public boolean isLoginEnabledFor(boolean isOwnerCurrentPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, isOwnerCurrentPage);
        }
        // Answers from the Wx indicator check, which pairs it with setLottieAnimation the same way
        // canShowLogin pairs with playLottieAnimation.
        return LoginIndicatorHelper.shouldShowWxIndicator(isOwnerCurrentPage);
    }

    @Override
    public void clearLoginState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        LoginIndicatorHelper.clearLoginIndicators();
    }

    @Override
    public void notifyLoginRefresh(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, context);
            return;
        }
        // Routes to LoginUtils rather than the indicator helper, so the refresh becomes the two
        // broadcasts that notifyFocusRefresh sends on the given context.
        LoginUtils.notifyFocusRefresh(context);
    }

    @Override
    public void playLottieAnimation(LottieAnimationView lottieAnimationView, boolean isOwnerCurrentPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, lottieAnimationView, Boolean.valueOf(isOwnerCurrentPage)});
            return;
        }
        LoginIndicatorHelper.updateQqAnimation(lottieAnimationView, isOwnerCurrentPage);
    }

    @Override
    public void handleLoginUrl(String url, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6390, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, url, context);
            return;
        }
        // The URL and context go to updateLastPage as they are; nothing is parsed or checked here.
        LoginIndicatorHelper.updateLastPage(url, context);
    }
}
