package com.tencent.ilive.anchorrankcomponent_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * What the anchor rank component takes from its room: the logger and the data reporter that its
 * rank control writes to.
 */
public interface ComponentContext {
    LogInterface getLogger();

    DataReporter getDataReporter();
}
