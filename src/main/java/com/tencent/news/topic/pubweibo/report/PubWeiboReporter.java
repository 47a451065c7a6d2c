/*
 * Reports editing actions in the post editor as beacon events. Each named method fixes an event id
 * and forwards to report with no extra properties. report drops the event when location is empty;
 * otherwise it passes the event id to the static listener and then sends a BeaconEventBuilder
 * event carrying item, channel, location and optional properties. Each method first checks for a
 * patch redirector under its own index and delegates to it when one exists.
 */
package com.tencent.news.topic.pubweibo.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Action1;

public class PubWeiboReporter {

    /**
     * Optional hook shared by all callers; it receives each event id that passes the location
     * check, before the beacon event is sent, and null means no hook.
     */
    public static Action1<String> listener;

    public static void reportEmptyPictureClick(Item item, String channel, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12514, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, item, channel, location);
            return;
        }
        // No extra properties are attached, so report receives a null wrapper.
        report("weibo_edit_empty_picture_click", item, channel, location, null);
    }

    public static void reportAddEmoji(Item item, String channel, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12514, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, item, channel, location);
            return;
        }
        report("weibo_edit_add_emoji", item, channel, location, null);
    }

    public static void reportAddGps(Item item, String channel, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12514, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, item, channel, location);
            return;
        }
        report("weibo_edit_add_gps", item, channel, location, null);
    }

    public static void reportAddTopic(Item item, String channel, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12514, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item, channel, location);
            return;
        }
        report("weibo_edit_add_topic", item, channel, location, null);
    }

    public static void reportAtUser(Item item, String channel, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12514, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, item, channel, location);
            return;
        }
        report("weibo_edit_at_user", item, channel, location, null);
    }

    public static void report(String eventId, Item item, String channel, String location, PropertiesSafeWrapper wrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12514, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, eventId, item, channel, location, wrapper);
            return;
        }
        // An empty location suppresses everything: neither the listener nor the beacon report sees
        // the event.
        if (StringUtil.isEmpty(location)) {
            return;
        }
        if (listener != null) {
            // The listener runs before the beacon report, on the caller's thread.
            listener.call(eventId);
        }
        // location is always added under the key "location"; wrapper adds any extra properties and
        // is null for the named report methods above.
        new BeaconEventBuilder(eventId).withItem(item).withChannel(channel).put2("location", location).withProperties(wrapper).report();
    }
}
