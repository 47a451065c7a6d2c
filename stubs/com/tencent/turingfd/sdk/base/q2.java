// Stand-in for the Turing shield (turingfd) SDK's id-ticket query (outside code, not served): without the SDK's device service no ticket is issued.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class q2 {

    /** The ticket query's answer: an error code and, on success, the tickets. */
    public static class a {

        private final int errorCode;

        public a(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        /** The TAID ticket. */
        public String ʻ() {
            return null;
        }

        /** The AID ticket. */
        public String ʼ() {
            return null;
        }

        public String getOpenIdTicket() {
            return null;
        }
    }

    /** Code of a query that the missing SDK can't serve. */
    public static final int ERROR_UNAVAILABLE = -1;

    public static a ʻ(Context context) {
        return new a(ERROR_UNAVAILABLE);
    }
}
