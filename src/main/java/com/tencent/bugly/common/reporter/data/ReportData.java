package com.tencent.bugly.common.reporter.data;

import org.json.JSONObject;

/**
 * One report of a plugin: the user it is about, its type, its event name, its parameters and how
 * it may be uploaded.
 */
public class ReportData {

    private final String uin;
    private final int reportType;
    private final String eventName;
    private final JSONObject params;
    private final ReportStrategy reportStrategy = new ReportStrategy();

    public ReportData(String uin, int reportType, String eventName, JSONObject params) {
        this.uin = uin;
        this.reportType = reportType;
        this.eventName = eventName;
        this.params = params;
    }

    public String getUin() {
        return uin;
    }

    public int getReportType() {
        return reportType;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getParams() {
        return params;
    }

    public ReportStrategy getReportStrategy() {
        return reportStrategy;
    }
}
