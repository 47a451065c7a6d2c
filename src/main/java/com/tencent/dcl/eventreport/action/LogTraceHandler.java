/*
 * Turns a server command into a LogTrace, asks the registered callback for the matching log files,
 * and uploads each returned file with insType "chistory". Because of that insType, the uploaded
 * files stay on disk and no completion callback fires.
 */
package com.tencent.dcl.eventreport.action;

import com.tencent.dcl.eventreport.net.resp.CommandDetail;

import java.util.ArrayList;
import java.util.List;

public class LogTraceHandler {
    private final ActionResultHandler actionResultHandler = new ActionResultHandler();

    private LogTraceCallback logTraceCallback;

    public interface LogTraceCallback {
        List<String> onReceive(List<LogTrace> logTraceList);
    }

    public void doLogTrace(CommandDetail terminalCommand) {
        LogTrace trace = new LogTrace();
        trace.setInsType(terminalCommand.getCmd());
        // The numeric push ID becomes text, the same form that is passed to every upload below.
        trace.setPushID(String.valueOf(terminalCommand.getPushID()));

        LogTrace.Param param = new LogTrace.Param();
        param.setStartTime(terminalCommand.getParam().getStartTime());
        param.setEndTime(terminalCommand.getParam().getEndTime());
        trace.setParam(param);

        List<LogTrace> traceList = new ArrayList<>();
        traceList.add(trace);

        // setLogTraceCallback must have been called before this line; the returned list decides
        // how many uploads start, one per path, and an empty list starts none.
        List<String> filePath = logTraceCallback.onReceive(traceList);

        for (int i = 0; i < filePath.size(); i++) {
            actionResultHandler.uploadFile("chistory",
                    filePath.get(i),
                    String.valueOf(terminalCommand.getPushID()),
                    null);
        }
    }

    /**
     * set log trace callback, must be set before start log trace
     * @param logTraceCallback log trace callback
     */
    public void setLogTraceCallback(LogTraceCallback logTraceCallback) {
        this.logTraceCallback = logTraceCallback;
    }
}
