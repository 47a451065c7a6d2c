// Stand-in for the Turing shield (turingfd) SDK's device-id (DID) query (outside code, not served): without the SDK's device service no id is issued.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class r2 {

    /** The device-id query's answer: an error code and, on success, the id. */
    public static class a {

        private final long errorCode;

        public a(long errorCode) {
            this.errorCode = errorCode;
        }

        public long getErrorCode() {
            return errorCode;
        }

        /** The device id. */
        public String ʻ() {
            return null;
        }
    }

    /** Code of a query that the missing SDK can't serve. */
    public static final long ERROR_UNAVAILABLE = -1L;

    public static a ʻ(Context context) {
        return new a(ERROR_UNAVAILABLE);
    }
}
