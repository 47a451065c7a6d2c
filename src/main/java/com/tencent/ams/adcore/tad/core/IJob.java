/*
 * Contract for a job run with a mode argument, which can be cancelled and queried for its state.
 */
package com.tencent.ams.adcore.tad.core;

public interface IJob {
    public void execute(int i);

    public void cancel();

    public boolean isRunning();

    public boolean isCancelled();
}
