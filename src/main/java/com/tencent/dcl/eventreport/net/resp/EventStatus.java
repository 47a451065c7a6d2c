package com.tencent.dcl.eventreport.net.resp;

/** Whether a runtime event is to be reported, and the report id its files go under. */
public class EventStatus {
    public boolean isReport;
    public String reportID;
}
