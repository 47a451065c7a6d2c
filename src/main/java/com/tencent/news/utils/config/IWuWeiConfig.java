/*
 * Defines a parsed config: its row table, an offline check, and two callbacks annotated to run on
 * a worker thread, so implementations may do blocking work there.
 */
package com.tencent.news.utils.config;

import androidx.annotation.WorkerThread;

import java.io.Serializable;
import java.util.List;

public interface IWuWeiConfig<RowType extends Serializable> extends Serializable {
    /**
     * The response code that BaseWuWeiConfig.isOffline compares ret against.
     */
    public static final int RET_OFFLINE = 1003;

    List<RowType> getConfigTable();

    boolean isOffline();

    @WorkerThread
    void onConfigResolved();

    @WorkerThread
    void onParseFinish();
}
