/*
 * Logging service for channel code, obtained through ChannelServiceLoader. The leveled methods
 * take a message plus varargs params, and events take a supplier.
 */
package com.tencent.news.qnchannel.api;

import com.tencent.news.log.LogMessageSupplier;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ChannelLogger {
    void logDebug(String tag, String message, Object... params);

    void logInfo(String tag, String message, Object... params);

    void logWarn(String tag, String message, Object... params);

    void logEvent(String tag, LogMessageSupplier supplier);
}
