/*
 * Loads a paged list response from the network and routes each result to a DataLoadCallback; it
 * can first show a copy cached on disk. Subclasses supply the request, the response callback, the
 * cache key and the handling of loaded data. dispatchData handles a first-page result and
 * handleFailure a later-page result, and both move the loadState page counter through advancePage.
 * Disk reads and writes share one lock object, so a cache read never overlaps a cache write from
 * saveToFile.
 */
package com.tencent.news.ui.dataloadinterfaces;

import android.text.TextUtils;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;

/**
 * 数据加载类
 * 支持翻页
 *
 */
public abstract class AbstractDataLoader<ResponseData extends ResponseResult> {

    /**
     * Page counter. loadData resets it to 1, a first-page result with data sets it to 2, and each
     * later page with data adds one, so after a refresh and two more pages it is 4.
     */
    public int loadState;

    public DataLoadCallback<ResponseData> callback;

    /**
     * Guards the FileUtil2 reads and writes of this loader's cache file; the anonymous write task
     * in saveToFile reaches it through getLock.
     */
    public Object lock = new Object();

    public static Object getLock(AbstractDataLoader newsListDataLoader) {
        return newsListDataLoader.lock;
    }


    public AbstractDataLoader(DataLoadCallback<ResponseData> callback) {
        this.loadState = 1;
        this.callback = callback;
    }


    /**
     * 实现调整Page请求参数的功能
     */
    public final void advancePage(ResponseData data, boolean isReload) {
        // A reload puts the counter at 2, the page after the first; the data argument is not read,
        // so callers may pass null.
        if (isReload) {
            loadState = 2;  // 重置状态
        } else {
            loadState++;
        }
    }

    /**
     * 外部调用接口，加载数据
     *
     * @param isRefresh 为true时直接请求网络，否则先读取磁盘缓存
     */
    public void load(boolean isRefresh) {
        loadData(isRefresh, null);
    }

    public void loadData(boolean isRefresh, HashMap<String, String> extraParams) {
        loadState = 1;

        // Without a refresh the cache is read in LoadFromDiskTask, and that path still asks the
        // network for page 1 afterwards.
        if (isRefresh) {
            requestPage(loadState, extraParams);
        } else {
            TaskDispatcher.postToUiPool(new LoadFromDiskTask(this, "ResponseData#loadFromDisk", extraParams));
        }
    }

    public void requestPage(int loadKey, HashMap<String, String> params) {
        TNRequestBuilder<ResponseData> requestBuilder = createRequest(loadKey);
        // With null params the request carries only what createRequest added.
        if (params != null) {
            requestBuilder.addBodyParams(params);
        }
        requestBuilder.response(createCommand()).submit();
    }


    /**
     * Reports every outcome with isRefresh true. A server error or an empty body fails the load,
     * and if the callback is loading more, the counter goes back to 2 so the next load-more asks
     * for page 2 again.
     */
    public void dispatchData(ResponseData data, boolean isRefresh) {
        if (data.isServerError()) {
            if (callback != null) {
                callback.onLoadError(true, true);
                if (callback.isLoadingMore()) {
                    advancePage(data, true);
                }
            }
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("debug:server error\n msg=" + data.getMsg());
            }
        } else {
            if(!data.hasData()) {
                if (callback != null) {
                    callback.onLoadError(true, false);
                    if (callback.isLoadingMore()) {
                        advancePage(data, true);
                    }
                }
            } else {
                // Data arrived, so the next page is 2; the counter is set before onDataLoaded and
                // the callback so both see it.
                advancePage(data, true);

                onDataLoaded(data, true);
                if (callback != null) {
                    callback.onLoadSuccess(true, data, data.hasMoreData());
                }
            }
        }
    }

    /**
     * Handles a later-page response and reports it with isRefresh false; only a response with data
     * advances loadState by one, so a failed page is asked for again with the same key.
     */
    public void handleFailure(ResponseData data) {
        if (data.isServerError()) {
            if (callback != null) {
                callback.onLoadError(false, true);
            }
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("server error msg=" + data.getMsg());
            }
        } else {
            if (data.hasData()) {
                advancePage(data, false);
                onDataLoaded(data, false);

                if (callback != null) {
                    callback.onLoadSuccess(false, data, data.hasMoreData());
                }

            } else {
                // An empty body while the server says more pages exist is reported as an error
                // with hasData true; an empty body with no more pages is reported with hasData
                // false.
                if (data.hasMoreData()) {
                    if (callback != null) {
                        callback.onLoadError(false, true);
                    }
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showDefault("hasMore=true,but return no data!");
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadError(false, false);
                    }
                }
            }
        }
    }

    /**
     * Reports a failed request that has no parsed response; during a load-more on refresh the
     * counter resets to 2, as in dispatchData.
     */
    public void handleLoadError(boolean isRefresh) {
        if (isRefresh) {
            if (callback != null) {
                callback.onLoadError(true, true);
                if (callback.isLoadingMore()) {
                    advancePage(null, true);
                }
            }
        } else {
            if (callback != null) {
                callback.onLoadError(false, true);
            }
        }
    }

    public abstract ResponseCallback<ResponseData> createCommand();

    public abstract String getCacheKey();

    public abstract TNRequestBuilder<ResponseData> createRequest(int loadKey);

    public abstract void onDataLoaded(ResponseData result, boolean isRefresh);

    public class LoadFromDiskTask extends NamedPriorityTask {
        private final AbstractDataLoader loader;
        private final HashMap params;

        public LoadFromDiskTask(AbstractDataLoader loader, String name, HashMap params) {
            super(name);
            this.loader = loader;
            this.params = params;
        }

        @Override
        public void run() {
            // Null here means either no cache key or nothing stored under it.
            ResponseResult result = loader.loadFromDisk();
            TaskBridge.getDispatcher().post(new DiskLoadResultRunnable(this, result));
        }
    }

    public class DiskLoadResultRunnable implements Runnable {
        private final LoadFromDiskTask task;

        private final ResponseResult result;

        public DiskLoadResultRunnable(LoadFromDiskTask task, ResponseResult result) {
            this.task = task;
            this.result = result;
        }

        @Override
        public void run() {
            // A cache miss skips the callback, but the page-1 network request below still runs, so
            // any cached list is followed by the network result.
            if (result != null) {
                task.loader.dispatchData((ResponseData) result, false);
            }

            task.loader.requestPage(1, task.params);
        }
    }

    public ResponseData loadFromDisk() {
        String cacheKey = getCacheKey();
        // An empty key turns caching off, so nothing is read.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        // Same lock as the write task in saveToFile, so a read never runs while this loader's file
        // is being written.
        synchronized (lock) {
            Object obj = FileUtil2.readObject(cacheKey);
            if (obj != null) {
                return (ResponseData) obj;
            }
            return null;
        }
    }

    public void saveToFile(final ResponseData data) {
        final String cacheKey = getCacheKey();

        // No cache key means caching is off for this loader, so nothing is written.
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        // The write runs later on a pooled task, so saveToFile returns before the file is updated.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("writeNewsToFile") {
            @Override
            public void run() {

                synchronized (getLock(AbstractDataLoader.this)) {
                    FileUtil2.writeObjectTo(data, cacheKey);
                }
            }
        });
    }
}
