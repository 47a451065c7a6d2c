/*
 * Implements LogLevelChecker by comparing the level with a single letter (V, D, I, W, E or F),
 * ignoring case, so "w" and "W" both mean warn, while null or a longer string matches nothing.
 */
package com.tencent.news.mars;

public class DefaultLogLevelChecker implements LogLevelChecker {

    @Override
    public boolean isVerbose(String level) {
        return "V".equalsIgnoreCase(level);
    }

    @Override
    public boolean isDebug(String level) {
        return "D".equalsIgnoreCase(level);
    }

    @Override
    public boolean isInfo(String level) {
        return "I".equalsIgnoreCase(level);
    }

    @Override
    public boolean isWarn(String level) {
        return "W".equalsIgnoreCase(level);
    }

    @Override
    public boolean isError(String level) {
        return "E".equalsIgnoreCase(level);
    }

    @Override
    public boolean isFatal(String level) {
        return "F".equalsIgnoreCase(level);
    }
}
