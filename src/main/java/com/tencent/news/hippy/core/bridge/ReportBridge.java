/*
 * Routes reporting and messaging calls from Hippy pages. Exposure reports go to HippyReportHelper,
 * Beacon events are built from the call's parameters, broadcasts are relayed to other running
 * Hippy engines, and focus state is read from UserFocusCache. Id lists arrive as JSON strings and
 * are parsed with the shared Gson instance. Branches that validate input reject the promise when
 * it is missing.
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.hippy.framework.core.HippyEngineManager;
import com.tencent.news.hippy.framework.core.HippyModuleRegistry;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.lang.CollectionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportBridge implements BridgeHandler {

    @Override
    public boolean handle(Context context, String className, HippyMap bridgeInfo, Promise promise) {
        // Switching on a String throws NullPointerException when className is null, so callers
        // must pass a name.
        switch (className) {
            case Method.reportCellExposure:
                HippyReportHelper.reportExposure(bridgeInfo, promise);
                return true;
            case Method.broadcastMsg:
                broadcastToPages(bridgeInfo, promise);
                return true;
            case Method.reportToBeacon:
                reportBeaconEvent(bridgeInfo, promise);
                return true;
            case Method.reportDuration:
                reportDurationEvent(bridgeInfo, promise);
                return true;
            // Claimed as handled with no action, so the promise is not settled here and no other
            // handler sees this name.
            case Method.reportToBoss:
                return true;
            case Method.isFocus:
                queryFocusCache(bridgeInfo, promise);
                return true;
            default:
                return false;
        }
    }

    public final void broadcastToPages(HippyMap bridgeInfo, Promise promise) {
        String pageIds = bridgeInfo.getString("pageIds");
        ArrayList ids = GsonProvider.getGsonInstance().fromJson(pageIds, ArrayList.class);
        if (CollectionUtils.isEmpty(ids)) {
            promise.reject("pageIds empty!!!");
            return;
        }
        // Resolved before any event is sent, so the reply only confirms that the id list was
        // non-empty, not that any engine matched.
        promise.resolve("do broadcastMsg");
        for (HippyEngineManager engineManager : HippyModuleRegistry.getAll().values()) {
            // For example, pageIds ["a","b"] reaches engines whose module name is a or b, and each
            // one receives the full bridgeInfo as the event payload.
            if (engineManager != null && ids.contains(engineManager.getModuleName())) {
                engineManager.sendEvent(Method.broadcastMsg, bridgeInfo);
            }
        }
    }

    public final void queryFocusCache(HippyMap bridgeInfo, Promise promise) {
        String focusIds = bridgeInfo.getString("focusIds");
        if (TextUtils.isEmpty(focusIds)) {
            promise.reject("focusIds cannot be null");
            return;
        }
        // The TypeToken carries the element type List<String>, so entries are parsed as strings
        // rather than left raw.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> idList = GsonProvider.getGsonInstance().fromJson(focusIds, listType);
        // A blank string and an empty array such as [] both reject with the same message.
        if (CollectionUtils.isEmpty(idList)) {
            promise.reject("focusIds cannot be null");
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();
        for (String id : idList) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            // Each non-empty id maps to its subscription state, and a repeated id keeps a single
            // entry.
            resultMap.put(id, UserFocusCache.getInstance().isSubscribedId(id));
        }
        HippyUtils.resolveMap(resultMap, promise);
    }

    public final void reportBeaconEvent(HippyMap builder, Promise promise) {
        String eventId = builder.getString("eventID");
        if (TextUtils.isEmpty(eventId)) {
            promise.reject("eventId cannot be null");
            return;
        }
        BeaconEventBuilder beaconBuilder = new BeaconEventBuilder(eventId);
        Map<String, String> params = HippyReportHelper.buildParams(builder);
        // The promise resolves once the event is reported; a missing eventID rejects it.
        beaconBuilder.withMap(params).report();
        promise.resolve("do reportToBeacon");
    }

    public final void reportDurationEvent(HippyMap builder, Promise promise) {
        // 暂不处理
    }
}
