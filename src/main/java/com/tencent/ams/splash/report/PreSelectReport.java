package com.tencent.ams.splash.report;

/**
 * The report that a splash shows the order picked by the pre-select (error code 65, beside the
 * pre-select's codes 63, 64 and 67).
 */
public class PreSelectReport {

    public static void reportPreSelectHit() {
        SplashReporter2.getInstance().fillErrorCode(65);
    }
}
