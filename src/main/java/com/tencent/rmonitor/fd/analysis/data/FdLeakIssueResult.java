package com.tencent.rmonitor.fd.analysis.data;

import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

import java.util.ArrayList;
import java.util.List;

/** The result of analysing a process's fds: the dumps taken and the issues the analyzers found. */
public class FdLeakIssueResult {

    private final int processId;
    private final int leakLevel;
    private final List<FdLeakIssue> issues = new ArrayList<>();
    private List<FdLeakDumpResult> fdDumpList;

    public FdLeakIssueResult(int processId, int leakLevel) {
        this.processId = processId;
        this.leakLevel = leakLevel;
    }

    public int getProcessId() {
        return processId;
    }

    public int getLeakLevel() {
        return leakLevel;
    }

    /** Keeps the issue; null (an analyzer that found nothing) is left out. */
    public void addAnalyzeData(FdLeakIssue issue) {
        if (issue != null) {
            issues.add(issue);
        }
    }

    public List<FdLeakIssue> getIssues() {
        return issues;
    }

    public List<FdLeakDumpResult> getFdDumpList() {
        return fdDumpList;
    }

    public void setFdDumpList(List<FdLeakDumpResult> fdDumpList) {
        this.fdDumpList = fdDumpList;
    }
}
