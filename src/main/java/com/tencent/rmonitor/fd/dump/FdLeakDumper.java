package com.tencent.rmonitor.fd.dump;

/**
 * Writes one kind of fd dump to a file and reads it back.
 */
public interface FdLeakDumper {

    /**
     * The dump type recorded in every result.
     */
    int getType();

    FdLeakDumpResult dump(String baseFileName);
}
