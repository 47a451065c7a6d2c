package com.huawei.hicarsdk.job;

/**
 * A call to the HiCar card service that waits for the binding: run with {@link #execute()} once
 * connected, or told {@link #remoteServiceNotRunning()} when the service can't be reached.
 */
public interface PendingRequest {
    void execute();

    void remoteServiceNotRunning();
}
