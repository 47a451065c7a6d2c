/*
 * Dumper of type 4 that hands the path to FdOpenStackManager.dumpToFile. Success returns a result
 * for that file with null content; failure returns code 1.
 */
package com.tencent.rmonitor.fd.dump.dumpers;

import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;
import com.tencent.rmonitor.fd.hook.FdOpenStackManager;

public class OpenStackFdLeakDumper extends BaseFdLeakDumper {

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public FdLeakDumpResult dumpOpenStacks(String baseFileName) {
        boolean result = FdOpenStackManager.dumpToFile(baseFileName);
        if (result) {
            return createResult(baseFileName, null);
        }
        return failureWithCode(1);
    }
}
