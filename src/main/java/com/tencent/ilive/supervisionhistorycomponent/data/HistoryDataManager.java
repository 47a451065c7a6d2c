/*
 * Pages supervision history items from a SupervisionHistoryContext into an in-memory list and
 * pushes each change to a SupervisionHistoryView. refresh and loadMore choose an offset and page
 * size, requestHistory wraps them in a callback, and dispatchRequest picks loadHistory or
 * refreshHistory by scene type. Each result passes through applyLoadResult, which on a refresh
 * clears earlier state, then drops ids already seen, appends the rest and tells the view whether
 * more data remains. setView must be called before a refresh result arrives, and release detaches
 * the repository so late callbacks are ignored.
 */
package com.tencent.ilive.supervisionhistorycomponent.data;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.supervisionhistorycomponent.ui.SupervisionHistoryView;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryContext;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HistoryDataManager implements HandlerUtils.HandlerTarget {
    public List<HistoryItem> historyList;
    /**
     * Set from the source's end flag, and forced true when a load returns nothing or fails; passed
     * to the view's setNoMoreData.
     */
    public boolean isEnd;
    public String logTag;
    public SupervisionHistoryContext repository;
    public int sceneType;
    /**
     * Counts duplicates dropped since the last refresh; loadMore adds it to the list size so the
     * request offset counts them too.
     */
    private int skippedCount;
    /**
     * Holds the ids of items kept since the last refresh; removeItem takes an id back out.
     */
    public Set<Long> seenIds;
    public SupervisionHistoryView view;

    public HistoryDataManager(SupervisionHistoryContext supervisionHistoryContext, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, supervisionHistoryContext, i);
            return;
        }
        this.logTag = "HistoryDataMgr";
        // CopyOnWriteArrayList iterators work on a snapshot, so a reader walking the list is not
        // disturbed by an add or remove.
        this.historyList = new CopyOnWriteArrayList<>();
        this.seenIds = new HashSet<>();
        this.isEnd = false;
        this.repository = supervisionHistoryContext;
        // With scene type 2 the tag becomes HistoryDataMgr_2, which keeps the logs of the two
        // scenes apart.
        this.logTag += "_" + i;
        this.sceneType = i;
    }

    public final void applyLoadResult(List<HistoryItem> list, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, list, Boolean.valueOf(z)});
            return;
        }
        // z is the refresh flag. The list, seen ids and skip count are reset so offsets start
        // again from zero. The view is used here without the null check applied below, so it must
        // already be set.
        if (z) {
            this.historyList.clear();
            this.seenIds.clear();
            this.skippedCount = 0;
            this.view.resetList();
        }
        // A null or empty batch forces isEnd to true, whatever flag the callback stored; a failure
        // arrives here as null.
        if (list == null || list.size() <= 0) {
            this.isEnd = true;
        } else {
            // filterDuplicates removes entries from the caller's list in place, before the
            // remaining items are appended.
            filterDuplicates(list);
            this.historyList.addAll(list);
        }
        SupervisionHistoryView supervisionHistoryView = this.view;
        if (supervisionHistoryView != null) {
            supervisionHistoryView.notifyDataChanged();
            this.view.setNoMoreData(this.isEnd);
        }
    }

    // Drops items whose id was already loaded and remembers the ids of the rest.
    public final void filterDuplicates(List<HistoryItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        int i2 = 0;
        // After a removal the index steps back one, so the element that shifted into this slot is
        // checked next. Repeats inside one batch are caught as well: with seenIds {3} and ids [3,
        // 4, 4], the list becomes [4] and skippedCount grows by 2.
        for (int i3 = 0; i3 < list.size(); i3++) {
            HistoryItem historyItem = list.get(i3);
            if (this.seenIds.contains(historyItem.id)) {
                this.repository.getLogger().i(this.logTag, "duplicate：" + historyItem.id);
                list.remove(i3);
                i2++;
                i3--;
            } else {
                this.seenIds.add(historyItem.id);
            }
        }
        this.skippedCount += i2;
        this.repository.getLogger().i(this.logTag, "del repeat count:" + i2);
    }

    /**
     * i2 is the offset and i3 the page size. The callback captures isRefresh, which decides
     * whether the result replaces or extends the list.
     */
    public final void requestHistory(int i2, int i3, boolean isRefresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10,
                    new Object[]{this, Integer.valueOf(i2), Integer.valueOf(i3), Boolean.valueOf(isRefresh)});
            return;
        }
        dispatchRequest(i2, i3, new SupervisionHistoryContext.HistoryLoadCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33786, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, new Object[]{this, HistoryDataManager.this, Boolean.valueOf(isRefresh)});
                }
            }

            @Override
            public void onHistoryLoaded(List<HistoryItem> list, int i, boolean z) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33786, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, new Object[]{this, list, Integer.valueOf(i), Boolean.valueOf(z)});
                    return;
                }
                // release sets repository to null, so a response that arrives after release does
                // nothing.
                if (HistoryDataManager.this.repository == null) {
                    return;
                }
                // The source's end flag is stored first; applyLoadResult may still force it to
                // true if the batch is empty.
                HistoryDataManager.this.isEnd = z;
                HistoryDataManager.this.applyLoadResult(list, isRefresh);
            }

            @Override
            public void onHistoryFailed(boolean z, int i, String str) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33786, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, new Object[]{this, Boolean.valueOf(z), Integer.valueOf(i), str});
                    return;
                }
                if (HistoryDataManager.this.repository == null) {
                    return;
                }
                HistoryDataManager.this.repository.getLogger().e(HistoryDataManager.this.logTag, "updateImpl-> onFail-> isTimeOut=" + z + ", errCode=" + i + ", errMsg" + str);
                // A failure is applied as an empty result, which marks the end of data; on a
                // refresh the list is also left cleared.
                HistoryDataManager.this.applyLoadResult(null, isRefresh);
            }
        });
    }

    public List<HistoryItem> getHistoryList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        // Returns the live list rather than a copy, so changes made through it alter this
        // manager's state.
        return this.historyList;
    }

    public void loadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The offset is the number of items already held plus the duplicates dropped, so after two
        // full pages the next request starts at 40.
        requestHistory(this.historyList.size() + this.skippedCount, 20, false);
    }

    public void refresh(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i);
            return;
        }
        // Always asks for the first 20 items from offset 0 with the refresh flag, so the response
        // replaces the current contents.
        requestHistory(0, 20, true);
    }

    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // With the repository nulled, pending callbacks return early. HandlerUtils.removeCallbacks
        // drops anything posted for this target.
        this.repository = null;
        this.seenIds.clear();
        this.historyList.clear();
        HandlerUtils.removeCallbacks(this);
    }

    public void removeItem(HistoryItem historyItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, historyItem);
            return;
        }
        // Taking the id out of seenIds lets a later load accept an item with that id again.
        // skippedCount does not change, so the next loadMore offset is one lower.
        this.historyList.remove(historyItem);
        this.seenIds.remove(historyItem.id);
        SupervisionHistoryView supervisionHistoryView = this.view;
        if (supervisionHistoryView != null) {
            supervisionHistoryView.notifyDataChanged();
            this.view.setNoMoreData(this.isEnd);
        }
    }

    public void setView(SupervisionHistoryView supervisionHistoryView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, supervisionHistoryView);
            return;
        }
        this.view = supervisionHistoryView;
    }

    public final void dispatchRequest(int i, int i2, SupervisionHistoryContext.HistoryLoadCallback historyLoadCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33787, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), historyLoadCallback});
            return;
        }
        // Scene 1 loads and scene 2 refreshes. Any other scene type sends no request, so the
        // callback never fires. The repository is called directly, so this must not run after
        // release.
        int i3 = this.sceneType;
        if (i3 == 1) {
            this.repository.loadHistory(i, i2, historyLoadCallback);
        } else if (i3 == 2) {
            this.repository.refreshHistory(i, i2, historyLoadCallback);
        }
    }

}
