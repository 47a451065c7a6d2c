/*
 * Gives the float window its live proxy and data reporter through two getters.
 */
package com.tencent.falco.base.libapi.floatwindow;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;

public interface FloatWindowHost {
    LiveProxyInterface getLiveProxy();

    DataReporter getDataReporter();
}
