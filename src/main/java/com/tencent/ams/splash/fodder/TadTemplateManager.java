/*
 * Turns a batch of splash orders into the inputs TadTemplateManagerHelper.loadTemplates needs and
 * passes them over in one call. Only orders that TadUtil.hasMosaicTemplate accepts contribute an
 * AdInfo, a uxinfo entry under their template id and a destination reflection id. loadResource is
 * synchronized, so calls on the shared INSTANCE are handled one batch at a time. It only logs a
 * warning when the mosaic config switch is off or the order list is null or empty.
 */
package com.tencent.ams.splash.fodder;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dynamicwidget.data.AdInfo;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TadTemplateManager {

    public static final TadTemplateManager INSTANCE =
            new TadTemplateManager();

    public static TadTemplateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void loadResource(ArrayList<TadOrder> orders) {
        if (!SplashConfig.getInstance().isEnableXijingMosaic()) {
            SLog.w("TadTemplateManager", "loadResource failed: config close");
            return;
        }
        if (orders == null || orders.isEmpty()) {
            SLog.w("TadTemplateManager", "loadResource failed: empty order list");
            return;
        }
        SLog.i("TadTemplateManager", "loadResource start");
        List<AdInfo> adInfoList = new ArrayList<>();
        // Orders that share a template id all append to one list, in the order they appear in the
        // input.
        Map<String, List<String>> templateAdUxInfos = new HashMap<>();
        Map<String, String> templateDestUrlReflectionIds = new HashMap<>();
        for (TadOrder order : orders) {
            if (TadUtil.hasMosaicTemplate(order)) {
                String templateId = order.mosaicLandingPageInfo.templateId;
                AdInfo adInfo = new AdInfo();
                adInfo.setAid(order.oid);
                adInfo.setTemplateId(templateId);
                adInfo.setConvViewId(order.convViewId);
                adInfo.setUxinfo(order.uxinfo);
                adInfo.setLinkEventTraceId(order.traceId);
                adInfoList.add(adInfo);
                SLog.i("TadTemplateManager", "loadResource: add xj order: " + order.oid);

                List<String> adUxInfos = templateAdUxInfos.get(
                        templateId);
                if (adUxInfos == null) {
                    adUxInfos = new ArrayList<>();
                    templateAdUxInfos.put(templateId, adUxInfos);
                }
                adUxInfos.add(order.uxinfo);

                // Several orders with the same template id overwrite each other here, so the last
                // such order's destUrlReflectionId is the one kept.
                templateDestUrlReflectionIds.put(templateId,
                        order.mosaicLandingPageInfo.destUrlReflectionId);
            }
        }

        // Reached even when no order had a mosaic template, in which case the list and both maps
        // are empty.
        TadTemplateManagerHelper.loadTemplates(adInfoList, templateAdUxInfos,
                templateDestUrlReflectionIds,
                1);
    }
}
