/*
 * Turns fd dumps into one FdLeakIssueResult. The caller's dump goes through the type-1 analyzers,
 * a fresh type-2 dump from FdDumper goes through the type-2 analyzer, and optional dumps 4 and 3
 * are only recorded. The analyzer table is filled once in the static block and looked up by dump
 * type. A given listener sees onAnalysisStart first and onIssueResult last, with the FdDumper
 * calls in between.
 */
package com.tencent.rmonitor.fd.analysis;

import com.tencent.rmonitor.fd.FdLeakConfig;
import com.tencent.rmonitor.fd.analysis.analyzers.AshmemFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.DeviceFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.DmabufFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.ExtraFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FileFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.GpuFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.OtherFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.PipeFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.ReserveFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.SocketFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.SpareFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.StandbyFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.ThreadFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.data.FdLeakIssue;
import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;
import com.tencent.rmonitor.fd.dump.FdDumper;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FdLeakAnalysis {
    /**
     * Keys are dump types. Only 1 and 2 are filled, so getAnalyzers returns null for any other
     * type.
     */
    public static final Map<Integer, FdAnalyzer[]> analyzersByType = new HashMap<>();

    static {
        // These analyzers run in this order on the same dump, each adding its issue to the result
        // under its own category.
        analyzersByType.put(1,
                new FdAnalyzer[]{
                        new FileFdAnalyzer(),
                        new OtherFdAnalyzer(),
                        new ExtraFdAnalyzer(),
                        new GpuFdAnalyzer(),
                        new AshmemFdAnalyzer(),
                        new DeviceFdAnalyzer(),
                        new DmabufFdAnalyzer(),
                        new SocketFdAnalyzer(),
                        new PipeFdAnalyzer()
                });
        analyzersByType.put(2,
                new FdAnalyzer[]{
                        new ThreadFdAnalyzer(),
                });
        new StandbyFdAnalyzer();
        new SpareFdAnalyzer();
        new ReserveFdAnalyzer();
    }

    public static FdAnalyzer[] getAnalyzers(int type) {
        return analyzersByType.get(type);
    }

    /**
     * The issue is added as returned. Analyzers built on BaseFdAnalyzer return null for an invalid
     * dump, and that null is passed on as well.
     */
    public final void runAnalyzer(
            FdAnalyzer analyzer,
            FdLeakIssueResult issueResult,
            FdLeakDumpResult dumpResult) {
        FdLeakIssue item = analyzer.analyze(dumpResult);
        issueResult.addAnalyzeData(item);
    }

    /**
     * Blocks on the calling thread for each dump it triggers. processId and leakLevel are only
     * passed into the result.
     */
    public void analyze(int processId, int leakLevel, FdLeakDumpResult fdDumpResult, FdAnalysisListener listener) {
        if (listener != null) {
            listener.onAnalysisStart();
        }

        List<FdLeakDumpResult> dumpList = new ArrayList<>();
        // The list keeps dumps in the order they were taken: the given dump, then type 2, then 4
        // and 3 when enabled. Failed dumps are kept too.
        dumpList.add(fdDumpResult);

        FdLeakIssueResult issueResult = new FdLeakIssueResult(processId, leakLevel);
        issueResult.setFdDumpList(dumpList);
        // A failed input dump skips the type-1 analysis, but the run goes on with the other dumps.
        if (fdDumpResult.isSuccess()) {
            FdAnalyzer[] fdAnalyzers = getAnalyzers(1);
            for (FdAnalyzer fdAnalyzer : fdAnalyzers) {
                runAnalyzer(fdAnalyzer, issueResult, fdDumpResult);
            }
        }

        // The type-2 dump is taken here rather than by the caller, and its data is consumed by
        // ThreadFdAnalyzer.
        FdLeakDumpResult dumpResult2 = FdDumper.dump(2, listener);
        dumpList.add(dumpResult2);
        if (dumpResult2.isSuccess()) {
            FdAnalyzer[] fdAnalyzers = getAnalyzers(2);
            for (FdAnalyzer fdAnalyzer : fdAnalyzers) {
                runAnalyzer(fdAnalyzer, issueResult, dumpResult2);
            }
        }

        // Dumps 4 and 3 get no analyzer. They are only kept in the dump list, and 4 is taken
        // before 3.
        if (FdLeakConfig.isDump4Enabled()) {
            dumpList.add(FdDumper.dump(4, listener));
        }

        if (FdLeakConfig.isDump3Enabled()) {
            dumpList.add(FdDumper.dump(3, listener));
        }

        // Reported even when every dump failed. In that case the result carries the dump list but
        // no issues.
        if (listener != null) {
            listener.onIssueResult(issueResult);
        }
    }

}
