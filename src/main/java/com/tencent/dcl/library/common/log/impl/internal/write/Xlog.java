/*
 * Wraps a native logging instance identified by a handle. ensureLoaded creates the instance once
 * through newXlogInstance and records the outcome in state; the native write and flush calls
 * receive that handle. toXlogLevel maps the library's priorities onto native level numbers.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

/**
 * the APIs for logging via xlog.
 */
public class Xlog implements FileLogWriter.LogSink {
    public final String instanceName;
    public final Object lock = new Object();
    /**
     * Stays -1 until ensureLoaded creates the native instance.
     */
    public long handle = -1;

    /**
     * 0 means not tried, 1 loaded and -1 failed. ensureLoaded never retries a failure, so later
     * calls return false.
     */
    public volatile int state = 0;

    public Xlog(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * The fast path reads the volatile state without locking. The first caller loads under the
     * lock, and others wait and then see its result. An UnsatisfiedLinkError gets one immediate
     * retry; if that also fails, state becomes -1 and the error is rethrown. Any other Throwable
     * marks failure and is rethrown.
     */
    public boolean ensureLoaded() {
        switch (state) {
            case 1:
                return true;
            case -1:
                return false;
            default: {
                synchronized (lock) {
                    if (state == 0) {
                        try {
                            handle = newXlogInstance(instanceName);
                            state = 1;
                        } catch (UnsatisfiedLinkError e) {
                            try {
                                handle = newXlogInstance(instanceName);
                                state = 1;
                            } catch (UnsatisfiedLinkError ex) {
                                state = -1;
                                throw ex;
                            }
                        } catch (Throwable e) {
                            state = -1;
                            throw e;
                        }
                        return true;
                    } else if (state == 1) {
                        //double check
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Example: priority 4 maps to 3 and 5 maps to 4; 6, 7 and any unknown value fall back to 2,
     * the same as priority 3.
     */
    public static int toXlogLevel(int androidLevel) {
        final int xlogLevel;
        switch (androidLevel) {
            case 1: {
                xlogLevel = 0;
                break;
            }
            case 2: {
                xlogLevel = 1;
                break;
            }
            case 3: {
                xlogLevel = 2;
                break;
            }
            case 4: {
                xlogLevel = 3;
                break;
            }
            case 5: {
                xlogLevel = 4;
                break;
            }
            default: {
                xlogLevel = 2;
            }
        }
        return xlogLevel;
    }

    public static native long newXlogInstance(String path);

    public static native void logWrite2(
            long logObj,
            int logLevel,
            String tagName,
            int type,
            int exception,
            long logTime,
            long tid,
            String content);

    public native void appenderFlush(long logObj, boolean sync);
}
