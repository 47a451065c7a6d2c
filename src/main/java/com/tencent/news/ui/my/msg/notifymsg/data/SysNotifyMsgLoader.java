/*
 * Fetches system notifications page by page from getSystemMsgList and sends each reply down a
 * refresh path or a load-more path, chosen by the page number stored as the request's extra info.
 * A refresh saves the server timestamp, is handled, and is then written to a disk cache. Both
 * paths report server errors and empty results to the callback. Otherwise they advance pageIndex
 * and the reply_id/pub_time cursor taken from the last item, then hand the response to a new
 * SysNotifyDataLoader. loadFromDisk reads the cache on a pool thread, applies it on the main
 * thread, then requests page 1, and lock keeps cache reads and writes from overlapping.
 */
package com.tencent.news.ui.my.msg.notifymsg.data;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyAdapter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.Iterator;
import java.util.List;

/**
 * 系统消息的请求
 */

public class SysNotifyMsgLoader implements ResponseCallback<SysNotifyMsgResponse> {
    /**
     * The next page number loadMore asks for: it starts at 1, is set to 2 after a refresh and goes
     * up by one after each load-more.
     */
    public int pageIndex = 1;
    /**
     * Together with lastReplyId this is the cursor sent as pub_time and reply_id, taken from the
     * last item of the previous response.
     */
    public String lastPubTime = "";
    public String lastReplyId = "";
    public MyMsgSysNotifyAdapter listener;
    public SysNotifyMsgCallback<SysNotifyMsgResponse> callback;
    /**
     * Shared by readFromDisk and the saveToDisk write task so the cache file is not read and
     * written at once.
     */
    public Object lock = new Object();

    public SysNotifyMsgLoader(SysNotifyMsgCallback<SysNotifyMsgResponse> callback, MyMsgSysNotifyAdapter listener) {
        this.callback = callback;
        this.listener = listener;
    }

    public void refresh() {
        requestPage(1);
    }

    public void loadMore() {
        // Load-more does nothing unless the enable_sys_msg_load_more switch is on.
        if (SysNotifyMsgResponse.disableLoadMore()) {
            return;
        }
        // Before any successful refresh pageIndex is still 1, so onSuccess and onError treat this
        // request as a refresh.
        requestPage(pageIndex);
    }

    public void loadFromDisk() {
        TaskDispatcher.postToUiPool(new LoadFromDiskTask(this, "SysNotifyMsgDataLoader#loadFromDisk"));
    }

    public void requestPage(int page) {
        // Page 1 clears the cursor so the request starts from the newest messages.
        if (page == 1) {
            lastReplyId = "";
            lastPubTime = "";
        }
        TNRequestBuilder<SysNotifyMsgResponse> tnRequestBuilder;
        tnRequestBuilder = new TNRequest.GetRequest<SysNotifyMsgResponse>(UrlConstants.readHostUrl + getRequestTag())
                .addUrlParams("reply_id", lastReplyId == null ? "" : lastReplyId)
                .addUrlParams("pub_time", lastPubTime != null ? lastPubTime : "")
                .responseOnMain(true)
                .jsonParser(new StringParser<SysNotifyMsgResponse>() {
                    @Override
                    public SysNotifyMsgResponse parse(String result) {
                        SysNotifyMsgResponse response =
                                GsonProvider.getGsonInstance().fromJson(result, SysNotifyMsgResponse.class);
                        return response;
                    }
                })
                .response(this);
        // The page number rides on the request so onError and onSuccess can tell refresh from
        // load-more by casting it back to Integer.
        tnRequestBuilder.setExtraInfo(page);
        tnRequestBuilder.submit();
    }


    @Override
    public void onError(TNRequest<SysNotifyMsgResponse> request, CommandResult<SysNotifyMsgResponse> commandResult) {
        if (callback != null) {
            // Any page of 1 or lower counts as a refresh failure.
            if (((Integer) request.getExtraInfo()).intValue() <= 1) {
                callback.onRefreshFailed();
            } else {
                callback.onLoadMoreFailed();
            }
        }
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("getSystemMsgList onHttpRecvError msg=" + commandResult.getMessage());
        }
    }

    @Override
    public void onSuccess(TNRequest<SysNotifyMsgResponse> request, CommandResult<SysNotifyMsgResponse> commandResult) {
        if (((Integer) request.getExtraInfo()).intValue() <= 1) {
            // The timestamp is saved and the response is cached even if ret signals an error or
            // the list is empty, because only handleRefreshResponse checks those.
            PrefsHelper.saveRssCheckTime(commandResult.getData().timestamp);
            handleRefreshResponse(commandResult.getData());
            saveToDisk(commandResult.getData());
        } else {
            handleLoadMoreResponse(commandResult.getData());
        }
    }

    @Override
    public void onCanceled(TNRequest<SysNotifyMsgResponse> request, CommandResult<SysNotifyMsgResponse> commandResult) {
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("请求已取消");
        }
    }

    public String getRequestTag() {
        return "getSystemMsgList";
    }

    // 处理刷新的返回
    public final void handleRefreshResponse(SysNotifyMsgResponse response) {
        // Any ret other than "0", including null, is a server error and leaves the pagination
        // unchanged.
        if (response.serverError()) {
            if (callback != null) {
                callback.onRefreshFailed();
            }
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("getInviteQAUserList ret=" + response.ret);
            }
            return;
        }

        filterDataList(response);

        // An empty refresh reports onRefreshEmpty and keeps the old pageIndex and cursor.
        if (!response.hasData()) {
            if (callback != null) {
                callback.onRefreshEmpty();
            }
            return;
        }

        //更新分页参数
        updatePagination(response, true);

        // A new SysNotifyDataLoader is built for every response, sharing this loader's listener
        // and callback.
        createHandler().onRefresh(response);
    }

    // 处理加载更多的返回
    public final void handleLoadMoreResponse(SysNotifyMsgResponse response) {
        if (response.serverError()) {
            if (callback != null) {
                callback.onLoadMoreFailed();
            }
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("getInviteQAUserList ret=" + response.ret);
            }
            return;
        }

        filterDataList(response);

        //加载更多时，若 hasMore 为 true 但返回的 list 为空，按加载失败处理
        if (!response.hasData() && response.hasMoreData()) {
            if (callback != null) {
                callback.onLoadMoreFailed();
            }

            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("debug：hasMore=true,but return no data!");
            }
            return;
        }

        //更新分页参数
        updatePagination(response, false);

        // An empty page whose bnext is not "1" still reaches this point: pageIndex advances and
        // both cursor values become "" because the item list is empty.
        createHandler().onLoadMore(response);
    }

    public final List<MyMsgSysNotifyDataItem> filterDataList(SysNotifyMsgResponse response) {
        // A null response gives null; an empty list is returned as it is.
        if (response == null) {
            return null;
        }

        List<MyMsgSysNotifyDataItem> list = response.getDataList();
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        // 过滤 msg_type 为 5 或 6 的数据
        Iterator<MyMsgSysNotifyDataItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            Comment tmp = iterator.next();
            // Null entries are skipped, not removed.
            if (tmp == null) {
                continue;
            }

            // Items whose msg_type is "5" or "6" are removed through the iterator, which avoids a
            // ConcurrentModificationException while looping.
            if (StringUtil.isEqualNonEmpty(tmp.msg_type, "5")
                    || StringUtil.isEqualNonEmpty(tmp.msg_type, "6")) {
                iterator.remove();
            }
        }
        return list;
    }


    public SysNotifyDataLoader createHandler() {
        return new SysNotifyDataLoader(listener, callback);
    }

    public final void updatePagination(SysNotifyMsgResponse response, boolean isRefresh) {
        if (isRefresh) {
            // A refresh loaded page 1, so the next load-more asks for page 2, then 3, and so on.
            pageIndex = 2;
        } else {
            pageIndex++;
        }
        // The cursor comes from the last item in this response's list, or "" if it has none.
        lastPubTime = response.getLastPubTime();
        lastReplyId = response.getLastReplyID();
    }

    public SysNotifyMsgResponse readFromDisk() {
        synchronized (lock) {
            Object obj = FileUtil2.readObject(getCacheFilePath());
            // A missing file or an object of any other type gives null.
            if (obj != null && obj instanceof SysNotifyMsgResponse) {
                return (SysNotifyMsgResponse) obj;
            }

            return null;
        }
    }

    /**
     * Cache file "sys_notify" under a "mymsg" segment of the per-user cache directory.
     */
    public String getCacheFilePath() {
        return CacheDirs.getUserDir()
                .addSegment("mymsg")
                .addFilePart("sys_notify")
                .getPath();
    }

    public final void saveToDisk(final SysNotifyMsgResponse response) {
        // The write runs on the task pool while holding lock, so readFromDisk cannot run at the
        // same moment.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("writeNewsToFile") {
            @Override
            public void run() {
                synchronized (lock) {
                    FileUtil2.writeObjectTo(response, getCacheFilePath());
                }
            }
        });
    }

    /**
     * Runs on the main thread: it shows any cached response through the refresh path, then
     * requests page 1.
     */
    private static class ApplyResponseTask implements Runnable {
        private final LoadFromDiskTask loadTask;
        private final SysNotifyMsgResponse responseData;

        public ApplyResponseTask(LoadFromDiskTask loadTask, SysNotifyMsgResponse responseData) {
            this.loadTask = loadTask;
            this.responseData = responseData;
        }

        @Override
        public void run() {
            if (responseData != null) {
                // Applying the cache also moves pageIndex to 2 and sets the cursor, but
                // requestPage(1) then clears the cursor again.
                loadTask.loader.handleRefreshResponse(responseData);
            }
            // The network refresh is issued even when nothing was cached.
            loadTask.loader.requestPage(1);
        }

    }

    /**
     * Reads the cache off the calling thread, then hands the result to the main thread for
     * ApplyResponseTask.
     */
    private static class LoadFromDiskTask extends NamedPriorityTask {
        private final SysNotifyMsgLoader loader;

        public LoadFromDiskTask(SysNotifyMsgLoader loader, String name) {
            super(name);
            this.loader = loader;
        }

        @Override
        public void run() {
            // The file is read on the pool thread this task is posted to, and a null result is
            // passed on unchanged.
            SysNotifyMsgResponse responseData = loader.readFromDisk();
            TaskBridge.getMainHandler().post(new ApplyResponseTask(this, responseData));
        }
    }
}
