package com.tencent.qqlive.module.videoreport.constants;

/** Whether clicks on an element are reported. */
public enum ClickPolicy {
    REPORT_ALL,
    REPORT_NONE
}
