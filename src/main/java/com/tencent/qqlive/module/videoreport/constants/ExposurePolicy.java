package com.tencent.qqlive.module.videoreport.constants;

/** Which exposures of an element are reported: none, the first only, or every one. */
public enum ExposurePolicy {
    REPORT_NONE,
    REPORT_FIRST,
    REPORT_ALL
}
