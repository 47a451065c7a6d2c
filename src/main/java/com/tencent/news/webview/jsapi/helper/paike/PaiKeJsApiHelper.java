/*
 * Exposes the platform's video-task service to a web page through a JS bridge. The page can create
 * material-upload and video-publish tasks, list the current user's tasks, retry or delete a task,
 * listen to a task's progress, and look up a local video file by md5. Each entry point gets
 * PaikeTaskApi from Services.get and reads fields from the JSON params. It answers once, either
 * through callBack with errCode 0 or through callbackError with a message. Progress is pushed
 * later by ProgressLifeCycle, and a LoginSubscriber registered in the constructor stops every task
 * on logout until onDestroy releases it.
 */
package com.tencent.news.webview.jsapi.helper.paike;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.highway.transaction.UploadProgressInfo;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.paike.api.PaikeTaskApi;
import com.tencent.news.paike.api.module.ArticleVideoData;
import com.tencent.news.paike.api.module.PublishVideoData;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.videoupload.api.ITaskLifeCycle;
import com.tencent.news.videoupload.api.taskdata.ITaskData;
import com.tencent.news.videoupload.api.taskdata.TaskData;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsapi.helper.BaseJsApiHelper;
import com.tencent.news.webview.jsbridge.JsCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PaiKeJsApiHelper extends BaseJsApiHelper {

    /**
     * Logout listener created in the constructor; onDestroy sets it to null after destroying it,
     * so a second onDestroy does nothing.
     */
    private LoginSubscriber mLoginSubscriber;

    public PaiKeJsApiHelper(@NonNull IJsApiScriptInterface iJsApiScriptInterface) {
        super(iJsApiScriptInterface);
        mLoginSubscriber = new LoginSubscriber();
        // The subscription stays active past the first event because isUnsubscribeAtOnce returns
        // false, so it lasts until onDestroy calls destroy.
        LoginHelper.subscribeLoginEvent(mLoginSubscriber);
    }

    /**
     * Returns null after the error callback has already been sent, so the caller must simply
     * return on null rather than answer a second time. Tasks are listed for the current suid only.
     */
    private List<PublishVideoData> getPkMaterialTaskDatas(JSONObject params) {
        PaikeTaskApi paikeService = Services.get(PaikeTaskApi.class);
        if (paikeService == null) {
            callbackError(params, "paikeService is null");
            return null;
        }
        return paikeService.getVideoTaskList(SuidFetcher.getInstance().getSuid());
    }

    /**
     * Same contract as the material lookup: null means the error was already reported, otherwise
     * publish tasks for the current suid are returned.
     */
    private List<ArticleVideoData> getPkVideoTaskDatas(JSONObject params) {
        PaikeTaskApi paikeService = Services.get(PaikeTaskApi.class);
        if (paikeService == null) {
            callbackError(params, "paikeService is null");
            return null;
        }
        return paikeService.getArticleTaskList(SuidFetcher.getInstance().getSuid());
    }

    /**
     * Shared by both manage entry points, so material and video tasks are handled the same way, by
     * taskId alone.
     */
    private void managePkPubTask(JSONObject params) {
        if (params == null) {
            callbackError(params, "params is null");
            return;
        }
        String taskId = params.optString("taskId");
        String action = params.optString("action");

        PaikeTaskApi paikeService = Services.get(PaikeTaskApi.class);
        if (paikeService == null) {
            callbackError(params, "paikeService is null");
            return;
        }

        // The action is compared case-insensitively, so "Retry" or "DELETE" are accepted. Any
        // other value, including a missing key (optString gives ""), reaches the action error.
        if ("retry".equalsIgnoreCase(action)) {
            // Retry reports success with the taskId only when the service still holds the task;
            // otherwise the error text ends with the action.
            if (paikeService.hasTask(taskId)) {
                callBack(new JsCallback.Builder(params)
                        .errCode(0)
                        .response("taskId", taskId)
                        .build());
            } else {
                callbackError(params, "start error!" + action);
            }
        } else if ("delete".equalsIgnoreCase(action)) {
            // Delete answers success whether or not the service had that task.
            paikeService.removeTask(taskId);
            callBack(new JsCallback.Builder(params)
                    .errCode(0)
                    .response("taskId", taskId)
                    .build());
        } else {
            callbackError(params, "action error!" + action);
        }
    }

    /**
     * Registers a fresh listener for the task and answers at once with the taskId. Later updates
     * reach the page only through the JS function named by callbackName.
     */
    private void queryPkTaskProgress(JSONObject params) {
        PaikeTaskApi paikeService = Services.get(PaikeTaskApi.class);
        if (paikeService == null) {
            callbackError(params, "taskService is null");
            return;
        }
        String taskId = params.optString("taskId");
        String funcName = params.optString("callbackName");
        // Both values are required: without a taskId there is nothing to watch, and without a
        // function name the listener has nothing to call.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(funcName)) {
            callbackError(params, "taskId or funcName is empty!!");
            return;
        }
        // The listener holds this helper weakly, so a closed page is not kept alive by a running
        // upload.
        ProgressLifeCycle cycle = new ProgressLifeCycle(paikeService, funcName, this);
        paikeService.regTaskLifeCycle(taskId, cycle);

        callBack(new JsCallback.Builder(params)
                .errCode(0)
                .response("taskId", taskId)
                .build());
    }

    /**
     * 创建素材上传任务
     * 成功时返回 taskId
     */
    public void publishPkMaterial(JSONObject params) {
        if (params == null) {
            callbackError(params, "params is null");
            return;
        }

        PaikeTaskApi pkService = Services.get(PaikeTaskApi.class);
        if (pkService == null) {
            callbackError(params, "pkService is null");
            return;
        }

        String path = params.optString("filePath");
        String title = params.optString("title");
        String description = params.optString("description");
        String coverUrl = params.optString("coverUrl");
        String cateId = params.optString("cateId");
        String subCateId = params.optString("subCateId");
        String thirdCateId = params.optString("thirdCateId");
        String visibleRange = params.optString("visibleRange");
        // optInt gives 0 when the key is missing or not a number, so isVertical and duration
        // default to 0.
        int isVertical = params.optInt("isVertical");
        int duration = params.optInt("duration");
        // The suid ties the new task to the logged-in user, and the query methods list tasks by
        // that same suid.
        String suid = SuidFetcher.getInstance().getSuid();
        String taskId = pkService.createUploadTask(path, title, description, coverUrl
                , cateId, subCateId, thirdCateId, visibleRange, isVertical, duration, suid);
        // A null or empty taskId from the service is treated as a failed creation.
        if (StringUtil.isEmpty(taskId)) {
            callbackError(params, "createTask failed!");
        } else {
            callBack(new JsCallback.Builder(params)
                    .errCode(0)
                    .response("taskId", taskId)
                    .build());
        }
    }

    /**
     * 创建视频发布任务
     * 成功时返回 taskId
     */
    public void publishPkVideo(JSONObject params) {
        if (params == null) {
            callbackError(params, "params is null");
            return;
        }

        PaikeTaskApi pkService = Services.get(PaikeTaskApi.class);
        if (pkService == null) {
            callbackError(params, "pkService is null");
            return;
        }

        String materialId = params.optString("materialId");
        String path = params.optString("filePath");
        String title = params.optString("title");
        String coverUrl = params.optString("coverUrl");
        String cateId = params.optString("cateId");
        String subCateId = params.optString("subCateId");
        int isVertical = params.optInt("isVertical");
        String vid = params.optString("vid");
        String videoId = params.optString("videoId");
        String md5 = params.optString("md5");
        String suid = SuidFetcher.getInstance().getSuid();

        // Same flow as the material upload, but the task carries vid, videoId and md5 of an
        // already-uploaded material instead of a description and visibility.
        String taskId = pkService.createPublishTask(materialId, path, title,
                coverUrl, cateId, subCateId, isVertical, vid, videoId, md5,
                suid);
        if (StringUtil.isEmpty(taskId)) {
            callbackError(params, "createTask failed!");
        } else {
            callBack(new JsCallback.Builder(params)
                    .errCode(0)
                    .response("taskId", taskId)
                    .build());
        }
    }

    /**
     * 查询素材上传任务
     * 返回当前用户的任务列表 tasks
     */
    public void queryPkMaterialTask(JSONObject params) {
        // Null means no service and the error callback has already been sent.
        List<PublishVideoData> taskDatas = getPkMaterialTaskDatas(params);
        if (taskDatas == null) {
            return;
        }
        List<SimplePkMaterialTaskData> result = new ArrayList<>();
        // Each service object is wrapped in a reduced form for the page. An empty list still
        // answers errCode 0 with an empty tasks array.
        for (PublishVideoData data : taskDatas) {
            result.add(new SimplePkMaterialTaskData(data));
        }

        callBack(new JsCallback.Builder(params)
                .errCode(0)
                .response("tasks", result)
                .build());
    }

    /**
     * 查询视频发布任务
     * 返回当前用户的任务列表 tasks
     */
    public void queryPkVideoTask(JSONObject params) {
        List<ArticleVideoData> taskDatas = getPkVideoTaskDatas(params);
        if (taskDatas == null) {
            return;
        }
        List<SimplePkVideoTaskData> result = new ArrayList<>();
        // Same conversion as the material query, applied to publish-task data.
        for (ArticleVideoData data : taskDatas) {
            result.add(new SimplePkVideoTaskData(data));
        }

        callBack(new JsCallback.Builder(params)
                .errCode(0)
                .response("tasks", result)
                .build());
    }

    /**
     * 管理素材上传任务
     * action 为 retry 时重启指定任务, 为 delete 时删除指定任务
     * 成功时返回 taskId
     */
    public void managePkMaterialTask(JSONObject params) {
        managePkPubTask(params);
    }

    /**
     * 管理视频发布任务
     * action 为 retry 时重启指定任务, 为 delete 时删除指定任务
     * 成功时返回 taskId
     */
    public void managePkVideoTask(JSONObject params) {
        managePkPubTask(params);
    }

    /**
     * 查询素材上传任务进度
     * 根据 taskId 监听任务, 进度更新、成功或失败时通过 callbackName 回调给 h5
     */
    public void queryPkMaterialTaskProgress(JSONObject params) {
        queryPkTaskProgress(params);
    }

    /**
     * 查询视频发布任务进度
     * 根据 taskId 监听任务, 进度更新、成功或失败时通过 callbackName 回调给 h5
     */
    public void queryPkVideoTaskProgress(JSONObject params) {
        queryPkTaskProgress(params);
    }

    /**
     * 通过md5查询本地视频路径
     * 文件存在时返回 path
     */
    public void queryPkVideoLocalPath(JSONObject params) {
        if (params == null) {
            callbackError(params, "params is null");
            return;
        }
        String md5 = params.optString("md5");
        if (TextUtils.isEmpty(md5)) {
            callbackError(params, "md5 is empty!");
            return;
        }
        PaikeTaskApi paikeService = Services.get(PaikeTaskApi.class);
        if (paikeService == null) {
            callbackError(params, "paikeService is null");
            return;
        }
        String path = paikeService.getVideoPathByMd5(md5);
        // The service may return a path whose file is gone, so existence is checked before
        // answering. The error message includes the path for diagnosis.
        if (FileUtil2.pathExists(path)) {
            callBack(new JsCallback.Builder(params)
                    .errCode(0)
                    .response("path", path)
                    .build());
        } else {
            callbackError(params, "file is not exit. path:" + path);
        }
    }

    /**
     * Destroying the subscriber stops a closed page from reacting to later logout events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginSubscriber != null) {
            mLoginSubscriber.destroy();
            mLoginSubscriber = null;
        }
    }

    /**
     * Static, so it holds no reference to the helper and can outlive it safely until destroyed.
     */
    public static class LoginSubscriber extends AbsLoginSubscriber {
        @Override
        public boolean isUnsubscribeAtOnce() {
            return false;
        }

        @Override
        public void onLoginSuccess(String suid) {

        }

        /**
         * Logout stops every task in the service, not just those started from this page, so a new
         * user never continues the previous user's uploads.
         */
        @Override
        public void onLoginOut(String suid) {
            PaikeTaskApi paikeService = Services.get(PaikeTaskApi.class);
            if (paikeService == null) {
                return;
            }
            paikeService.stopAll();
            LogFacade.warnMessage("paikeJsApi", "login out stop all!");
        }
    }

    /**
     * Turns task events into a map with errCode, errStr, taskId, progress, taskState and id, and
     * passes it to the page's named JS function. Success also adds md5. The helper is held through
     * a WeakReference; once it is collected, events are dropped silently.
     */
    public static class ProgressLifeCycle implements ITaskLifeCycle {

        private PaikeTaskApi mService;
        private String mFuncName;
        private WeakReference<BaseJsApiHelper> mJsApiRef;

        public ProgressLifeCycle(@NonNull PaikeTaskApi service, @NonNull String funcName,
                                 @NonNull BaseJsApiHelper jsApiHelper) {
            mService = service;
            mFuncName = funcName;
            mJsApiRef = new WeakReference<>(jsApiHelper);
        }

        /**
         * Returns materialId for upload data and articleId for publish data. It returns "" for any
         * other type or for null, because instanceof is false for null.
         */
        private String getId(ITaskData data) {
            if (data instanceof PublishVideoData) {
                return ((PublishVideoData) data).getMaterialId();
            } else if (data instanceof ArticleVideoData) {
                return ((ArticleVideoData) data).getArticleId();
            }
            return "";
        }

        /**
         * Mirrors getId for md5; returns "" when the data is null or of another type.
         */
        private String getMd5(TaskData data) {
            if (data instanceof PublishVideoData) {
                return ((PublishVideoData) data).getMd5();
            } else if (data instanceof ArticleVideoData) {
                return ((ArticleVideoData) data).getMd5();
            }
            return "";
        }

        /**
         * Forwards to the helper only while it is still reachable; otherwise the update is
         * discarded with no error.
         */
        public void callJsOnUi(String js, Object res) {
            BaseJsApiHelper jsApi = mJsApiRef.get();
            if (jsApi == null) {
                return;
            }
            jsApi.callJsOnUi(js, res);
        }

        @Override
        public void onStart(@NonNull String taskId) {
        }

        @Override
        public void onProgress(@NonNull String taskId, int progress, @Nullable UploadProgressInfo info) {
            int errCode = 0;
            String errStr = "success";
            // Task data is read again on every event, so the reported state is whatever the
            // service holds right now.
            TaskData data = mService.getTask(taskId).getTaskData();
            // 无任务数据时按上传中状态回调
            int state = 2;
            // Without task data, getId also yields "", so the page gets an empty id alongside the
            // fallback state.
            if (data != null) {
                state = data.getTaskState();
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("errCode", errCode);
            map.put("errStr", errStr);
            map.put("taskId", taskId);
            map.put("progress", progress);
            map.put("taskState", state);
            map.put("id", getId(data));
            callJsOnUi(mFuncName, map);
        }

        @Override
        public void onError(@NonNull String taskId, @NonNull String errMsg, int errCode) {
            // Unregistering first makes an error terminal for this listener: it receives no
            // further events for the task.
            mService.unRegTaskLifeCycle(taskId, this);

            TaskData data = mService.getTask(taskId).getTaskData();
            // 无任务数据时按失败状态回调
            int state = 5;
            if (data != null) {
                state = data.getTaskState();
            }
            // onError carries no progress value, so it is taken from the task data, falling back
            // to 0 when there is none.
            int progress = 0;
            if (data != null) {
                progress = data.getTaskProgress();
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("errCode", errCode);
            map.put("errStr", errMsg);
            map.put("taskId", taskId);
            map.put("progress", progress);
            map.put("taskState", state);
            map.put("id", getId(data));
            callJsOnUi(mFuncName, map);
        }

        @Override
        public void onSuccess(@NonNull String taskId) {
            // Success is terminal too, so the listener is removed before reporting.
            mService.unRegTaskLifeCycle(taskId, this);
            int errCode = 0;
            String errStr = "success";
            TaskData data = mService.getTask(taskId).getTaskData();
            // 完成状态
            int state = 4;
            HashMap<String, Object> map = new HashMap<>();
            map.put("errCode", errCode);
            map.put("errStr", errStr);
            map.put("taskId", taskId);
            // Progress is sent as a fixed 100 and the state as the fixed finished value, whatever
            // the task data holds. The md5 is added only here, which lets the page pass it to
            // queryPkVideoLocalPath afterwards.
            map.put("progress", 100);
            map.put("taskState", state);
            map.put("id", getId(data));
            map.put("md5", getMd5(data));
            callJsOnUi(mFuncName, map);
        }
    }
}
