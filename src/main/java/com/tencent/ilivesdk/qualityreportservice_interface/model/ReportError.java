/*
 * Mutable holder for one error report: a tag, a message and an integer code, all set by the
 * constructor.
 */
package com.tencent.ilivesdk.qualityreportservice_interface.model;

public class ReportError {
    public String tag;
    public String message;
    public int code;

    public ReportError(String tag, String message, int code) {
        this.tag = tag;
        this.message = message;
        this.code = code;
    }
}
