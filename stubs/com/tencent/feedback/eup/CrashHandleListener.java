package com.tencent.feedback.eup;

/**
 * Stands in for the crash-report library's hook that the app sets on a crash strategy; the
 * library asks it for extra data and a message when it saves a crash.
 */
public interface CrashHandleListener {

    void onCrashHandleStart(boolean isNativeCrash, String stage);

    boolean onCrashHandleEnd(boolean isNativeCrash);

    boolean onCrashSaving(boolean isNativeCrash, String crashMessage, String exceptionTypeId, String exceptionName,
            String exceptionMessage, int signalCode, long crashTime, String keyValuePairs, String files,
            String extraInfo, String extraMessage);

    byte[] getCrashExtraData(boolean isNativeCrash, String exceptionTypeId, String exceptionName,
            String exceptionMessage, int signalCode, long crashTime);

    String getCrashExtraMessage(boolean isNativeCrash, String exceptionTypeId, String exceptionName,
            String exceptionMessage, int signalCode, long crashTime);
}
