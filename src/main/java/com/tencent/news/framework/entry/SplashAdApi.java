/*
 * Reports whether the splash is shown through an implementation held in SplashAdHolder, and
 * carries launch flags in SplashOptions. getSplashAd returns the implementation given to
 * setSplashAd. When none is set, debug builds throw a RuntimeException naming ISplashAd, and other
 * builds return defaultSplashAd, a lambda that calls shouldShowSplash. Without a redirector
 * shouldShowSplash answers false, so that fallback reports no splash.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public interface SplashAdApi {
    boolean isSplashShown();

    class SplashOptions {
        public boolean showSplash;
        public boolean skipAd;
        /**
         * The constructor does not set hotStart, so it stays false until assigned.
         */
        public boolean hotStart;

        public SplashOptions(boolean showSplash, boolean skipAd) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32715, (short) 1);
            if(redirector!=null){
                redirector.redirect((short) 1, new Object[]{
                        this, Boolean.valueOf(showSplash), Boolean.valueOf(skipAd)});return;
            }
            this.showSplash = showSplash;
            this.skipAd = skipAd;
        }
    }

    class SplashAdHolder{
        public static SplashAdApi splashAd;
        public static final SplashAdApi defaultSplashAd;
        static{
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32714, (short) 5);
            if(redirector!=null){
                redirector.redirect((short) 5);
                // With the initializer redirected, defaultSplashAd is null, so release builds with
                // no registered implementation get null from getSplashAd.
                defaultSplashAd = null;
            }else{
                // The lambda calls shouldShowSplash on every isSplashShown call instead of keeping
                // one answer, so a redirector that shows up later still changes the result.
                defaultSplashAd = () -> shouldShowSplash();
            }
        }

        public static boolean shouldShowSplash(){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32714, (short) 4);
            if(redirector!=null){
                return ((Boolean) redirector.redirect((short) 4)).booleanValue();
            }
            return false;
        }
        @NonNull
        public static SplashAdApi getSplashAd(){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32714, (short) 3);
            if(redirector!=null) return (SplashAdApi) redirector.redirect((short) 3);
            if(splashAd == null){
                if(AppUtil.isDebugMode()) throw new RuntimeException("需要注册 ISplashAd 相关依赖");
                return defaultSplashAd;
            } else {
                return splashAd;
            }
        }

        public static void setSplashAd(@NonNull SplashAdApi splashAd) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32714, (short) 2);
            if(redirector!=null){
                redirector.redirect((short) 2, splashAd);return;
            }
            SplashAdHolder.splashAd = splashAd;
        }
    }
}
