package com.tencent.dcl.library.common.log.impl.internal.write;

/**
 * One writer of the log manager's table: takes lines of one level/tag/module key.
 */
public interface LogWriter {

    void log(int level, String tag, String message);

    void flush();
}
