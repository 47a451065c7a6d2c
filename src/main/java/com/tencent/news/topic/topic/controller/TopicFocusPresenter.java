/*
 * Implements the focus-button hooks of BaseFocusBtnHandler for topics, with TopicFocusCache as the
 * single source of follow state and counts. Each hook casts its IContextInfoProvider to TopicItem.
 * Binding caches the topic with its subscriber and join counts, unfollowing rewrites those counts
 * by topic id, and isFocused asks the cache whether the topic id is subscribed. Subclasses decide
 * how a focus state is shown on the view.
 */
package com.tencent.news.topic.topic.controller;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * (1) 跟踪topic对应的状态变化 (2) 将 topic 的 cache 作为单一数据源 (3) 将 topic click /unclick 统一管理
 */
public abstract class TopicFocusPresenter extends BaseFocusBtnHandler {

    /**
     * The view given at construction, read by subclasses when showing focus state. It may be any
     * View, not only a focus button.
     */
    public View focusView;

    public TopicFocusPresenter(Context context, TopicItem topic, View focusView) {
        super(context, topic, focusView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, topic, focusView);
            return;
        }
        GreyModeHelper.isGreyModeEnabled();
        this.focusView = focusView;
        // onActionClick is inherited. Because it is called from this constructor, it runs before
        // any subclass constructor body.
        onActionClick();
    }

    @Override
    public void applyUnfocus(IContextInfoProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, dataProvider);
            return;
        }
        // The provider must be a TopicItem; any other type throws ClassCastException here and in
        // checkFocusData and bindFocusData.
        TopicItem topic = (TopicItem) dataProvider;
        // Rewrites the cached counts by topic id, using the counts the topic carries at that
        // moment.
        updateTopicCounts(topic);
    }

    @Override
    public boolean checkFocusData(IContextInfoProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, dataProvider);
        }
        // Delegates to isValidTopic, so focus actions need a non-null topic with a tpid.
        return isValidTopic((TopicItem) dataProvider);
    }


    public void cacheTopicCounts(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, topic);
            return;
        }
        if (topic == null) {
            return;
        }
        // Stores the topic object itself along with its subscriber count and join count.
        TopicFocusCache.getInstance().putItem(topic, topic.getSubCount(), topic.getTpjoincount());
    }

    public void updateTopicCounts(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, topic);
            return;
        }
        if (topic == null) {
            return;
        }
        // Unlike cacheTopicCounts, this write is keyed by the tpid string rather than by the item
        // object.
        TopicFocusCache.getInstance().putTopic(topic.getTpid(), topic.getSubCount(), topic.getTpjoincount());
    }

    public boolean isValidTopic(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, topic);
        }
        // A null or empty tpid fails, since isFocused and updateTopicCounts both look the topic up
        // by tpid.
        return topic != null && !StringUtil.isEmpty(topic.getTpid());
    }

    @Override
    public void bindFocusData(IContextInfoProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, dataProvider);
            return;
        }
        cacheTopicCounts((TopicItem) dataProvider);
    }

    @Override
    public boolean isFocused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Follow state is not read from the topic object. It is true only when a data provider is
        // set and the cache marks its tpid as subscribed.
        return dataProvider != null && TopicFocusCache.getInstance().isSubscribedId(((TopicItem) dataProvider).getTpid());
    }

    @Override
    public String getTriggerFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A fixed trigger tag reported for topic follow actions.
        return "focus_topic";
    }

    @Override
    public boolean isFocusEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Focus is disabled for video topics, and also when no data provider is set.
        return dataProvider != null && !((TopicItem) dataProvider).isVideoTopic();
    }

    @Override
    public String getFocusType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26696, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // A fixed type string identifying follows of topics.
        return "topic";
    }
}
