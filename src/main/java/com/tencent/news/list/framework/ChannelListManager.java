/*
 * Turns a list of articles into the adapter's rows in two stages. setItems runs preProcess and
 * keeps the result in cleanedList, then flattens each entry through expandItem and runs
 * postProcess to fill filteredList. A refresh later rebuilds displayList after layout from the
 * visible filteredList entries, splices extraList in at insertIndex and passes the result to
 * applyData. The stage hooks here are pass-throughs, so subclasses decide how each stage behaves.
 */
package com.tencent.news.list.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 数据流程：setItems -> preProcess -> flattenItems -> postProcess -> filteredList
 * 刷新时由filteredList中可见的条目生成displayList，并在insertIndex处插入extraList
 */
public class ChannelListManager<T extends IModuleArticles, H extends CanInterceptListener> extends BaseRecyclerAdapter<H, ListItemHolder> {

    /**
     * Rows last handed to applyData; each refresh run clears and refills it.
     */
    @NonNull
    public List<ListItemHolder> displayList;

    /**
     * 处理过的数据源，不一定是list数据源，很多场景都会把list结构拍平
     */
    @NonNull
    public List<T> filteredList;

    /**
     * 请求返回的数据源，经preProcess后缓存起来
     */
    @NonNull
    public List<T> cleanedList;

    /**
     * Extra rows that are not built from filteredList; they are spliced into every rebuilt display
     * list.
     */
    @NonNull
    public List<ListItemHolder> extraList;
    /**
     * Starts at -1 and is passed unchanged to insertAllAt.
     */
    public int insertIndex;

    public ChannelListManager(String channel, CanInterceptListener interceptListener, @NonNull BaseListAdapter originAdapter) {
        super(channel, interceptListener, originAdapter);
        displayList = new BaseArrayList<>();
        filteredList = new BaseArrayList<>();
        cleanedList = new BaseArrayList<>();
        extraList = new BaseArrayList<>();
        insertIndex = -1;
    }

    /**
     * The index given to createDisplayItem is the item's position in filteredList, not in the
     * result. If item 1 is hidden, item 2 gets position 2 but lands at index 1.
     */
    public List<ListItemHolder> buildDisplayList() {
        List<ListItemHolder> res = new ArrayList<>();
        List<T> list = filteredList;
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                T item = CollectionUtils.getOrNull(list, i);
                if (isItemVisible(getChannel(), item)) {
                    res.add(createDisplayItem(i, item));
                }
            }
        }

        if (!CollectionUtils.isEmpty(extraList)) {
            // Extra rows are inserted only after the visible rows are collected, so insertIndex
            // counts among visible rows only.
            CollectionUtils.insertAllAt(res, extraList, insertIndex, true);
        }

        return res;
    }

    /**
     * If expandItem turns a into [a1, a2], both take a's place in order. A null or empty expansion
     * keeps the item itself, unless it is an Item marked as an event timeline module, which is
     * dropped.
     */
    public List<T> flattenItems(List<T> list) {
        List<T> flattenList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (T item : list) {
                List<T> expandedList = expandItem(item);
                if (!CollectionUtils.isEmpty(expandedList)) {
                    flattenList.addAll(expandedList);
                } else {
                    if (item instanceof Item) {
                        if (((Item) item).isEventTimeLineModule()) {
                            continue;
                        }
                    }
                    flattenList.add(item);
                }
            }
        }
        return flattenList;
    }

    /**
     * Same rules as flattenItems but uses expandItemByTag with the given tag; setItems does not
     * call it.
     */
    public List<T> flattenItemsByTag(List<T> list, String tag) {
        List<T> flattenList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (T item : list) {
                List<T> expandedList = expandItemByTag(item, tag);
                if (!CollectionUtils.isEmpty(expandedList)) {
                    flattenList.addAll(expandedList);
                } else {
                    if (item instanceof Item) {
                        if (((Item) item).isEventTimeLineModule()) {
                            continue;
                        }
                    }
                    flattenList.add(item);
                }
            }
        }
        return flattenList;
    }

    public ListItemHolder createDisplayItem(int position, T item) {
        return GlobalDataHolderCreator.create(item);
    }

    public ChannelListManager refresh2() {
        return refreshFrom(0);
    }

    public ChannelListManager refreshFrom(int position) {
        return refreshInternal(position, false);
    }

    /**
     * The rebuild is deferred through runAfterLayout and this returns at once, so displayList may
     * not be updated when the call returns.
     */
    public ChannelListManager refreshInternal(final int position, final boolean applyData) {
        runAfterLayout(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that repeated refreshes do not add the same rows again.
                displayList.clear();
                CollectionUtils.addAllNonEmpty(displayList, buildDisplayList());
                applyData(displayList, position, applyData);
            }
        });
        return this;
    }

    public ChannelListManager setItems(List<T> items) {
        // cleanedList keeps the preProcess output before flattening, while filteredList keeps the
        // flattened and post-processed list.
        cleanedList.clear();
        List<T> temp = preProcess(items);
        CollectionUtils.addAllNonEmpty(cleanedList, temp);

        filteredList.clear();
        temp = postProcess(flattenItems(temp));
        CollectionUtils.addAllNonEmpty(filteredList, temp);
        return this;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an id follows the slot rather than the item when the data
        // changes.
        return position;
    }

    public List<T> postProcess(List<T> list) {
        return list;
    }

    public List<T> preProcess(List<T> list) {
        return list;
    }

    /**
     * Every item is shown unless a subclass overrides this.
     */
    public boolean isItemVisible(String channel, T item) {
        return true;
    }

    @Nullable
    public List<T> expandItem(T item) {
        return null;
    }

    @Nullable
    public List<T> expandItemByTag(T item, String tag) {
        return null;
    }
}
