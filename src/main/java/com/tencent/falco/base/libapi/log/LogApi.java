package com.tencent.falco.base.libapi.log;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.datareport.DataReporter;

/**
 * The live SDK's log service as its builder sets it up: it writes through the host's logger and
 * reports through its data reporter (see LogDependencies).
 */
public interface LogApi extends Component2 {
    void setDependencies(LogDependencies dependencies);

    /** What the log service needs from its host. */
    interface LogDependencies {
        LogInterface getLog();

        DataReporter getDataReporter();
    }
}
