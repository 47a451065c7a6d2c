/*
 * Fetches one topic by id over HTTP and turns the reply into callback calls. requestTopicItem
 * builds the request and runs it with this loader as its listener. The listener methods handle
 * only replies tagged GET_TOPIC_ITEM. On success, the response info itself is passed as the
 * TopicItem, together with a TopicDetailExtInfo copied from it. A ret other than "0" or an HTTP
 * error becomes onLoadFailed, and a cancellation reports nothing.
 */
package com.tencent.news.topic.topic;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.api.TopicApi;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.Response4TopicItem;
import com.tencent.news.model.pojo.topic.TopicDetailExtInfo;
import com.tencent.news.model.pojo.topic.TopicDetailResponseInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.Map;

public class TopicItemLoader implements HttpRecvListener {

    public interface TopicItemCallback {
        void onTopicItemLoaded(TopicItem topicItem, TopicDetailExtInfo extInfo);

        void onLoadFailed();
    }

    /**
     * This receives every reported outcome; it is set once in the constructor and called from the
     * HTTP listener methods.
     */
    public TopicItemCallback callback;

    public TopicItemLoader(TopicItemCallback callback) {
        this.callback = callback;
    }

    public void requestTopicItem(String id, @Nullable Item hotListItem, @Nullable String channelName, Map<String, String> referDataMap, String video_ids) {
        // An empty id aborts silently: nothing is requested and the callback is never invoked.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // A blank or null channelName falls back to ChannelNavigator.getTopChannel() before the
        // command is built.
        MultipartUploadCommand cmd = TopicApi.buildTopicItem(
                id, hotListItem, StringUtil.isEmpty(channelName) ? ChannelNavigator.getTopChannel() : channelName, referDataMap, video_ids);
        cmd.setResponseOnMain(false);
        NetworkCommandHelper.executeCommand(cmd, this);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object returnValue) {
        // Replies whose request body is not the GET_TOPIC_ITEM tag fall through with no callback.
        if (HttpTagDispatch.HttpTag.GET_TOPIC_ITEM.equals(request.getBody())) {
            Response4TopicItem response4TopicItem = (Response4TopicItem) returnValue;
            // Only ret "0" counts as success; any other ret is reported through
            // onLoadFailed.
            if ("0".equals(response4TopicItem.getRet())) {
                TopicDetailResponseInfo info = response4TopicItem.getInfo();
                // A new ext info object is filled from the same response info, so the callback
                // gets the topic and its extra fields from one reply.
                TopicDetailExtInfo extInfo = new TopicDetailExtInfo();
                TopicItemModelConverter.copyInfo2TopicDetailExtInfo(info, extInfo);
                callback.onTopicItemLoaded(info, extInfo);
            } else {
                callback.onLoadFailed();
            }
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode returnCode, String msg) {
        // The same tag filter applies to errors; an untagged failure produces no callback.
        if (HttpTagDispatch.HttpTag.GET_TOPIC_ITEM.equals(request.getBody())) {
            callback.onLoadFailed();
        }
    }

    /**
     * Cancellation produces no callback, so the caller stays in whatever state it was in.
     */
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {

    }
}
