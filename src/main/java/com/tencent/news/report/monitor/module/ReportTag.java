package com.tencent.news.report.monitor.module;

import java.util.Map;

/**
 * Tag a request carries so that the HTTP error report files it under a request type
 * (HttpErrorReporter.getRequestType reads it before the cgi table).
 */
public class ReportTag {
    /** Request type codes as reported under key_request_type (0 other, 3 local, 4 a channel list). */
    public interface RequestType {
        int NEWS_DETAIL = 1;
        int UPLOAD_PIC = 2;
        int NEWS_CHANNEL = 4;
    }

    private final int requestType;

    /** Extra pairs the error report adds (may be null). */
    private final Map<String, String> params;

    /** Key of the channel whose list the request loads. */
    private String channelKey;

    public ReportTag(int requestType) {
        this(requestType, null);
    }

    public ReportTag(int requestType, Map<String, String> params) {
        this.requestType = requestType;
        this.params = params;
    }

    public int getRequestType() {
        return requestType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public ReportTag setChannelKey(String channelKey) {
        this.channelKey = channelKey;
        return this;
    }
}
