/*
 * Logging contract with three levels, each taking a message, an optional throwable and free-form
 * context parts.
 */
package com.tencent.news.audioplay.common.log;

import androidx.annotation.Nullable;

public interface Logger2 {
    void warn(String message, @Nullable Throwable error, String... parts);

    void error(String message, @Nullable Throwable error, String... parts);

    void info(String message, @Nullable Throwable error, String... parts);
}
