package com.tencent.ams.mosaic.jsengine.common.download;

/**
 * Stands in for one download made by the dynamic ad engine's download manager: started, asked
 * whether it runs, cancelled.
 */
public interface IDownload {
    void start();

    boolean isRunning();

    void cancel();
}
