/*
 * Preloads dynamic page templates and reports how each template load goes. loadTemplates applies
 * two config values, picks a module name and template manager by template type, and registers a
 * listener. The listener keeps a start time for each template ID. For each template's start,
 * success, failure and cancel, the listener reports to AdDynamicEventHandler. On start, success
 * and cancel it also sends link events numbered 7100001, 7100002 and 7100003 through
 * reportLinkEvent. Link reporting resolves a template ID to its uxinfo list and display name, then
 * sends one event per uxinfo with the matching AdInfo.
 */
package com.tencent.ams.splash.fodder;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dsdk.core.DKConfiguration;
import com.tencent.ams.dsdk.data.TemplateInfo;
import com.tencent.ams.dsdk.fodder.TemplateManager;
import com.tencent.ams.dynamicwidget.AdSdkConfig;
import com.tencent.ams.dynamicwidget.data.AdInfo;
import com.tencent.ams.dynamicwidget.landingpage.LandingPageTemplate;
import com.tencent.ams.dynamicwidget.xjpage.BaseTemplateManager;
import com.tencent.ams.dynamicwidget.xjpage.XJPageTemplateManager;
import com.tencent.ams.splash.mosaic.AdDynamicEventHandler;
import com.tencent.ams.splash.report.LinkReporter;
import com.tencent.ams.splash.service.SplashConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TadTemplateManagerHelper {

    /**
     * Source-only constant holder for the templateType argument of loadTemplates.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TemplateType {
        int XJ = 1;
        int LANDING = 2;
    }

    public static void reportLinkEvent(List<AdInfo> adInfoList, int srcType, long costTime,
                                        String templateId, Map<String, List<String>> uxinfoMap,
                                        Map<String, String> templateNameMap) {
        TadTemplateManagerHelper.reportLinkForMaps(adInfoList, srcType, costTime, templateId,
                uxinfoMap, templateNameMap);
    }

    /**
     * Sends a single link event; extraNames and extraValues are parallel arrays, so adding a field
     * means adding it at the same index in both. A null adInfo sends empty strings for view_id,
     * aid and traceid.
     */
    public static void doLinkReport2(AdInfo adInfo, int srcType, long costTime, String templateId,
                                      String uxinfo) {
        if (TextUtils.isEmpty(templateId)) {
            SLog.w("TadTemplateManagerHelper", "doLinkReport(" + srcType + ") failed: null template info");
            return;
        }

        String[] extraNames = new String[] {
                "cost_time",
                "lp_type",
                "vangogh_id",
                "uxinfo",
                "view_id",
                "aid",
                "traceid"
        };

        Object[] extraValues = new Object[] {
                costTime,
                10,
                templateId,
                uxinfo,
                (adInfo != null ? adInfo.getConvViewId() : ""),
                (adInfo != null ? adInfo.getAid() : ""),
                (adInfo != null ? adInfo.getLinkEventTraceId() : "")
        };
        LinkReporter.getInstance().sendEvent(srcType,
                1, null, extraNames, extraValues);
        SLog.i("TadTemplateManagerHelper", "doLinkReport success, eventId=" + srcType + ", timeCost=" + costTime);
    }

    /**
     * One event is sent per uxinfo; when no AdInfo matches a uxinfo, the event still goes out with
     * empty ad fields.
     */
    public static void reportLinkForUxinfos(List<AdInfo> adInfoList, int srcType, long costTime,
                                             String templateId, List<String> uxinfos) {
        if (TextUtils.isEmpty(templateId)) {
            SLog.w("TadTemplateManagerHelper", "doLinkReport(" + srcType + ") failed: null template info");
            return;
        }
        if (uxinfos == null || uxinfos.size() == 0) {
            SLog.w("TadTemplateManagerHelper", "doLinkReport(" + srcType + ") failed: uxinfo list is empty");
            return;
        }
        for (String uxinfo : uxinfos) {
            AdInfo adInfo = findAdInfoByUxinfo(adInfoList, uxinfo);
            doLinkReport2(adInfo, srcType, costTime, templateId, uxinfo);
        }
    }

    /**
     * The uxinfo list is looked up with the original template ID before any display-name swap. For
     * example, with ID "t1" and names {"t1": "home"}, uxinfoMap["t1"] is used and "home" is
     * reported as vangogh_id.
     */
    public static void reportLinkForMaps(List<AdInfo> adInfoList, int srcType, long costTime,
                                          String templateId,
                                          Map<String, List<String>> uxinfoMap,
                                          Map<String, String> templateNameMap) {
        if (uxinfoMap == null || templateNameMap == null) {
            return;
        }
        List<String> uxinfos = uxinfoMap.get(templateId);
        String templateName = templateNameMap.get(templateId);
        if (!TextUtils.isEmpty(templateName)) {
            templateId = templateName;
        }

        reportLinkForUxinfos(adInfoList, srcType, costTime, templateId, uxinfos);
    }

    /**
     * Returns the first non-null AdInfo whose uxinfo equals the argument; it returns null when the
     * list is null, the uxinfo is empty, or nothing matches.
     */
    public static AdInfo findAdInfoByUxinfo(List<AdInfo> adInfoList, String uxinfo) {
        AdInfo curInfo;
        if (adInfoList != null && !TextUtils.isEmpty(uxinfo)) {
            Iterator adInfoIterator = adInfoList.iterator();

            do {
                if (!adInfoIterator.hasNext()) {
                    return null;
                }

                curInfo = (AdInfo)adInfoIterator.next();
            } while(curInfo == null || !uxinfo.equals(curInfo.getUxinfo()));

            return curInfo;
        } else {
            return null;
        }
    }

    public static void loadTemplates(final List<AdInfo> adInfoList,
                              final Map<String, List<String>> uxinfoMap,
                              final Map<String, String> templateNameMap,
                              @TemplateType final int templateType) {
        // These two settings are written to shared configuration objects before preloadTemplate is
        // called.
        AdSdkConfig.INSTANCE.setCustomTemplateId(SplashConfig.getInstance().getXijingMosaicTemplateConfigReqHost());
        // 是否开启动态资源预加载能力
        DKConfiguration.setEnablePreloadResource(SplashConfig.getInstance().isEnableDynamicResourcePreload());
        final String moduleName = (templateType == TemplateType.LANDING
                ? "landing-page-mosaic" : "ad-dynamic-canvas");
        // Any type other than LANDING falls back to the XJ module name and manager.
        BaseTemplateManager templateManager =  (templateType == TemplateType.LANDING
                ? LandingPageTemplate.INSTANCE : XJPageTemplateManager.INSTANCE);
        templateManager.preloadTemplate(adInfoList, new TemplateManager.UpdateTemplateListener() {
            // Start times keyed by template ID, belonging to this listener only, so each
            // loadTemplates call tracks its own loads; a repeated ID overwrites the earlier time.
            public Map<String, Long> startTimes = new HashMap<>();

            @Override
            public void onStart() {
                SLog.i("TadTemplateManagerHelper", "loadResource onStart");
            }

            @Override
            public void onItemStart(TemplateInfo itemList) {
                SLog.i("TadTemplateManagerHelper", "loadResource onItemStart: " + itemList);
                if (itemList != null) {
                    String templateId = itemList.getTemplateId();
                    startTimes.put(templateId, System.currentTimeMillis());
                    AdDynamicEventHandler.getInstance().reportTemplateLoadStart(moduleName, itemList.getTemplateId());

                    reportLinkEvent(adInfoList, 7100001,
                            0L, templateId, uxinfoMap, templateNameMap);
                }
            }

            @Override
            public void onItemSuccess(TemplateInfo itemList) {
                SLog.i("TadTemplateManagerHelper", "loadResource onItemSuccess: " + itemList);
                if (itemList != null) {
                    long costTime = getElapsedTime(itemList);
                    String templateId = itemList.getTemplateId();
                    AdDynamicEventHandler.getInstance().reportTemplateLoadSuccess(moduleName,
                            templateId, costTime);

                    reportLinkEvent(adInfoList, 7100002,
                            costTime, templateId, uxinfoMap, templateNameMap);
                }
            }

            @Override
            public void onItemFailed(TemplateInfo itemList) {
                SLog.w("TadTemplateManagerHelper", "loadResource onItemFailed: " + itemList);
                if (itemList != null) {
                    long costTime = getElapsedTime(itemList);
                    String templateId = itemList.getTemplateId();
                    // 模板下载失败链路上报在cancel的回调里
                    AdDynamicEventHandler.getInstance().reportTemplateLoadFailed(moduleName,
                            templateId, 0, costTime);
                }
            }

            @Override
            public void onItemCancelled(TemplateInfo itemList) {
                SLog.w("TadTemplateManagerHelper", "loadResource onItemCancelled: " + itemList);
                if (itemList != null) {
                    long costTime = getElapsedTime(itemList);
                    String templateId = itemList.getTemplateId();
                    AdDynamicEventHandler.getInstance().reportTemplateLoadFailed(moduleName,
                            templateId, 1, costTime);

                    reportLinkEvent(adInfoList, 7100003,
                            costTime, templateId, uxinfoMap, templateNameMap);
                }
            }

            @Override
            public void onFinish() {
                SLog.i("TadTemplateManagerHelper", "loadResource onFinish");
            }

            // Milliseconds since onItemStart recorded this template, such as 1450 − 1000 = 450; it
            // returns 0 when no start time was recorded.
            public final long getElapsedTime(TemplateInfo itemList) {
                if (itemList == null) {
                    return 0L;
                }
                Long startTime = startTimes.get(itemList.getTemplateId());
                if (startTime != null) {
                    return System.currentTimeMillis() - startTime;
                }
                return 0L;
            }
        });
    }
}
