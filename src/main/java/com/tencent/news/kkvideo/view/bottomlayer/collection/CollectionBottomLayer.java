/*
 * Shows a collapsible list of a video collection below a playing list cell and ties that
 * collection to playback. create() is called when playback starts: it picks a collection from the
 * play controller, then either shows the layer at once or returns a binding whose progress
 * listener reveals it once playback passes a configured second. show() inflates the stub lazily,
 * fills the adapter from the collection and scrolls to the current entry. The collection's
 * callbacks refill the adapter. The visible flag is shared with PlaylistBinding, which hands out
 * its playlist only while the layer is shown.
 */
package com.tencent.news.kkvideo.view.bottomlayer.collection;

import android.view.View;
import android.view.ViewStub;

import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

public class CollectionBottomLayer implements com.tencent.news.kkvideo.detail.collection.VideoCollectionCallback, PlayProgressListener, com.tencent.news.ui.listitem.view.videoextra.bottomlayer.collection.BottomLayerCreator {
    public boolean visible;
    public RecyclerViewEx recyclerView;
    public com.tencent.news.kkvideo.detail.collection.VideoAlbumCollection collection;
    public com.tencent.news.kkvideo.KkVideoListCell playController;
    public KkVideoDetailDarkModeItemView darkModeItemView;
    public String channelId;
    public com.tencent.news.framework.list.NewsListView adapter;
    public int position;
    /**
     * Negative means progress-driven reveal is off: onProgress returns at once until create()
     * loads a remote value into it.
     */
    public int autoPlaySecond = -1;
    public ViewStub viewStub;
    public View rootView;
    public Action1<Boolean> visibilityCallback;

    /**
     * The view may be null, in which case initView inflates the stub on first show.
     */
    public CollectionBottomLayer(ViewStub viewStub, View view, Action1<Boolean> action1) {
        this.viewStub = viewStub;
        this.rootView = view;
        this.visibilityCallback = action1;
    }

    /**
     * Must be called before show() or create(), which dereference playController without a check.
     */
    public void setPlayContext(com.tencent.news.kkvideo.KkVideoListCell nVar, KkVideoDetailDarkModeItemView dVar, int i) {
        this.playController = nVar;
        this.darkModeItemView = dVar;
        this.position = i;
    }

    /**
     * Only the view and flag change; the collection and adapter stay, so a later show() reuses
     * them.
     */
    public void hide() {
        this.visible = false;
        com.tencent.news.utils.view.ViewUtils.setVisible(this.rootView, false);
        Action1<Boolean> action1 = this.visibilityCallback;
        if (action1 != null) {
            action1.call(Boolean.valueOf(this.visible));
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * The flag asks for a height animation, which runs only when the layer was hidden; otherwise
     * the view is simply made visible.
     */
    public final void show(boolean z) {
        if (!initView()) {
            return;
        }
        setUpCollection();
        // Once position 1 is marked, create() no longer returns a progress-driven binding, so a
        // layer that was shown is not re-revealed by playback time.
        this.playController.markPosition(1);
        if (z && !this.visible) {
            // The target height -2 is the Android wrap-content value, so the layer grows from the
            // dimen height to its content height.
            new com.tencent.news.utils.view.AnimationUtils2.HeightAnimator(this.rootView, com.tencent.news.utils.view.DimenUtils.getDimens(com.tencent.news.res.R.dimen.collection_layer_height)).setTargetHeight(-2).start();
        } else {
            com.tencent.news.utils.view.ViewUtils.setVisible(this.rootView, true);
        }
        this.visible = true;
        Action1<Boolean> action1 = this.visibilityCallback;
        if (action1 != null) {
            action1.call(Boolean.valueOf(this.visible));
        }
    }

    /**
     * Returns false only when there is neither a root view nor a stub. The root is inflated once,
     * but each call looks up the list again, attaches a new header listener and applies the
     * current channel id, which create() may have changed.
     */
    public final boolean initView() {
        View view = this.rootView;
        if (view == null && this.viewStub != null) {
            view = this.viewStub.inflate();
            this.rootView = view;
        }
        if (view == null) {
            return false;
        }
        RecyclerViewEx recyclerViewEx = (RecyclerViewEx) view.findViewById(com.tencent.news.res.R.id.collection_list);
        this.recyclerView = recyclerViewEx;
        rootView.findViewById(com.tencent.news.biz.video.R.id.collection_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                EventCollector.getInstance().onViewClickedBefore(view2);
                // The header click hands the dark-mode item view to the controller's dark-mode
                // action; it does nothing when either one is missing.
                if (CollectionBottomLayer.this.playController.getDarkModeAction() != null && CollectionBottomLayer.this.darkModeItemView != null) {
                    CollectionBottomLayer.this.playController.getDarkModeAction().call(CollectionBottomLayer.this.darkModeItemView);
                }
                EventCollector.getInstance().onViewClicked(view2);
            }
        });
        // The root is hidden here so that show() alone decides how it becomes visible, with or
        // without animation.
        com.tencent.news.utils.view.ViewUtils.setVisible(this.rootView, false);
        // The adapter is built and attached only once; later calls just update its channel.
        if (this.adapter == null) {
            this.adapter = new com.tencent.news.framework.list.NewsListView(this.channelId);
            setUpAdapter();
        }
        this.adapter.setChannel(this.channelId);
        return true;
    }

    /**
     * Runs once per adapter: it sets the item handler, wires clicks to the collection and attaches
     * the adapter to the list.
     */
    public final void setUpAdapter() {
        this.adapter.setHandler(new com.tencent.news.ui.listitem.ListItemHelper2(this.recyclerView.getContext(), this.channelId));
        this.adapter.setOnItemClickListener(new RecyclerViewEx.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (CollectionBottomLayer.this.collection != null) {
                    // When the dark-mode item view takes the click first, the collection is not
                    // told to play.
                    if (CollectionBottomLayer.this.darkModeItemView.preDealOnClickEvent()) {
                        return;
                    }
                    // The adapter position is passed straight to playAt as the collection index.
                    CollectionBottomLayer.this.collection.playAt(i, false);
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Registers this layer for the collection's updates, asks it to load more if needed and
     * rebuilds the adapter from its full item list. The scroll is posted 10 ms later instead of
     * running inline.
     */
    public void setUpCollection() {
        this.collection.setCallback(this);
        this.collection.checkLoadMore();
        this.adapter.addListAndPrepare(this.collection.getItems());
        this.adapter.refreshFrom(-1);
        com.tencent.news.task.entry.TaskBridge.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                CollectionBottomLayer.this.scrollToCurrent();
            }
        }, 10L);
    }

    public void scrollToCurrent() {
        RecyclerViewEx recyclerViewEx = this.recyclerView;
        if (recyclerViewEx != null && this.collection != null) {
            // The target row is the current index plus one plus the header count; current index 3
            // with one header scrolls to row 5.
            recyclerViewEx.smoothScrollToPositionFromTop(this.collection.getCurrentIndex() + 1 + this.recyclerView.getHeaderViewsCount(), 0, 1);
        }
    }

    /**
     * All three collection callbacks ignore their arguments and rebuild the list from the
     * collection's items.
     */
    @Override
    public void setShowLoadingMore(boolean z) {
        this.adapter.addListAndPrepare(this.collection.getItems());
        this.adapter.refreshFrom(-1);
    }

    @Override
    public void updateState(int i, boolean z) {
        this.adapter.addListAndPrepare(this.collection.getItems());
        this.adapter.refreshFrom(-1);
    }

    @Override
    public void setLoading(boolean z) {
        this.adapter.addListAndPrepare(this.collection.getItems());
        this.adapter.refreshFrom(-1);
    }

    @Override
    public boolean canShowCollection() {
        return true;
    }

    @Override
    public void setCurrentItem(Item item) {
    }

    /**
     * Delegates to the controller's item view factory with the dark-mode view and TRUE. Returns
     * null when there is no controller or factory.
     */
    @Override
    public com.tencent.news.kkvideo.detail.collection.VideoCollectionCallback.CompletionCallback buildItemAction(Item item, int i, boolean z) {
        com.tencent.news.kkvideo.KkVideoListCell nVar = this.playController;
        if (nVar != null && nVar.getItemViewFactory() != null) {
            return this.playController.getItemViewFactory().call(this.darkModeItemView, item, Boolean.TRUE);
        }
        return null;
    }

    @Override
    public com.tencent.news.ui.listitem.view.videoextra.bottomlayer.MatchPlayback create(VideoMatchInfo videoMatchInfo, Item item, String str) {
        boolean z;
        com.tencent.news.kkvideo.detail.collection.VideoAlbumCollection newCollection;
        if (!this.playController.isDarkModeApplied() && !this.playController.isPositionMarked(2)) {
            newCollection = this.playController.createCollectionView(item, str, this.position);
            if (newCollection != null && newCollection.hasEnoughItems()) {
                if (this.collection != newCollection) {
                    z = true;
                } else {
                    z = false;
                }
                this.collection = newCollection;
                this.channelId = str;
                this.autoPlaySecond = com.tencent.news.utils.remotevalue.RemoteValues.getVideoCollectionExpandTime();
                RecyclerViewEx recyclerViewEx = this.recyclerView;
                if (recyclerViewEx != null) {
                    // Write-back event 45 carries the id of the current item with true to the
                    // list, and the list then scrolls to that item.
                    com.tencent.news.list.framework.BaseViewHolder.dispatchWriteBackEvent(recyclerViewEx, com.tencent.news.list.framework.logic.ListWriteBackEvent.create(45).putBoolean(ItemStaticMethod.safeGetId(newCollection.getItem(newCollection.getCurrentIndex())), true));
                    this.recyclerView.smoothScrollToPositionFromTop(this.collection.getCurrentIndex() + 1 + this.recyclerView.getHeaderViewsCount(), 0, 1);
                }
                // When the layer is already shown, only a new collection is rebound; the binding
                // has no progress listener.
                if (this.visible) {
                    if (z) {
                        setUpCollection();
                    }
                    return new PlaylistBinding(null, this.collection);
                }
                // Let playback progress decide when to show the layer
                if (!this.playController.isPositionMarked(1) && this.autoPlaySecond >= 0) {
                    // With a value of 5, playback at 5000 ms yields 5000 / 1000 = 5, which is not
                    // below 5, so onProgress calls show(true).
                    return new PlaylistBinding(this, this.collection);
                }
                // No progress reveal applies here, so a new collection is shown at once without
                // animation.
                if (z) {
                    show(false);
                }
                return new PlaylistBinding(null, this.collection);
            }
            hide();
            return null;
        }
        hide();
        return null;
    }

    @Override
    public void onPlayTime(long j) {
        VideoProgressNotifier.notifyPlayTime(this, j);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public void onProgress(long j, long j2, int i) {
        // Playback time is in milliseconds and integer-divided: at 4999 ms with a threshold of 5
        // the result is 4, so the layer waits. The reveal happens once, since being visible also
        // returns early.
        if (this.autoPlaySecond < 0) {
            return;
        }
        if (this.playController.isDarkModeApplied()) {
            return;
        }
        if (j / 1000 < this.autoPlaySecond || this.visible) {
            return;
        }
        show(true);
    }

    /**
     * Pairs a collection with an optional progress listener for the player; the listener is null
     * when playback should not reveal the layer.
     */
    public class PlaylistBinding implements com.tencent.news.ui.listitem.view.videoextra.bottomlayer.MatchPlayback {
        public PlayProgressListener progressListener;
        public com.tencent.news.kkvideo.playlist.PlayQueue<Item> playlist;

        public PlaylistBinding(PlayProgressListener dVar, com.tencent.news.kkvideo.playlist.PlayQueue<Item> dVar2) {
            this.progressListener = dVar;
            this.playlist = dVar2;
        }

        @Override
        public com.tencent.news.kkvideo.playlist.PlayQueue<Item> getPlaylist() {
            // Reads the outer visible flag at call time, so a hidden layer hands no playlist to
            // the player.
            if (!CollectionBottomLayer.this.visible) {
                return null;
            }
            return this.playlist;
        }

        @Override
        public PlayProgressListener getProgressController() {
            return this.progressListener;
        }

        /**
         * Besides notifying the playlist, start scrolls the list to the entry now playing.
         */
        @Override
        public void start() {
            this.playlist.onStart();
            CollectionBottomLayer.this.scrollToCurrent();
        }

        @Override
        public void stop() {
            this.playlist.onStop();
        }

        /**
         * Release hides the whole layer and fires the visibility callback with false.
         */
        @Override
        public void release() {
            CollectionBottomLayer.this.hide();
        }
    }
}
