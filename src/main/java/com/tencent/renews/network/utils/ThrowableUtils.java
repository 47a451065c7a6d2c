/*
 * Renders a throwable's full printStackTrace output into a String through an in-memory writer.
 */
package com.tencent.renews.network.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Throwable/Exception工具类。
 */
public class ThrowableUtils {
    public static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter w = new PrintWriter(sw);
        tr.printStackTrace(w);
        // Closing the PrintWriter flushes it, so the StringWriter holds the full trace before it
        // is read.
        w.close();
        return sw.toString();
    }
}
