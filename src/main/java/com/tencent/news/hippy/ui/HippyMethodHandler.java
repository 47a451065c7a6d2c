/*
 * Handles calls that a Hippy page sends to native code for one fragment. onRequest passes
 * page-opening requests to the HippyPageOpener service, while onRequestWithView reads a
 * "methodName" string and either quits the page, marks content as shown for load timing, reports
 * the page tree, forwards refresh callbacks, or resolves a promise saying whether the page is
 * showing. interceptMethod runs first and lets a subclass take over any method. fragment and
 * reportListener may both be null, and every fragment use is checked.
 */
package com.tencent.news.hippy.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.hippy.api.HippyPageOpener;
import com.tencent.news.hippy.framework.core.HippyEngineManager;
import com.tencent.news.hippy.framework.report.HippyLoadRecord;
import com.tencent.news.hippy.framework.utils.HippyDebugFlags;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.hippy.ui.channel.ChannelRefreshListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.view.DialogBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 处理Hippy页面常用的调用方法
 */
public class HippyMethodHandler implements HippyEngineManager.EventDispatcher2 {

    /**
     * Set through setReportListener and passed to markContentShown when the page reports that
     * content is shown.
     */
    @Nullable
    public HippyLoadRecord reportListener;
    /**
     * Stays null with the no-argument constructor; then quitting, refresh and resume calls do
     * nothing and isPageShowing resolves false.
     */
    @Nullable
    public AbsHippyBaseFragment fragment;

    public HippyMethodHandler(AbsHippyBaseFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
            return;
        }
        this.fragment = fragment;
    }

    /**
     * Leaves fragment and reportListener null.
     */
    public HippyMethodHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public void onRequest(Context context, HippyMap hippyMap, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, hippyMap, promise);
            return;
        }
        // The request goes to invokeApi only when Services supplies a HippyPageOpener.
        Services.callMayNull(HippyPageOpener.class,
                (opener -> invokeApi(context, hippyMap, promise, opener)));
    }

    /**
     * Static so it can be passed as a callback without holding this handler.
     */
    public static void invokeApi(Context context, HippyMap hippyMap, Promise promise, HippyPageOpener opener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, hippyMap, promise, opener);
            return;
        }
        opener.openPage(context, hippyMap, promise);
    }

    @Override
    public void onRequestWithView(Context context, HippyRootView hippyRootView, HippyMap hippyMap, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, hippyRootView, hippyMap, promise);
            return;
        }
        // A name matching none of the cases below falls through with no action, and the promise is
        // never resolved.
        String methodName = hippyMap.getString("methodName");
        // Checked before any built-in name, so an override returning true replaces even
        // pageOnBack.
        if (interceptMethod(hippyRootView, hippyMap, promise)) {
            return;
        }
        if ("pageOnBack".equals(methodName)) {//业务返回
            quitPage();
            return;
        }
        if ("pageOnGone".equals(methodName)) {//页面不可见
            if (fragment != null) {
                fragment.onHippyResume();
            }
            return;
        }
        if ("hippyHasShowContent".equals(methodName)) {
            // The timing properties are shown in a dialog only when the cost debug flag is on and
            // markContentShown returned a value.
            Properties properties = HippyLoadRecord.HippyLoadTimer.markContentShown(reportListener);
            if (HippyDebugFlags.isHippyCostDebugEnabled() && properties != null) {
                DialogBuilder.createDialogBuilder(context).setMessage(properties.toString()).show();
            }
            return;
        }
        if ("traversePage".equals(methodName)) {
            PageReport.traversePage(hippyRootView);
            return;
        }
        if ("pageRefreshStart".equals(methodName)) {
            // Refresh notices reach only fragments that implement ChannelRefreshListener; any
            // other fragment ignores them.
            if (fragment instanceof ChannelRefreshListener) {
                ((ChannelRefreshListener) fragment).onRefresh();
            }
            return;
        }
        if ("pageRefreshEnd".equals(methodName)) {
            if (fragment instanceof ChannelRefreshListener) {
                ((ChannelRefreshListener) fragment).onLoadMore();
            }
            return;
        }
        if ("isPageShowing".equals(methodName)) {
            // For a showing fragment the promise resolves with {"isPageShowing": true}; with no
            // fragment it resolves false.
            boolean isPageShowing = fragment != null && fragment.isPageShowing();
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("isPageShowing",isPageShowing);
            HippyUtils.resolveMap(objectMap, promise);
        }
    }

    /**
     * 因某些页面方法定制化，给个拦截方法，关闭默认实现
     *
     * @return 返回true则跳过默认实现
     */
    public boolean interceptMethod(View view, HippyMap hippyMap, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, view, hippyMap, promise);
        }
        // The default intercepts nothing, so every built-in method runs.
        return false;
    }

    public final void quitPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // A BaseActivity quits through quitActivity and any other activity is finished; with no
        // fragment, or a fragment without an activity, nothing happens.
        Activity activity = null;
        if (fragment != null) {
            activity = fragment.getActivity();
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).quitActivity();
        } else if (activity instanceof Activity) {
            activity.finish();
        }
    }

    public void setReportListener(HippyLoadRecord hippyLoadRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19279, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, hippyLoadRecord);
            return;
        }
        // Replaces any earlier listener; later content-shown marks report to this one.
        this.reportListener = hippyLoadRecord;
    }

}
