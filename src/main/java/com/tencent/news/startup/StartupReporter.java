/*
 * Sends startup reports: a beacon event for process start, plus element exposure reports for
 * window buttons and for arbitrary elements. Window-button reports tag the view as em_window_btn
 * and add the button type through configureWindowButton.
 */
package com.tencent.news.startup;

import android.view.View;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

import kotlin.Unit;

public class StartupReporter {
    public static void reportProcessStart() {
        new BeaconEventBuilder(AppStartEventCode.APP_START_PROCESS)
                .build()
                .report();
    }

    public static void reportWindowButton(final View view, final String type) {
        // The lambda adapts configureWindowButton to the Kotlin callback, which expects a Unit
        // return.
        AutoReportKt.reportExposureFull(view, "em_window_btn", true, false, builder -> configureWindowButton(type, builder));
    }

    // 为弹窗按钮上报补充按钮类型参数
    public static Unit configureWindowButton(final String type, final ElementReporter.ElementReporterBuilder builder) {
        builder.putParam("window_btn_type", type);
        return null;
    }

    public static void reportExposure(
            final String elementId, final Object element) {
        // The element is registered under the given id with exposure reporting on and
        // report-all-clicks off.
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(element, elementId)
                .setEnableExposure(true)
                .setClickReportAll(false)
                .report();
    }
}
