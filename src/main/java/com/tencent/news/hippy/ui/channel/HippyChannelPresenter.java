/*
 * Connects a data loader, a channel view and method calls from Hippy scripts. attach stores the
 * loader and view and registers a ChannelLoadCallback. Its results are posted to the task
 * dispatcher and then update endReached and the view's state. The ChannelScriptInterface made in
 * the constructor routes script method names to loader requests, edit-state changes and deletions.
 * attach must run before any script call or destroy, because those use dataLoader and view
 * directly.
 */
package com.tencent.news.hippy.ui.channel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.data.IDataLoader;
import com.tencent.news.hippy.data.ResponseData;
import com.tencent.news.hippy.ui.HippyMethodHandler;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * hippy频道条的数据presenter实现
 *
 */
public class HippyChannelPresenter implements ChannelPresenter {

    @Nullable
    public IDataLoader dataLoader;
    @Nullable
    public ChannelView view;
    /**
     * Has three states: null until a first result settles it, true after an empty result or an
     * error, and false once data arrives. isEndReached reads null as not ended.
     */
    @Nullable
    public Boolean endReached;

    @Nullable
    public HippyMethodHandler scriptInterface;

    public HippyChannelPresenter() {
        scriptInterface = new ChannelScriptInterface();
    }

    @Override
    public void attach(@Nullable IDataLoader dataLoader, @Nullable ChannelView view) {
        // Throws NullPointerException at once even though the parameter is marked @Nullable, while
        // view is stored as given.
        Objects.requireNonNull(dataLoader, "dataLoader cannot be null!!!");
        this.dataLoader = dataLoader;
        this.view = view;
        // 添加数据回调
        dataLoader.registerCallback(new ChannelLoadCallback());
    }

    @Nullable
    @Override
    public HippyMethodHandler getScriptInterface() {
        return scriptInterface;
    }

    @Override
    public boolean isEndReached() {
        return endReached != null && endReached;
    }

    @Override
    public void destroy() {
        dataLoader.clearCallbacks();
    }

    /**
     * 可响应的js方法，处理js方法回调
     */
    public class ChannelScriptInterface extends HippyMethodHandler {
        @Override
        public boolean interceptMethod(View view, HippyMap prop, Promise promise) {
            // The switch on a String throws NullPointerException if methodName is absent. Known
            // names return true, and any other name falls to default and returns false.
            String method = prop.getString("methodName");
            switch (method) {
                case "sendRequest" -> sendRequest(prop, promise);
                case "updateEditStatus" -> {
                    int enable = prop.getInt("enable");
                    int onEdit = prop.getInt("onEdit");
                    updateEditStatus(enable, onEdit);
                }
                case "deleteFavoriteItems" -> deleteFavoriteItems(prop, promise);
                default -> {
                    return false;
                }
            }
            return true;
        }

        public final void sendRequest(HippyMap map, Promise promise) {
            // Passes the whole script map as the request. The callback tagged "web" resolves the
            // script's promise with the response serialized to JSON, apart from the "native"
            // callback registered in attach.
            dataLoader.load(map, new IDataLoader.Callback() {
                @Override
                public void onResult(@Nonnull ResponseData response) {
                    promise.resolve(GsonProvider.getGsonInstance().toJson(response));
                }

                @Override
                public String type() {
                    return "web";
                }
            });
        }

        public final void updateEditStatus(int enable, int onEdit) {
            // Maps the flags to a view state: enable 0 gives 2, otherwise onEdit 1 gives 1 and
            // anything else gives 0. For example, enable=1 and onEdit=3 give 0.
            int state = enable == 0 ? 2 : 1 == onEdit ? 1
                    : 0;
            view.setState(state);
        }

        // 删除收藏
        public final void deleteFavoriteItems(HippyMap map, Promise promise) {
            // Every exit resolves the promise: with an error text for a missing map or empty
            // deleteIds, or with null after deleteIds is handed to loadFromUrl.
            if (map == null) {
                promise.resolve("map null!!!");
                return;
            }
            if (TextUtils.isEmpty(map.getString("deleteIds"))) {
                promise.resolve("deleteIds null!!!");
                return;
            }
            dataLoader.loadFromUrl(map.getString("deleteIds"));
            promise.resolve(null);
        }
    }

    /**
     * 数据加载的回调
     */
    public class ChannelLoadCallback implements IDataLoader.Callback {
        @Override
        public String type() {
            return "native";
        }

        @Override
        public void onResult(ResponseData response) {
            // Handling is posted to the dispatcher rather than run inline, so handleData updates
            // the view from the dispatcher's side.
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    handleData(response);
                }
            });
        }

        public final void handleError() {
            // An error ends loading only when no earlier result set endReached. After data (false)
            // or an end (true), errors change nothing.
            if (endReached != null) {
                return;
            }
            handleEmpty();
        }

        public final void handleEmpty() {
            endReached = true;
            // State 2 is the same value updateEditStatus sets when enable is 0.
            view.setState(2);
        }

        public final void handleData(ResponseData data) {
            if (data.errNo != 0) {
                handleError();
                return;
            }

            // An empty result ends loading only when isEnd is 1. An empty result with any other
            // isEnd, or a result whose data list is empty, leaves the state unchanged.
            if (data.isEmpty && data.isEnd == 1) {
                handleEmpty();
                return;
            }

            if (!CollectionUtils.isEmpty(data.data)) {
                endReached = false;
                view.onDataLoaded();
            }
        }
    }
}
