package com.tencent.ams.fusion.service.event.impl;

import com.tencent.ams.fusion.service.event.Event;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import java.util.Map;

/**
 * The event the fusion services report: an id, a value and a code, with the timing, the selection
 * request, the chosen order and extra figures grouped in sub-records.
 */
public class FusionEvent implements Event {

    public int eventId;
    public long value;
    public long code;
    public final Timing timing = new Timing();
    public final Extra extra = new Extra();
    public final OrderInfo orderInfo = new OrderInfo();
    public final SelectInfo selectInfo = new SelectInfo();

    @Override
    public int getEventId() {
        return eventId;
    }

    public static class Timing {
        public long elapsed;
        public int offset;
    }

    public static class Extra {
        public long costTime;
        public int extraCode = Integer.MIN_VALUE;
        public Map params;
        public String sessionId;
        public boolean preload;
    }

    public static class OrderInfo {
        public String cl;
        public String traceId;
        public SplashOrder order;
    }

    public static class SelectInfo {
        public String orderId;
        public boolean cacheOnly;
    }
}
