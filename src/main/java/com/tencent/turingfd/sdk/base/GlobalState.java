/*
 * Holds a process-wide debug flag and log level as plain mutable static fields with no
 * synchronization.
 */
package com.tencent.turingfd.sdk.base;

public class GlobalState {
    public static boolean debugEnabled;
    public static int logLevel;
}
