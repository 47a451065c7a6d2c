package com.tencent.news.report.monitor.module;

/**
 * Tag a request carries so that the HTTP error report files it under a request type
 * (HttpErrorReporter.getRequestType reads it before the cgi table).
 */
public class ReportTag {
    /** Request type codes as reported under key_request_type (0 other, 3 local). */
    public interface RequestType {
        int NEWS_DETAIL = 1;
        int UPLOAD_PIC = 2;
    }

    private final int requestType;

    public ReportTag(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }
}
