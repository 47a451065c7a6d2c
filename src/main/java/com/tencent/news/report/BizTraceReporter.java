package com.tencent.news.report;

import com.tencent.news.report.beaconreport.BeaconSimpleReport;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

/**
 * Reports how a business flow ended (bizType names the flow, e.g. 2 for posting a weibo) as a
 * beacon event: a success, or an error with its code and message. The caller's extra properties
 * (the business scene ...) go along.
 */
public class BizTraceReporter {
    public static final String EVENT_BIZ_TRACE = "biz_trace";

    private final int bizType;

    public BizTraceReporter(int bizType) {
        this.bizType = bizType;
    }

    public void sendEvent(int code, String errMessage, PropertiesSafeWrapper extraInfo) {
        PropertiesSafeWrapper properties = withType(extraInfo);
        properties.put("isSuccess", "0");
        properties.put("errCode", String.valueOf(code));
        properties.put("errMsg", errMessage == null ? "" : errMessage);
        BeaconSimpleReport.reportSimpleEvent(EVENT_BIZ_TRACE, properties);
    }

    public void reportSuccess(PropertiesSafeWrapper extraInfo) {
        PropertiesSafeWrapper properties = withType(extraInfo);
        properties.put("isSuccess", "1");
        properties.put("errCode", "0");
        BeaconSimpleReport.reportSimpleEvent(EVENT_BIZ_TRACE, properties);
    }

    private PropertiesSafeWrapper withType(PropertiesSafeWrapper extraInfo) {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        if (extraInfo != null) {
            properties.putAll(extraInfo);
        }
        properties.put("bizType", String.valueOf(bizType));
        return properties;
    }
}
