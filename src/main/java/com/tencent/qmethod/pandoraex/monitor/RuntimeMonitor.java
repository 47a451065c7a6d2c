package com.tencent.qmethod.pandoraex.monitor;

import java.io.IOException;

/**
 * The monitored form of starting a process from a command line; the command is run on the runtime given.
 */
public class RuntimeMonitor {

    /** Runs the command, as Runtime.exec does; the started process is returned. */
    public static Process exec(Runtime runtime, String command) throws IOException {
        return runtime.exec(command);
    }
}
