package com.tencent.httpdns.utils;

import android.util.Log;

/**
 * The HTTP DNS client's log; the host may set its own logger, else lines go to the system log at
 * the priority given (android.util.Log's levels).
 */
public class HttpDnsLog {

    public interface Logger {
        void log(int priority, String tag, String message);
    }

    public static volatile Logger logger = new Logger() {
        @Override
        public void log(int priority, String tag, String message) {
            Log.println(priority, tag, message == null ? "" : message);
        }
    };
}
