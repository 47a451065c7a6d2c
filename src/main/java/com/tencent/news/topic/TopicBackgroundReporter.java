/*
 * On each reportEnterBackground call, sends a boss_app_enter_background event for the topic list
 * item, the weibo item, or both, stored earlier by the two setters, but only when the top activity
 * matches. The items live in static fields that stay set until replaced, so a stored item is
 * reported again on every later qualifying call.
 */
package com.tencent.news.topic;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.topic.topic.TopicHeaderHost;
import com.tencent.news.topicweibo.SnapShowMethodProvider;
import com.tencent.news.utils.platform.ScreenUtils;

public class TopicBackgroundReporter {
    /**
     * Held strongly in a static field; passing null to its setter is the only way shown to drop
     * the reference.
     */
    public static Item topicItem;
    public static Item topicWeiboItem;

    public static void setTopicItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8751, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, item);
        } else {
            topicItem = item;
        }
    }

    public static void setTopicWeiboItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8751, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, item);
        } else {
            topicWeiboItem = item;
        }
    }

    public static void reportEnterBackground() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8751, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
            return;
        }
        Activity topActivity = ScreenUtils.getTopActivity();
        if (topActivity != null) {
            if (topActivity instanceof TopicHeaderHost) {
                // The context type is compared case-insensitively against three list types, so a
                // type of MidFlowNewsList also reports. Any other type, or no stored item, sends
                // nothing.
                if (topicItem != null && ("topFlowNewsList".equalsIgnoreCase(topicItem.getContextInfo().getContextType()) || "midFlowNewsList".equalsIgnoreCase(topicItem.getContextInfo().getContextType()) || "cmtFlowNewsList".equalsIgnoreCase(topicItem.getContextInfo().getContextType()))) {
                    new ReportBuilder("boss_app_enter_background").withListData(topicItem).report();
                }
            }
            // This check is independent of the one above: if the top activity implements both
            // interfaces and both items qualify, two events are sent. The weibo item qualifies
            // only for cmtFlowNewsList.
            if ((topActivity instanceof SnapShowMethodProvider) && topicWeiboItem != null && "cmtFlowNewsList".equalsIgnoreCase(topicWeiboItem.getContextInfo().getContextType())) {
                new ReportBuilder("boss_app_enter_background").withListData(topicWeiboItem).report();
            }
        }
    }
}
