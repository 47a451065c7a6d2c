package com.tencent.rtcengine.core.trtc.plugin.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 上报事件ID
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RTCReportEventIDDefine$RTCReportEventID {
}
