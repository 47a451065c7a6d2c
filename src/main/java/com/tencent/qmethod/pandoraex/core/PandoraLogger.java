/*
 * Forwards log messages at debug, error and info level, each with or without a Throwable, to
 * whatever logger Pandora returns. Every tag is the module name prefixed with "PandoraEx.", so
 * module "PermissionUtil" logs under "PandoraEx.PermissionUtil".
 */
package com.tencent.qmethod.pandoraex.core;

import com.tencent.qmethod.pandoraex.api.Logger2;

public class PandoraLogger {

    public static void logDebug(String module, String logMessage) {
        // The logger is fetched on every call rather than cached, so a logger set later takes
        // effect at once; while it is null the message is silently dropped.
        Logger2 logger = com.tencent.qmethod.pandoraex.api.Pandora.getLogger();
        if (logger != null) {
            logger.d("PandoraEx.".concat(module), logMessage);
        }
    }

    public static void logError(String module, String logMessage) {
        Logger2 logger = com.tencent.qmethod.pandoraex.api.Pandora.getLogger();
        if (logger != null) {
            logger.e("PandoraEx.".concat(module), logMessage);
        }
    }

    public static void logInfo(String module, String logMessage) {
        Logger2 logger = com.tencent.qmethod.pandoraex.api.Pandora.getLogger();
        if (logger != null) {
            logger.i("PandoraEx.".concat(module), logMessage);
        }
    }

    public static void logDebugWithError(String module, String logMessage, Throwable e) {
        Logger2 logger = com.tencent.qmethod.pandoraex.api.Pandora.getLogger();
        if (logger != null) {
            // Same tag and null-logger rule as the plain variants; the Throwable goes to the
            // logger along with the message.
            logger.d("PandoraEx.".concat(module), logMessage, e);
        }
    }

    public static void logErrorWithError(String module, String logMessage, Throwable e) {
        Logger2 logger = com.tencent.qmethod.pandoraex.api.Pandora.getLogger();
        if (logger != null) {
            logger.e("PandoraEx.".concat(module), logMessage, e);
        }
    }

    public static void logInfoWithError(String module, String logMessage, Throwable e) {
        Logger2 logger = com.tencent.qmethod.pandoraex.api.Pandora.getLogger();
        if (logger != null) {
            logger.i("PandoraEx.".concat(module), logMessage, e);
        }
    }
}
