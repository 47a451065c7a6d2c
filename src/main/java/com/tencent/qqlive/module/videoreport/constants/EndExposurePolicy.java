package com.tencent.qqlive.module.videoreport.constants;

/** Whether the end of an element's exposure is reported. */
public enum EndExposurePolicy {
    REPORT_ALL,
    REPORT_NONE
}
