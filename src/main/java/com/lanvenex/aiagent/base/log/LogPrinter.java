/*
 * Pluggable log sink for error, info and warning messages, each returning an int.
 */
package com.lanvenex.aiagent.base.log;

public interface LogPrinter {

    int e(String tag, String message);

    int i(String tag, String message);

    int w(String tag, String message);
}
