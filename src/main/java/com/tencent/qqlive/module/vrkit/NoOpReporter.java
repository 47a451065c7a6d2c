/*
 * Implements both reporting interfaces with empty behavior: the two dtEvent overloads always
 * return false without using their arguments, and report does nothing, so callers holding it send
 * nothing.
 */
package com.tencent.qqlive.module.vrkit;

import com.tencent.qqlive.module.videoreport.IReporter;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;

import java.util.Map;

public class NoOpReporter implements IDTReport, IReporter {
    @Override
    public boolean dtEvent(Object o, String s, Map<String, String> map, boolean b) {
        return false;
    }

    @Override
    public boolean dtEvent(Object o, String s, Map<String, String> map, boolean b, String s1) {
        return false;
    }

    @Override
    public void report(Object o, String s, Map<String, Object> map) {

    }
}
