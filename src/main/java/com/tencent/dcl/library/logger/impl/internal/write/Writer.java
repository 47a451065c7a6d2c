package com.tencent.dcl.library.logger.impl.internal.write;

/**
 * Takes the log lines of one module and writes them out.
 */
interface Writer {

    void writeLog(int level, String tag, String message);

    void flush();

    void stopLog();
}
