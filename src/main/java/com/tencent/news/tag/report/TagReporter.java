/*
 * Sends tag-page reports: a tab switch click through ReportBuilder and an event-detail snapshot
 * click through BeaconEventBuilder, and builds a reduced copy of an Item for reporting. Each
 * static method first asks PatchRedirectCenter for a redirector under class id 2224 with its own
 * method index; when one is returned, the call is handed to it and the method body is skipped.
 */
package com.tencent.news.tag.report;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.ui.listitem.ListContextInfoBinder;

/**
 * 标签页相关上报
 */
public class TagReporter {

    /**
     * 在当前页面切换按钮的点击上报
     *
     * @param tagItem       标签整体信息
     * @param chlidId       子频道Id
     */
    public static void reportTabChangeClick(Item tagItem, String chlidId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2224, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, tagItem, chlidId);
            return;
        }
        // The event name "boss_news_extra_action" is shared, so the subType value "tabChangeClick"
        // marks this click; the tag item supplies the list data and chlid the sub-channel.
        new ReportBuilder("boss_news_extra_action")
                .withListData(tagItem)
                .put2("chlid", chlidId)
                .put2("subType", "tabChangeClick").report();
    }


    /**
     * 事件详情页点击大事件快照
     *
     * @param chlidId  子频道Id
     * @param eventVid 事件详情页数据
     */
    public static void reportEventDetailIndexClick(String chlidId, Item eventVid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2224, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, chlidId, eventVid);
            return;
        }
        new BeaconEventBuilder("event_detail_index_click")
                .withChannel(chlidId)
                .withItem(eventVid)
                .report();
    }


    public static Item copyItem(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2224, (short) 5);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 5, item);
        }
        // The copy is a new Item with the source id that then receives the source's page info, the
        // page type read from the source's context info, and its hot event.
        Item reportItem = new Item(item.getId());
        ListContextInfoBinder.copyPageInfo(item, reportItem);
        ListContextInfoBinder.setPageType2(item.getContextInfo().getPageType(), reportItem);
        reportItem.setHotEvent(item.getHotEvent());
        return reportItem;
    }

}
