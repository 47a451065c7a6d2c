/*
 * Holds the magic-effect panel's state: effect items grouped by category, the current selection,
 * recently used effects, a progress value and a history list. The item objects live in the map
 * posted to the grouped LiveData. selectItem, resetItemFlags and updateItem change those shared
 * objects in place and then publish through the selection or update LiveData. Each LiveData is
 * created lazily by its getter, so callers should read through the getters, because the public
 * fields stay null until first requested. Every method first asks PatchRedirectCenter for a
 * redirector and, if one is returned, hands the call to it and skips its own body.
 */
package com.tencent.ilive.effectcomponent.magic.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.falco.base.libapi.effect.EffectProcessItem;
import com.tencent.ilive.effectcomponent_interface.EffectComponentService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MagicEffectViewModel extends ViewModel {

    /**
     * Maps a category key to that category's items. resetItemFlags, updateItem and
     * getItemsByCategory read it and expect a list for each key.
     */
    public MutableLiveData<Map<String, List<EffectProcessItem>>> groupedItems;
    /**
     * Receives each item passed to selectItem, including null.
     */
    public MutableLiveData<EffectProcessItem> selectionLiveData;
    /**
     * Receives the incoming item from updateItem after the matching grouped items are patched.
     */
    public MutableLiveData<EffectProcessItem> updateLiveData;
    /**
     * Recently used items, deduplicated by itemId in addRecentItem.
     */
    public MutableLiveData<List<EffectProcessItem>> recentList;
    /**
     * Told of each selection by selectItem before any selected flags change; may be null, in which
     * case nobody is told.
     */
    public EffectComponentService listener;
    public int progress;
    /**
     * Created empty in the constructor and returned by reference from getHistory, so edits made by
     * callers change this model's list.
     */
    public ArrayList<String> history;
    /**
     * Changed only through setSelectedItem; selectItem neither reads nor writes it, so it can
     * differ from the value in selectionLiveData.
     */
    @Nullable
    public EffectProcessItem selectedItem;

    public MagicEffectViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Progress starts at 1 until setProgress is called.
        progress = 1;
        history = new ArrayList<>();
    }

    @Override
    public void onCleared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        super.onCleared();
    }

    public ArrayList<String> getHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 9);
        if (redirector != null) {
            return (ArrayList<String>) redirector.redirect((short) 9, this);
        }
        return history;
    }

    /**
     * Notifies the listener, clears the selected flag on every grouped item, marks the given item,
     * then posts it. A null item deselects everything and posts null, so observers must handle
     * null. postValue delivers later on the main thread, so observers may see only the last of
     * several quick selections.
     */
    public void selectItem(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        if (this.listener != null) {
            this.listener.onItemSelected(item);
        }
        // Clearing must come before setSelected(true); if the item is one of the grouped objects,
        // a later reset would wipe its flag.
        resetItemFlags();
        if (item != null) {
            item.setSelected(true);
        }
        getSelectionLiveData().postValue(item);
    }

    /**
     * Sets selected to false on each item of each group in the current map; with no map or an
     * empty one it does nothing.
     */
    public final void resetItemFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        Map<String, List<EffectProcessItem>> itemsMap = getGroupedItems().getValue();
        if (itemsMap == null || itemsMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<EffectProcessItem>> entry : itemsMap.entrySet()) {
            List<EffectProcessItem> items = entry.getValue();
            for (EffectProcessItem item : items) {
                item.setSelected(false);
            }
        }
    }

    /**
     * Created on the first call, and later calls return the same instance; the other LiveData
     * getters below follow the same pattern.
     */
    public MutableLiveData<Map<String, List<EffectProcessItem>>> getGroupedItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 4);
        if (redirector != null) {
            return (MutableLiveData<Map<String, List<EffectProcessItem>>>) redirector.redirect((short) 4, this);
        }
        if (groupedItems == null) {
            groupedItems = new MutableLiveData<>();
        }
        return groupedItems;
    }

    public MutableLiveData<EffectProcessItem> getSelectionLiveData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 5);
        if (redirector != null) {
            return (MutableLiveData<EffectProcessItem>) redirector.redirect((short) 5, this);
        }
        if (selectionLiveData == null) {
            selectionLiveData = new MutableLiveData<>();
        }
        return selectionLiveData;
    }

    public int getProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return progress;
    }

    /**
     * No range check is made, so any int is stored as given.
     */
    public void setProgress(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, progress);
            return;
        }
        this.progress = progress;
    }

    public MutableLiveData<EffectProcessItem> getUpdateLiveData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 6);
        if (redirector != null) {
            return (MutableLiveData<EffectProcessItem>) redirector.redirect((short) 6, this);
        }
        if (updateLiveData == null) {
            updateLiveData = new MutableLiveData<>();
        }
        return updateLiveData;
    }

    public MutableLiveData<List<EffectProcessItem>> getRecentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 7);
        if (redirector != null) {
            return (MutableLiveData<List<EffectProcessItem>>) redirector.redirect((short) 7, this);
        }
        if (recentList == null) {
            recentList = new MutableLiveData<>();
        }
        return recentList;
    }

    /**
     * 添加到最近使用效果列表，以itemId为标识，去重
     *
     * @param item 要添加的效果
     */
    public void addRecentItem(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        // Null items are ignored and nothing is posted.
        if (null == item) {
            return;
        }

        // The list held by the LiveData is edited in place; if no list has been set yet, a new one
        // is started.
        List<EffectProcessItem> list = getRecentList().getValue();
        if (null == list) {
            list = new ArrayList<>();
        }

        // Matches are gathered first and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException. Entries with an empty itemId are
        // never treated as duplicates. Example: recent [A(id x), B(id y)] plus A'(id x) becomes
        // [B], then [A', B] before sorting.
        List<EffectProcessItem> removingList = new ArrayList<>();
        for (EffectProcessItem tmp : list) {
            if (!TextUtils.isEmpty(tmp.itemId)
                    && tmp.itemId.equals(item.itemId)) {
                removingList.add(tmp);
            }
        }

        list.removeAll(removingList);

        list.add(0, item);
        // The natural ordering of EffectProcessItem sets the final order. Because Collections.sort
        // is stable, the insertion at the front only decides the order among items that compare
        // equal.
        Collections.sort(list);
        getRecentList().postValue(list);
    }

    /**
     * 只更新已下载效果的下载相关参数
     *
     * @param effectItem 更新后的效果
     */
    public void updateItem(EffectProcessItem effectItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, effectItem);
            return;
        }
        // Null input is ignored.
        if (null == effectItem) {
            return;
        }

        String itemId = effectItem.itemId;
        String downloadUrl = effectItem.downloadUrl;
        EffectProcessItem.EffectDownloadStatus downloadStatus = effectItem.downloadStatus;
        // Only downloaded effects with a non-empty itemId and downloadUrl are applied; any other
        // input leaves the grouped items and updateLiveData untouched.
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(downloadUrl)
                || downloadStatus != EffectProcessItem.EffectDownloadStatus.EFFECT_DOWNLOAD_STATUS_DOWNLOADED) {
            return;
        }

        Map<String, List<EffectProcessItem>> itemsMap = getGroupedItems().getValue();
        if (itemsMap == null || itemsMap.isEmpty()) {
            return;
        }

        // Every grouped item with the same itemId is patched, including matches in several
        // categories. Only downloadUrl, downloadStatus and sortOrder are copied; other fields keep
        // their values.
        for (Map.Entry<String, List<EffectProcessItem>> entry : itemsMap.entrySet()) {
            List<EffectProcessItem> items = entry.getValue();
            for (EffectProcessItem item : items) {
                if (itemId.equals(item.itemId)) {
                    item.downloadUrl = downloadUrl;
                    item.downloadStatus = downloadStatus;
                    item.sortOrder = effectItem.sortOrder;
                }
            }
        }

        // The incoming item is posted even when no grouped item matched.
        getUpdateLiveData().postValue(effectItem);

    }

    /**
     * Only stores the value: nothing is posted and no selected flags change.
     */
    public void setSelectedItem(@Nullable EffectProcessItem selectedItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, selectedItem);
            return;
        }
        this.selectedItem = selectedItem;
    }

    public EffectComponentService getListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 3);
        if (redirector != null) {
            return (EffectComponentService) redirector.redirect((short) 3, this);
        }
        return listener;
    }

    /**
     * 根据类别获取本地效果列表
     *
     * @param type 类别
     * @return 类别对应列表
     */
    public List<EffectProcessItem> getItemsByCategory(@NonNull String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 19);
        if (redirector != null) {
            return (List<EffectProcessItem>) redirector.redirect((short) 19, this, type);
        }
        // A null or empty type returns a new empty list, and so does a missing or empty grouped
        // map.
        if (TextUtils.isEmpty(type)) {
            return new ArrayList<>();
        }

        Map<String, List<EffectProcessItem>> itemsMap = getGroupedItems().getValue();
        if (itemsMap == null || itemsMap.isEmpty()) {
            return new ArrayList<>();
        }

        // Returns the map's own list, not a copy, so edits change the grouped items. A type with
        // no entry yields null.
        return itemsMap.get(type);
    }

    @Nullable
    public EffectProcessItem getSelectedItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33986, (short) 20);
        if (redirector != null) {
            return (EffectProcessItem) redirector.redirect((short) 20, this);
        }
        return selectedItem;
    }
}
