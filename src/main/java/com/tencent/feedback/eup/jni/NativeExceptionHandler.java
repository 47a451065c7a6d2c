package com.tencent.feedback.eup.jni;

/**
 * Receives the native crashes that the crash SDK's native handler catches; the shorter forms stand
 * for callers that lack the signal details or the memory info.
 */
public interface NativeExceptionHandler {

    void handleNativeException(int level, int category, long time, long pid, String threadName,
            String externMsg, String specialTag, String path, String logPath);

    void handleNativeException(int level, int category, long time, long pid, String threadName,
            String externMsg, String specialTag, String path, String logPath, int signal, String signalName,
            int codex, int pc, int sigCode, String abortMsg, String sdkVersion);

    void handleNativeException(int level, int category, long time, long pid, String threadName,
            String externMsg, String specialTag, String path, String logPath, int signal, String signalName,
            int codex, int pc, int sigCode, String abortMsg, String sdkVersion, String[] memoryInfo);
}
