package com.tencent.rmonitor.fd.dump.data;

/**
 * The data read by an fd dump, as the dump-data analyzers take it.
 */
public class FdDumpData {
}
