/*
 * Wraps a failure that occurred during IPC, capturing a stack trace as text when the exception is
 * built and appending it to the message that getMessage returns. Every constructor funnels into
 * the two-argument one, which stores the optional message and source exception and then builds the
 * trace string.
 */
package com.tencent.qqmusic.module.ipcframework.exception;

/**
 * IPC时出现的异常
 *
 */
public class IPCException extends Exception {
    private Exception sourceException;

    private String message;

    private String stackTrace;


    /**
     * Builds the trace text from the source exception's frames plus one level of its cause,
     * prefixed by "Caused by:". With no source exception it records the current thread's stack
     * instead, which includes the frames of this constructor call.
     */
    private String getStackTraceString() {
        StringBuilder ret = new StringBuilder("");
        if (sourceException != null) {
            StackTraceElement[] elements = sourceException.getStackTrace();
            if (elements != null) {
                for (StackTraceElement elem : elements) {
                    ret.append(elem.toString());
                    ret.append('\n');
                }
            }
            Throwable cause = sourceException.getCause();
            if (cause != null) {
                StackTraceElement[] elements2 = cause.getStackTrace();
                if (elements2 != null) {
                    ret.append("Caused by: ");
                    ret.append(cause.toString());
                    ret.append('\n');
                    for (StackTraceElement elem: elements2) {
                        ret.append(elem.toString());
                        ret.append('\n');
                    }
                }
            }
        } else {
            try {
                StackTraceElement[] elements = Thread.currentThread().getStackTrace();
                if (elements != null && elements.length > 0) {
                    for (StackTraceElement elem : elements) {
                        ret.append(elem.toString());
                        ret.append('\n');
                    }
                }
            } catch (Exception e) {
                return "<callStackException: " + e.toString() + ">";
            }
        }
        return ret.toString();
    }

    public IPCException() {
        this(null, null);
    }

    public IPCException(String message) {
        this(message, null);
    }

    public IPCException(Exception e) {
        this(null, e);
    }

    /**
     * Constructor
     *
     * @param message the exception specific error message
     * @param e       the original exception that occurred
     */
    public IPCException(String message, Exception e) {
        this.message = message;
        this.sourceException = e;
        // Must run after sourceException is assigned, because getStackTraceString tests that field
        // to choose between the source's trace and the current thread's.
        this.stackTrace = getStackTraceString();
    }

    @Override
    public String getMessage() {
        String exceptionMsg = "";
        if (message != null && message.trim().length() > 0) {
            exceptionMsg = this.message + "\n";
        } else if (sourceException != null) {
            exceptionMsg = sourceException.toString() + "\n";
        }
        return exceptionMsg + stackTrace;
    }

    public Exception getSourceException() {
        return sourceException;
    }
}
