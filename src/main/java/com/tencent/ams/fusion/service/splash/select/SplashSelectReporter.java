/*
 * Turns a select request and result into a FusionEvent and posts it to the shared event service.
 * reportEvent fills the extra code with Integer.MIN_VALUE, reportEventWithCode pulls the order out
 * of the result, and both end in postReportEvent, which copies whatever parts are present.
 */
package com.tencent.ams.fusion.service.splash.select;

import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.event.impl.FusionEvent;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.utils.FusionLog;

public class SplashSelectReporter {

    public static void reportEvent(SelectRequest request, SelectResult selectResult, int eventId, long code,
            long costTime) {
        // Integer.MIN_VALUE stands in as the extra code when the caller has none to give.
        reportEventWithCode(request, selectResult, eventId, code, costTime, Integer.MIN_VALUE);
    }

    public static void reportEventWithCode(SelectRequest request, SelectResult selectResult,
            int eventId, long code, long costTime, int extraCode) {
        SplashOrder order = null;
        // A null result is allowed and simply leaves the order section of the event unset.
        if (selectResult != null) {
            order = selectResult.getResult();
        }
        postReportEvent(request, order, eventId, code, costTime, extraCode);
    }

    public static void postReportEvent(SelectRequest request, SplashOrder order, int eventId,
            long code, long costTime, int extraCode) {
        FusionLog.info("FusionAd，postReportEvent in " + eventId);
        FusionEvent fusionEvent = new FusionEvent();
        fusionEvent.eventId = eventId;
        fusionEvent.code = code;
        fusionEvent.extra.costTime = costTime;
        fusionEvent.extra.extraCode = extraCode;
        // Order and request sections are filled only when present, so a null request, as the
        // runner reports before checking it, still yields an event carrying id, code, cost time
        // and extra code.
        if (order != null) {
            fusionEvent.orderInfo.cl = order.getCl();
            fusionEvent.orderInfo.traceId = order.getTraceId();
            fusionEvent.orderInfo.order = order;
        }
        if (request != null) {
            fusionEvent.selectInfo.orderId = request.getOrderId();
            fusionEvent.selectInfo.cacheOnly = request.isCacheOnly();
            fusionEvent.extra.params = request.getParams();
            fusionEvent.extra.sessionId = request.getSessionId();
            fusionEvent.extra.preload = request.isPreload();
        }
        // Posting goes through ServiceManager2 on every call, so the event service must be
        // available before any selection runs.
        ServiceManager2.getInstance().getEventService().post(fusionEvent);
    }
}
