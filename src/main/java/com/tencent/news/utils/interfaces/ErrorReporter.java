/*
 * Declares two callbacks that report a throwable, one adding a message.
 */
package com.tencent.news.utils.interfaces;

public interface ErrorReporter {
    void reportError(Throwable throwable);

    void reportErrorWithMessage(Throwable throwable, String message);
}
