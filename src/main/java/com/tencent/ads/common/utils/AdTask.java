package com.tencent.ads.common.utils;

import java.util.concurrent.Executor;

/**
 * Work run off the calling thread: doInBackground runs on the executor, and its result (null when
 * the task was cancelled) is handed to onPostExecute when it finishes.
 *
 * @param <Result> type of the result
 */
public abstract class AdTask<Result> {

    private final AdTaskFutureTask future;

    public AdTask() {
        future = new AdTaskFutureTask(this, this::doInBackground);
    }

    protected abstract Result doInBackground() throws Exception;

    /**
     * Receives the result of doInBackground; subclasses that want it override this.
     */
    protected void onPostExecute(Result result) {
    }

    public final AdTask<Result> executeOnExecutor(Executor executor) {
        executor.execute(future);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }
}
