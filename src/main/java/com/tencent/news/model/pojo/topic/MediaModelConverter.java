/*
 * Converts among the guest-info, topic-item, feed Item and media-wrapper models used for followed
 * media and topics. cpInfo2TopicItem and topicItem2CpInfo map mostly the same fields in opposite
 * directions. topicItems2CpInfos applies topicItem2CpInfo to a list, and cpTagList2CpInfos uses it
 * to merge a MyFocusInfo's topics and subscriptions into one list. parseMediaData and
 * parseMediaList wrap incoming data in MediaDataWrapper, and the updateItemFromGuestInfo pair
 * fills an Item from a guest. Each method consults its redirector before running its own body.
 */
package com.tencent.news.model.pojo.topic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.recommendtab.data.model.HotTopics;
import com.tencent.news.ui.cp.model.MediaData;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.my.focusfans.focus.model.SubId;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaModelConverter {
    public MediaModelConverter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static TopicItem cpInfo2TopicItem(@NonNull GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 5);
        if (iPatchRedirector != null) {
            return (TopicItem) iPatchRedirector.redirect((short) 5, (Object) guestInfo);
        }
        TopicItem topicItem = new TopicItem();
        topicItem.setCatName(guestInfo.catName);
        topicItem.setUpdateWeek(guestInfo.updateWeek);
        // The guest's channel id becomes the topic id, and topicItem2CpInfo maps it back into both
        // tpId and chlid.
        topicItem.setTpid(guestInfo.chlid);
        topicItem.setSourceTId(guestInfo.source_tid);
        topicItem.setTpname(guestInfo.chlname);
        topicItem.setDesc(guestInfo.desc);
        // The count is turned into text with String.valueOf, so a count of 42 is stored as "42".
        topicItem.setSubCount(String.valueOf(guestInfo.getSubCount()));
        topicItem.setTpjoincount(guestInfo.tpJoinCount);
        topicItem.setLastArtUpdate(guestInfo.lastArtUpdate);
        topicItem.setIcon(guestInfo.icon);
        topicItem.setTitle(guestInfo.title);
        topicItem.setIndex(guestInfo.index);
        topicItem.setUin(guestInfo.uin);
        // Read count arrives as text, and a null or empty value is skipped. A value that is not a
        // plain integer, or one beyond int range, makes the parse throw; the exception is
        // swallowed, so readNum keeps its previous value.
        if (!TextUtils.isEmpty(guestInfo.readCount)) {
            try {
                topicItem.readNum = Integer.valueOf(guestInfo.readCount).intValue();
            } catch (Exception unused) {
            }
        }
        topicItem.topicType = guestInfo.topicType;
        topicItem.is_ugc = guestInfo.isUGCTopic;
        topicItem.setHeadImage(guestInfo.head_image);
        topicItem.setOriginalDataType(guestInfo.originalDataType);
        return topicItem;
    }

    /**
     * Builds the result in two blocks: converted topics first, then subscriptions, with each block
     * sorted by ascending index on its own. A null list contributes nothing, and tagList is
     * ignored. For example, topics with index 3 and 1 plus a subscription with index 0 give topic
     * 1, topic 3, subscription 0.
     */
    public static List<GuestInfo> cpTagList2CpInfos(@NonNull MyFocusInfo myFocusInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, (Object) myFocusInfo);
        }
        ArrayList arrayList = new ArrayList();
        List<TopicItem> list = myFocusInfo.topicList;
        if (list != null) {
            List<GuestInfo> topicItems2CpInfos = topicItems2CpInfos(list);
            Collections.sort(topicItems2CpInfos, new Comparator<GuestInfo>() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26234, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this);
                    }
                }

                public int compareByIndex(GuestInfo guestInfo, GuestInfo guestInfo2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26234, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return ((Integer) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) guestInfo, (Object) guestInfo2)).intValue();
                    }
                    // Ascending order by index: a negative difference places the first guest ahead
                    // of the second.
                    return guestInfo.index - guestInfo2.index;
                }

                @Override
                public int compare(GuestInfo guestInfo, GuestInfo guestInfo2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26234, (short) 3);
                    return iPatchRedirector2 != null ? ((Integer) iPatchRedirector2.redirect((short) 3, (Object) this, (Object) guestInfo, (Object) guestInfo2)).intValue() : compareByIndex(guestInfo, guestInfo2);
                }
            });
            arrayList.addAll(topicItems2CpInfos);
        }
        List<GuestInfo> list2 = myFocusInfo.subList;
        if (list2 != null) {
            // Sorts the caller's subList in place, so the MyFocusInfo passed in is reordered as a
            // side effect.
            Collections.sort(list2, new Comparator<GuestInfo>() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26235, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this);
                    }
                }

                public int compareByIndex(GuestInfo guestInfo, GuestInfo guestInfo2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26235, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return ((Integer) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) guestInfo, (Object) guestInfo2)).intValue();
                    }
                    return guestInfo.index - guestInfo2.index;
                }

                @Override
                public int compare(GuestInfo guestInfo, GuestInfo guestInfo2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(26235, (short) 3);
                    return iPatchRedirector2 != null ? ((Integer) iPatchRedirector2.redirect((short) 3, (Object) this, (Object) guestInfo, (Object) guestInfo2)).intValue() : compareByIndex(guestInfo, guestInfo2);
                }
            });
            arrayList.addAll(myFocusInfo.subList);
        }
        return arrayList;
    }

    /**
     * Null input yields an empty SubId rather than null. An OM guest is keyed as type "1" with its
     * mediaid, and any other guest as type "0" with its uin, both together with the suid.
     */
    public static SubId guestInfo2SubId(GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 9);
        if (iPatchRedirector != null) {
            return (SubId) iPatchRedirector.redirect((short) 9, (Object) guestInfo);
        }
        if (guestInfo == null) {
            return new SubId();
        }
        if (guestInfo.isOM()) {
            return new SubId("1", guestInfo.getSuid(), guestInfo.mediaid);
        }
        return new SubId("0", guestInfo.getSuid(), guestInfo.uin);
    }

    @Nullable
    public static MediaDataWrapper parseMediaData(MediaData mediaData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 10);
        if (iPatchRedirector != null) {
            return (MediaDataWrapper) iPatchRedirector.redirect((short) 10, (Object) mediaData);
        }
        // Invalid data is logged under this class's tag together with the raw object, and the
        // method returns null.
        if (!MediaData.isValid(mediaData)) {
            AppEnv.getLogger().e("MediaModelConverter", "\u540e\u53f0\u4e0b\u53d1\u7684mediaData\u6570\u636e\u5f02\u5e38\uff1a" + mediaData);
            return null;
        }
        MediaDataWrapper mediaDataWrapper = new MediaDataWrapper();
        String type = mediaData.getType();
        // Type "media" keeps the guest as cp, type "topic" converts it into a topic, and any other
        // type is logged and yields null. A non-null result therefore has only one of cp or topic
        // set here.
        if ("media".equals(type)) {
            mediaDataWrapper.cp = mediaData.getItem();
        } else if ("topic".equals(type)) {
            // This resets originalDataType on the MediaData's own guest before conversion. The
            // topic ends up with 0, and the source item is changed as well.
            mediaData.getItem().originalDataType = 0;
            mediaDataWrapper.topic = cpInfo2TopicItem(mediaData.getItem());
        } else {
            AppEnv.getLogger().e("MediaModelConverter", "\u540e\u53f0\u4e0b\u53d1\u7684mediaData\uff0c\u542b\u6709\u4e0d\u652f\u6301\u7684type\uff1a" + type);
            return null;
        }
        return mediaDataWrapper;
    }

    /**
     * Each topic becomes a wrapper holding just that topic, kept in list order. A null or empty
     * input gives an empty list, never null.
     */
    public static List<MediaDataWrapper> parseMediaList(HotTopics hotTopics) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 6);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 6, (Object) hotTopics);
        }
        ArrayList arrayList = new ArrayList();
        if (hotTopics != null && !CollectionUtils.isEmpty(hotTopics.topicList)) {
            for (TopicItem topicItem : hotTopics.topicList) {
                MediaDataWrapper mediaDataWrapper = new MediaDataWrapper();
                mediaDataWrapper.topic = topicItem;
                arrayList.add(mediaDataWrapper);
            }
        }
        return arrayList;
    }

    public static GuestInfo topicItem2CpInfo(@NonNull TopicItem topicItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 4);
        if (iPatchRedirector != null) {
            return (GuestInfo) iPatchRedirector.redirect((short) 4, (Object) topicItem);
        }
        GuestInfo guestInfo = new GuestInfo();
        guestInfo.tpId = topicItem.getTpid();
        guestInfo.source_tid = topicItem.getSourceTId();
        guestInfo.catName = topicItem.getCatName();
        guestInfo.updateWeek = topicItem.getUpdateWeek();
        // The topic id fills both tpId and chlid, which matches cpInfo2TopicItem reading the topic
        // id from chlid.
        guestInfo.chlid = topicItem.getTpid();
        guestInfo.chlname = topicItem.getTpname();
        guestInfo.desc = topicItem.getDesc();
        guestInfo.subCount = topicItem.getSubCount();
        guestInfo.tpJoinCount = topicItem.tpjoincount;
        guestInfo.lastArtUpdate = topicItem.getLastArtUpdate();
        guestInfo.icon = topicItem.getIcon();
        guestInfo.title = topicItem.getTitle();
        guestInfo.index = topicItem.getIndex();
        guestInfo.uin = topicItem.getUin();
        // Converts readNum to text by string concatenation, so 0 becomes "0".
        guestInfo.readCount = topicItem.readNum + "";
        guestInfo.topicType = topicItem.topicType;
        guestInfo.isUGCTopic = topicItem.is_ugc;
        guestInfo.head_image = topicItem.getHeadImage();
        // The front tag fields are carried only in this direction; cpInfo2TopicItem does not copy
        // them back.
        guestInfo.front_tag_text = topicItem.front_tag_text;
        guestInfo.front_tag_desc = topicItem.front_tag_desc;
        guestInfo.originalDataType = topicItem.getOriginalDataType();
        return guestInfo;
    }

    @NonNull
    public static List<GuestInfo> topicItems2CpInfos(@NonNull List<TopicItem> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 3);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 3, (Object) list);
        }
        ArrayList arrayList = new ArrayList();
        for (TopicItem topicItem : list) {
            arrayList.add(topicItem2CpInfo(topicItem));
        }
        return arrayList;
    }

    /**
     * Fills a fresh Item through the two-argument overload.
     */
    public static Item updateItemFromGuestInfo(@NonNull GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 7);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 7, (Object) guestInfo);
        }
        Item item = new Item();
        updateItemFromGuestInfo(item, guestInfo);
        return item;
    }

    /**
     * Overwrites the given item's fields in place and returns that same instance.
     */
    public static Item updateItemFromGuestInfo(@NonNull Item item, @NonNull GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26236, (short) 8);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 8, (Object) item, (Object) guestInfo);
        }
        item.setId(guestInfo.getUserInfoId());
        item.setArticletype(guestInfo.getArticleType());
        item.setPicShowType(guestInfo.getPicShowType());
        item.setUserInfo(guestInfo);
        item.setShareUrl(guestInfo.getShareUrl());
        item.setShareContent(guestInfo.getShareContent());
        item.setShareTitle(guestInfo.getShareTitle());
        item.setShareImg(guestInfo.getShareImg());
        // The nick becomes the title, and the description fills both intro and abstract. The share
        // URL also serves as the item's url, and the guest is stored both as user info and as the
        // card.
        item.setTitle(guestInfo.getNick());
        item.setIntro(guestInfo.getDesc());
        item.setAbstract(guestInfo.getDesc());
        item.setTime(guestInfo.getLastArtUpdate());
        item.setUrl(guestInfo.getShareUrl());
        item.setCard(guestInfo);
        item.setDividerData(guestInfo.getDividerData());
        // Tags the item with the "second_timeline" page type once every field has been copied.
        ListContextInfoBinder.setPageTypeOf("second_timeline", item);
        return item;
    }
}
