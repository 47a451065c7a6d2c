/*
 * Describes a fixed activity entry as a VideoMatchInfo, decides whether that entry matches, and
 * reports its clicks and exposures. isInsectsMatch accepts either the debug-only forced display
 * from isAwakenEntryShown or a match info of type 12. The two report methods build beacon events
 * with the item, the channel and the match info from buildSpringMatchInfo. forceShow is shared
 * static state that is read only in debug mode.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.SportsJumpBottomLayer;
import com.tencent.news.utils.AppUtil;

public class InsectsHelper {
    /**
     * Read only when AppUtil.isDebugMode() is true; in other builds setting it has no effect.
     */
    public static boolean forceShow;

    public static VideoMatchInfo buildSpringMatchInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26918, (short) 4);
        if (iPatchRedirector != null) {
            return (VideoMatchInfo) iPatchRedirector.redirect((short) 4);
        }
        // A new object is built on every call, so a caller can change the returned object without
        // affecting later calls. Its type is set to the same value 12 that isInsectsMatch checks
        // for.
        VideoMatchInfo videoMatchInfo = new VideoMatchInfo();
        videoMatchInfo.activity_id = "activity_spring";
        videoMatchInfo.setIconUrl("https://static.news.example/app/images/insects_day.png");
        videoMatchInfo.setIconUrlNight("https://static.news.example/app/images/insects_night.png");
        videoMatchInfo.icon_url_for_vertical_video = "https://static.news.example/app/images/insects_for_vertical_video.png";
        videoMatchInfo.icon_url_night_for_vertical_video = "https://static.news.example/app/images/insects_for_vertical_video.png";
        videoMatchInfo.setType(12);
        videoMatchInfo.setContent("我是精选作品呀");
        videoMatchInfo.setScheme("https://www.news.example");
        return videoMatchInfo;
    }

    // Only debug builds can force the entry on, via the flag or a preference
    public static boolean isAwakenEntryShown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26918, (short) 2);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 2);
        }
        if (AppUtil.isDebugMode()) {
            if (forceShow) {
                return true;
            }
            // The preference defaults to false, so a debug build without this key keeps the entry
            // hidden unless forceShow is set.
            return AppUtil.getSharedPreferences("sp_config", 0).getBoolean("sp_insects_awaken_show", false);
        }
        return false;
    }

    public static boolean isInsectsMatch(VideoMatchInfo videoMatchInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26918, (short) 3);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 3, videoMatchInfo);
        }
        // In debug mode with the entry forced on, every argument is accepted, including null,
        // before its type is looked at.
        if (isAwakenEntryShown()) {
            return true;
        }
        return VideoMatchInfo.isType(videoMatchInfo, 12);
    }

    public static void reportEntryClick(Item item, String channel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26918, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, item, channel);
            return;
        }
        if (item == null) {
            return;
        }
        // A click is reported on every call, unlike exposure below, which is sent at most once per
        // item.
        BeaconEventBuilder event = new BeaconEventBuilder("activity_native_entry_click");
        event.withItem(item);
        event.put2("chlid", channel);
        SportsJumpBottomLayer.reportMatchInfo(event, item, buildSpringMatchInfo());
        event.report();
    }

    public static void reportEntryExposure(Item item, String channel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26918, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, item, channel);
            return;
        }
        if (item == null) {
            return;
        }
        // The exposure mark is stored on the item and set before the event is sent, so each item
        // object reports this exposure only once, even if reporting fails.
        if (!item.hasExposed("insects_awaken_entry_view_exposure")) {
            item.setHasExposed("insects_awaken_entry_view_exposure");
            BeaconEventBuilder event = new BeaconEventBuilder("activity_native_entry_expose");
            event.withItem(item);
            event.put2("chlid", channel);
            SportsJumpBottomLayer.reportMatchInfo(event, item, buildSpringMatchInfo());
            event.report();
        }
    }
}
