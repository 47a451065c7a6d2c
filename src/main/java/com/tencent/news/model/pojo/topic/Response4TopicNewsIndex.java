/*
 * Serializable response for a topic's news index, which comes in one of two shapes: a flat Item
 * array, or a list of TopicSection groups. It also holds topic ids, new topics, a fact-progress
 * module, a position, ret and display config. isNewStyle chooses the shape by whether idlist has
 * entries. getNewsListNewStyle flattens the sections into one list, placing a generated title item
 * before each section's news, and getChannelList builds one TopicChannel per section using the
 * same filter. getCalItems gathers items from every source, and each method first defers to a
 * PatchRedirectCenter redirector under 25339 when one exists.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response4TopicNewsIndex implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -3131216235168244114L;
    /**
     * Flat news array of the first shape. getNewsListOldStyle returns it as is, and getCalItems
     * includes it.
     */
    private Item[] newslist;
    /**
     * Sectioned news of the second shape. Any non-empty list makes isNewStyle true, even when no
     * section passes the filters in getNewsListNewStyle.
     */
    private List<TopicSection> idlist;
    private TopicSelectListId[] ids;
    private List<TopicItem> newTopicList;
    private NewsModule factProgressModule;
    /**
     * Plain int, so it reads 0 until setPosition is called.
     */
    private int position;
    private String ret;
    public String recommWording;
    public String bucketid;
    public TopicSelectListConfig config;

    public Response4TopicNewsIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the field as stored, which may be null, with no empty-list fallback.
     */
    public List<TopicItem> getNewTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        return newTopicList;
    }

    public void setNewTopicList(List<TopicItem> newTopicList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, newTopicList);
            return;
        }
        this.newTopicList = newTopicList;
    }

    public NewsModule getFactProgressModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 10);
        if (redirector != null) {
            return (NewsModule) redirector.redirect((short) 10, this);
        }
        return factProgressModule;
    }

    public void setFactProgressModule(NewsModule factProgressModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, factProgressModule);
            return;
        }
        this.factProgressModule = factProgressModule;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return position;
    }

    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, position);
            return;
        }
        this.position = position;
    }

    public TopicSelectListId[] getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 4);
        if (redirector != null) {
            return (TopicSelectListId[]) redirector.redirect((short) 4, this);
        }
        return ids;
    }

    public void setIds(TopicSelectListId[] ids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, ids);
            return;
        }
        this.ids = ids;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }

    /**
     * Returns the array itself, so any change a caller makes alters this response.
     */
    public Item[] getNewsListOldStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 12);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 12, this);
        }
        return newslist;
    }

    public List<Item> getNewsListNewStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this);
        }
        // Example: take sections S1 (a title and 2 news), S2 (news but an empty title) and S3 (a
        // title and 1 news). The result is [S1 title item, its 2 news, S3 title item, its 1 news],
        // and S2 is skipped.
        List<Item> newList = new ArrayList<Item>();
        // With no sections, the result is an empty list, not null.
        if (CollectionUtils.isEmpty(idlist)) {
            return newList;
        }
        for (TopicSection list : idlist) {
            // A section is kept only if it is non-null, has non-empty news and has a non-empty
            // title. getChannelList applies the same test, so there is one channel per title item
            // built here.
            if (list != null && !CollectionUtils.isEmpty(list.getNewslist())
                    && !StringUtil.isEmpty(list.getSection())) {
                // The title item is added before the news so that it heads its section in the
                // flattened list.
                newList.add(createSectionTitleItem(list.getColumn(), list.getSection()));
                newList.addAll(list.getNewslist());
            }
        }
        return newList;
    }

    public List<TopicChannel> getChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        List<TopicChannel> list = new ArrayList<TopicChannel>();
        if (CollectionUtils.isEmpty(idlist)) {
            return list;
        }
        for (TopicSection child : idlist) {
            // Same filter as getNewsListNewStyle, so a section dropped there gets no channel here.
            if (child != null && !CollectionUtils.isEmpty(child.getNewslist()) && !StringUtil.isEmpty(child.getSection())) {
                // Each channel takes its section's column and title, and channels keep the order
                // of idlist.
                list.add(new TopicChannel(child.getColumn(), child.getSection()));
            }
        }
        return list;
    }

    public boolean isNewStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // The shape is decided only by idlist being non-empty. newslist is not checked, so both
        // fields could hold data.
        return !CollectionUtils.isEmpty(idlist);
    }

    private Item createSectionTitleItem(String column, String section) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 15);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 15, this, column, section);
        }
        // The title item gets the section's column as its constructor argument and the section
        // name as its title.
        Item item = new Item(column);
        item.setTitle(section);
        // Article type and module item type are set to fixed values, the same for every generated
        // title item.
        item.setArticletype("201");
        item.setModuleItemType(19);
        return item;
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, this);
        }
        // Raw list, because it mixes the Items of newslist with whatever idlist, newTopicList and
        // the module supply. The order is newslist, sections, new topics, then module items.
        List list = new ArrayList();
        CollectionUtils.addAllArray(list, newslist);
        ItemCalLineHelper.addAll(list, idlist);
        ItemCalLineHelper.addAll(list, newTopicList);
        // The module is optional. When it is absent, only the other three sources contribute.
        if (factProgressModule != null) {
            CollectionUtils.addAllIfAny(list, factProgressModule.getCalItems());
        }
        return list;
    }

    public String getRecommWording () {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        // A missing wording is returned as the empty string.
        return StringUtil.nullToEmpty(recommWording);
    }

    public TopicSelectListConfig getConfig () {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 18);
        if (redirector != null) {
            return (TopicSelectListConfig) redirector.redirect((short) 18, this);
        }
        // Lazily creates a default config and stores it, so this getter never returns null and
        // later calls get the same instance. After setConfig(null), a new default is created on
        // the next call.
        if (config == null) {
            config = new TopicSelectListConfig();
        }
        return config;
    }

    public void setConfig(TopicSelectListConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25339, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, config);
            return;
        }
        this.config = config;
    }
}
