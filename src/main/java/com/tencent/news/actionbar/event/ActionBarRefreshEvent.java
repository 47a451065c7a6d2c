/*
 * Carries one action-bar refresh message over RxBus: an ActionBarRefreshAction code, the
 * ActionBarModel it concerns, and whatever payload that action needs, such as the comment count,
 * scroll state or topic list. A sender builds the event with obtain or the constructor, fills it
 * through the chained setters, each of which returns the same instance, and then calls postEvent
 * to publish it on the default RxBus. Receivers such as CommentButtonPresenter read it through the
 * getters. Most methods consult PatchRedirectCenter under id 31161 first; markHandled and
 * isHandled do not.
 */
package com.tencent.news.actionbar.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.rx.RxBus;

import java.util.ArrayList;

/**
 * ActionBar刷新的消息
 */
public class ActionBarRefreshEvent {

    /**
     * Holds one of the ActionBarRefreshAction codes; the no-argument constructor leaves it at 0,
     * which is not among them.
     */
    public int actionType;

    /**
     * The model the event refers to; getModel returns it and isSameModel compares against it.
     */
    public ActionBarModel model;

    //评论数量
    public int commentNum;

    //是否可书写
    public boolean writable;

    // 转发数量
    public int diffusionCount;

    public boolean collectShown;

    /**
     * CommentButtonPresenter reads this on vertical page changes: true selects the comment layout
     * and false selects the article layout.
     */
    public boolean scrollToTop;

    /**
     * On horizontal page changes, false makes CommentButtonPresenter switch to the comment layout
     * and tells the root view that the horizontal scroll is active.
     */
    public boolean scrollEnabled;

    public boolean horizontalScroll;

    public boolean keepPage;

    public boolean lightStyle;

    /**
     * Written by both setScrollInfo and setScrollPosition, so on one event the later call decides
     * its value.
     */
    public float scrollPercent;

    /**
     * setTopics stores the list reference without copying it, so later changes to that list show
     * through getTopics.
     */
    public ArrayList<TopicItem> topics;

    /**
     * Set by a button that has acted on this event (markHandled); every bar still receives it.
     */
    public boolean handled;

    /**
     * Leaves every field at its Java default: actionType 0, model null, numbers 0 and flags false.
     */
    public ActionBarRefreshEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Sets only the action type and model; every payload field keeps its default until a setter
     * runs.
     */
    public ActionBarRefreshEvent(@ActionBarRefreshAction int action, ActionBarModel newModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, action, newModel);
            return;
        }
        actionType = action;

        this.model = newModel;
    }

    /**
     * Without a redirector, returns a new instance on every call; no instance is pooled or reused.
     */
    public static ActionBarRefreshEvent obtain(@ActionBarRefreshAction int action, ActionBarModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 3);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 3, new Object[]{Integer.valueOf(action), model});
        }
        return new ActionBarRefreshEvent(action, model);
    }

    public boolean isSameModel(ActionBarModel newModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, newModel);
        }
        // Calls equals on the argument, so a null newModel throws NullPointerException, while a
        // null stored model gives whatever newModel.equals(null) returns.
        return newModel.equals(getModel());
    }

    public boolean isKeepPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return keepPage;
    }

    public int getActionType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return actionType;
    }

    public int getCommentNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return commentNum;
    }

    public int getDiffusionCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return diffusionCount;
    }

    public ArrayList<TopicItem> getTopics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 11);
        if (redirector != null) {
            return (ArrayList<TopicItem>) redirector.redirect((short) 11, this);
        }
        return topics;
    }

    public ActionBarModel getModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 5);
        if (redirector != null) {
            return (ActionBarModel) redirector.redirect((short) 5, this);
        }
        return model;
    }

    public float getScrollPercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 18);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 18, this);
        }
        return scrollPercent;
    }

    public boolean isScrollEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return scrollEnabled;
    }

    public boolean isHorizontalScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return horizontalScroll;
    }

    public boolean isScrollToTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return scrollToTop;
    }

    public boolean isWritable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return writable;
    }

    public boolean isCollectShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return collectShown;
    }

    public boolean isLightStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this);
        }
        return lightStyle;
    }

    /**
     * Stores the value as given, with no range check, and returns this so setters can be chained.
     */
    public ActionBarRefreshEvent setCommentNum(int commentNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 6);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 6, this, commentNum);
        }
        this.commentNum = commentNum;
        return this;
    }

    /**
     * 设置横向滑动和竖向滑动状态
     */
    public ActionBarRefreshEvent setScrollInfo(boolean enabled, boolean horizontal,
                                               float scrollPercent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 12);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 12,
                    new Object[]{this, Boolean.valueOf(enabled), Boolean.valueOf(horizontal), Float.valueOf(scrollPercent)});
        }
        this.scrollEnabled = enabled;
        this.horizontalScroll = horizontal;
        // scrollPercent is shared with setScrollPosition; for example, setScrollInfo(false, true,
        // 0.5f) followed by setScrollPosition(true, 0.2f) leaves scrollPercent at 0.2 while
        // scrollEnabled stays false.
        this.scrollPercent = scrollPercent;

        return this;
    }

    public ActionBarRefreshEvent setKeepPage(boolean keep) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 22);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 22, this, keep);
        }
        this.keepPage = keep;
        return this;
    }

    public ActionBarRefreshEvent setLightStyle(boolean lightStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 25);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 25, this, lightStyle);
        }
        this.lightStyle = lightStyle;
        return this;
    }

    public ActionBarRefreshEvent setCollectShown(boolean collectShown) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 14);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 14, this, collectShown);
        }
        this.collectShown = collectShown;
        return this;
    }

    public ActionBarRefreshEvent setDiffusionCount(int num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 8);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 8, this, num);
        }
        this.diffusionCount = num;
        return this;
    }

    public ActionBarRefreshEvent setTopics(ArrayList<TopicItem> topics) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 10);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 10, this, topics);
        }
        this.topics = topics;
        return this;
    }

    public ActionBarRefreshEvent setScrollPosition(boolean scrollToTop, float scrollPercent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 13);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 13,
                    new Object[]{this, Boolean.valueOf(scrollToTop), Float.valueOf(scrollPercent)});
        }
        // Leaves scrollEnabled and horizontalScroll untouched, so flags set earlier by
        // setScrollInfo on the same event remain.
        this.scrollToTop = scrollToTop;
        this.scrollPercent = scrollPercent;
        return this;
    }

    public ActionBarRefreshEvent setWritable(boolean writable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 19);
        if (redirector != null) {
            return (ActionBarRefreshEvent) redirector.redirect((short) 19, this, writable);
        }
        this.writable = writable;
        return this;
    }

    public void markHandled() {
        // Once set, the flag stays true, because no method clears it.
        this.handled = true;
    }

    public boolean isHandled() {
        return handled;
    }

    public void postEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31161, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Publishes this instance on the default bus. Payload is set through the chained setters
        // first, for example obtain(onCommentNum, model).setCommentNum(5).postEvent().
        RxBus.getDefault().publish(this);
    }

}
