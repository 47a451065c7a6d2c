package com.tencent.rdelivery;

import com.tencent.rdelivery.dependency.AbsLog;
import com.tencent.rdelivery.dependencyimpl.DefaultTask;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.dependencyimpl.c_2;

/**
 * What the remote config client {@link RDelivery} works with: its network, its stores, its task runner
 * and its log.
 */
public class RDeliveryDependencies {

    final c_2 network;
    final MmkvStorage.Factory storageFactory;
    final DefaultTask task;
    final AbsLog log;

    public RDeliveryDependencies(c_2 network, MmkvStorage.Factory storageFactory, DefaultTask task, AbsLog log) {
        this.network = network;
        this.storageFactory = storageFactory;
        this.task = task;
        this.log = log;
    }
}
