/*
 * Lazily creates one shared reporter that forwards report calls to an AttaReportImpl built by
 * reflection. If that class cannot be loaded or constructed, the failure is logged and every later
 * report becomes a no-op instead of an error.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.common.logger.Logger;

/**
 * 埋点上报代理类，仅用于执行AttaReportImpl，防止执行过程中出现类、方法、变量找不到的问题
 */
public class AttaReportProxy implements AttaReporter {

    /**
     * Null when construction failed, and never reassigned afterwards because it is final.
     */
    public final AttaReporter delegate;

    public static AttaReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private AttaReportProxy() {
        AttaReporter impl = null;
        try {
            impl = AttaReportImpl.class.newInstance();
        } catch (Throwable throwable) {
            Logger.instance.error("", "init atta report fail", throwable);
            impl = null;
        } finally {
            delegate = impl;
        }
    }

    @Override
    public void report(String attaKey, int sceneCode, int value, long reserved) {
        if (delegate != null) {
            delegate.report(attaKey, sceneCode, value, reserved);
        }
    }

    public static class InstanceHolder {
        public static final AttaReportProxy instance = new AttaReportProxy();

        public static AttaReportProxy getInstance() {
            return instance;
        }
    }
}
