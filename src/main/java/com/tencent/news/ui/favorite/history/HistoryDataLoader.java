/*
 * Loads the reading history for a Hippy page from the history database helper and delivers it all
 * at once as a single, final page. loadFirstPage reloads the history, then reads two maps: dates
 * to news ids, and news ids to records. buildHistoryList flattens these into one list in which
 * each date with at least one valid record gets a type 2 header item, followed by that date's
 * records. deliverResult wraps the list in a ResponseData. refresh repeats the first load,
 * loadMore is refused, and loadFromUrl deletes the comma-separated ids it is given. Each method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it.
 */
package com.tencent.news.ui.favorite.history;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.data.BaseDataLoader;
import com.tencent.news.hippy.data.ResponseData;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 阅读历史 Hippy 页面数据加载器
 */
public class HistoryDataLoader extends BaseDataLoader {

    /**
     * Date key to the news ids for that date, as returned by the repository; buildHistoryList
     * removes entries whose id list is null or empty from this same map.
     */
    public Map<String, List<String>> dateToIds;
    /**
     * History records keyed by news id, used to resolve the ids listed under each date.
     */
    public Map<String, HistoryDbItem> historyById;
    /**
     * The flattened list last delivered, including the date header items.
     */
    public List<HistoryDbItem> historyItems;

    public HistoryDataLoader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void loadFirstPage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        // 重新加载最新数据
        getHistoryRepository().reloadHistory(UserInfoManager.getUserInfo().isMainAvailable());

        // 获取历史数据
        dateToIds = getHistoryRepository().getDateNewsIds();
        historyById = getHistoryRepository().getNewsItems();
        historyItems = buildHistoryList(dateToIds, historyById);

        deliverResult(historyItems);
    }

    @Override
    public void loadFromUrl(String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) url);
            return;
        }
        // The argument is an id list, not a URL: ",a,,b" splits into "", "a", "", "b", and the
        // empty check keeps only a and b.
        String[] ids = url.split(",");
        List<String> newsIds = new ArrayList<>();
        for (String newsId : ids) {
            if (!TextUtils.isEmpty(newsId)) {
                newsIds.add(newsId);
            }
        }
        getHistoryRepository().deleteByNewsIds(newsIds);
    }

    @Override
    public void refresh() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // There is no paging, so a refresh is a full reload that redelivers the whole list.
        loadFirstPage();
    }

    @Override
    public void loadMore() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            // The first load already delivers everything with isEnd set, so there is never a
            // further page to fetch.
            notifyNotSupported();
        }
    }

    /**
     * 构建带日期分割线的历史列表
     */
    public final List<HistoryDbItem> buildHistoryList(Map<String, List<String>> dateNewsIds,
            Map<String, HistoryDbItem> itemsMap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 8);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 8, (Object) this, (Object) dateNewsIds, (Object) itemsMap);
        }
        List<HistoryDbItem> result = new ArrayList<>();
        // Returns a new empty list, never null, when either map is empty; deliverResult then marks
        // the response empty.
        if (CollectionUtils.isEmptyMap(dateNewsIds) || CollectionUtils.isEmptyMap(itemsMap)) {
            return result;
        }
        // Output order follows the iteration order of the map the repository returned; this loop
        // does not sort anything.
        Iterator<Map.Entry<String, List<String>>> iterator = dateNewsIds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> item = iterator.next();
            if (item.getValue() == null || item.getValue().isEmpty()) {
                // Removing through the iterator changes the caller's map, so dateToIds loses dates
                // that have no ids.
                iterator.remove();
            } else {
                List<String> newsIds = item.getValue();
                List<HistoryDbItem> validItems = new ArrayList<>();
                for (int i = 0; i < CollectionUtils.countOf(newsIds); i++) {
                    String newsId = newsIds.get(i);
                    if (!TextUtils.isEmpty(newsId)) {
                        HistoryDbItem itemDb = itemsMap.get(newsId);
                        // Ids with no record, or whose list_item fails the filter, are skipped. An
                        // empty date string is passed to the validator.
                        if (itemDb != null && matchesFilter("", itemDb.list_item)) {
                            validItems.add(itemDb);
                        }
                    }
                }
                // A header is added only when at least one record survives. For example,
                // {d1:[a,b], d2:[c]} with b missing gives [header d1, a, header d2, c].
                if (!CollectionUtils.isEmpty(validItems)) {
                    if (shouldShowDateHeader()) {
                        String dateStr = item.getKey();
                        HistoryDbItem dateItem = new HistoryDbItem();
                        dateItem.date = dateStr;
                        // Type 2 marks a header row that carries only the date, with no list_item.
                        dateItem.type = 2;
                        result.add(dateItem);
                    }
                    result.addAll(validItems);
                }
            }
        }
        return result;
    }

    public HistoryDbHelper getHistoryRepository() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 7);
        if (iPatchRedirector != null) {
            return (HistoryDbHelper) iPatchRedirector.redirect((short) 7, (Object) this);
        }
        // Every load and delete goes to the single shared helper instance.
        return HistoryDbHelper.getInstance();
    }

    public boolean matchesFilter(String dateStr, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 9);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 9, (Object) this, (Object) dateStr, (Object) item)).booleanValue();
        }
        // Delegates the validity check for one record to ItemValidator.
        return ItemValidator.isValidItem(dateStr, item);
    }

    public final void deliverResult(List<HistoryDbItem> historyList) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) historyList);
            return;
        }
        ResponseData response = new ResponseData();
        // Always marks the end, because the whole history is sent in one response.
        response.isEnd = 1;
        response.data = historyList;
        response.isEmpty = CollectionUtils.isEmpty(historyList);
        notifyCallbacks(response);
    }

    public boolean shouldShowDateHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3675, (short) 10);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 10, (Object) this)).booleanValue();
        }
        // Defaults to showing headers; unlike the final builder, this method can be overridden to
        // produce a flat list with no date rows.
        return true;
    }
}
