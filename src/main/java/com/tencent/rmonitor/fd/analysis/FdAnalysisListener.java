/*
 * Adds the analysis-start and issue-result callbacks to the dump callbacks inherited from
 * FdDumpListener.
 */
package com.tencent.rmonitor.fd.analysis;

import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;
import com.tencent.rmonitor.fd.dump.FdDumpListener;

public interface FdAnalysisListener extends FdDumpListener {

    void onIssueResult(FdLeakIssueResult issueResult);

    void onAnalysisStart();

}
