package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.analysis.data.FdLeakIssue;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

/** Looks at one kind of fd in a dump. */
public interface FdAnalyzer {

    /** The issue found, or null when the dump is not usable. */
    FdLeakIssue analyze(FdLeakDumpResult dumpResult);

    String getCategory();
}
