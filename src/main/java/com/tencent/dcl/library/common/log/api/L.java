/*
 * Static logging front end. init installs a DefaultLogWriter and a DefaultLogController once.
 * Until a writer exists, each level method returns silently; after that it checks its bit in
 * mLogLevelMask, validates its arguments and passes them to the writer. The set methods can also
 * replace the writer and controller directly.
 */
package com.tencent.dcl.library.common.log.api;

import android.content.Context;

import java.io.File;
import java.util.Objects;

public final class L {
    public static ILogController mLogController;
    public static ILogWriter mLogWriter;

    /**
     * One bit per level: 1 for v, 2 for d, 4 for i, 8 for w and 0x10 for e. The default 0xFF
     * passes all five; setLogLevelMask(0x18) would keep only w and e.
     */
    public static int mLogLevelMask = 0xFF;
    /**
     * Volatile, so the unsynchronized first check in init sees the value written inside the lock.
     */
    public static volatile boolean isFirstInit = true;

    public static void addLogTagFilter(String business, String[] tags) {
        if (mLogWriter == null) {
            return;
        }
        mLogWriter.addLogTagFilter(nonEmpty(business), nonNull(tags));
    }

    public static void d(String tag, String msg, String businessName) {
        if (mLogWriter == null) {
            return;
        }
        if ((mLogLevelMask & 2) == 0 ) {
            return;
        }
        mLogWriter.d(nonEmpty(tag), nonEmpty(msg), businessName);
    }

    public static void e(String tag, String msg, String businessName) {
        if (mLogWriter == null) {
            return;
        }
        if ((mLogLevelMask & 0x10) == 0) {
            return;
        }
        mLogWriter.e(nonEmpty(tag), nonEmpty(msg), businessName);
    }

    public static void e(String tag, String msg, Throwable throwable, String businessName) {
        if (mLogWriter == null) {
            return;
        }
        if ((mLogLevelMask & 0x10) == 0) {
            return;
        }
        // Uses nonNull rather than nonEmpty for msg, so an empty message is accepted here while
        // the tag must still be non-empty.
        mLogWriter.e(nonEmpty(tag), nonNull(msg), throwable, businessName);
    }

    public static void i(String tag, String msg, String businessName) {
        if (mLogWriter == null) {
            return;
        }
        if ((mLogLevelMask & 4) == 0) {
            return;
        }
        mLogWriter.i(nonEmpty(tag), nonEmpty(msg), businessName);
    }

    public static void init(Context context, String appId, String appVersion, File fileDir) {
        // Double-checked: the lock on L.class lets only one thread build the writer and
        // controller. The flag is cleared only after both are set, so later calls skip the lock.
        if (isFirstInit) {
            Class<L> cls = L.class;
            synchronized (cls) {
                if (isFirstInit) {
                    setLogWriterImpl(new DefaultLogWriter().init(context, appId, appVersion,
                            "DCLAndroid-common", fileDir));
                    setLogControllerImpl(new DefaultLogController().init());
                    isFirstInit = false;
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException for null or zero-length values, so a logging call with an
     * empty tag or message fails instead of being dropped.
     */
    public static <T extends CharSequence> T nonEmpty(T t) {
        if (t == null || t.length() == 0) {
            throw new IllegalArgumentException();
        }
        return t;
    }

    /**
     * Throws NullPointerException on null. It is used to reject null tag arrays and null writer or
     * controller implementations.
     */
    public static <T> T nonNull(T t) {
        Objects.requireNonNull(t);
        return t;
    }

    public static void setLogControllerImpl(ILogController iLogController) {
        mLogController = nonNull(iLogController);
    }

    public static void setLogLevelMask(int mask) {
        mLogLevelMask = mask;
    }

    public static void setLogWriterImpl(ILogWriter iLogWriter) {
        mLogWriter = nonNull(iLogWriter);
    }

    public static void v(String tag, String msg, String businessName) {
        if (mLogWriter == null) {
            return;
        }
        if ((mLogLevelMask & 1) == 0) {
            return;
        }
        mLogWriter.v(nonEmpty(tag), nonEmpty(msg), businessName);
    }

    public static void w(String tag, String msg, String businessName) {
        if (mLogWriter == null) {
            return;
        }
        if ((mLogLevelMask & 8) == 0) {
            return;
        }
        mLogWriter.w(nonEmpty(tag), nonEmpty(msg), businessName);
    }
}
