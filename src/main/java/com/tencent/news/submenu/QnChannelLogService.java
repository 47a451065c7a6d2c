/*
 * Routes channel-module log calls to the app's logging facilities and prefixes most tags with
 * "QnChannel/". logDebug picks a plain or a formatted warn-level write, depending on whether any
 * arguments were passed. logInfo reuses logDebug and then sends a safely formatted copy to
 * WarnLogger. logEvent hands a message supplier to an asynchronous logger instead of a finished
 * string.
 */
package com.tencent.news.submenu;

import com.tencent.news.log.AsyncLogger;
import com.tencent.news.log.LogFacade;
import com.tencent.news.log.LogMessageSupplier;
import com.tencent.news.log.WarnLogger;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

@Service
public class QnChannelLogService implements ChannelLogger {

    @Override
    public void logDebug(String tag, String format, Object... args) {
        final boolean isEmpty = CollectionUtils.isEmptyArray(args);
        if (isEmpty) {
            LogFacade.warnMessage("QnChannel/" + tag, format);
        } else {
            LogFacade.warnFormatted("QnChannel/" + tag, format, args);
        }
    }

    @Override
    public void logInfo(String tag, String format, Object... args) {
        logDebug(tag, format, args);
        // The second write uses the bare tag without the "QnChannel/" prefix, so each info message
        // is recorded twice, under two different tags.
        WarnLogger.warn(tag, StringUtil.formatSafe(format, args));
    }

    @Override
    public void logWarn(String tag, String format, Object... args) {
        if (!AppUtil.isDebugMode()) {
            return;
        }
        CollectionUtils.isEmptyArray(args);
    }

    @Override
    public void logEvent(String tag, LogMessageSupplier supplier) {
        AsyncLogger.logWarnAsync("QnChannel/" + tag, supplier);
    }
}
