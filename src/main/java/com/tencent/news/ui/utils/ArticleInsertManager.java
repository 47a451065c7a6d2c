/*
 * Keeps per-session state that decides whether a related article may be inserted into a page. It
 * tracks a global disable flag, ids already inserted and a count of insertions per page, checked
 * against a remote limit. Insertion requests go out as bus events, and the singleton subscribes to
 * the bus in its constructor. canInsertOnPage must run for a page before recordInsertion will
 * count insertions on it.
 */
package com.tencent.news.ui.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.RequestInsertArticleEvent;
import com.tencent.news.share.IndexedItem;
import com.tencent.news.share.ShareActionGate;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;

import java.util.HashMap;
import java.util.HashSet;

public class ArticleInsertManager {

    public static ArticleInsertManager getInstance() {
        return ArticleInsertManager.InstanceHolder.getInstance();
    }

    /**
     * The holder's static field builds the singleton the first time getInstance is called.
     */
    public static class InstanceHolder {
        public static final ArticleInsertManager INSTANCE = new ArticleInsertManager();

        public static ArticleInsertManager getInstance() {
            return INSTANCE;
        }
    }


    public boolean insertDisabled = false;
    public HashSet<String> insertedIds;
    /**
     * Raw map keyed by autoboxed page numbers with Integer counts, which are unboxed by the casts
     * below.
     */
    public HashMap insertCountByPage;

    public static boolean isDetailBackInsertEnabled() {
        return RemoteValueConfig.getRemoteInt("enable_detail_back_tl_insert", 1) == 1;
    }

    public ArticleInsertManager() {
        insertedIds = new HashSet<>();
        insertCountByPage = new HashMap<>();
        subscribeInsertEvents();
    }

    private void onInsertEvent(IndexedItem item) {
        tryInsert(item.getIndex(), item.getItem());
    }

    public static void postInsertEvent(Item item) {
        RxBus.getDefault().publish(new RequestInsertArticleEvent(item));
    }

    public final void subscribeInsertEvents() {
        RxBus.getDefault().toObservable(IndexedItem.class)
                .subscribe(itemIndexedItem -> onInsertEvent(itemIndexedItem));
    }

    public boolean shouldInsert(@NonNull Item item) {
        if (isInsertDisabled()) {
            return false;
        }
        if (containsInsertedId(item.getId())) {
            return false;
        }
        // This check has a side effect: it also seeds a count of 0 for a page not seen before.
        if (!canInsertOnPage(item.getContextInfo().getArticlePage())) {
            return false;
        }
        return true;
    }

    public void disableInsert() {
        insertDisabled = true;
    }

    public final boolean isInsertDisabled() {
        return insertDisabled;
    }

    public final boolean containsInsertedId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return insertedIds.contains(id);
    }

    public final void addInsertedId(@NonNull String id) {
        insertedIds.add(id);
    }

    public void clearInsertCounts() {
        insertCountByPage.clear();
    }

    public synchronized void recordInsertion(Item item) {
        // The disable flag is cleared even when the item is null.
        insertDisabled = false;
        if (item == null) {
            return;
        }
        int page = item.getContextInfo().getArticlePage();
        // Pages never passed through canInsertOnPage have no entry and are not counted, though
        // their id is skipped too.
        if (!insertCountByPage.containsKey(page)) {
            return;
        }
        int count = (int) insertCountByPage.get(page);
        insertCountByPage.put(page, ++count);
        if (!TextUtils.isEmpty(item.getId())) {
            addInsertedId(item.getId());
        }
    }

    public synchronized boolean canInsertOnPage(int page) {
        // -1 marks an item with no page, which never allows insertion.
        if (page == -1) {
            return false;
        }
        int count;
        if (insertCountByPage.containsKey(page)) {
            count = (int) insertCountByPage.get(page);
        } else {
            insertCountByPage.put(page, 0);
            count = 0;
        }
        // The limit defaults to 10, so a page that has reached 10 recorded insertions rejects
        // further ones.
        return count < RemoteValueConfig.getRemoteInt("session_Insert_frequ", 10);
    }

    public boolean isInsertTypeEnabled(int type) {
        if (isInsertDisabled()) {
            return false;
        }
        // Types 1 to 3 each map to their own remote switch. Any other type is rejected.
        switch (type) {
            case 1:
                return RemoteValues.isArticleBottomTriggerShare();
            case 2:
                return RemoteValues.isArticleBottomTriggerPostComment();
            case 3:
                return RemoteValues.isArticleBottomTriggerHotPush();
        }
        return false;
    }

    /**
     * A remote percent of 0 turns the check off. Requiring unit above 0 avoids dividing by zero.
     * With a remote value of 0.7, reference 80 and unit 100 give 0.8, which passes.
     */
    public boolean isRatioAboveThreshold(int unit, int reference) {
        float readPercent = RemoteValues.getArticleBottomTriggerReadPercent();
        if (readPercent == 0) {
            return false;
        }
        return unit > 0 && (float) reference / unit > readPercent;
    }

    public void insertArticle(Item item, int type) {
        if (item == null) {
            return;
        }
        if (!isInsertTypeEnabled(type)) {
            return;
        }
        RxBus.getDefault().publish(new RequestInsertArticleEvent(item));
    }

    /**
     * Always checks type 1's switch. ShareActionGate receives the position and a callback that
     * posts the insert event, and its result is returned.
     */
    public boolean tryInsert(int position, final Item item) {
        if (!isInsertTypeEnabled(1)) {
            return false;
        }
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return false;
        }
        return ShareActionGate.callIfSupported(position, () -> postInsertEvent(item));
    }
}
