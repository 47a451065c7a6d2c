/*
 * Holds one process-wide event sink and forwards log-file state events to it. reportFileState
 * sends event vb_log_event with step vb_log_file_create and the given state; while no reporter is
 * set, the event is dropped.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.HashMap;
import java.util.Map;

public class VBLogReporter {
    /**
     * These four states are the values XlogFileChecker reports.
     */
    public static final String NO_EXIST = "no_exist";
    public static final String EXIST = "exist";
    public static final String EXIST_MODIFIED = "exist_modified";
    public static final String XLOG_ERR  = "xlog_err";
    public static EventReporter2 reporter;


    public static void setReporter(EventReporter2 eventReporter2 ) {
        reporter = eventReporter2;
    }

    public static void reportFileState(String isExist) {
        Map<String, String> map = new HashMap<>();
        map.put("step", "vb_log_file_create");
        map.put("state", isExist);
        report("vb_log_event", map);
    }

    public static void report(String eventName,Map<String, String> map) {
        if(null != reporter) {
            reporter.onEvent(eventName, map);
        }
    }
}
