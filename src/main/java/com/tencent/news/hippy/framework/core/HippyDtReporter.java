/*
 * Implements HippyDtAdapter by turning the reporting calls that Hippy pages make into
 * QNHippyReport and VideoReport calls. Page, element and virtual-parent calls carry their custom
 * attributes as a JSON string under "params", which Gson parses into a HashMap. Page and element
 * calls return without reporting when params is null or the required id is empty. traversePage
 * moves its work to the main thread, where cleanupPageView can end the page's exposure before
 * reporting the view.
 */
package com.tencent.news.hippy.framework.core;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.adapter.dt.HippyDtAdapter;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.HashMap;

public class HippyDtReporter implements HippyDtAdapter {

    public HippyDtReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Runs on the main thread when reached through traversePage. The page-exposure teardown
     * happens only when destroyPage is true, but the view is reported in every case.
     */
    public static void cleanupPageView(HippyMap params, View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, params, rootView);
            return;
        }
        // 关闭页面曝光
        boolean destroyPage = false;
        if (params != null) {
            destroyPage = params.getBoolean("destroyPage");
        }
        // With a null params map, destroyPage stays false, so only the view report happens.
        if (destroyPage) {
            PageReport.destroyPage(rootView);
        }
        QNHippyReport.reportView(rootView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setDtPage(Object object, HippyMap params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, object, params);
            return;
        }
        if (params == null) {
            return;
        }
        String pageId = params.getString("pageId");
        // A page with no pageId is not reported at all, so pages must set this key to appear in
        // click reports.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        QNHippyReport.reportClick(object, pageId, GsonProvider2.getGson().fromJson(params.getString("params"), HashMap.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setDtElement(Object object, HippyMap params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, object, params);
            return;
        }
        if (params == null) {
            return;
        }
        String elementId = params.getString("elementId");
        if (TextUtils.isEmpty(elementId)) {
            return;
        }
        boolean enableExposure = params.getBoolean("enableExposure");
        boolean disableClick = params.getBoolean("disableClick");
        // The parsed attribute map does two jobs: its "article_uuid" entry is read through
        // CollectionUtils.getSafe and passed as its own argument, and the whole map is also passed
        // along.
        HashMap reportImgAttr = GsonProvider2.getGson().fromJson(params.getString("params"), HashMap.class);

        QNHippyReport.reportExposure(object, elementId, enableExposure, disableClick, (String) CollectionUtils.getSafe(reportImgAttr, "article_uuid"), reportImgAttr);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDtElementClick(Object object, HippyMap params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, object, params);
            return;
        }
        // Unlike the page and element calls, this one does no null or id check; the whole params
        // map is converted to a HashMap and handed to reportEvent.
        QNHippyReport.reportEvent(object, HippyUtils.toHashMap(params));
    }

    @Override
    public void traversePage(View rootView, HippyMap params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, rootView, params);
            return;
        }
        // The report is posted to the main thread, so traversePage returns before the page cleanup
        // and view report have run.
        AppUtil.runOnMainThread(() -> {
            cleanupPageView(params, rootView);
        });
    }

    @Override
    public void setDtElementVParent(Object object, HippyArray elementVParents) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32037, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, object, elementVParents);
            return;
        }
        if (elementVParents == null) {
            return;
        }
        if (elementVParents.size() == 0) {
            return;
        }
        // Entries that are not HippyMap instances are skipped. Each map entry sets one virtual
        // parent with its elementLevel, its elementId and its JSON "params" parsed into a HashMap.
        for (int i = 0; i < elementVParents.size(); i += 1) {
            if (elementVParents.getObject(i) instanceof HippyMap) {
                HippyMap elementVParentParams = (HippyMap) elementVParents.getObject(i);
                VideoReport.setElementVirtualParentParams(object, elementVParentParams.getInt("elementLevel"), elementVParentParams.getString("elementId"), GsonProvider2.getGson().fromJson(elementVParentParams.getString("params"), HashMap.class));
            }
        }
    }
}
