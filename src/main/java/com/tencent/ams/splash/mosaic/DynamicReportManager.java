/*
 * Process-wide entry point that forwards each engine and view lifecycle event to one
 * DynamicReporter tagged with the module id "splash-mosaic". Because every call shares that
 * reporter, they also share its timing mark and cached bundle version. Durations in later events
 * are therefore measured from the previous timed event, and the engine-init-start report should
 * come first so the bundle version and the first mark are set.
 */
package com.tencent.ams.splash.mosaic;

import com.tencent.ams.splash.data.TadOrder;

public class DynamicReportManager {
    /**
     * Created eagerly when the class loads; the field is public and not final, so code that
     * reassigns it changes what getInstance returns.
     */
    public static DynamicReportManager instance = new DynamicReportManager();

    /**
     * The single reporter behind every forwarding method; its module id goes into the "custom"
     * field of engine-level events.
     */
    public final DynamicReporter reporter = new DynamicReporter("splash-mosaic");

    public static DynamicReportManager getInstance() {
        return instance;
    }

    public void reportEngineInitFailed(int error) {
        reporter.reportEngineInitFailed(error);
    }

    /**
     * The duration passed here is sent as given; the same call also starts the reporter's clock
     * that later init and load events measure against.
     */
    public void reportEngineInitStart(long duration) {
        reporter.reportEngineInitStart(duration);
    }

    public void reportEngineInitSuccess() {
        reporter.reportEngineInitSuccess();
    }

    /**
     * Forwards the caller's duration unchanged and restarts the shared timing mark, like the
     * view-create-start report.
     */
    public void reportEngineNotReady(TadOrder order, long duration, int errorCode) {
        reporter.reportEngineNotReady(order, duration, errorCode);
    }

    public void reportEngineRunError(TadOrder order, int severityType,
                                        String errorMsg) {
        reporter.reportEngineRunError(order, severityType, errorMsg);
    }

    public void reportEngineSoLoadFailed(int error) {
        reporter.reportEngineSoLoadFailed(error);
    }

    public void reportEngineSoLoadSuccess(int type) {
        reporter.reportEngineSoLoadSuccess(type);
    }

    public void reportViewCreateFailed(TadOrder order, int error) {
        reporter.reportViewCreateFailed(order, error);
    }

    public void reportViewCreateStart(TadOrder order, long duration) {
        reporter.reportViewCreateStart(order, duration);
    }

    public void reportViewCreateSuccess(TadOrder order) {
        reporter.reportViewCreateSuccess(order);
    }

    public void reportViewRenderFinish(TadOrder order) {
        reporter.reportViewRenderFinish(order);
    }
}
