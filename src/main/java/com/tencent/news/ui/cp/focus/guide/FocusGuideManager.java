/*
 * Reacts to follow-state changes posted as ChangeFocusEvent on RxBus and decides whether to show a
 * follow-guide toast. The shared instance subscribes in its constructor, so events are handled
 * only after getInstance has been called once. onFocusChanged drops status-1 events, timeline
 * items in two news sub-channels and events that ask for no tips, then calls handleAddFocus.
 * handleAddFocus checks the cancel flag and passes UGC topics to showGuideToast, which shows a
 * FocusGuideToast whose click opens the news recommend tab. Other targets only reach logging and
 * the remote switch check.
 */
package com.tencent.news.ui.cp.focus.guide;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.topic.controller.ChangeFocusEvent;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;

/**
 * 负责处理关注行为后的逻辑管理
 */
public class FocusGuideManager {
    /**
     * Lazily created shared instance; it is public and non-final, so outside code can replace or
     * reset it.
     */
    public static FocusGuideManager instance;

    public static FocusGuideManager getInstance() {
        // When PatchRedirectCenter returns a redirector, the call is forwarded to it and its
        // result returned. The same guard opens every method and constructor in this file.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 4);
        if (redirector != null) {
            return (FocusGuideManager) redirector.redirect((short) 4);
        }
        if (instance == null) {
            instance = new FocusGuideManager();
        }
        return instance;
    }

    public FocusGuideManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            // Every instance constructed adds its own subscription, so a second manager built
            // through the public constructor would handle each event again.
            RxBus.getInstance().toObservable(ChangeFocusEvent.class).subscribe(event -> onFocusChanged(event));
        }
    }

    private void onFocusChanged(ChangeFocusEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) event);
            return;
        }
        if (event == null) {
            return;
        }

        // 关注状态为 1 时不处理
        Object status = CollectionUtils.safeGet(event.extras, "focus_status");
        if (status != null && (int) status == 1) {
            return;
        }
        // Both must hold: the source is one of the two sub-channel ids and the item's page type is
        // timeline.
        if (isNewsSubPage(event.item, event.source)) {
            return;
        }
        // 当 focus_show_tips为false时，不进入关注引导
        if (event.extras != null && event.extras.get("focus_show_tips") instanceof Boolean && !(boolean) event.extras.get("focus_show_tips")) {
            return;
        }
        handleAddFocus(event);
    }

    /**
     * 本地或者云控计算 展示新闻Tab icon 引导Tips
     */
    public static void handleAddFocus(ChangeFocusEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) event);
            return;
        }
        FocusGuideHelper.log("[FocusGuideManager.whenAddFocus()]->");
        // event is dereferenced without a check: onFocusChanged has already excluded null, but
        // direct callers must pass a non-null event.
        Context context = event.context;
        Item item = event.item;
        Object target = event.extra;
        HashMap<String, Object> extra = event.extras;
        new FocusTarget(context, target, extra);
        // The cancel flag ends the flow before any target check.
        if (isCancelled(extra)) {
            FocusGuideHelper.log("[FocusGuideManager.whenAddFocus()] cancel");
            return;
        }

        // UGC topics end here, ahead of the normal-topic and remote-switch checks, so the remote
        // switch does not gate their toast.
        if (isUgcFocused(target)) {
            showGuideToast(context, (TopicItem) target);
            return;
        }

        if (ListItemUtils.isNormalTopicObject(target)) {
            return;
        }

        if (!FocusGuideHelper.shouldShowGuide()) {
            FocusGuideHelper.log("[FocusGuideManager.whenAddFocus()] remote not enable");
            return;
        }

        if (item != null && item.isClientIsIgnoreWhenShowFocusGuide()) {
            FocusGuideHelper.log("[FocusGuideManager.whenAddFocus()] relateItem not null and clientIsIgnoreWhenShowFocusGuide ignore.");
        }
    }

    /**
     * Holds the followed object; context and params are only handed to the redirector.
     */
    public static class FocusTarget {
        public Object target;

        public FocusTarget(Context context, Object target, HashMap<String, Object> params) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5921, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this, (Object) context, target, (Object) params);
            } else {
                this.target = target;
            }
        }

    }

    /**
     * 是否取消关注引导
     */
    public static boolean isCancelled(HashMap<String, Object> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 8);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 8, (Object) params);
        }
        // A null map, a missing key or a non-Boolean value all count as not cancelled.
        if (params != null && params.containsKey("cancel_guide")) {
            Object cancel = params.get("cancel_guide");
            if (cancel instanceof Boolean) {
                return (boolean) cancel;
            }
        }
        return false;
    }

    /**
     * 关注后展示关注引导Toast
     */
    public static void showGuideToast(Context context, TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) context, (Object) topicItem);
            return;
        }
        // isUgcFocused admits 1 and 2, but 1 returns here, so only mIsUgcFocus 2 produces a toast,
        // with texts taken from the topic.
        if (topicItem.mIsUgcFocus == 1) {
            return;
        }
        FocusGuideToast.getInstance().showGuideTip(topicItem.getToastNormalText(), topicItem.getToastLinkText(), ResDrawables.focusGuideToastIcon, new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5920, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) context);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5920, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Navigation runs between the click-tracking before and after calls, so the click
                // report covers it.
                QNRouter.build(context, "qqnews://article_9500?tab=news_recommend&channel=news_recommend_main").navigate();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 是否是Ugc的关注回调事件
     */
    public static boolean isUgcFocused(Object target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 6);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 6, (Object) target);
        }
        // Null and non-TopicItem targets are never UGC.
        if (!(target instanceof TopicItem)) {
            return false;
        }
        TopicItem topicItem = (TopicItem) target;
        if (topicItem.isUgc()) {
            return topicItem.mIsUgcFocus == 1 || topicItem.mIsUgcFocus == 2;
        }
        return false;
    }

    /**
     * 是否是资讯子频道中的 timeline item
     */
    public final boolean isNewsSubPage(Item item, String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, (Object) this, (Object) item, (Object) source);
        }
        // Sources compare case-insensitively. For example, news_recommend_sub on a timeline item
        // gives true, but the same source on a non-timeline item gives false.
        return ("news_news_newsub".equalsIgnoreCase(source) || "news_recommend_sub".equalsIgnoreCase(source)) && isTimelineItem(item);
    }

    /**
     * 是否是timeline的item
     */
    public final boolean isTimelineItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5922, (short) 2);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 2, (Object) this, (Object) item);
        }
        // A null item is not a timeline item; otherwise its context info's page type is compared
        // with timeline, ignoring case.
        return item != null && "timeline".equalsIgnoreCase(item.getContextInfo().getPageType());
    }
}
