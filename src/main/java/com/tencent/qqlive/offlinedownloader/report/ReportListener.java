/*
 * Callback contract for a per-task reporter, made of onAttach and onDetach lifecycle calls plus
 * onEvent with two int arguments and an extra Object.
 */
package com.tencent.qqlive.offlinedownloader.report;

public interface ReportListener {
    void onAttach();

    void onDetach();

    void onEvent(int event, int arg1, int arg2, Object extra);
}
