/*
 * Turns Hippy JS and native exceptions into fatal reports through QNHippyReport. JS reports
 * combine the message, optional details from buildDebugInfo and the JS stack; native reports carry
 * the full Java stack trace as text.
 */
package com.tencent.news.hippy.framework.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.hippy.framework.utils.HippyUrlUtils;
import com.tencent.news.utils.file.FileUtil2;

import java.io.PrintWriter;
import java.io.StringWriter;

public class HippyExceptionReporter implements HippyExceptionHandlerAdapter {

    @NonNull
    @VisibleForTesting
    public static String buildDebugInfo(String message) {
        // Details are added only when the message mentions the unregistered QNHippyCell, recording
        // the resource version and the MD5 of the local hippy_cell source as
        // "resVersion=...,md5=..."; any other or empty message yields an empty string.
        if (!TextUtils.isEmpty(message) && message.contains("QNHippyCell is not regist in js")) {
            StringBuilder extra = new StringBuilder();
            extra.append("resVersion=").append(HippyUrlUtils.getVersionCode("hippy_cell"));
            String localPath = HippyUrlUtils.getSource("hippy_cell");
            extra.append(",md5=").append(FileUtil2.computeMd5Path(localPath));
            return extra.toString();
        }
        return "";
    }

    @Override
    public void handleJsException(HippyJsException e) {
        String errorMsg = e.getMessage();
        String extraInfo = buildDebugInfo(errorMsg);
        String errDetail = "JsException: " + errorMsg + "-debugInfo: " + extraInfo + " stack: " + e.getStack();
        QNHippyReport.reportFatal(errDetail);
    }

    @Override
    public void handleNativeException(Exception e, boolean b) {
        String errDetail = "NativeException : " + stackTraceToString(e);
        QNHippyReport.reportFatal(errDetail);
    }

    public final String stackTraceToString(Exception e) {
        // A null exception gives an empty string instead of a stack trace.
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    @Override
    public void handleBackgroundTracing(String s) {

    }
}
