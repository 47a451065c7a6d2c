/*
 * Base activity for gallery screens that sets up the immersive status bar, reports page exposure,
 * and forwards touch and configuration events to the EventCollector. Nearly every method first
 * asks PatchRedirectCenter for a redirector under id 6457 and a per-method index; if one exists it
 * runs instead of the body and its result is cast and returned. onCreate derives the light status
 * bar flag from day mode, and onStart then builds the page report from the overridable getters
 * getPageObject, getPageId, getNewsChannel and getPageReportData. Slide interceptor registration
 * and disableReplace have no redirect hook.
 */
package com.tencent.news.gallery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GalleryBaseActivity extends BaseActivity {

    public GalleryBaseActivity() {
        // Unlike the other methods, the constructor does not return after redirecting, so the
        // redirector runs in addition to normal construction.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return mIsStatusBarLightMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Day mode means a light status bar; the flag is stored before setImmersiveStatusBar is
        // called, so it is current when the immersive setup runs.
        mIsStatusBarLightMode = themeSettingsHelper.isDayMode();
        ImmersiveHelper.setImmersiveStatusBar(this);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onStart();

        // The page report is sent on every start, so returning to the activity reports the page
        // again.
        setPageInfo();
    }

    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The content id and report maps come from the operation article; chl_id uses
        // getNewsChannel, which is empty by default, is_landing_page is fixed at 0, and
        // mergeParams adds the subclass data, which is null by default.
        new PageReport.PageReportBuilder().setPage(getPageObject(), getPageId())
                .contentId(ItemStaticMethod.safeGetId(getOperationArticle()))
                .addParams(ItemReportParams.getReportMap(getOperationArticle()))
                .dynamicParams(ItemReportParams.getItemReporter(getOperationArticle()))
                .addParam("chl_id", getNewsChannel())
                .addParam("is_landing_page", 0)
                .mergeParams(getPageReportData()).reportNow();
    }

    /**
     * 添加到拦截者列表
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor callback) {
        SlideInterceptorRegistry.addSlideInterceptor(this, callback);
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled exactly when the immersive checker allows immersive mode for
        // this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, ev);
        }
        // The collector is told before and after the normal dispatch; the second call carries the
        // dispatch result r, which is also returned.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean r = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, r, false);
        return r;
    }

    @NonNull
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Defaults for subclasses to override: no channel, the gallery page id, the activity
        // itself as page object, and no extra report data.
        return "";
    }

    @NonNull
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return "pg_gallery";
    }

    @NonNull
    public Object getPageObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, this);
        }
        return this;
    }

    public @Nullable
    MapBuilder getPageReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 9);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 9, this);
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6457, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is notified only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor callback) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, callback);
    }
}
