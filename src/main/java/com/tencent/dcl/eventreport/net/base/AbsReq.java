package com.tencent.dcl.eventreport.net.base;

/** The base of the event report requests. */
public abstract class AbsReq {
}
