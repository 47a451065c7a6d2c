/*
 * Subscribes to or unsubscribes from a live item and keeps the item's shown reservation count in
 * step. Subscribing copies the item's id, title, video id, rose id and, when present, the live
 * start and end times into a LiveSubscribeInfo for LiveSubscribeManager, then raises the count by
 * one. Unsubscribing hands the three ids to the manager and lowers the count without going below
 * zero.
 */
package com.tencent.news.live.adapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.manager.LiveSubscribeManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.SpLiveSubscribe;

public class LiveSubscribeHelper {
    public static void subscribeLive(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6305, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) item);
        } else {
            SpLiveSubscribe.LiveSubscribeInfo model = new SpLiveSubscribe.LiveSubscribeInfo();
            model.newsId = item.getId();
            model.title = item.getTitle();
            model.vid = item.getZhibo_vid();
            model.roseId = item.getRoseLiveID();
            // With no live info, start and end keep their defaults in the model.
            if (item.getLive_info() != null) {
                model.start = item.getLive_info().getStart_time();
                model.end = item.getLive_info().getEnd_time();
            }
            LiveSubscribeManager.getInstance().subscribe(model);
            if (item.getLive_info() != null) {
                item.getLive_info().setOrderLiveNum(item.getLive_info().getOrderLiveNum() + 1);
            }
        }
    }

    public static void unsubscribeLive(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6305, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) item);
        } else {
            LiveSubscribeManager.getInstance().unsubscribe(item.getId(), item.getZhibo_vid(), item.getRoseLiveID());
            if (item.getLive_info() != null) {
                // Clamped at zero: a count of 0 minus 1 gives -1, which is stored as 0.
                int num = item.getLive_info().getOrderLiveNum() - 1;
                if (num < 0) {
                    num = 0;
                }
                item.getLive_info().setOrderLiveNum(num);
            }
        }
    }
}
