/*
 * Sends the IDs of the cached topics to the server in one sync request. The task moves to SUCCESS
 * or FAILED, informs the listener, and after a failure hands off to the base class retry.
 */
package com.tencent.news.ui.my.focusfans.focus.utils.combine;

import com.tencent.news.cache.focus.SyncSubscribeCallback;
import com.tencent.news.model.pojo.Response4SyncSub;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

/**
 * 兴趣合并任务
 */

public class TopicCombineTask extends CombineTaskBase {

    public List<TopicItem> topicList;

    public TopicCombineTask(List<TopicItem> topicList, ResultListener listener) {
        this.topicList = topicList;
        this.listener = listener;
    }

    /**
     * With an empty list, the state is set without calling the listener, so this task never
     * triggers onResponse. The controller learns of its success only through getState.
     */
    public void start() {
        if (!CollectionUtils.isEmpty(topicList)) {
            execute();
        } else {
            state = SUCCESS;
            log("[CombineTaskTopic.start()] topic data is empty.");
        }
    }

    @Override
    public String getTaskName() {
        return "TaskTopic";
    }

    @Override
    public void execute() {
        String uid = UserInfoManager.getUserId();
        SyncSubscribeCallback callback = new SyncSubscribeCallback();
        callback.requestSync(uid, buildTopicIds(), new SyncSubscribeCallback.SyncSubListener() {
            @Override
            public void onSuccess2(Response4SyncSub<TopicItem> response) {
                onRequestSuccess(response);
            }

            @Override
            public void onError() {
                onRequestError();
            }
        });
    }

    public final void onRequestSuccess(Response4SyncSub<TopicItem> response) {
        log("[CombineTaskTopic.executeRequest] response success");
        if (response != null && response.getData() != null) {
            log("[CombineTaskTopic.executeRequest] response success :" + StringUtil.nullToEmpty
                    (response.getData().toString()));
        }
        state = SUCCESS;
        notifyResult(true);
    }

    /**
     * The listener sees FAILED before the retry is scheduled. A retry that later succeeds
     * overwrites the state with SUCCESS.
     */
    public final void onRequestError() {
        log("[CombineTaskTopic.executeRequest] response error");
        state = FAILED;
        notifyResult(false);
        scheduleRetry();
    }

    /**
     * Skips null items and empty IDs and leaves a trailing comma. Example: IDs a and b give
     * "a,b,". An empty list gives "".
     */
    public final String buildTopicIds() {
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmpty(topicList)) {
            for (TopicItem item : topicList) {
                if (item != null && !StringUtil.isEmpty(item.getTpid())) {
                    sb.append(item.getTpid()).append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * An empty list reports SUCCESS even before start runs. This lets the controller treat a user
     * without cached topics as fully combined.
     */
    @Override
    public int getState() {
        if (CollectionUtils.isEmpty(topicList)) {
            return SUCCESS;
        } else {
            return super.getState();
        }
    }

    public int getTopicCount() {
        return CollectionUtils.countOf(topicList);
    }

}
