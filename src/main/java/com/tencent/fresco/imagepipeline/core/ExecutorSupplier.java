package com.tencent.fresco.imagepipeline.core;

import java.util.concurrent.Executor;

/**
 * The thread pools the image pipeline runs its kinds of work on.
 */
public interface ExecutorSupplier {

    /** Reading images from local storage. */
    Executor forLocalStorageRead();

    /** Writing images to local storage. */
    Executor forLocalStorageWrite();

    /** The lower-priority disk work. */
    Executor forIOExecutorBack();

    /** Decoding images. */
    Executor forDecode();

    /** Other background work (postprocessing and the like). */
    Executor forBackgroundTasks();

    /** Short background tasks. */
    Executor forLightweightBackgroundTasks();

    /** Handing disk-cache reads and writes to their threads, one at a time. */
    Executor forDiskDispatch();
}
