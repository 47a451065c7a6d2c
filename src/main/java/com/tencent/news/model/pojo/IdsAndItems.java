/*
 * Models one feed section that holds the full ordered list of ids for the section alongside the
 * items loaded so far, and works out which ids to request next. The loaded items in newslist are
 * assumed to match the first newslist.length entries of ids, in order: hasMore compares the two
 * lengths, and getMoreIds slices ids from that length onward, sizing the slice by loadMoreStep or
 * by hot-trace grouping. A load-more response goes through refreshData(ItemsByLoadMore), which
 * swaps in updated Id entries and appends the new items. It then calls refreshData(), which copies
 * comment counts and night flags from ids onto the items and marks the items that follow a special
 * topic placeholder. Every method first asks PatchRedirectCenter for a redirector and returns its
 * result instead of running the body when one exists.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;

/**
 * Implements ICalLineItemsProvider by exposing the loaded items through getCalItems.
 */
public class IdsAndItems implements Serializable, ICalLineItemsProvider {
    private static final int AUTO_LOAD_PAGE_SIZE = 10;
    private static final long serialVersionUID = 1836508984395224239L;
    /**
     * Filled by refreshData(), keyed by each matched item's comment id and holding that item's
     * comment number; a repeated comment id overwrites the earlier entry.
     */
    private HashMap<String, String> commentIdNumber;
    public int groupIndex;
    @Nullable
    public Id[] ids;
    /**
     * Number of ids getMoreIds requests per page. It is rewritten in place by getMoreIds, so later
     * calls and isTopicExpendSection see the last value chosen.
     */
    public int loadMoreStep;
    public String type;
    /**
     * When set, getMoreIds overrides loadMoreStep with a page of 10, the same value as
     * AUTO_LOAD_PAGE_SIZE.
     */
    public boolean clientIsSectionNeedAutoLoading;
    @SerializedName("has_show_data")
    public int hasShowData;
    @SerializedName("need_fold")
    public int needFold;
    public String showtype;
    public boolean showCollapse;
    @SerializedName("section_ad_switch")
    public int sectionAdSwitch;
    public int inChannelBarPosition;
    public String nodeShowAsTime;
    /**
     * Only ever appended to through addAd; getAdList hands out this same list, so changes made by
     * callers are shared.
     */
    private List<Item> mAdList;
    @SerializedName("catalogue_name")
    public String catalogueName;
    @SerializedName("first_num")
    public int firstNum;
    @SerializedName("word_size")
    public int wordSize;
    @SerializedName("allcount")
    public int relateQuestionCount;
    @SerializedName("right_text")
    public String rightText;
    private List<GuestInfo> selected;
    public String section;
    public TopicItem topic;
    public String sectionIcon;
    @SerializedName("newslist")
    public Item[] newslist;
    public String scheme;
    public String secondTitle;
    public String wording;
    public String bucketTransparam;
    public int top_sep_line_type;
    public int bottom_sep_line_type;
    /**
     * Set by refreshData() when it meets a topic placeholder whose topic is a special card type;
     * the code here never clears it.
     */
    public Item mExpendTopicModuleItem;
    public String name;
    public String component;
    /**
     * Recreated by getSigMap whenever it is null, so all sig-value access goes through that
     * method.
     */
    private Set<String> sigValues;

    public IdsAndItems() {
        // When the redirector is non-null it handles construction and none of the defaults below
        // are set, which is why several getters tolerate null fields.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.commentIdNumber = new HashMap();
        this.showtype = "0";
        this.showCollapse = false;
        this.groupIndex = -1;
        this.nodeShowAsTime = "";
        this.mAdList = new ArrayList();
        this.loadMoreStep = 1073741823;
        this.hasShowData = 1;
        this.sectionAdSwitch = 1;
        this.sigValues = new HashSet();
    }

    public void addAd(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item);
            return;
        }
        this.mAdList.add(item);
    }

    public List<Item> getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15, this);
        }
        return this.mAdList;
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 28);
        if (redirector != null) {
            return (List) redirector.redirect((short) 28, this);
        }
        // Arrays.asList gives a fixed-size view backed by the array; when newslist is null,
        // getNewslist supplies an empty array, so the result is an empty list.
        return Arrays.asList(this.getNewslist());
    }

    public String getCatalogueName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.catalogueName);
    }

    public HashMap<String, String> getCommentIdNumber() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 18);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 18, this);
        }
        return this.commentIdNumber;
    }

    public String getExtendType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        // Returns "topic" only while isTopicExpendSection holds, meaning a special topic
        // placeholder has been recorded and loadMoreStep is positive; otherwise it returns
        // "article".
        return this.isTopicExpendSection()?"topic":"article";
    }

    public String getHeaderRightText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        String value = "";
        // Type "4" with a positive count wins over rightText: a count of 3 yields "3个相关提问".
        // Otherwise a non-empty rightText is returned as is, and the empty string in every other
        // case.
        if("4".equals(this.getType()) && this.relateQuestionCount > 0) {
            value = (new StringBuilder()).append(this.relateQuestionCount).append("个相关提问").toString();
        } else if(!TextUtils.isEmpty(this.rightText)) {
            value = (new StringBuilder()).append(this.rightText).toString();
        }

        return value;
    }

    public String getSubTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        String value = "";
        // Only type "7" with a positive count yields text, the bare count as a string, for example
        // 5 becomes "5"; all other cases return "".
        if("7".equals(this.getType()) && this.relateQuestionCount > 0) {
            value = (new StringBuilder()).append("").append(this.relateQuestionCount).toString();
        }

        return value;
    }

    /**
     * Sizes the next hot-trace request so it never splits a group of ids that share a
     * tracePubTime. Runs of consecutive same-time ids after the last loaded item are counted, then
     * whole runs are added while the total stays within the remote maximum. With runs of 3, 4 and
     * 5 and a maximum of 8, the result is 3+4=7. A first run of 10 is taken alone as 10.
     * defaultStep is returned when nothing is loaded, the last loaded id is not in ids, or no ids
     * follow it.
     */
    public int getHotTraceLoadMoreStep(int defaultStep) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this, defaultStep);
        }
        String lastId = this.getLastNewsId();
        int lastIndex = this.getIdxInIds(lastId);
        if(!StringUtil.isEmpty(lastId) && lastIndex >= 0) {
            // Sizes of the consecutive hot-trace groups that follow the last loaded item, in order
            Map<Integer, Integer> mapGroup = new LinkedHashMap<>();
            // This local shadows the groupIndex field. Starting at -1 means ids that continue the
            // last loaded item's group are counted under key -1, covering only their unloaded
            // members.
            int groupIndex = -1;
            int count = 0;
            int groupSize = 0;

            for(int nextIndex = lastIndex + 1; nextIndex < this.ids.length; ++nextIndex) {
                if(!this.isBelongToSameHotTraceGroup(this.ids, nextIndex, nextIndex - 1)) {
                    groupIndex++;
                    groupSize = 1;
                } else {
                    groupSize++;
                }

                // The put overwrites the running size, so each key ends up holding its group's
                // full length.
                mapGroup.put(groupIndex, groupSize);
            }

            if(mapGroup.size() > 0) {
                int maxCount = RemoteValueConfig.getMaxRequestHotTraceItemCount();

                // Take whole groups while they fit; if even the first one does not, take it alone
                for(Integer val : mapGroup.values()) {
                    if(val + count <= maxCount) {
                        count += val;
                    } else {
                        if(count <= 0) {
                            count = val;
                        }
                        break;
                    }
                }

                if(count > 0) {
                    return count;
                }
            }
        }

        return defaultStep;
    }

    public Id[] getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 11);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 11, this);
        }
        return this.ids == null?new Id[0]:this.ids;
    }

    public String getMoreIds(boolean bFromHotTrace) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this, bFromHotTrace);
        }
        // A zero step is replaced with the default. The auto-loading flag then overrides it, and
        // hot-trace sizing below may override it again. Each of these is stored back into the
        // field.
        this.loadMoreStep = this.loadMoreStep == 0?1073741823:this.loadMoreStep;
        if(this.clientIsSectionNeedAutoLoading) {
            this.loadMoreStep = 10;
        }

        if(!this.hasMore()) {
            // No more ids to load is reported as the empty string rather than null.
            return "";
        } else {
            if(bFromHotTrace) {
                this.loadMoreStep = this.getHotTraceLoadMoreStep(this.loadMoreStep);
            }

            Item[] loaded = this.getNewslist();
            // Takes the ids right after the loaded prefix, capped at the end of the array. With 25
            // ids, 10 loaded and a step of 10, this yields ids[10..20). hasMore has already
            // guaranteed ids is non-null and longer than newslist, so the start index is in range.
            return ListItemUtils.joinToString(new ArrayList(Arrays.asList(this.ids).subList(loaded.length, Math.min(this.ids.length, loaded.length + this.loadMoreStep))), new Func1() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26217, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, IdsAndItems.this);
                    }
                }

                @Override
                public Object call(Object o) {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26217, (short) 3);
                    if (innerRedirector != null) {
                        return innerRedirector.redirect((short) 3, this, o);
                    }
                    // Maps each Id in the slice to its id string before the values are joined.
                    return extractId((Id) o);
                }

                public String extractId(Id id) {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26217, (short) 2);
                    if (innerRedirector != null) {
                        return (String) innerRedirector.redirect((short) 2, this, id);
                    }
                    return id.id;
                }
            });
        }
    }

    public Item[] getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 12);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 12, this);
        }
        // Returns an empty array when nothing is loaded, so callers can read length without a null
        // check.
        return this.newslist == null?new Item[0]:this.newslist;
    }

    public String getSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.section);
    }

    public String getSectionIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.sectionIcon;
    }

    public List<GuestInfo> getSelectedList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 27);
        if (redirector != null) {
            return (List) redirector.redirect((short) 27, this);
        }
        // Created lazily on first access, and the same list is returned afterwards so callers can
        // add to it.
        if(this.selected == null) {
            this.selected = new ArrayList();
        }

        return this.selected;
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(this.type);
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        // True only when ids is non-empty and either nothing is loaded or fewer items than ids are
        // loaded. For example, 5 ids with 5 loaded items gives false.
        return this.ids != null && this.ids.length != 0?(this.newslist == null?true:this.ids.length > this.newslist.length):false;
    }

    public boolean hasSigValue(String sigValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this, sigValue);
        }
        return this.getSigMap().contains(sigValue);
    }

    public boolean isTopicExpendSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this);
        }
        // Requires both a recorded special placeholder and a positive loadMoreStep.
        return this.mExpendTopicModuleItem == null?false:this.loadMoreStep > 0;
    }

    public void setIds(Id[] ids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, ids);
            return;
        }
        this.ids = ids;
    }

    public boolean removeSigValue(String sigValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this, sigValue);
        }
        return this.getSigMap().remove(sigValue);
    }

    public void setNewsList(Item[] newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, newslist);
            return;
        }
        this.newslist = newslist;
    }

    public void setSection(String section) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, section);
            return;
        }
        this.section = section;
    }

    public void setSectionIcon(String sectionIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, sectionIcon);
            return;
        }
        this.sectionIcon = sectionIcon;
    }

    public void setSigValue(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, value);
            return;
        }
        // Backed by a set, so adding the same value twice has no effect, and removeSigValue
        // reports whether the value was present.
        this.getSigMap().add(value);
    }

    private Set<String> getSigMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 30);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 30, this);
        }
        if(this.sigValues == null) {
            this.sigValues = new HashSet();
        }

        return this.sigValues;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns the index of the first non-null Id whose id matches newsId, or -1 when ids is empty,
     * newsId is empty, or nothing matches.
     */
    private int getIdxInIds(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this, newsId);
        }
        if(!CollectionUtils.isEmptyArray(this.ids) && !StringUtil.isEmpty(newsId)) {
            for(int i = 0; i < this.ids.length; ++i) {
                if(this.ids[i] != null && StringUtil.isSameOrBothEmpty(this.ids[i].getId(), newsId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    private String getLastNewsId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        // Returns the id of the last loaded item, or null when newslist is null or empty, which
        // makes getHotTraceLoadMoreStep fall back to its default.
        return CollectionUtils.isEmptyArray(this.newslist)?null:ItemStaticMethod.safeGetId(this.newslist[this.newslist.length - 1]);
    }

    /**
     * Two entries are in the same hot-trace group when both are non-null and their tracePubTime
     * values are equal or both empty; out-of-range indexes or null entries count as different
     * groups.
     */
    private boolean isBelongToSameHotTraceGroup(Id[] idList, int index1, int index2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22,
                    new Object[]{this, idList, Integer.valueOf(index1), Integer.valueOf(index2)});
        }
        if(!CollectionUtils.isEmptyArray(idList) && index1 >= 0 && index1 < CollectionUtils.arrayLength(idList) && index2 >= 0 && index2 < CollectionUtils.arrayLength(idList)) {
            return idList[index1] == null || idList[index2] == null?false:StringUtil.isSameOrBothEmpty(idList[index1].tracePubTime, idList[index2].tracePubTime);
        } else {
            return false;
        }
    }

    /**
     * Makes one pass over the loaded items. For each item it records special topic placeholders
     * and flags the items that follow one. It then copies the comment count and night value from
     * the first Id with the same id, and records the comment number in commentIdNumber.
     */
    public void refreshData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if(this.ids != null && this.newslist != null) {
            // This index is reset on every call, but mExpendTopicModuleItem keeps its value from
            // earlier calls. Only a placeholder met in this pass decides which items qualify.
            int placeholderIndex = -1;

            for(int i = 0; i < this.newslist.length; ++i) {
                Item item = this.newslist[i];
                if(item != null) {
                    TopicItem topic;
                    // A placeholder whose topic cannot be resolved is skipped entirely, including
                    // the comment and night copy further down.
                    if(item.isTopicModulePlaceholderItem()) {
                        topic = ListItemUtils.getTopicItem(item);
                        if(topic == null) {
                            continue;
                        }

                        // A later special placeholder moves placeholderIndex forward, so only
                        // items after the last such placeholder seen so far are flagged.
                        if(topic.isSpecialCardType()) {
                            this.mExpendTopicModuleItem = item;
                            placeholderIndex = i;
                        }
                    }

                    // The strict comparison leaves the placeholder itself unflagged, and items
                    // before it keep whatever flag they had.
                    if(placeholderIndex >= 0 && i > placeholderIndex) {
                        item.setForbidShowTopicTitle("1");
                    }

                    // Scans ids linearly for each item and stops at the first match; items with no
                    // matching Id are left unchanged.
                    for(Id id : this.ids) {
                        if(id != null && id.getId().equals(item.getId())) {
                            item.setCommentNumFromId(id.getComments());
                            this.commentIdNumber.put(item.getCommentid(), item.getCommentNum());
                            item.setNight(id.getNight());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges a load-more response. Every entry in ids whose id matches a returned Id is replaced
     * in place, not just the first. Returned items are appended after the existing ones, and
     * refreshData() is then re-run over the whole list. A null lm does nothing.
     */
    public void refreshData(ItemsByLoadMore lm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26219, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, lm);
            return;
        }
        if(lm != null) {
            if(lm.ids != null && this.ids != null) {
                Id[] data = lm.ids;

                for(Id newId : data) {
                    if(newId != null && newId.id != null) {
                        for(int i = 0; i < this.ids.length; ++i) {
                            if(this.ids[i] != null && this.ids[i].id != null && this.ids[i].id.equals(newId.id)) {
                                this.ids[i] = newId;
                            }
                        }
                    }
                }
            }

            if(!CollectionUtils.isEmpty(lm.getNewslist())) {
                List merged = new ArrayList();
                merged.addAll(Arrays.asList(this.getNewslist()));
                merged.addAll(lm.getNewslist());
                // Old items come first and new ones after, which keeps newslist aligned with the
                // leading entries of ids, as getMoreIds relies on.
                this.newslist = (Item[])merged.toArray(new Item[0]);
            }

            // Runs even when no new items arrived, so the replaced Id entries still push fresh
            // comment counts and night flags onto items that are already loaded.
            this.refreshData();
        }
    }

    /**
     * Source-only constants for the values of showtype; the constructor's default of "0" matches
     * SHOW_TYPE_NORMAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
        String SHOW_TYPE_NORMAL = "0";
        String SHOW_TYPE_RELATED_PEOPLE = "3";
        String SHOW_TYPE_RELATE = "2";
        String SHOW_TYPE_SHRINK = "1";
    }
}
