/*
 * Wraps common interaction events (comment publish, praise, focus, live bubble, weibo publish,
 * content click) in static methods. Each one creates a BeaconEventBuilder with a BeaconEventCode
 * tag and adds item, channel and put2 properties. It then merges the caller's
 * PropertiesSafeWrapper and ends with report(), which is the only call that sends.
 */
package com.tencent.news.report.beaconreport;

import com.tencent.news.boss.ReportInterestType;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.stsafe.RiskReporter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class BeaconInteractReport {

    /**
     * The parent and root ids are passed through unchanged; whether a missing id is dropped
     * depends on put2.
     */
    public static void reportPubComment(Item item,
                                        String strChannel,
                                        String cmtParentId,
                                        String cmtRootId,
                                        String cmtType,
                                        PropertiesSafeWrapper propertiesSafeWrapper) {
        new BeaconEventBuilder(BeaconEventCode.PUB_COMMENT_CLICK)
                .withItem(item)
                .withChannel(strChannel)
                .put2(BeaconEventKey.CMT_TYPE, cmtType)
                .put2(BeaconEventKey.CMT_PARENT_ID, cmtParentId)
                .put2(BeaconEventKey.CMT_ROOT_ID, cmtRootId)
                .withProperties(propertiesSafeWrapper)
                .report();
    }

    // 评论赞评
    public static void reportPraiseComment(Item item,
                                           String strChannel,
                                           Comment comment,
                                           boolean newsRelationship,
                                           PropertiesSafeWrapper propertiesSafeWrapper) {
        new BeaconEventBuilder(BeaconEventCode.PRAISE_CLICK)
                .withItem(item)
                .withChannel(strChannel)
                .withComment(comment)
                .put2(BeaconEventKey.IS_PRAISE, newsRelationship ? BeaconEventValue.IS_PRAISE_CANCEL : BeaconEventValue.IS_PRAISE_ADD)
                .put2(BeaconEventKey.PRAISE_TYPE, BeaconEventValue.PRAISE_TYPE_COMMENT)
                .withProperties(propertiesSafeWrapper)
                .report();
    }

    /**
     * 内容赞评，点踩和删除按取消赞评上报
     */
    public static void reportPraiseContent(@ReportInterestType String reportOption,
                                           Item newsItem,
                                           String strChannel,
                                           boolean newsRelationship,
                                           PropertiesSafeWrapper propertiesSafeWrapper) {
        // Literal-first equals also handles a null reportOption. Example: reportOption "dislike"
        // with newsRelationship false becomes IS_PRAISE "2", PRAISE_TYPE "1", PRAISE_BY "dislike".
        if ("dislike".equals(reportOption) || "delete".equals(reportOption)) {
            newsRelationship = true;
        }
        new BeaconEventBuilder(BeaconEventCode.PRAISE_CLICK)
                .withItem(newsItem)
                .withChannel(strChannel)
                .put2(BeaconEventKey.IS_PRAISE, newsRelationship ? BeaconEventValue.IS_PRAISE_CANCEL : BeaconEventValue.IS_PRAISE_ADD)
                .put2(BeaconEventKey.PRAISE_TYPE, BeaconEventValue.PRAISE_TYPE_CONTENT)
                .put2(BeaconEventKey.PRAISE_BY, reportOption)
                .withProperties(propertiesSafeWrapper)
                .report();
    }

    public static void reportFocus(boolean newsRelationship,
                                   String focusType,
                                   Object obj,
                                   PropertiesSafeWrapper propertiesSafeWrapper) {
        // The vip type and media id are written into the caller's wrapper, so they stay in it
        // after the call. A null wrapper combined with a GuestInfo target throws
        // NullPointerException here.
        if(obj instanceof GuestInfo){
            GuestInfo item = (GuestInfo) obj;
            // The concatenation with an empty string sends vip_type as its string form.
            propertiesSafeWrapper.put(BeaconEventKey.USER_VIP_TYPE,item.vip_type+"");
            propertiesSafeWrapper.put(BeaconEventKey.FOCUS_USER_UIN,item.getMediaid());
        }
        new BeaconEventBuilder(BeaconEventCode.FOCUS_CLICK)
                .put2(BeaconEventKey.FOCUS_TYPE, focusType)
                .put2(BeaconEventKey.IS_FOCUS, newsRelationship ? BeaconEventValue.IS_FOCUS_ADD : BeaconEventValue.IS_FOCUS_CANCEL)
                .withProperties(propertiesSafeWrapper)
                .report();
        // Runs only after report() has returned, using the same event code with a zero delay.
        RiskReporter.INSTANCE.reportDelayed(BeaconEventCode.FOCUS_CLICK, 0L);
    }

    public static void reportLiveBubbleClick(Item item, String channel, String interactItemId) {
        new BeaconEventBuilder(BeaconEventCode.LIVE_BUBBLE_CLICK)
                .withItem(item).withChannel(channel)
                .put2(BeaconEventKey.INTERACT_ITEM_ID, interactItemId)
                .put2(BeaconEventKey.EVENT_ID, ItemClassifier.getHotEventCmsId(item))
                .report();
    }

    public static void reportPubWeiboClick(PubWeiboItem weiboItem,
                                           String frequency,
                                           PropertiesSafeWrapper propertiesSafeWrapper,
                                           String from) {
        new BeaconEventBuilder(BeaconEventCode.PUB_WEIBO_CLICK)
                .put2(BeaconEventKey.WB_CONTENT_TYPE, frequency)
                .put2(BeaconEventKey.CHL_FROM, weiboItem.weibo_source + "")
                .put2(BeaconEventKey.CLIENT_FROM, from)
                .withProperties(propertiesSafeWrapper)
                .report();
    }

    public static void reportContentClickWithUrl(String url, String requestInterface) {
        // Delegates to sendUrlEvent, so an empty url sends nothing and the url's query parameters
        // become event properties.
        BeaconRequestReport.sendUrlEvent(BeaconEventCode.CONTENT_CLICK, url, requestInterface);
    }

}
