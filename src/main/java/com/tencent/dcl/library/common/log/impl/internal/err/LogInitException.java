/*
 * Checked exception that carries a numeric init error code; the message text passed in is
 * discarded.
 */
package com.tencent.dcl.library.common.log.impl.internal.err;

public class LogInitException extends Exception {

    public int code;

    public LogInitException(int code, String err) {
        this.code = code;
    }
}
