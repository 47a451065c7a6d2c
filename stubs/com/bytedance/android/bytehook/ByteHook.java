// Stand-in for ByteHook (outside code, not served): the native PLT-hook engine; no native engine is here, so starting it answers with a failure status.
package com.bytedance.android.bytehook;

public class ByteHook {

    /** Status the start gives when the native engine cannot be started. */
    public static final int ERRNO_INIT_FAILED = 1;

    /** Starts the engine: 0 when it started; here always ERRNO_INIT_FAILED. */
    public static int ʽ() {
        return ERRNO_INIT_FAILED;
    }
}
