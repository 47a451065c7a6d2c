package com.tencent.rtcengine.api.report;

/**
 * The host's receiver of the RTC engine's quality reports, handed to RTCEngineManager.init and
 * kept (SdkGlobals) for the report plug-in of each engine.
 */
public interface IRTCReportListener {
}
