/*
 * Adds comment-count updates, item lookup, insertion and removal on top of a channel's news list
 * view. Edits first copy the current items with getItemList, change the copy, then hand it to
 * addListAndPrepare and refresh or notify, so the shown data is replaced in one step. Comment
 * counts match an item by id or comment id, looking one level into a module's news list, and the
 * changed top-level row is posted as an item change. The class also holds the video action
 * listener and the data index of the playing item for the page.
 */
package com.tencent.news.ui.adapter;

import android.view.ViewGroup;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.kkvideo.player.PullRefreshHelper;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ChannelListManager;
import com.tencent.news.list.framework.GlobalRecycledViewPool;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoItemActionListener;

import com.tencent.news.list.framework.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends NewsListView implements CountableAdapter {

    public VideoItemActionListener videoHelper;
    /**
     * The data index of the item whose video plays in the list, as the page last recorded it.
     */
    public int playingPosition;

    public NewsListAdapter(final String channelId) {
        super(channelId);
    }

    public NewsListAdapter(final String channelId, BaseListAdapter creator) {
        super(channelId, creator);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /**
     * setCommentNumAndIndex returns an index into getItems(), and indexOfItemInData turns it into
     * the position used for the posted change.
     */
    public static void updateCommentNum(NewsListView adapter, String id, long count) {
        List<Item> originalItems = adapter.getItems();
        int index =  setCommentNumAndIndex(id, count, originalItems);
        PullRefreshHelper.postItemChanged(adapter, adapter.indexOfItemInData(index));
    }

    /**
     * The first match wins, so a later duplicate keeps its old count. When a module child matches,
     * the child gets the count but the parent's index is returned. The result is -1 for a null
     * list or when nothing matches.
     */
    public static int setCommentNumAndIndex(String id, long count, List<Item> originalItems) {
        if (originalItems == null) {
            return -1;
        }

        for (int i = 0, size = originalItems.size(); i < size; i++) {
            Item item = originalItems.get(i);
            if (item == null) {
                continue;
            }

            if ((item.getId() != null && item.getId().equals(id))
                    || (item.getCommentid() != null && item.getCommentid().equals(id))) {
                //ID 或 commentid 匹配均可
                item.setCommentNum(count);
                return i;
            }

            // The module is searched only after the item itself fails to match.
            Item result = findItemInModule(item, id);
            if (result != null) {
                result.setCommentNum(count);
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches one level only: a child's own module is not searched. The result is null for a null
     * item, a missing module or an empty news list.
     */
    public static Item findItemInModule(Item item, String id) {
        if (item == null) {
            return null;
        }

        NewsModule newsModule = item.getNewsModule();
        if (newsModule == null) {
            return null;
        }

        List<Item> newsList = newsModule.getNewslist();
        if (CollectionUtils.isEmpty(newsList)) {
            return null;
        }

        for (Item item2 : newsList) {
            if (item2 == null) {
                continue;
            }

            if ((item2.getId() != null && item2.getId().equals(id))
                    || (item2.getCommentid() != null && item2.getCommentid().equals(id))) {
                return item2;
            }
        }
        return null;
    }

    @Override
    public ChannelListManager refreshFrom(int list) {
        return initChannelManager(list);
    }

    /**
     * Calls the parent's refreshFrom, not this class's override, which would loop back here.
     */
    public NewsListView initChannelManager(int list) {
        super.refreshFrom(list);
        // This runs after the parent refresh so that it tags the items that refresh produced.
        ListItemUtils.setPicTypeStr(channel, getItems());
        return this;
    }

    @Override
    public BaseViewHolder createListViewHolder(ViewGroup parent, int viewType) {
        // The time is measured on every creation but logged only when offline mode is enabled.
        long before = System.currentTimeMillis();
        BaseViewHolder holder = super.createListViewHolder(parent, viewType);
        if (ListItemUtils.isOfflineModeEnabled()) {
            long time = System.currentTimeMillis() - before;
            GlobalRecycledViewPool.logDebug("创建 %s，耗时：%d ms", GlobalRecycledViewPool.describeHolder(holder), time);
        }
        return holder;
    }

    @Override
    public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Normal holders go through the same timed creation path.
        return createListViewHolder(parent, viewType);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     */
    public List<Item> getItemList() {
        // Callers get a new list, so their edits do not touch the adapter's data until the list is
        // passed to addListAndPrepare.
        List<Item> itemList = new ArrayList<>();
        itemList.addAll(getOriginalItems());
        return itemList;
    }

    public Item getItemById(String newsId) {
        if (StringUtil.isEmpty(newsId)) {
            return null;
        }

        // Only top-level items are searched, by exact id; module children are not.
        List<Item> itemList = getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            Item item = itemList.get(i);
            if (item != null && !StringUtil.isEmpty(item.getId())
                    && item.getId().equals(newsId)) {
                return item;
            }
        }
        return null;
    }

    public VideoItemActionListener getVideoHelper() {
        return videoHelper;
    }

    /**
     * 向列表中插入新的数据
     */
    public void insertItems(List<Item> news, int insertIndex) {
        // A null or empty batch or a negative index is ignored. An index past the end is clamped:
        // with 10 items and insertIndex 15, the batch is appended at 10.
        if (news == null || news.size() <= 0 || insertIndex < 0) {
            return;
        }

        List<Item> list = getItemList();
        if (insertIndex > list.size()) {
            insertIndex = list.size();
        }
        list.addAll(insertIndex, news);
        addListAndPrepare(list).notifyDataChanged();
    }

    /**
     * 按指定条目的插入偏移插入新数据，未找到该条目时插到末尾
     */
    public void insertItemsAfter(List<Item> news, Item item) {
        if (news == null || news.size() <= 0) {
            return;
        }

        List<Item> list = getItemList();
        int index = list.size() - 1;
        index = index < 0 ? 0 : index;

        if (item != null) {
            boolean findIndex = false;
            int insertIndexPlus = item.getInsertOffset();
            boolean forbidInsert = item.isForbidInsertNextRefresh();
            for (int i = 0; i < list.size(); i++) {
                Item listItem = list.get(i);
                if (listItem.getId().equals(item.getId())) {
                    // The anchor's insert offset is added to its position. With the anchor at 3
                    // and offset 2, index is 5. With only 5 items that index is past the end, so a
                    // forbid-next-refresh item drops the batch; otherwise insertItems clamps it to
                    // the end.
                    index = i + insertIndexPlus;
                    if (forbidInsert && index >= list.size()) {
                        NewsChannelLog.logWarn(channel, "Data", "因插入下一刷所以被过滤");
                        return;
                    }
                    findIndex = true;
                    break;
                }
            }
            // If the anchor is not in the list, the batch goes to the end.
            if (!findIndex) {
                index = list.size();
            }
            insertItems(news, Math.min(list.size(), index));
        } else if (item == null) {
            insertItems(news, list.size());
        }
    }

    /**
     * 主列表是否已经包含该News
     */
    public boolean containsItem2(Item item) {
        // Only top-level items are compared, by id and ignoring case.
        List<Item> list = getOriginalItems();
        if (!CollectionUtils.isEmpty(list)) {
            for (KmmBaseFeedsItem it : list) {
                if (it != null && it.getId() != null && it.getId().equalsIgnoreCase(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 插入新的item并刷新界面
     */
    public void insertItemsAndNotify(List<Item> items, int insertAfter, boolean reset) {
        if (reset) {
            // The two branches differ only in the second argument passed to refreshInternal.
            addListAndPrepare(items).refreshInternal(insertAfter, true);
        } else {
            addListAndPrepare(items).refreshInternal(insertAfter, false);
        }
    }

    /***
     * 删除条目
     */
    public void removeItem3(Item item) {
        List<Item> list;
        int extra = 0;
        // extra is -1 for channels where isShowType149Channel holds and 0 otherwise; it becomes
        // the refreshFrom argument.
        if (ChannelDataHelper.isShowType149Channel(channel)) {
            extra = -1;
        }
        if (item.isModuleItemBody()) {
            // Items that are module bodies are removed through removeItem2 rather than from a copy
            // of the list.
            removeItem2(item).refreshFrom(extra);
        } else {
            list = getItemList();
            // The position is read before anything is removed. An item at 4 has the item at 5
            // checked, which is dropped only if its source equals this item's id.
            int position = list.indexOf(item);
            if (item.hadRecommendTLVideo()) {//一并删除紧随其后、来源为该条目的推荐条目
                position++;
                if (position < list.size()) {
                    Item recommendItem = list.get(position);
                    if (item.getId().equals(recommendItem.getSource())) {
                        list.remove(recommendItem);
                    }
                }
            }
            // Removal is by object, so the first element equal to item is taken out.
            list.remove(item);
            addListAndPrepare(list).refreshFrom(extra);
        }

    }

    public void setVideoHelper(VideoItemActionListener videoHelper) {
        this.videoHelper = videoHelper;
    }

}
