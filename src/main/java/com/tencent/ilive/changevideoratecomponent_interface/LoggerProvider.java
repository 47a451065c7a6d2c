/*
 * Supplies a LogInterface on demand; VideoRateView receives one through setLoggerProvider.
 */
package com.tencent.ilive.changevideoratecomponent_interface;

import com.tencent.falco.base.libapi.log.LogInterface;

public interface LoggerProvider {
    LogInterface getLogger();
}
