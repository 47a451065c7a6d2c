/*
 * Forwards each of the four dump and analysis callbacks to the wrapped listener, so a subclass can
 * override just the callbacks it needs.
 */
package com.tencent.rmonitor.fd.analysis;

import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

public class DelegatingAnalysisListener implements FdAnalysisListener {

    /**
     * May be null. Every forwarding method checks it first, so a null delegate turns all four
     * callbacks into no-ops.
     */
    public final FdAnalysisListener delegate;

    public DelegatingAnalysisListener(FdAnalysisListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDumpResult(int dumpType, FdLeakDumpResult dumpResult) {
        if (delegate != null) {
            delegate.onDumpResult(dumpType, dumpResult);
        }
    }

    @Override
    public void onDumpDone(int pid) {
        if (delegate != null) {
            delegate.onDumpDone(pid);
        }
    }

    @Override
    public void onIssueResult(FdLeakIssueResult issueResult) {
        if (delegate != null) {
            delegate.onIssueResult(issueResult);
        }
    }

    @Override
    public void onAnalysisStart() {
        if (delegate != null) {
            delegate.onAnalysisStart();
        }
    }
}
