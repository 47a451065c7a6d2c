package com.tencent.rdelivery.dependency;

/**
 * Where the remote config client writes its log; the app hands in its own.
 */
public abstract class AbsLog {

    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public abstract void log(String tag, Level level, String content);

    public abstract void log(String tag, Level level, String content, Throwable throwable);
}
