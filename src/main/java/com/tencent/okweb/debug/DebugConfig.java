/*
 * Mutable static switches and a test host string; all three flags default to false.
 */
package com.tencent.okweb.debug;

public class DebugConfig {
  public static boolean debugMode = false;
  public static boolean logEnabled = false;
  public static boolean mockEnabled = false;
  public static String testHost = "debug-host.example";
}
