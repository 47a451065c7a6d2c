/*
 * Album variant of the immersive video detail activity, reachable through the route path and
 * aliases in its LandingPage annotation. Its main work is in isLaunchValid, which rewrites the
 * launch intent so the page opens with page type 5. The page reports "VideoAlbum" as its operation
 * type. Fatal-log and slide-interceptor calls go to shared helpers without a redirector check.
 * Touch and configuration events are reported to EventCollector. The redirected methods first
 * check PatchRedirectCenter and let a registered redirector answer instead.
 */
package com.tencent.news.kkvideo.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.ui.FatalLogUtils;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 沉浸模式合集详情页
 */
@LandingPage(alias = {"101", "224", "109",
        "540", "541", "_ext_112"}, path = "/video/detail/fragment")
public class KkAlbumDarkModeActivity extends KkVideoDetailDarkModeActivity {

    public KkAlbumDarkModeActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10749, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isLaunchValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10749, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Defaults to valid, so a launch with no intent or no extras goes ahead unchanged.
        boolean isValid = true;

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Intent.getExtras returns a copy, so the edited bundle has to be written back with
            // putExtras for the new page type to reach the intent.
            Bundle bundle = getIntent().getExtras();
            try {
                bundle.remove("page_type");
                // 以合集页类型打开
                bundle.putInt("page_type", 5);

                getIntent().putExtras(bundle);
            } catch (Exception e) {
                // Any exception while rewriting the extras marks the launch invalid rather than
                // propagating.
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void recordFatalLog(String trace) {
        // Fatal logs are written and read through FatalLogUtils with this activity as the context,
        // and neither call checks for a redirector.
        FatalLogUtils.writeFatalLog(this, trace);
    }

    @Override
    public String getFatalLog() {
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10749, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Fixed labels for this page: "VideoAlbum" as the operation type here, and "detail" as the
        // current item type below.
        return "VideoAlbum";
    }

    @Override
    public String getCurrentItemPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10749, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return "detail";
    }

    @Override
    public boolean disableReplace() {
        // Not redirected; true exactly when ImmersiveChecker allows immersive mode for this
        // activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10749, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        // The touch is reported before the superclass dispatch and again afterwards, with the real
        // dispatch result passed on the second call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10749, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // EventCollector hears of a configuration change only after the superclass has applied it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
