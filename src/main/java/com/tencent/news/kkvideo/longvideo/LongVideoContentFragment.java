/*
 * Long video channel view built on ImportantNewsContentViewNew. It installs
 * LongVideoCacheController, sets a channel-model int to 40 before the base cache setup, tags
 * opened articles with a fixed ref_source, and keeps the list in step with viewing history.
 * onInitView loads the history cache and subscribes on RxBus to history-change and TextHolder
 * events, both handled on the main thread until the fragment is destroyed. A history event inserts
 * or removes the item that LongVideoListCache holds, at its stored position, and a TextHolder
 * event makes that cache restore from history.
 */
package com.tencent.news.kkvideo.longvideo;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.longvideo.list.TextHolder;
import com.tencent.news.longvideo.utils.LongVideoListCache;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.favorite.history.HistoryManager;
import com.tencent.news.ui.mainchannel.ImportantNewsContentViewNew;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LongVideoContentFragment extends ImportantNewsContentViewNew {

    public LongVideoContentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void createCacheController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        // Replacing the base controller here means every query result passes through the
        // long-video filtering and command hand-off first.
        this.mainChannelCacheController = new LongVideoCacheController(this);
    }

    @Override
    public void initCacheController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
            return;
        }
        // The value is set before super.initCacheController, so it is already in place when the
        // base setup runs.
        ChannelModelExtras.setInt30(getChannelModel(), 40);
        super.initCacheController();
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        // Base view setup finishes first. The history cache is then loaded on each view init,
        // before either subscription is made.
        super.onInitView();
        HistoryManager.getInstance().loadAllCache();

        subscribeHistoryEvents();
        subscribeLongVideoEvents();
    }

    @Override
    public Bundle prepareIntent(Item item, int articleType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 5);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 5, (Object) this, (Object) item, (Object) Integer.valueOf(articleType));
        }
        Bundle bundle = super.prepareIntent(item, articleType);
        // super may return null; then nothing is added and null is returned.
        if (bundle != null) {
            bundle.putString("ref_source", "40004");
        }
        return bundle;
    }

    public final void subscribeHistoryEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
            return;
        }
        // bindUntilEvent ends the subscription on DESTROY, so handlers stop touching the adapter
        // after teardown. observeOn moves each event to the main thread before the list is
        // changed.
        RxBus.getDefault().toObservable(HistoryManager.HistoryChangeEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryManager.HistoryChangeEvent>() {
                    @Override
                    public void call(HistoryManager.HistoryChangeEvent event) {
                        onHistoryEvent(event);
                    }
                });
    }

    public final void subscribeLongVideoEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
            return;
        }
        // Same lifecycle and main-thread handling as the history subscription, here for each
        // TextHolder posted on the bus.
        RxBus.getDefault().toObservable(TextHolder.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextHolder>() {
                    @Override
                    public void call(TextHolder holder) {
                        onLongVideoListEvent(holder);
                    }
                });
    }

    public final void onLongVideoListEvent(TextHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, (Object) holder);
            return;
        }
        LongVideoListCache.getLvCache().restoreFromHistory(holder);
    }

    public final void onHistoryEvent(HistoryManager.HistoryChangeEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) event);
            return;
        }
        // A null event is ignored.
        if (event == null) {
            return;
        }

        Item item = LongVideoListCache.getLvCache().getItem();
        int position = LongVideoListCache.getLvCache().getPosition();

        // A null cached item or a position of -1 leaves the list unchanged.
        if (item == null || position == -1) {
            return;
        }
        // getHasItems true puts the cached item back at its stored position; false removes it.
        if (event.getHasItems()) {
            insertItem(item, position);
        } else {
            removeItem(item);
        }
    }

    public final void insertItem(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) item, (Object) position);
            return;
        }
        // With no list controller or adapter yet, the event is dropped rather than queued.
        if (this.mainChannelListController == null
                || this.mainChannelListController.getAdapter() == null) {
            return;
        }
        // Skips an item already in the adapter, so repeated history events add it only once.
        if (this.mainChannelListController.getAdapter().getItems().contains(item)) {
            return;
        }

        // refresh2 is chained on whatever addItemAt returns, so the list redraws after the insert.
        this.mainChannelListController.getAdapter().addItemAt(item, position).refresh2();
    }

    public final void removeItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10341, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this, (Object) item);
            return;
        }
        if (this.mainChannelListController == null
                || this.mainChannelListController.getAdapter() == null) {
            return;
        }
        // Unlike insertItem, there is no contains check: removeItem2 and refresh2 run whether or
        // not the item is present.
        this.mainChannelListController.getAdapter().removeItem2(item).refresh2();
    }
}
