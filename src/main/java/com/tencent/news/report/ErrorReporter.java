/*
 * Reports error and success outcomes under one shared event id, tagging each with the report type
 * fixed at construction. reportError and reportSuccess both go through sendEvent, which adds the
 * error fields and hands the map to ReportSender.
 */
package com.tencent.news.report;

import com.tencent.news.report.api.ReportEventSender;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.Properties;

public class ErrorReporter implements ReportEventSender {

    public int reportType;

    public ErrorReporter(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public void sendEvent(int errorNo, String errorMsg, Properties properties) {
        // A null map is replaced so that reportError can pass null; a map supplied by the caller
        // is modified in place.
        if (properties == null) {
            properties = new PropertiesSafeWrapper();
        }

        properties.put("err_no", errorNo);
        properties.put("err_msg", errorMsg);
        properties.put("report_type", reportType);

        ReportSender.send(AppUtil.getGlobalApplication(), "common_error_report", false, properties);
    }

    public void reportError(int errorNo, String errorMsg) {
        sendEvent(errorNo, errorMsg, null);
    }

    public void reportSuccess(Properties reportCustoms) {
        // Success is encoded as error number 0 with the message "success".
        sendEvent(0, "success", reportCustoms);
    }

}
