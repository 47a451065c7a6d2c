/*
 * Central path for sending report events. In debug builds the hook manager may consume the event
 * first. Otherwise the properties are wrapped in PropertiesSafeWrapper if they are not one already
 * and passed to the ReportDispatcher service; the event is dropped when no dispatcher is
 * available.
 */
package com.tencent.news.report;

import android.content.Context;

import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.ReportDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.Properties;

public class ReportSender {

    public static void send(Context context, String eventId, boolean reportImmdiate, Properties properties) {
        if (AppUtil.isDebugMode() && HookEventManager.getInstance().addHookEvent(eventId, properties)) {
            return;
        }

        if (!(properties instanceof PropertiesSafeWrapper)) {
            properties = new PropertiesSafeWrapper(properties);
        }
        ReportDispatcher reportDispatcher = Services.get(ReportDispatcher.class);
        if (reportDispatcher != null) {
            reportDispatcher.reportWithProperties(context, eventId, reportImmdiate, properties);
        }
    }
}
