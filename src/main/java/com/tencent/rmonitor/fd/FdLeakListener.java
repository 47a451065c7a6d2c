/*
 * Joins the base plugin listener with the analysis callbacks, adding fd path lookup and a
 * leak-check notice that carries a level.
 */
package com.tencent.rmonitor.fd;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.fd.analysis.FdAnalysisListener;

import java.util.ArrayList;

public interface FdLeakListener extends IBaseListener, FdAnalysisListener {

    ArrayList<String> getFdPaths(int processId, int type);

    void onLeakCheck(int level);

}
