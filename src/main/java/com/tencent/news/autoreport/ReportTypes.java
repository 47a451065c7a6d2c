/*
 * Tells whether an event name is exactly appin, appout or vst; null gives false.
 */
package com.tencent.news.autoreport;

public class ReportTypes {
  public static boolean isAppOrVstEvent(String eventName) {
    return "appin".equals(eventName) || "appout".equals(eventName) || "vst".equals(eventName);
  }
}
