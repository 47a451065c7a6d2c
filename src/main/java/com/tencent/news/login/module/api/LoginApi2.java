/*
 * Declares the login operations other modules reach through the router: starting a login from an
 * Intent with a success callback, testing intents, deciding on and driving Lottie indicators for
 * the current page, clearing login state, sending a refresh broadcast and handling a URL.
 */
package com.tencent.news.login.module.api;

import android.content.Context;
import android.content.Intent;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface LoginApi2 {
    void startLogin(Intent intent, LoginCallback callback);
    
    void setLottieAnimation(LottieAnimationView lottieAnimationView, boolean isOwnerCurrentPage);
    
    boolean canShowLogin(boolean isOwnerCurrentPage);
    
    boolean isLoginIntent(Intent intent);
    
    boolean isLoginEnabledFor(boolean isOwnerCurrentPage);
    
    void clearLoginState();
    
    /**
     * 发送关注刷新广播
     * @param context 上下文
     */
    void notifyLoginRefresh(Context context);
    
    void playLottieAnimation(LottieAnimationView lottieAnimationView, boolean isOwnerCurrentPage);
    
    void handleLoginUrl(String url, Context context);
    
    /**
     * Callback with a single success method; the interface declares no failure notification.
     */
    interface LoginCallback {
        void onSuccess();
    }
}
