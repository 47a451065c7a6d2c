/*
 * Drives the topic detail screen. loadTopicItem puts the view into its loading state, then either
 * asks the loader for the topic or, when offline, posts showError after 100 ms. The presenter is
 * the loader's callback, so results return through onTopicItemLoaded or onLoadFailed. Both of
 * those post their view updates through the task dispatcher rather than touching the view inline.
 */
package com.tencent.news.topic.topic;

import androidx.annotation.Nullable;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicDetailExtInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.Map;

public class TopicDetailPresenter implements TopicItemLoader.TopicItemCallback {

    public TopicDetailView view;
    public TopicItemLoader loader;

    public TopicDetailPresenter(TopicDetailView view) {
        this.view = view;
        this.loader = new TopicItemLoader(this);
    }

    public void loadTopicItem(String id, @Nullable Item hotListItem, @Nullable String channelName, Map<String, String> referDataMap, String video_ids) {
        view.showLoading();
        // The network state is re-read here before deciding; when offline, no request is made and
        // the loading state holds until the delayed error runs.
        if (NetStatusHelper.refreshAndCheckConnected()) {
            // An empty id makes the loader return without any callback, which leaves the view on
            // its loading state.
            loader.requestTopicItem(id, hotListItem, channelName, referDataMap, video_ids);
        } else {
            // No network: report the error after a short delay
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showError();
                    LogFacade.error("TopicPresenter", "loadTopicItem-net-error");
                }
            }, 100);
        }
    }

    @Override
    public void onTopicItemLoaded(final TopicItem topicItem, final TopicDetailExtInfo extInfo) {
        // The page type is set synchronously before the update is posted, so the item already
        // carries it when updateHeaderInfo runs.
        ListContextInfoBinder.setPageType2("second_timeline", topicItem);
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                view.updateHeaderInfo(topicItem, extInfo, true);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                view.showError();
            }
        });
    }
}
