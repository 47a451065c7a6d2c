/*
 * Builds telemetry events for the splash dynamic engine and posts them to the event service held
 * by ServiceManager2. Each static method fills a new FusionEvent with a fixed event id, or one of
 * two ids in reportResult, and may add a value, a caller-supplied offset and the order's cl and
 * traceId. All but reportStart also attach the milliseconds elapsed since DynamicEngineManager's
 * recorded pre-warm start. No state is kept between calls. Every method goes through
 * ServiceManager2.getEventService(), which throws IllegalStateException until
 * ServiceManager2.init2 has run and otherwise creates and registers a default EventServiceImpl on
 * first use.
 */
package com.tencent.ams.fusion.dynamic;

import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.event.impl.FusionEvent;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;

public class SplashEventReport {

    /**
     * Posts a progress event with the source in value; reportProgressOffset uses the same event id
     * and differs only by sending value 0.
     */
    public static void reportProgress(int source, long offset) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310905;
        event.value = source;
        // Elapsed is measured against the pre-warm start each time an event is built: a start
        // recorded at 1000 ms and a call at 1450 ms give 450.
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        // The narrowing cast keeps only the low 32 bits of offset, so only offsets within int
        // range arrive unchanged.
        event.timing.offset = (int) offset;
        ServiceManager2.getInstance().getEventService().post(event);
    }

    /**
     * Carries only the event id; no elapsed time, value, offset or order fields are set here.
     */
    public static void reportStart() {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310900;
        ServiceManager2.getInstance().getEventService().post(event);
    }

    public static void reportProgressOffset(long offset) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310905;
        event.value = 0;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.timing.offset = (int) offset;
        ServiceManager2.getInstance().getEventService().post(event);
    }

    public static void reportResult(boolean isSuccess, int source, long offset) {
        FusionEvent event = new FusionEvent();
        // Success and failure are told apart by event id rather than by value, which carries the
        // source.
        event.eventId = isSuccess ? 1310910 : 1310911;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.timing.offset = (int) offset;
        event.value = source;
        ServiceManager2.getInstance().getEventService().post(event);
    }

    /**
     * Only elapsed time is attached; value and offset are not set here.
     */
    public static void reportCancel() {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310909;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        ServiceManager2.getInstance().getEventService().post(event);
    }

    public static void reportOrderStatus(SplashOrder order, int status) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310904;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.value = status;
        // A null order is allowed: the event is still posted, with orderInfo left as the new
        // FusionEvent built it.
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    public static void reportOrderFinish(SplashOrder order, boolean success) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310903;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        // Success is encoded as 1 and failure as 0 in value.
        event.value = success ? 1L : 0L;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    /**
     * Reports a numbered step of the order with the step in value; reportOrderTime posts the same
     * event id without setting value.
     */
    public static void reportOrderStep(SplashOrder order, int step, long offset) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310906;
        event.value = step;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.timing.offset = (int) offset;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    public static void reportOrderFailed(SplashOrder order) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310907;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    /**
     * Sends only timing and order fields under the event id that reportOrderStep also uses.
     */
    public static void reportOrderTime(SplashOrder order, long offset) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310906;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.timing.offset = (int) offset;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    public static void reportOrderLoad(SplashOrder order, long offset) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310901;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.timing.offset = (int) offset;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    /**
     * The engine has begun to create the dynamic view of the order.
     */
    public static void reportViewCreateStart(SplashOrder order) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310902;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }

    /**
     * The dynamic view could not be made: the engine's error code goes in value and the time since
     * the creation began in the offset.
     */
    public static void reportViewCreateFailed(SplashOrder order, int errorCode, long offset) {
        FusionEvent event = new FusionEvent();
        event.eventId = 1310908;
        // The engine's error code goes in value, while elapsed still counts from the pre-warm
        // start, separate from the creation-relative offset.
        event.value = errorCode;
        event.timing.elapsed =
                System.currentTimeMillis() - DynamicEngineManager.getInstance().getPreWarmStartTime();
        event.timing.offset = (int) offset;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ServiceManager2.getInstance().getEventService().post(event);
    }
}
