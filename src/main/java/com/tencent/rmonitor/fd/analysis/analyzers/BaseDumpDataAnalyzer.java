/*
 * Fixes the analyzer's data type to FdDumpData and declares no members of its own.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.dump.data.FdDumpData;

public abstract class BaseDumpDataAnalyzer extends BaseFdAnalyzer<FdDumpData> {

}
