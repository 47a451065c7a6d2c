/*
 * Static helpers map topic data onto the generic Item. topicItem2Item builds a new Item from a
 * TopicItem. The copy methods move the related-tag list from TopicDetailResponseInfo or Item into
 * TopicDetailExtInfo, and back from TopicDetailExtInfo onto an Item. Every method returns null or
 * does nothing when any argument is null.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.utils.text.StringUtil;

/**
 * 论道详情页返回结构和 Item 间的相互转化
 */
public class TopicItemModelConverter {

    public static Item topicItem2Item(TopicItem t) {
        if (t == null) {
            return null;
        }
        Item item = new Item();
        // A new GuestInfo card is set before the getCard() writes below, which fill in its chlname
        // and icon.
        item.setCard(new GuestInfo());
        item.setId(t.getTpid());
        // 名称
        item.getCard().chlname = t.getTpname();
        // 简介
        item.setIntro(t.getDesc());
        item.setTime(t.getLastArtUpdate());
        // 头像
        item.getCard().icon = t.getIcon();
        // 名称
        item.setTitle(t.getTpname());
        // 分类
        item.setCategory(t.getCatName());
        item.setLongTitle(t.getUpdateWeek());
        item.setTopic(t);
        // Topic item type and article type are fixed constants for every converted topic and do
        // not depend on the TopicItem.
        item.setTopicItemType(33);
        item.setArticletype("201");
        item.setPicShowType(t.picShowType);
        item.setExtraShowType(t.getExtraShowType());
        item.setShareContent(t.getDesc());
        // The same surl value becomes both the share URL and the item URL.
        item.setShareUrl(t.getSurl());
        item.setUrl(t.getSurl());
        item.setShareDoc(t.shareDoc);
        // A new HotEvent is set first so the next three lines have an object to fill with the
        // ranking score and icons.
        item.setHotEvent(new HotEvent());
        item.getHotEvent().hotScore = t.ranking_score;
        item.getHotEvent().rec_icon = t.rec_icon;
        item.getHotEvent().rec_night_icon = t.rec_night_icon;
        // The TopicItem's context holder is handed to the Item as it is, not replaced by a new
        // one.
        item.setContextInfo(t.getContextInfo());
        item.setTransparam(t.transparam);
        // Stored only when StringUtil.isEmpty reports content, so readers of the Item must handle
        // a missing "subTab" extra.
        if (!StringUtil.isEmpty(t.mSubTab)) {
            item.putExtraDataParcel("subTab", t.mSubTab);
        }
        return item;
    }

    /**
     * 复制论道相关字段到论道扩展实体
     * @param info 扩展字段所在结构
     * @param extInfo 扩展字段目标结构
     */
    public static void copyInfo2TopicDetailExtInfo(TopicDetailResponseInfo info, TopicDetailExtInfo extInfo) {
        if (info != null && extInfo != null) {
            // Assigns the same list reference, so later changes to that list are visible through
            // both objects.
            extInfo.relate_tags = info.relate_tags;
        }
    }

    /**
     * 复制论道相关字段到论道扩展实体
     * @param item 扩展字段所在结构
     * @param info 扩展字段目标结构
     */
    public static void copyInfo2TopicDetailExtInfo(Item item, TopicDetailExtInfo info) {
        if (item != null && info != null) {
            info.relate_tags = item.getRelate_taginfos();
        }
    }

    /**
     * 复制论道扩展字段到 Item
     * @param item 扩展字段目标结构
     * @param info 扩展字段所在结构
     */
    public static void copyTopicDetailExt2Item(Item item, TopicDetailExtInfo info) {
        if (item != null && info != null) {
            item.setRelate_taginfos(info.relate_tags);
        }
    }
}
