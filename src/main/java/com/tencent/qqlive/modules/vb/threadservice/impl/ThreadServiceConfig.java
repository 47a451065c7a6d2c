/*
 * Holds one process-wide, mutable set of options that is read when the dispatcher is first built.
 * getConfig returns the same ConfigOptions every time, created lazily by the holder class. Its
 * public fields must therefore be set before ThreadDispatcherHolder.getInstance first runs.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.RejectHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.ThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler.AbortRejectedHandler;

public class ThreadServiceConfig {

    public static class ConfigOptions {

        /**
         * Null until set; monitorEnabled defaults to false.
         */
        public ThreadMonitor monitor;

        public RejectHandler rejectedHandler = new AbortRejectedHandler();

        public boolean monitorEnabled;

        public RejectHandler getRejectedHandler() {

            return rejectedHandler;
        }

        public ThreadMonitor getMonitor() {

            return monitor;
        }

        public boolean isMonitorEnabled(){

            return monitorEnabled;
        }
    }



    public static class DefaultConfigHolder{

        public static final ConfigOptions DEFAULT = new ConfigOptions();

    }

    public static ConfigOptions getConfig() {

        return DefaultConfigHolder.DEFAULT;
    }
}
