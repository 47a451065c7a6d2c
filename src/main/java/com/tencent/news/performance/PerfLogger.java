/*
 * Formats performance events into text lines and writes them at warn level, with the tag perf, to
 * a pluggable LogSink. The sink is a static field set by setLogger. Until a sink is set, both log
 * methods drop their line.
 */
package com.tencent.news.performance;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Properties;

public class PerfLogger {
    public static LogSink logger;

    public interface LogSink {
        void w(String tag, String msg);
    }

    public static void setLogger(LogSink logSink) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34342, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, logSink);
        } else {
            logger = logSink;
        }
    }

    public static void logEvent(String event, String value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34342, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, event, value);
            return;
        }
        // Produces, for example, event=open,params={cost=12} for event open and value cost=12.
        StringBuilder log = new StringBuilder(512).append("event=").append(event).append(",").append("params={").append(value).append("}");
        // The field is read once into a local, so a concurrent setLogger cannot swap it between
        // the null check and the call.
        LogSink sink = logger;
        if (sink != null) {
            sink.w("perf", log.toString());
        }
    }

    public static void logEventWithStartType(String event, Properties value, int startFromType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34342, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, event, value, startFromType);
            return;
        }
        try {
            // Null or empty properties log nothing. The text uses Properties.toString, giving for
            // example startType=1,event=start_time_monitor,params={mAppStart=1000}. Any exception
            // while building or writing the line is caught and dropped.
            if (value != null && value.size() > 0) {
                StringBuilder log = new StringBuilder(512).append("startType=").append(startFromType).append(",").append("event=").append(event).append(",").append("params=").append(value.toString());
                LogSink sink = logger;
                if (sink != null) {
                    sink.w("perf", log.toString());
                }
            }
        } catch (Exception e) {
        }
    }
}
