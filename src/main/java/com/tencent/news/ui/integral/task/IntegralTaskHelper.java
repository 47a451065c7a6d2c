/*
 * Static shortcuts that award points for user actions: each builds an IntegralTask or PointTask
 * with a fixed type code, binds an Item where one is given, and executes it with the caller's
 * callback. Some methods send two independent requests, one IntegralTask and one PointTask that
 * carries the uin. TopicLoginListener plugs into the focus button flow and awards guest or topic
 * points when something becomes focused.
 */
package com.tencent.news.ui.integral.task;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.TopicFocusBehavior;

import rx.functions.Action0;

public class IntegralTaskHelper {

    public static class TopicLoginListener implements TopicFocusBehavior {

        public TopicLoginListener() {
        }

        @Override
        public void updateFocus(BaseFocusBtnHandler handler, boolean focused) {
            // Unfocusing does nothing, and a provider that is neither GuestInfo nor TopicItem adds
            // no points either.
            if (focused) {
                IContextInfoProvider provider = handler.getDataProvider();
                if (provider instanceof GuestInfo) {
                    addDefaultTaskPoints();
                } else if (provider instanceof TopicItem) {
                    addTopicTaskPoints(null);
                }
            }
        }
    }

    /**
     * 话题
     */
    public static void addTopicTaskPoints(Action0 callback) {
        new IntegralTask(200102).execute(callback);
    }

    public static void addDefaultTaskPoints() {
        addGuestTaskPoints(null);
    }

    public static void addGuestTaskPoints(Action0 callback) {
        new IntegralTask(200103).execute(callback);
    }

    public static void addItemTaskPoints(Action0 callback, Item item) {
        new IntegralTask(200106).bindItem(item).execute(callback);
    }

    /**
     * 分享
     */
    public static void addShareTaskPoints(Action0 callback) {
        new IntegralTask(300101).execute(callback);
    }

    public static void addKeyedTaskPoints(Action0 callback, String compatKey) {
        new IntegralTask(300101, compatKey).execute(callback);
    }

    public static void addBoundTaskPoints(Action0 callback, String uin) {
        // These are two separate requests with no order between them; the uin goes only to the
        // PointTask, which returns early without a request when uin is empty, so in that case only
        // the first award is sent.
        new IntegralTask(300105).execute(callback);
        new PointTask(300102, uin).execute(callback);
    }

    public static void bindUserPoints(Action0 callback, String uin) {
        new PointTask(300102, uin).execute(callback);
    }

    public static void addItemAndUserPoints(Item item, Action0 callback, String uin, String compatKey) {
        // compatKey goes only to the IntegralTask, while uin goes only to the PointTask.
        new IntegralTask(200105, compatKey).bindItem(item).execute(callback);
        new PointTask(300104, uin).execute(callback);
    }

    public static void addUserAndItemPoints(Action0 callback, String uin, Item item) {
        new IntegralTask(200104).bindItem(item).execute(callback);
        new PointTask(300103, uin).execute(callback);
    }

    public static void addUserPoints(String uin) {
        // Passes no callback and a null item to bindItem.
        addUserAndItemPoints(null, uin, null);
    }

    public static void addReadTaskPoints(Action0 callback, Item item) {
        new IntegralTask(301101).bindItem(item).execute(callback);
    }

    public static void addItemCompletionPoints(Item item, Action0 callback) {
        new IntegralTask(301102).bindItem(item).execute(callback);
    }
}
