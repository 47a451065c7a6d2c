/*
 * Holds one user's follow state as pairs of id lists and detail lists (users, topics, tags,
 * events, questions, specials, traces), together with version numbers and string has-more flags.
 * From these it derives counts, filtered display lists, a JSON request body and a log line. The
 * setters that take detail objects (setHotEventIds, setQuestionIds, setTagInfoIds and the
 * FromDetailedList ones) rebuild an id list in place, while plain setters store the caller's list
 * by reference. Most getters hand out the live field, and several create an empty list on first
 * access, so callers share and can mutate this state. Every method and constructor first asks
 * PatchRedirectCenter for a redirector keyed by a class number and a method number; when one is
 * returned, the call goes to it in place of the local body.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.topic.MyFocusItemWrapper;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFocusData implements Serializable {
    /**
     * Fixed value for Java serialization, so saved instances stay readable while the field layout
     * remains compatible.
     */
    private static final long serialVersionUID = 1919378656646699397L;
    /**
     * Event cms ids. setEventIds replaces this list; setHotEventIds clears and refills it from
     * HotEvent objects; getAllFocusCount counts it.
     */
    private List<String> eventIds;
    private List<HotEvent> eventList;

    /**
     * hasMoreUser compares this field with "1". It is independent of userHasMore, which
     * setUserHasMoreNormal computes.
     */
    public String hasMore;
    private List<TopicItem> hotTopicList;
    public boolean hasDataChanged;

    public String isSuidData;

    /**
     * Tag ids. getTagInfoIds returns them, setNewTagIds or setTagInfoIds write them, and
     * getAllFocusCount counts them; this list is separate from the deprecated tagIds.
     */
    private List<String> ntagIds;

    private List<TagInfoItem> ntagList;
    public int qaNum;
    private List<String> questionIds;
    private List<Item> questionList;
    private List<String> specialIds;
    private List<Item> specialList;
    /**
     * Followed users as SubId objects. getSubStringIds extracts their suid strings. With topicIds,
     * this list drives isZeroCount, getFollowNum and setUserHasMoreNormal.
     */
    private List<SubId> subIds;
    private List<GuestInfo> subList;
    public long subVersion;

    private List<String> tagIds;
    private List<TagItem> tagList;

    /**
     * "1" means more topics remain. Written by setTopicHasMore or computed by
     * setTopicHasMoreNormal, and read by topicHasMore().
     */
    private String topicHasMore;

    private List<String> topicIds;
    private List<TopicItem> topicList;
    public long topicVersion;
    private List<String> traceIds;
    private List<Item> traceList;

    /**
     * "1" means more users remain. Written by setUserHasMore or setUserHasMoreNormal, and read by
     * userHasMore().
     */
    private String userHasMore;

    /**
     * When a redirector exists, it receives the new instance and the assignment below is skipped.
     * The field is false by Java default in either case.
     */
    public MyFocusData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.hasDataChanged = false;
    }

    /** Formats a list as "1.id:label,2.id:label,..." for logging. */
    public abstract class ListFormatter<T> {

        /**
         * The redirector receives the enclosing MyFocusData as well as this formatter, because an
         * inner-class instance is bound to its outer object.
         */
        public ListFormatter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27726, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, MyFocusData.this);
            }
        }

        /**
         * Walks the list once. Entries are numbered from 1, get an "id:" prefix only when getId
         * returns a non-empty string, and are joined by commas with none trailing. Example: items
         * (idA, label X) and (empty id, label Y) give "1.idA:X,2.Y". A null or empty list gives
         * "".
         */
        public String format(List<T> list) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27726, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this, list);
            }
            StringBuilder sb = new StringBuilder("");
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    StringBuilder sb2 = new StringBuilder();
                    // getId is evaluated twice for an entry whose id is non-empty: once for the
                    // check and once for the text.
                    sb2.append(StringUtil.isEmpty(getId(list.get(i))) ? "" : getId(list.get(i)) + ":");
                    // StringBuilder writes a null label as the text null.
                    sb2.append(getLabel(list.get(i)));
                    String sb3 = sb2.toString();
                    sb.append((i + 1) + "." + sb3);
                    if (i != size - 1) {
                        sb.append(",");
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Supplies the id part of an entry; a null or empty return drops the "id:" prefix for that
         * entry.
         */
        public abstract String getId(T t);

        public abstract String getLabel(T t);
    }

    /**
     * Wraps each followed user, then each topic, in its own MyFocusItemWrapper with only one field
     * set, so users precede topics in the result. Null entries are wrapped too, since neither loop
     * checks them. A missing list adds nothing, and the returned list is newly created.
     */
    public List<MyFocusItemWrapper> convertResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 47);
        if (redirector != null) {
            return (List) redirector.redirect((short) 47, this);
        }
        ArrayList arrayList = new ArrayList();
        if (this.subList != null && this.subList.size() > 0) {
            for (GuestInfo guestInfo : this.subList) {
                MyFocusItemWrapper myFocusItemWrapper = new MyFocusItemWrapper();
                myFocusItemWrapper.guestInfo = guestInfo;
                arrayList.add(myFocusItemWrapper);
            }
        }
        if (this.topicList != null && this.topicList.size() > 0) {
            for (TopicItem topicItem : this.topicList) {
                MyFocusItemWrapper myFocusItemWrapper2 = new MyFocusItemWrapper();
                myFocusItemWrapper2.topic = topicItem;
                arrayList.add(myFocusItemWrapper2);
            }
        }
        return arrayList;
    }

    /**
     * Builds the request body. topic gets the topicIds list, and followed users are split by
     * GuestInfo.isOM into om and user id lists, skipping null guests. Example: topicIds [t1], an
     * OM guest with id a and a non-OM guest with id b give topic [t1], om [a], user [b]. If all
     * three lists are empty, it returns "" instead of JSON.
     */
    public String convertToApiJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 62);
        if (redirector != null) {
            return (String) redirector.redirect((short) 62, this);
        }
        MyFocusDataForApi myFocusDataForApi = new MyFocusDataForApi();
        // Shares the topicIds list object rather than copying it.
        myFocusDataForApi.topic = this.topicIds;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        if (!CollectionUtils.isEmpty(this.subList)) {
            for (GuestInfo guestInfo : this.subList) {
                if (guestInfo != null) {
                    if (guestInfo.isOM()) {
                        arrayList.add(guestInfo.getUserInfoId());
                    } else {
                        arrayList2.add(guestInfo.getUserInfoId());
                    }
                }
            }
        }
        myFocusDataForApi.om = arrayList;
        myFocusDataForApi.user = arrayList2;
        if (CollectionUtils.isEmpty(myFocusDataForApi.topic) && CollectionUtils.isEmpty(myFocusDataForApi.om) && CollectionUtils.isEmpty(myFocusDataForApi.user)) {
            return "";
        }
        // Serialized with the shared Gson instance from GsonProvider.
        return GsonProvider.getGsonInstance().toJson(myFocusDataForApi);
    }

    /**
     * Adds the sizes of the subIds, topicIds, traceIds, specialIds, ntagIds and eventIds lists;
     * the first five count as 0 when null. questionIds and tagIds are not counted. Example: 3
     * subs, 2 topics, null traces, 1 special, no tags and 1 event give 7.
     */
    public int getAllFocusCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 45);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 45, this);
        }
        List<SubId> list = this.subIds;
        int i = 0;
        int size = list == null ? 0 : list.size();
        List<String> list2 = this.topicIds;
        int size2 = list2 == null ? 0 : list2.size();
        List<String> list3 = this.traceIds;
        int size3 = list3 == null ? 0 : list3.size();
        List<String> list4 = this.specialIds;
        int size4 = list4 == null ? 0 : list4.size();
        List<String> list5 = this.ntagIds;
        if (list5 != null) {
            i = list5.size();
        }
        return size + size2 + size3 + size4 + i + CollectionUtils.sizeOrZero(this.eventIds);
    }

    /**
     * Keeps non-null items that pass ItemValidator.isValidItem with "" as the first argument. When
     * specialList is empty, the field itself is returned instead of the fresh list. Unlike the
     * topic, trace and user variants, this one can therefore hand back the stored list object.
     */
    public List<Item> getCanShowSpecialList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 56);
        if (redirector != null) {
            return (List) redirector.redirect((short) 56, this);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(this.specialList)) {
            return this.specialList;
        }
        for (Item item : this.specialList) {
            if (item != null && ItemValidator.isValidItem("", item)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Keeps non-null topics whose isShouldLoad() is false. When topicList is empty, a new empty
     * list is returned. setTopicHasMoreNormal compares the size of the result with topicIds.
     */
    public List<TopicItem> getCanShowTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 53);
        if (redirector != null) {
            return (List) redirector.redirect((short) 53, this);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(this.topicList)) {
            return arrayList;
        }
        for (TopicItem topicItem : this.topicList) {
            if (topicItem != null && !topicItem.isShouldLoad()) {
                arrayList.add(topicItem);
            }
        }
        return arrayList;
    }

    /**
     * Applies the same validity filter as getCanShowSpecialList to traceList, but returns a new
     * empty list when traceList is empty.
     */
    public List<Item> getCanShowTraceList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 55);
        if (redirector != null) {
            return (List) redirector.redirect((short) 55, this);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(this.traceList)) {
            return arrayList;
        }
        for (Item item : this.traceList) {
            if (item != null && ItemValidator.isValidItem("", item)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Keeps non-null users whose isCanShow() is true. setUserHasMoreNormal compares the size of
     * the result with subIds.
     */
    public List<GuestInfo> getCanShowUserList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 54);
        if (redirector != null) {
            return (List) redirector.redirect((short) 54, this);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(this.subList)) {
            return arrayList;
        }
        for (GuestInfo guestInfo : this.subList) {
            if (guestInfo != null && guestInfo.isCanShow()) {
                arrayList.add(guestInfo);
            }
        }
        return arrayList;
    }

    /**
     * Returns the live list, which may be null; unlike getTopicIds, it does not create one.
     */
    public List<String> getEventIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 20);
        if (redirector != null) {
            return (List) redirector.redirect((short) 20, this);
        }
        return this.eventIds;
    }

    public List<HotEvent> getEventList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19, this);
        }
        return this.eventList;
    }

    /**
     * Counts only followed users and topics. Example: 3 subIds and 2 topicIds give 5, whatever
     * traces, specials, tags or events exist, so the result can be smaller than getAllFocusCount.
     */
    public int getFollowNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 63);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 63, this);
        }
        return 0 + CollectionUtils.sizeOrZero(this.subIds) + CollectionUtils.sizeOrZero(this.topicIds);
    }

    /**
     * Creates and stores an empty list on first call. Callers get the stored list, so their
     * additions persist in this object.
     */
    public List<TopicItem> getHotTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 43);
        if (redirector != null) {
            return (List) redirector.redirect((short) 43, this);
        }
        if (this.hotTopicList == null) {
            this.hotTopicList = new ArrayList();
        }
        return this.hotTopicList;
    }

    /**
     * Reads the subscription time of the last entry in subList, so that entry must be non-null; an
     * empty list gives "".
     */
    public String getLastUserFocusTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        if (CollectionUtils.isEmpty(this.subList)) {
            return "";
        }
        return this.subList.get(this.subList.size() - 1).getSubTime();
    }

    /**
     * Returns ntagList, the detail list whose ids are held in ntagIds.
     */
    public List<TagInfoItem> getNewTagList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 38);
        if (redirector != null) {
            return (List) redirector.redirect((short) 38, this);
        }
        return this.ntagList;
    }

    /**
     * Returns the live question id list. setQuestionIds fills it from Items, and updateQuestionIds
     * replaces it.
     */
    public List<String> getQuestionIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 21);
        if (redirector != null) {
            return (List) redirector.redirect((short) 21, this);
        }
        return this.questionIds;
    }

    public List<Item> getQuestionList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 24);
        if (redirector != null) {
            return (List) redirector.redirect((short) 24, this);
        }
        return this.questionList;
    }

    /**
     * Creates specialIds when null, so the local body never returns null and callers mutate the
     * stored list.
     */
    public List<String> getSpecialIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        if (this.specialIds == null) {
            this.specialIds = new ArrayList();
        }
        return this.specialIds;
    }

    /**
     * Returns the stored list as is, without the validity filter of getCanShowSpecialList.
     */
    public List<Item> getSpecialList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        return this.specialList;
    }

    /**
     * Creates subIds when null; the returned list is the one that the counts and has-more logic
     * read.
     */
    public List<SubId> getSubIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        if (this.subIds == null) {
            this.subIds = new ArrayList();
        }
        return this.subIds;
    }

    /**
     * Unlike the other detail getters, it creates subList when null. After this call, methods such
     * as getLastUserFocusTime and convertToApiJson see an empty list rather than null.
     */
    public List<GuestInfo> getSubList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this);
        }
        if (this.subList == null) {
            this.subList = new ArrayList();
        }
        return this.subList;
    }

    /**
     * Maps each non-null SubId to its suid in a new list. The suid itself is not checked, so a
     * SubId with a null suid adds a null entry.
     */
    public List<String> getSubStringIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        List<String> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(this.subIds)) {
            return arrayList;
        }
        for (SubId subId : this.subIds) {
            if (subId != null) {
                arrayList.add(subId.suid);
            }
        }
        return arrayList;
    }

    /**
     * Returns the public subVersion field, which callers can also write directly.
     */
    public long getSubVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 14);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 14, this);
        }
        return this.subVersion;
    }

    /**
     * Returns tagIds, which is separate from the ntagIds list returned by getTagInfoIds;
     * getAllFocusCount counts only ntagIds.
     */
    @Deprecated
    public List<String> getTagIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 41);
        if (redirector != null) {
            return (List) redirector.redirect((short) 41, this);
        }
        return this.tagIds;
    }

    /**
     * Creates ntagIds when null and returns the stored list.
     */
    public List<String> getTagInfoIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        if (this.ntagIds == null) {
            this.ntagIds = new ArrayList();
        }
        return this.ntagIds;
    }

    /**
     * Returns the TagItem list paired with tagIds, not the TagInfoItem list returned by
     * getNewTagList.
     */
    public List<TagItem> getTagList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 36);
        if (redirector != null) {
            return (List) redirector.redirect((short) 36, this);
        }
        return this.tagList;
    }

    /**
     * Creates topicIds when null. getUploadLog calls this method, so writing the log turns a null
     * topicIds into an empty list. isZeroCount treats both states as zero.
     */
    public List<String> getTopicIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        if (this.topicIds == null) {
            this.topicIds = new ArrayList();
        }
        return this.topicIds;
    }

    /**
     * Returns the stored list without the isShouldLoad filter applied by getCanShowTopicList.
     */
    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this);
        }
        return this.topicList;
    }

    public long getTopicVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13, this);
        }
        return this.topicVersion;
    }

    /**
     * Creates traceIds when null and returns the stored list.
     */
    public List<String> getTraceIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        if (this.traceIds == null) {
            this.traceIds = new ArrayList();
        }
        return this.traceIds;
    }

    /**
     * Returns the stored list without the validity filter applied by getCanShowTraceList.
     */
    public List<Item> getTraceList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        return this.traceList;
    }

    /**
     * Builds a one-line summary. It starts with user and topic ids joined by commas, then formats
     * subList, topicList, ntagList, eventList and questionList with five ListFormatter subclasses,
     * and adds both version numbers. Trace and special data are left out. Through getTopicIds,
     * calling it creates topicIds when that list is null.
     */
    public String getUploadLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 48);
        if (redirector != null) {
            return (String) redirector.redirect((short) 48, this);
        }
        // Every formatter maps a null element to "".
        ListFormatter<TopicItem> listFormatter = new ListFormatter<TopicItem>() {
            {
                // Each formatter's instance initializer offers itself and the outer object to a
                // redirector keyed by that formatter's own class number.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27721, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MyFocusData.this);
                }
            }

            @Override
            public String getId(TopicItem topicItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27721, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, this, topicItem);
                }
                // Topics appear as tpid:tpname.
                return getTopicId(topicItem);
            }

            @Override
            public String getLabel(TopicItem topicItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27721, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this, topicItem);
                }
                return getTopicName(topicItem);
            }

            public String getTopicId(TopicItem topicItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27721, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this, topicItem);
                }
                return topicItem == null ? "" : topicItem.getTpid();
            }

            public String getTopicName(TopicItem topicItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27721, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this, topicItem);
                }
                return topicItem == null ? "" : topicItem.getTpname();
            }
        };
        // Users appear as userFocusId:nick.
        ListFormatter<GuestInfo> listFormatter2 = new ListFormatter<GuestInfo>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27722, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MyFocusData.this);
                }
            }

            @Override
            public String getId(GuestInfo guestInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27722, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, this, guestInfo);
                }
                return getUserFocusId(guestInfo);
            }

            @Override
            public String getLabel(GuestInfo guestInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27722, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this, guestInfo);
                }
                return getNickName(guestInfo);
            }

            public String getNickName(GuestInfo guestInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27722, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this, guestInfo);
                }
                return guestInfo == null ? "" : guestInfo.getNick();
            }

            public String getUserFocusId(GuestInfo guestInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27722, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this, guestInfo);
                }
                return guestInfo == null ? "" : guestInfo.getUserFocusId();
            }
        };
        // Tags from ntagList appear as tagId:tagName.
        ListFormatter<TagInfoItem> listFormatter3 = new ListFormatter<TagInfoItem>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27723, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MyFocusData.this);
                }
            }

            @Override
            public String getId(TagInfoItem tagInfoItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27723, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, this, tagInfoItem);
                }
                return getTagId(tagInfoItem);
            }

            @Override
            public String getLabel(TagInfoItem tagInfoItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27723, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this, tagInfoItem);
                }
                return getTagName(tagInfoItem);
            }

            public String getTagId(TagInfoItem tagInfoItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27723, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this, tagInfoItem);
                }
                return tagInfoItem == null ? "" : tagInfoItem.getTagId();
            }

            public String getTagName(TagInfoItem tagInfoItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27723, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this, tagInfoItem);
                }
                return tagInfoItem == null ? "" : tagInfoItem.getTagName();
            }
        };
        // Events appear as cmsId:title; this is the same cmsId that setHotEventIds stores in
        // eventIds.
        ListFormatter<HotEvent> listFormatter4 = new ListFormatter<HotEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27724, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MyFocusData.this);
                }
            }

            @Override
            public String getId(HotEvent hotEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27724, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, this, hotEvent);
                }
                return getEventCmsId(hotEvent);
            }

            @Override
            public String getLabel(HotEvent hotEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27724, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this, hotEvent);
                }
                return getEventTitle(hotEvent);
            }

            public String getEventCmsId(HotEvent hotEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27724, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this, hotEvent);
                }
                return hotEvent == null ? "" : hotEvent.getCmsId();
            }

            public String getEventTitle(HotEvent hotEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27724, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this, hotEvent);
                }
                return hotEvent == null ? "" : hotEvent.title;
            }
        };
        // Questions appear as id:title.
        ListFormatter<Item> listFormatter5 = new ListFormatter<Item>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27725, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MyFocusData.this);
                }
            }

            @Override
            public String getId(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27725, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, this, item);
                }
                return getItemId(item);
            }

            @Override
            public String getLabel(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27725, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this, item);
                }
                return getItemTitle(item);
            }

            public String getItemId(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27725, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this, item);
                }
                return item == null ? "" : item.getId();
            }

            public String getItemTitle(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27725, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this, item);
                }
                return item == null ? "" : item.getTitle();
            }
        };
        // The subIds section goes through getSubStringIds, so null SubId entries are left out of
        // the log.
        return "MyFocusInfo{ subIds=" + CollectionUtils.joinWithComma(getSubStringIds()) + ", topicIds=" + CollectionUtils.joinWithComma(getTopicIds()) + ", subList=" + listFormatter2.format(this.subList) + ", topicList=" + listFormatter.format(this.topicList) + ", topicVersion=" + this.topicVersion + ", subVersion=" + this.subVersion + ", tagInfo=" + listFormatter3.format(this.ntagList) + ", eventList=" + listFormatter4.format(this.eventList) + ", questionList=" + listFormatter5.format(this.questionList) + "}";
    }

    /**
     * Reads the hasMore field, not userHasMore. Only the exact string "1" counts as true, so null,
     * "0" or "true" give false.
     */
    public boolean hasMoreUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 59);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 59, this);
        }
        return "1".equals(this.hasMore);
    }

    /**
     * Considers only subIds and topicIds, ignoring traces, specials, tags, events and questions.
     * Example: empty subIds and null topicIds give 0 + 0, so true; a single topic id gives false.
     */
    public boolean isZeroCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 44);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 44, this);
        }
        if (this.subIds == null && this.topicIds == null) {
            return true;
        }
        int i = 0;
        int size = this.subIds == null ? 0 : this.subIds.size();
        List<String> list = this.topicIds;
        if (list != null) {
            i = list.size();
        }
        return size + i == 0;
    }

    /**
     * Stores the caller's list by reference; a later setHotEventIds call clears and refills that
     * same list object.
     */
    public void setEventIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, list);
            return;
        }
        this.eventIds = list;
    }

    public void setEventList(List<HotEvent> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, list);
            return;
        }
        this.eventList = list;
    }

    /**
     * Rebuilds eventIds from the cms ids of the given events, skipping null events and empty ids.
     * The current list object is reused, so any holder of it sees the change, including the caller
     * of an earlier setEventIds.
     */
    public void setHotEventIds(List<HotEvent> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, list);
            return;
        }
        if (this.eventIds == null) {
            this.eventIds = new ArrayList();
        }
        // Clearing happens before the empty check, so an empty argument leaves eventIds empty
        // rather than unchanged.
        this.eventIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (HotEvent hotEvent : list) {
            if (hotEvent != null && !StringUtil.isEmpty(hotEvent.getCmsId())) {
                this.eventIds.add(hotEvent.getCmsId());
            }
        }
    }

    /**
     * Stores by reference; getHotTopicList returns this same list afterwards.
     */
    public void setHotTopicList(List<TopicItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, list);
            return;
        }
        this.hotTopicList = list;
    }

    /**
     * Stores the caller's list as ntagIds by reference; setTagInfoIds would later clear and refill
     * that object.
     */
    public void setNewTagIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, list);
            return;
        }
        this.ntagIds = list;
    }

    public void setNewTagList(List<TagInfoItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, list);
            return;
        }
        this.ntagList = list;
    }

    /**
     * Takes Items rather than strings and keeps the ids of non-null items with a non-empty id,
     * clearing and reusing the current questionIds list. updateQuestionIds is the variant that
     * stores a string list directly.
     */
    public void setQuestionIds(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, list);
            return;
        }
        if (this.questionIds == null) {
            this.questionIds = new ArrayList();
        }
        this.questionIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (Item item : list) {
            if (item != null && !StringUtil.isEmpty(item.getId())) {
                this.questionIds.add(item.getId());
            }
        }
    }

    public void setQuestionList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, list);
            return;
        }
        this.questionList = list;
    }

    /**
     * Stores by reference; setSpecialIdsFromDetailedList would later clear and refill that object.
     */
    public void setSpecialIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, list);
            return;
        }
        this.specialIds = list;
    }

    /**
     * Uses the same clear-then-refill pattern with Item ids. Example: items with ids a, "" and b
     * plus a null entry leave specialIds as [a, b].
     */
    public void setSpecialIdsFromDetailedList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, list);
            return;
        }
        if (this.specialIds == null) {
            this.specialIds = new ArrayList();
        }
        this.specialIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (Item item : list) {
            if (item != null && !StringUtil.isEmpty(item.getId())) {
                this.specialIds.add(item.getId());
            }
        }
    }

    public void setSpecialList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, list);
            return;
        }
        this.specialList = list;
    }

    /**
     * Stores by reference; setSubIdsFromDetailedList would later clear and refill that object.
     */
    public void setSubIds(List<SubId> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, list);
            return;
        }
        this.subIds = list;
    }

    /**
     * Keeps guests whose getUserInfoId is non-empty and converts each one with
     * MediaModelConverter.guestInfo2SubId, clearing and reusing the current subIds list. An empty
     * argument leaves subIds empty.
     */
    public void setSubIdsFromDetailedList(List<GuestInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, list);
            return;
        }
        if (this.subIds == null) {
            this.subIds = new ArrayList();
        }
        this.subIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (GuestInfo guestInfo : list) {
            if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getUserInfoId())) {
                this.subIds.add(MediaModelConverter.guestInfo2SubId(guestInfo));
            }
        }
    }

    /**
     * Replaces only the detail list. subIds is not updated, so counts and has-more logic keep
     * using the old ids until setSubIdsFromDetailedList or setSubIds runs.
     */
    public void setSubList(List<GuestInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, list);
            return;
        }
        this.subList = list;
    }

    @Deprecated
    public void setTagIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, list);
            return;
        }
        this.tagIds = list;
    }

    /**
     * Writes the tag ids of the given items into ntagIds, skipping null items and empty ids, with
     * the same clear-then-refill behaviour; ntagList is not touched.
     */
    public void setTagInfoIds(List<TagInfoItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, list);
            return;
        }
        if (this.ntagIds == null) {
            this.ntagIds = new ArrayList();
        }
        this.ntagIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (TagInfoItem tagInfoItem : list) {
            if (tagInfoItem != null && !StringUtil.isEmpty(tagInfoItem.getTagId())) {
                this.ntagIds.add(tagInfoItem.getTagId());
            }
        }
    }

    public void setTagList(List<TagItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, list);
            return;
        }
        this.tagList = list;
    }

    /**
     * Stored as given; only "1" makes topicHasMore() true.
     */
    public void setTopicHasMore(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, str);
            return;
        }
        this.topicHasMore = str;
    }

    /**
     * Derives the flag from local data. With no topic ids, it is "0"; otherwise it is "1" when
     * more ids exist than showable topics. Example: 5 topicIds and 3 topics with isShouldLoad
     * false give "1"; 3 and 3 give "0". It reads both topicIds and topicList, so both must be set
     * first.
     */
    public void setTopicHasMoreNormal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this);
            return;
        }
        if (CollectionUtils.isEmpty(this.topicIds)) {
            this.topicHasMore = "0";
            return;
        }
        List<TopicItem> canShowTopicList = getCanShowTopicList();
        // The local getCanShowTopicList never returns null; a null result, possible only from a
        // redirector, counts as more remaining.
        if (canShowTopicList == null) {
            this.topicHasMore = "1";
        } else if (this.topicIds.size() > canShowTopicList.size()) {
            this.topicHasMore = "1";
        } else {
            this.topicHasMore = "0";
        }
    }

    /**
     * Stores by reference; setTopicIdsFromDetailedList would later clear and refill that object.
     */
    public void setTopicIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, list);
            return;
        }
        this.topicIds = list;
    }

    /**
     * Fills topicIds with the tpid of each non-null topic that has a non-empty one, clearing and
     * reusing the existing list.
     */
    public void setTopicIdsFromDetailedList(List<TopicItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, list);
            return;
        }
        if (this.topicIds == null) {
            this.topicIds = new ArrayList();
        }
        this.topicIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (TopicItem topicItem : list) {
            if (topicItem != null && !StringUtil.isEmpty(topicItem.getTpid())) {
                this.topicIds.add(topicItem.getTpid());
            }
        }
    }

    /**
     * Does not update topicIds. convertResult, getUploadLog and the show filters read this list,
     * while the counts read topicIds.
     */
    public void setTopicList(List<TopicItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, list);
            return;
        }
        this.topicList = list;
    }

    /**
     * Stores by reference; setTraceIdsFromDetailedList would later clear and refill that object.
     */
    public void setTraceIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, list);
            return;
        }
        this.traceIds = list;
    }

    /**
     * Fills traceIds with the non-empty ids of non-null items, clearing and reusing the existing
     * list; an empty argument leaves it empty.
     */
    public void setTraceIdsFromDetailedList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, list);
            return;
        }
        if (this.traceIds == null) {
            this.traceIds = new ArrayList();
        }
        this.traceIds.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (Item item : list) {
            if (item != null && !StringUtil.isEmpty(item.getId())) {
                this.traceIds.add(item.getId());
            }
        }
    }

    /**
     * Replaces only the detail list; traceIds, which getAllFocusCount counts, is left as it was.
     */
    public void setTraceList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, list);
            return;
        }
        this.traceList = list;
    }

    /**
     * Stored as given; only "1" makes userHasMore() true.
     */
    public void setUserHasMore(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, str);
            return;
        }
        this.userHasMore = str;
    }

    /**
     * Works like setTopicHasMoreNormal for users. With no subIds, it is "0"; otherwise it is "1"
     * when subIds outnumber the users from getCanShowUserList. Example: 4 subIds and 4 showable
     * users give "0"; 4 and 2 give "1".
     */
    public void setUserHasMoreNormal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this);
            return;
        }
        if (CollectionUtils.isEmpty(this.subIds)) {
            this.userHasMore = "0";
            return;
        }
        List<GuestInfo> canShowUserList = getCanShowUserList();
        // The local getCanShowUserList never returns null; a null result, possible only from a
        // redirector, counts as more remaining.
        if (canShowUserList == null) {
            this.userHasMore = "1";
        } else if (this.subIds.size() > canShowUserList.size()) {
            this.userHasMore = "1";
        } else {
            this.userHasMore = "0";
        }
    }

    /**
     * A null or unset flag gives false.
     */
    public boolean topicHasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 60);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 60, this);
        }
        return "1".equals(this.topicHasMore);
    }

    /**
     * Replaces questionIds with the caller's list by reference, whereas setQuestionIds rebuilds
     * the current list from Items.
     */
    public void updateQuestionIds(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, list);
            return;
        }
        this.questionIds = list;
    }

    /**
     * A null or unset flag gives false; the hasMore field read by hasMoreUser has no effect here.
     */
    public boolean userHasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27727, (short) 61);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 61, this);
        }
        return "1".equals(this.userHasMore);
    }
}
