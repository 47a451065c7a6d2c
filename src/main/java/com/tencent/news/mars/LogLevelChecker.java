/*
 * Predicates that XlogWrapper.log tests, verbose first, to map a level string to an Xlog level.
 */
package com.tencent.news.mars;

public interface LogLevelChecker {

    boolean isVerbose(String level);

    boolean isDebug(String level);

    boolean isInfo(String level);

    boolean isWarn(String level);

    boolean isError(String level);

    boolean isFatal(String level);
}
