/*
 * Abstract list adapter for a dark-styled video detail page, built on VideoTabAdapter. Items
 * arrive through add, insertItem or createDisplayItem and become list holders in
 * createItemFromCache, which sends stream items to ad or global holders, video items to
 * createVideoItem and everything else to the parent. getItemWithSublist and bindItemData swap a
 * row's item for the first item of its play queue when that queue holds more than one entry.
 * bindVideoCell wires the shared video cell to the detail controller for clicks, collections and
 * sub-list playback. Fields hold page state set by the host and the special-recommend head marker.
 * Most methods first ask PatchRedirectCenter for a redirector; when one exists, the call is handed
 * over and the local body is skipped.
 */
package com.tencent.news.kkvideo.detail.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.video.BaseVideoModel;
import com.tencent.news.framework.list.model.video.VideoCardModel;
import com.tencent.news.framework.list.view.KkVideoDarkModeViewHolder;
import com.tencent.news.kkvideo.DetailFooterCell;
import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionCallback;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.kkvideo.videotab.VideoTabAdapter;
import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.list.AdListViewFactory;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.video.ad.logic.AdWebViewPool;
import com.tencent.news.video.list.cell.CellView;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoListCell;

import rx.functions.Action0;
import rx.functions.Action2;

public abstract class DarkModeDetailAdapter2
        extends VideoTabAdapter implements DetailAdapterHost {

    /**
     * Entry source. It is pushed into each dark-mode item view on bind, and isExperimentEnabled
     * checks it through LandingBackHelper.
     */
    public String schemeFrom;
    /**
     * Set through setPageType, which also forwards it to the video cell when one is bound. It is
     * copied into item views on bind.
     */
    public String pageType;
    public int startIndex;
    /**
     * Returned by getPlayerConfig, and used by onPageResumed to reach the play controller. It is
     * null until setPlayerController is called.
     */
    public DetailLayout playerController;
    //是否自动播放
    public boolean autoPlayEnabled;

    /**
     * Listener for clickItem and clickItemAt. When it is null, both methods do nothing.
     */
    public Action2<Item, Integer> itemClickAction2;
    public BaseVideoDetailController detailController;
    public PullRefreshRecyclerView pullRecyclerView;
    public KkDarkModeDetailParentView darkModeParentView;
    //内容是否已经到底
    public boolean finished;

    /**
     * Highest position reported to setCurrentPosition. It starts at 1 and never decreases.
     */
    public int maxIndex;

    /**
     * Copied into each dark-mode item view on bind.
     */
    public String landingPageType;
    // 专题推荐 标识符
    public BaseVideoModel specialHeadCell;
    /**
     * Bind position of specialHeadCell. It is only compared when specialHeadCell is non-null.
     */
    public int specialHeadPosition;

    public Action0 playNextAction;
    public boolean loadFailed;
    public Item originItem;

    public DarkModeDetailAdapter2(BaseVideoDetailController detailController, Context context,
                                  PullRefreshRecyclerView pullRecyclerView,
                                  RecommendCallback timelineListener,
                                  KkDarkModeDetailParentView darkModeParentView) {

        // The parent's page id comes from the controller, so detailController must be non-null
        // here.
        super(detailController.getPageId2(), timelineListener);
        // When a redirector takes over construction, the assignments below do not run. maxIndex
        // then stays 0 instead of 1, and the view and controller references stay null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, detailController, context, pullRecyclerView, timelineListener,
                    darkModeParentView);
            return;
        }

        startIndex = 0;
        maxIndex = 1;
        finished = false;
        this.pullRecyclerView = pullRecyclerView;
        this.darkModeParentView = darkModeParentView;
        this.detailController = detailController;
    }

    /**
     * The element is cast to Item, so anything else throws ClassCastException. Going through
     * insertItem applies the special-head rule.
     */
    @Override
    public void add(int position, Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, position, item);
            return;
        }
        insertItem(position, (Item) item);
    }

    /**
     * The element must be a ListItemHolder for this cast.
     */
    @Override
    public void bindData(RecyclerViewHolderEx viewHolder, Object item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, new Object[]{this, viewHolder, item, Integer.valueOf(position)});
            return;
        }
        bindItemData(viewHolder, (ListItemHolder) item, position);
    }

    /**
     * Returns the play-queue substitute when there is one, so getItem callers see the same holder
     * bindItemData shows.
     */
    @Override
    public Object getItem(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 42);
        if (redirector != null) {
            return redirector.redirect((short) 42, this, position);
        }
        return getItemWithSublist(position);
    }

    @Override
    public AbsPullRefreshRecyclerView getListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 44);
        if (redirector != null) {
            return (AbsPullRefreshRecyclerView) redirector.redirect((short) 44, this);
        }
        return getPullRecyclerView();
    }

    /**
     * Only children currently attached to the list are visited, so detached rows are not destroyed
     * here. Afterwards the ad web-view pool for the list's context is cleared.
     */
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        if (pullRecyclerView != null) {
            final int childCount = pullRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final CellView cellView = IVideoItemViewKt.findVideoItemAt(pullRecyclerView, i);
                if (cellView != null) {
                    cellView.onDestroy();
                }
            }
            AdWebViewPool.getPool(pullRecyclerView.getContext()).clear();
        }
    }

    public void setSchemeFrom(String schemeFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, schemeFrom);
            return;
        }
        this.schemeFrom = schemeFrom;
    }

    /**
     * For dark-mode holders, page state is pushed into the item view before the parent binds
     * either the play-queue substitute or the original holder. Other holders go straight to the
     * parent.
     */
    @Override
    public void bindItemData(RecyclerViewHolderEx viewHolder, ListItemHolder item, int mViewPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, new Object[]{this, viewHolder, item, Integer.valueOf(mViewPosition)});
            return;
        }
        if (viewHolder instanceof KkVideoDarkModeViewHolder) {
            KkVideoDetailDarkModeItemView itemView = ((KkVideoDarkModeViewHolder) viewHolder).getItemView();
            itemView.setKkDarkModeDetailParent(darkModeParentView);
            itemView.setAdapter(this);
            itemView.setChannel(channel);
            itemView.mViewPosition = mViewPosition;
            itemView.setChannel(channel);
            itemView.setPageType(pageType);
            itemView.setSchemeFrom(schemeFrom);
            itemView.setLandingPageType(landingPageType);

            if (item instanceof BaseVideoModel) {
                BaseVideoModel baseVideoModel = (BaseVideoModel) item;
                // Remembers the latest bound special-recommend head, so insertItem and
                // changePlayingItem can keep only one item marked as the head.
                if (baseVideoModel.getItem().isVideoSpecialListRecommendHead()) {
                    specialHeadPosition = mViewPosition;
                    specialHeadCell = baseVideoModel;
                }

                // The head marker above is recorded from the original item before any
                // substitution. If the row's play queue has more than one entry, its first item is
                // wrapped in a new holder and bound instead. The return stops the original holder
                // from being bound as well.
                final Item subItem = findSublistItem(baseVideoModel.getItem(), mViewPosition);
                if (subItem != null) {
                    super.bindItemData(viewHolder, createItemFromCache(mViewPosition, subItem), mViewPosition);
                    return;
                }
            }
            super.bindItemData(viewHolder, item, mViewPosition);

        } else {
            super.bindItemData(viewHolder, item, mViewPosition);
        }
    }

    @Override
    public ListItemHolder createDisplayItem(int position, IModuleArticles newsListData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 41);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 41, this, position, newsListData);
        }
        // The element must be an Item for this cast.
        return createItemFromCache(position, (Item) newsListData);
    }

    /**
     * Every item passed in is mutated to focus style 4 and video style before a holder is chosen.
     * IStreamItem is tested first, so a stream item never reaches shouldUseVideoCell. Items the
     * video test rejects fall back to the parent's holder.
     */
    @Override
    public final ListItemHolder createItemFromCache(int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 20);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 20, this, position, item);
        }
        item.getContextInfo().setFocusStyle(4);
        item.getContextInfo().setVideoStyle(true);

        if (item instanceof IStreamItem) {
            return createStreamItem(position, (IStreamItem) item);
        } else if (shouldUseVideoCell(item, position)) {
            return createVideoItem(position, item);
        } else {
            return super.createItemFromCache(position, item);
        }
    }

    /**
     * Of the new head and the last bound head, the one at the smaller position keeps the flag, and
     * a tie favours the new item. Example: with the head bound at 5, inserting a head at 3 clears
     * the old head, while inserting at 8 clears the new item. specialHeadCell itself only updates
     * on the next bind.
     */
    @Override
    public void insertItem(int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, position, item);
            return;
        }
        if (item.isVideoSpecialListRecommendHead() && specialHeadCell != null) {
            if (position <= specialHeadPosition) {
                specialHeadCell.getItem().setVideoSpecialListRecommendHead(false);
            } else {
                item.setVideoSpecialListRecommendHead(false);
            }
        }
        super.insertItem(position, item);
    }

    @Override
    public void bindVideoCell(@NonNull VideoListCell videoCell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, videoCell);
            return;
        }
        super.bindVideoCell(videoCell);

        if (videoCell instanceof DetailFooterCell) {
            ((DetailFooterCell) videoCell).setDetailController(detailController);
        }

        // The cast is unconditional, so every cell bound here must be a KkVideoListCell.
        final KkVideoListCell detailCell = ((KkVideoListCell) videoCell);
        // Dark-mode clicks go to handleClick. The view factory produces completion callbacks that
        // play a sub-list item later.
        detailCell.setDarkModeAction(view -> handleClick(view));
        detailCell.setItemViewFactory((view, item, autoPlayNext) ->
                createSubListCallback(view, item, autoPlayNext));
        detailCell.setCollectionProvider(detailController.getCollectionState());
        detailCell.bindDarkModeParent(darkModeParentView);
    }

    /**
     * The item view may consume the click itself; only when it does not does the controller open
     * the collection for that view.
     */
    private void handleClick(KkVideoDetailDarkModeItemView itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, itemView);
            return;
        }
        if (itemView.preDealOnClickEvent()) {
            return;
        }
        this.detailController.openCollection(itemView);
    }

    /**
     * Playback is deferred: the returned callback calls playSubListItem with the captured view,
     * item and flag when it runs.
     */
    private VideoCollectionCallback.CompletionCallback createSubListCallback(
            KkVideoDetailDarkModeItemView itemView, Item item, Boolean autoPlayNext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 45);
        if (redirector != null) {
            return (VideoCollectionCallback.CompletionCallback) redirector.redirect((short) 45, this, itemView,
                    item, autoPlayNext);
        }
        return () -> playSubListItem(itemView, item, autoPlayNext);
    }

    private void playSubListItem(KkVideoDetailDarkModeItemView itemView,
                                 Item item,
                                 Boolean autoPlayNext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, itemView, item, autoPlayNext);
            return;
        }
        // The view's current data position is reused, so the sub-list item replaces the row's
        // content in place.
        int position = itemView.getDataPosition();
        item.setSigValue("is_sublist_item");
        itemView.setData(item, position);

        // A null flag counts as false.
        boolean shouldAutoPlay = autoPlayNext != null && autoPlayNext;
        // In full screen, the controller's next-video-ad path plays the item; otherwise the item
        // view plays the sub-list itself.
        if (this.detailController.isPlayerFullScreen()) {
            detailController.playNextVideoAd(shouldAutoPlay, item, position);
        } else {
            itemView.playSubList(shouldAutoPlay);
        }
    }

    /**
     * Applies the same head rule as insertItem to the newly playing item. Example: with the head
     * recorded at 2, a change at position 2 clears the old head and keeps the new one.
     */
    @Override
    public void changePlayingItem(int position,
                                   @Nullable Item oldItem, Item newItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, new Object[]{this, Integer.valueOf(position), oldItem, newItem});
            return;
        }
        if (newItem.isVideoSpecialListRecommendHead() && specialHeadCell != null) {
            if (position <= specialHeadPosition) {
                specialHeadCell.getItem().setVideoSpecialListRecommendHead(false);
            } else {
                newItem.setVideoSpecialListRecommendHead(false);
            }
        }
        super.changePlayingItem(position, oldItem, newItem);
    }

    public int getStartIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return startIndex;
    }

    public boolean isAutoPlayEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return autoPlayEnabled;
    }

    /**
     * Performs the same substitution as bindItemData. Each call for a multi-entry queue builds a
     * new holder rather than returning the stored one.
     */
    public ListItemHolder getItemWithSublist(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 36);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 36, this, position);
        }
        final ListItemHolder holder = (ListItemHolder) super.getItem(position);
        if (holder instanceof BaseVideoModel) {
            final Item subItem = findSublistItem(((BaseVideoModel) holder).getItem(), position);
            if (subItem != null) {
                return createItemFromCache(position, subItem);
            }
        }
        return holder;
    }

    public KkVideoListCell getDetailCellView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 38);
        if (redirector != null) {
            return (KkVideoListCell) redirector.redirect((short) 38, this);
        }
        // Null when no video cell is bound; throws if the bound cell is not a KkVideoListCell.
        return (KkVideoListCell) videoCell;
    }

    public PullRefreshRecyclerView getPullRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 16);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 16, this);
        }
        return pullRecyclerView;
    }

    public DetailLayout getPlayerController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 8);
        if (redirector != null) {
            return (DetailLayout) redirector.redirect((short) 8, this);
        }
        return playerController;
    }

    /**
     * Returns null for a null item, for stream items, when no video cell is bound, or when the
     * queue has at most one entry. Example: a queue of 3 returns its first item, and a queue of 1
     * returns null so the row keeps its own item.
     */
    public final Item findSublistItem(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 25);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 25, this, item, position);
        }
        if (item == null) {
            return null;
        }
        if (item instanceof IStreamItem) {
            return null;
        }

        final PlayQueue<Item> playQueue = videoCell == null
                ? null : videoCell.getPlayListFor(item, channel, position);
        if (playQueue != null && playQueue.getItems().size() > 1) {
            return playQueue.getFirstItem();
        }

        return null;
    }

    public boolean isFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this);
        }
        return finished;
    }

    public boolean isExperimentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Depends on schemeFrom, which is null until setSchemeFrom is called.
        return LandingBackHelper.isValidBackWay(schemeFrom);
    }

    public void onPageResumed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        //重新记录播放器的恢复时间
        if (playerController != null) {
            // The play controller is cast to VideoPlayerWrapper first; only a ListVideoPlayer gets
            // its scroll timestamp reset.
            final VideoPlayerWrapper playController = (VideoPlayerWrapper) playerController.getPlayController();
            if (playController instanceof ListVideoPlayer) {
                ((ListVideoPlayer) playController).lastScrollTime = System.currentTimeMillis();
            }
        }

        // Re-lays out the base content of each attached video cell.
        for (int i = 0; i < pullRecyclerView.getChildCount(); i++) {
            final CellView cellView = IVideoItemViewKt.findVideoItemAt(pullRecyclerView, i);
            if (cellView != null) {
                cellView.layoutBaseContent();
            }
        }
        // -1 matches no row position, so the parent no longer treats any row as playing.
        super.setPlayingPosition(-1);
    }

    /**
     * Stream items that support special channels get a generic global holder. Otherwise the
     * AdListViewFactory service decides: video-type items become footer views and the rest banner
     * views.
     */
    public ListItemHolder createStreamItem(int position, IStreamItem streamItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 30);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 30, this, position, streamItem);
        }
        if (streamItem.supportInSpecialChannels()) {
            return GlobalDataHolderCreator.create(streamItem);
        }
        final AdListViewFactory factory = Services.get(AdListViewFactory.class);
        if (factory == null) {
            // 没有AdListViewFactory服务时按普通条目创建
            return super.createItemFromCache(position, (Item) streamItem);
        } else if (streamItem.isVideoItem(false)) {
            return factory.createFooterView((Item) streamItem);
        } else {
            return factory.createBannerView((Item) streamItem);
        }
    }

    /**
     * Default video holder. DarkModeFirstItemAdapter overrides this to pick the model by position.
     */
    @NonNull
    public ListItemHolder createVideoItem(int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 21);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 21, this, position, item);
        }
        return new VideoCardModel(item);
    }

    public void clickItem(Item newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, newsListItem);
            return;
        }
        // Always reports position 0, whatever row was clicked.
        if (itemClickAction2 != null) {
            itemClickAction2.call(newsListItem, 0);
        }
    }

    public void refreshAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * Does not call the parent; it only raises maxIndex. Example: with maxIndex 4, calls with 2
     * and then 7 leave it at 7.
     */
    @Override
    public void setCurrentPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, position);
            return;
        }
        if (maxIndex < position) {
            maxIndex = position;
        }
    }

    public void setItemClickAction2(Action2<Item, Integer> itemClickAction2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, itemClickAction2);
            return;
        }
        this.itemClickAction2 = itemClickAction2;
    }

    /**
     * One-way; nothing in this class sets finished back to false.
     */
    public void markFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        finished = true;
    }

    public void clickItemAt(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item, position);
            return;
        }
        if (itemClickAction2 != null) {
            itemClickAction2.call(item, position);
        }
    }

    public void setStartIndex(int startIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, startIndex);
            return;
        }
        this.startIndex = startIndex;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, autoPlayEnabled);
            return;
        }
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public void setLandingPageType(String landingPageType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, landingPageType);
            return;
        }
        this.landingPageType = landingPageType;
    }

    public void setPageType(String pageType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, pageType);
            return;
        }
        this.pageType = pageType;
        // A cell bound after this call does not receive the page type from here.
        if (videoCell != null) {
            videoCell.setPlayPage(pageType);
        }
    }

    public void setPlayerController(DetailLayout playerController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, playerController);
            return;
        }
        this.playerController = playerController;
    }

    @Override
    public VideoPlayer getPlayerConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10764, (short) 39);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 39, this);
        }
        // May be null before setPlayerController.
        return getPlayerController();
    }

    /**
     * These setters assign directly without consulting the redirector.
     */
    public void setPlayNextAction(Action0 playNextAction) {
        this.playNextAction = playNextAction;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public void setOriginItem(Item originItem) {
        this.originItem = originItem;
    }

    /**
     * Rebinds the footer views, which sit after the header and data rows.
     */
    public void notifyFooterChanged() {
        // Example: with 20 items including 2 footers, positions 18 and 19 are rebound.
        notifyItemRangeChanged(getItemCount() - getFooterViewsCount(), getFooterViewsCount());
    }
}
