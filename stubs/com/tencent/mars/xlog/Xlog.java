package com.tencent.mars.xlog;

/**
 * Stands in for the native log writer of the outside mars xlog library: its level numbers, and an
 * instance that {@link QNLog#setLogImp} takes as the writer.
 */
public class Xlog {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;
}
