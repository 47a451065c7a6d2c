package com.tencent.qqlive.tvkplayer.tools.log;

/**
 * A player module's logger: each line goes out under the tag the module was given (see LogImpl).
 */
public interface Logger {

    String getTag();

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    /** Writes a line at info level; used where the module does not pick a level. */
    void log(String msg);

    /** Writes a line for the report channel; it goes to the log at info level. */
    void printLog(String msg);

    void printException(Throwable throwable);
}
