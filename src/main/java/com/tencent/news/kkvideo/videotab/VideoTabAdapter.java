/*
 * Feeds the video tab list: each Item becomes a holder, chosen among a padded divider, an ad view
 * from AdListViewFactory, video cell data or a small video model, and the parent's default, and
 * bound rows showing stream ads get one shared ad listener. Collaborators arrive through setters,
 * and several are forwarded to the optional VideoListCell, so setVideoCell must come before them
 * for the cell to receive them. A call to onItemClick collapses the clicked view and then removes
 * its item. Each method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands it the arguments and skips the rest of its body.
 */
package com.tencent.news.kkvideo.videotab;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.Refreshable;
import com.tencent.news.framework.list.model.PaddedNewsItem;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.model.video.BaseVideoModel;
import com.tencent.news.framework.list.model.video.SmallVideoModel;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.VideoDetailLauncher;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.kkvideo.widget.animaddlistview.ItemInserter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.ui.AdUiMarker;
import com.tencent.news.tad.business.ui.stream.StreamAdCallback;
import com.tencent.news.tad.business.ui.stream.StreamAdListenerHolder;
import com.tencent.news.tad.list.AdListViewFactory;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.api.VideoListAdapter;
import com.tencent.news.video.componentsexp.WidgetDataRepository;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoListItemData;

import java.util.List;

public class VideoTabAdapter extends NewsListAdapter implements ItemInserter, VideoItemClickListener, VideoListAdapter {

    /**
     * Optional cell that gets adapter wiring and forwarded collaborators; null until setVideoCell
     * supplies one, and every forwarding setter checks it before use.
     */
    @Nullable
    public VideoListCell videoCell;
    /**
     * Created lazily by attachAdListener and then shared by every stream ad view bound afterwards.
     */
    public AdUiMarker adStreamListener;
    /**
     * Stored by setVideoTabListener and told about each recommended item once onItemClick has
     * started the collapse.
     */
    public ChannelAware channelAware;
    /**
     * Kept for openDetail, which hands it to VideoDetailLauncher.
     */
    public VideoDetailNavigator playerState;
    /**
     * May be null; onItemClick and changePlayingItem check it before calling.
     */
    public RecommendCallback listener;
    /**
     * Source of getPlayerConfig's player and told about stream items before they are removed; null
     * until setVideoTabCallback runs.
     */
    public VideoTabHost controller;

    public VideoTabAdapter(String str, RecommendCallback recommendCallback) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str, recommendCallback);
            return;
        }
        // Kept only when the call is not redirected; setListener can replace it later.
        this.listener = recommendCallback;
    }

    @Override
    public void setVideoCell(@Nullable VideoListCell videoListCell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, videoListCell);
            return;
        }
        // The field is stored even when null, which drops the previous cell, but only a non-null
        // cell gets bound.
        this.videoCell = videoListCell;
        if (videoListCell != null) {
            bindVideoCell(videoListCell);
        }
    }

    /**
     * Subclasses that add wiring must still call this, since it registers this adapter with the
     * cell as both its adapter and its item click listener.
     */
    @CallSuper
    public void bindVideoCell(@NonNull VideoListCell videoListCell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, videoListCell);
            return;
        }
        videoListCell.setAdapter(this);
        videoListCell.setItemClickListener(this);
    }

    @Override
    public void bindData(RecyclerViewHolderEx recyclerViewHolderEx, Object obj, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, recyclerViewHolderEx, obj, Integer.valueOf(i)});
            return;
        }
        // obj must be a ListItemHolder; any other type fails the cast with ClassCastException.
        bindItemData(recyclerViewHolderEx, (ListItemHolder) obj, i);
    }

    @Override
    public void onViewRecycled(RecyclerViewHolderEx viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, viewHolder);
            return;
        }
        // Routed through recycleHolder, which calls super.onViewRecycled directly so this override
        // is not entered again.
        recycleHolder(viewHolder);
    }

    @Override
    public void bindItemData(RecyclerViewHolderEx recyclerViewHolderEx, ListItemHolder listItemHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, recyclerViewHolderEx, listItemHolder, Integer.valueOf(i)});
            return;
        }
        View view = recyclerViewHolderEx.itemView;
        // Ad views are made visible (0 is View.VISIBLE) and given both ad callbacks before the
        // parent binds the holder.
        if (view instanceof StreamAdCallback) {
            StreamAdCallback streamAdCallback = (StreamAdCallback) view;
            ViewUtils.setVisibilityValue(view, 0);
            streamAdCallback.onAdExposed();
            streamAdCallback.onAdRemoved();
        }
        super.bindItemData(recyclerViewHolderEx, listItemHolder, i);
        // Runs after the parent bind and only acts when the view and holder both belong to a
        // stream ad.
        attachAdListener(listItemHolder, recyclerViewHolderEx.itemView);
    }

    @Override
    public ListItemHolder createDisplayItem(int i, IModuleArticles moduleArticles) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 32);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 32, this, i, moduleArticles);
        }
        // moduleArticles must be an Item; the cast throws ClassCastException otherwise.
        return createItemFromCache(i, (Item) moduleArticles);
    }

    @Override
    public ListItemHolder createItemFromCache(int i, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 5);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 5, this, i, item);
        }
        // Set before any branch, so every holder built here, dividers and ads included, has focus
        // style 4 and video style on its item's context info.
        item.getContextInfo().setFocusStyle(4);
        item.getContextInfo().setVideoStyle(true);
        if (item.isDivider()) {
            return new PaddedNewsItem(item, false);
        }
        if (item instanceof IStreamItem) {
            // With no AdListViewFactory service available, ad items fall back to the parent's
            // holder.
            AdListViewFactory adListViewFactory = Services.get(AdListViewFactory.class);
            if (adListViewFactory == null) {
                return super.createItemFromCache(i, item);
            }
            IStreamItem iStreamItem = (IStreamItem) item;
            // Items that support special channels skip the subtype checks entirely.
            if (iStreamItem.supportInSpecialChannels()) {
                return GlobalDataHolderCreator.create(item);
            }
            // Subtype 12 gets a card view, and a card that is a BaseVideoModel is pointed at this
            // adapter, as the small video model below is.
            if (iStreamItem.getSubType() == 12) {
                ListItemHolder cardItem = adListViewFactory.createCardView(item);
                if (cardItem instanceof BaseVideoModel) {
                    ((BaseVideoModel) cardItem).setAdapter(this);
                }
                return cardItem;
            }
            if (iStreamItem.getSubType() == 21) {
                return adListViewFactory.createVideoView(item);
            }
            // Any other subtype, for example 5, gets the generic cell view.
            return adListViewFactory.createCellView(item);
        }
        // Only non-ad items get here; the repository's video cell data is preferred, and a
        // SmallVideoModel bound to this adapter is the fallback when it returns null.
        if (shouldUseVideoCell(item, i)) {
            VideoListItemData videoCellData = WidgetDataRepository.createVideoCellData(item, getChannel(), false, false);
            if (videoCellData != null) {
                return videoCellData;
            }
            BaseVideoModel smallVideoModel = new SmallVideoModel(item);
            smallVideoModel.setAdapter(this);
            return smallVideoModel;
        }
        return super.createItemFromCache(i, item);
    }

    public void dispatchItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, item);
            return;
        }
        // Null items and adverts are skipped; the history service is reached through
        // Services.callMayNull with dispatchToHistoryApi as the callback.
        if (item != null && !item.isAdvert()) {
            Services.callMayNull(LocalHistoryApi.class, localHistoryApi -> dispatchToHistoryApi(item, localHistoryApi));
        }
    }

    @Override
    public VideoPlayer getPlayerConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 25);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 25, this);
        }
        // Returns null until setVideoTabCallback has supplied a host.
        VideoTabHost videoTabHost = this.controller;
        if (videoTabHost != null) {
            return videoTabHost.getVideoLogic();
        }
        return null;
    }

    @Override
    public void setVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, z);
        }
    }

    public void updateCommentCount(String str, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, str, Long.valueOf(j)});
            return;
        }
        // Linear scan bounded by the parent's data count; only the first item with a matching
        // comment id is considered, and the method returns there whether or not it wrote.
        for (int i = 0; i < super.getDataCount(); i++) {
            BaseItem item = getItemFromAdapter(i);
            if (item != null && TextUtils.equals(item.getCommentid(), str)) {
                // Counts are compared as decimal strings: with j = 12 and a stored "12" nothing is
                // written, while a stored "11" becomes "12".
                if (TextUtils.equals(item.getCommentNum(), String.valueOf(j))) {
                    return;
                }
                item.setCommentNum(String.valueOf(j));
                return;
            }
        }
    }

    public void onVideoStateChanged(ItemReplaceListener itemReplaceListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, itemReplaceListener);
            return;
        }
        // Reaches the cell only if setVideoCell ran first; the adapter keeps no copy of this
        // callback.
        VideoListCell videoListCell = this.videoCell;
        if (videoListCell != null) {
            videoListCell.setItemCallback(itemReplaceListener);
        }
    }

    public void setListener(RecommendCallback recommendCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, recommendCallback);
            return;
        }
        this.listener = recommendCallback;
    }

    public BaseRecyclerAdapter createVideoHolder(ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 8);
        if (redirector != null) {
            return (BaseRecyclerAdapter) redirector.redirect((short) 8, this, listItemHost);
        }
        // The host becomes the cell's click handler, and then the cell, not the host, is passed to
        // the parent as handler.
        VideoListCell videoListCell = this.videoCell;
        if (videoListCell != null) {
            videoListCell.setListItemClickHandler(listItemHost);
        }
        // Calls super.setHandler rather than setHandler, because this class's setHandler routes
        // back here and would recurse.
        return super.setHandler(this.videoCell);
    }

    @Override
    public void setPlayerCallback(VideoDetailNavigator videoDetailNavigator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, videoDetailNavigator);
            return;
        }
        // The navigator is also kept in playerState, so openDetail can use it even when no cell is
        // set.
        VideoListCell videoListCell = this.videoCell;
        if (videoListCell != null) {
            videoListCell.setPlayerView(videoDetailNavigator);
        }
        this.playerState = videoDetailNavigator;
    }

    @Override
    public void setVideoTabCallback(VideoTabHost videoTabHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, videoTabHost);
            return;
        }
        this.controller = videoTabHost;
    }

    @Override
    public void onItemClick(View view, final int i, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, view, Integer.valueOf(i), item});
            return;
        }
        // The callback fires before the view check, so it is told even when view is null and no
        // animation runs.
        RecommendCallback recommendCallback = this.listener;
        if (recommendCallback != null) {
            recommendCallback.onItemUpdated(item);
        }
        if (view == null) {
            return;
        }
        // The animator counts down from the measured height to 0 over 330 ms; a view measured at 0
        // never passes the intValue > 0 test, so the division below never divides by zero.
        final int measuredHeight = view.getMeasuredHeight();
        ValueAnimator ofInt = ValueAnimator.ofInt(measuredHeight, 0);
        ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public IntEvaluator evaluator;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12567, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoTabAdapter.this, Integer.valueOf(measuredHeight), view, item);
                } else {
                    evaluator = new IntEvaluator();
                }
            }

            // Shrinks the view while animating, then restores wrap_content and removes the item.
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12567, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, valueAnimator);
                    return;
                }
                // The height written on each frame equals the animated value: with measuredHeight
                // 300 and intValue 120 the fraction is 0.4, evaluate gives 300 + 0.4 * (0 - 300) =
                // 180, and 300 - 180 = 120.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                if (intValue > 0) {
                    int height = measuredHeight - this.evaluator.evaluate((float) intValue / measuredHeight, Integer.valueOf(measuredHeight), Integer.valueOf(0)).intValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null) {
                        // A view with no layout params gets match_parent width (-1) and the
                        // current height.
                        view.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
                    } else {
                        layoutParams.height = height;
                    }
                    view.requestLayout();
                    return;
                }
                // On the final frame the height goes back to wrap_content (-2) before removal, so
                // the view does not keep a zero height once its item is gone; refreshFrom(-1) then
                // refreshes the list after removeItem2.
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                if (layoutParams2 == null) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                } else {
                    layoutParams2.height = -2;
                }
                view.requestLayout();
                VideoTabAdapter.this.removeItem2(item).refreshFrom(-1);
            }
        });
        ofInt.setDuration(330L).start();
        // Notified right after start(), without waiting for the collapse and removal to finish.
        ChannelAware channelAware = this.channelAware;
        if (channelAware != null) {
            channelAware.onItemRecommended(item, i);
        }
    }

    @Override
    public void add(int i, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, i, obj);
            return;
        }
        // obj must be an Item; the cast throws otherwise.
        insertItem(i, (Item) obj);
    }

    public void insertItem(int i, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, i, item);
            return;
        }
        List<Item> itemList = getItemList();
        // Valid positions run from 0 to size inclusive: with 5 items, 5 appends at the end, while
        // 6 or -1 is ignored without notice.
        if (itemList.size() < i || i < 0) {
            return;
        }
        itemList.add(i, item);
        // The whole list is prepared again, and notifyDataSetChanged rebinds every row, not only
        // the inserted one.
        addListAndPrepare(itemList).notifyDataSetChanged();
    }

    public void changePlayingItem(int i, @Nullable Item item, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Integer.valueOf(i), item, item2});
            return;
        }
        // The callback hears about the change before the adapter updates its data; item may be
        // null.
        RecommendCallback recommendCallback = this.listener;
        if (recommendCallback != null) {
            recommendCallback.onPlayingItemChanged(i, item, item2);
        }
        addItemAfter(item2, i, item).notifyDataChanged();
    }

    public Item getItemAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 19);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 19, this, i);
        }
        return getItemFromAdapter(i);
    }

    public Item findNextVideoItem(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 28);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 28, this, i);
        }
        // Scans forward from i + 1 and returns the first video type item that is not a stream ad
        // without video; with i = 2 over 5 items, a non-video ad at 3 is skipped and a video item
        // at 4 is returned. Returns null once the index reaches getDataCount, and i = -1 starts at
        // the first item.
        Item item;
        do {
            int i2 = i + 1;
            if (i2 >= getDataCount()) {
                return null;
            }
            item = getItemFromAdapter(i2);
            i = i2;
        } while (!(!(item instanceof IStreamItem) || ((IStreamItem) item).isVideoItem(false)) || !(ListItemUtils.isVideoTypeItem(item)));
        return item;
    }

    public static void dispatchToHistoryApi(Item item, LocalHistoryApi localHistoryApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, item, localHistoryApi);
            return;
        }
        localHistoryApi.containsHistoryItem(item);
    }

    @Override
    public void setVideoHelper(VideoItemActionListener videoItemActionListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, videoItemActionListener);
            return;
        }
        // The parent gets the listener first, then the cell if one was set.
        super.setVideoHelper(videoItemActionListener);
        VideoListCell videoListCell = this.videoCell;
        if (videoListCell != null) {
            videoListCell.setVideoEventListener(videoItemActionListener);
        }
    }

    @Override
    public void setVideoTabListener(ChannelAware channelAware) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, channelAware);
            return;
        }
        // As with the other forwarding setters, the cell gets this only if setVideoCell ran first;
        // the adapter keeps its own copy for onItemClick.
        VideoListCell videoListCell = this.videoCell;
        if (videoListCell != null) {
            videoListCell.setVideoTabDataOf(channelAware);
        }
        this.channelAware = channelAware;
    }

    @Override
    public void removeItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, item);
            return;
        }
        // The host gets the index looked up while the item is still in the list; after
        // super.removeItem that index would no longer point at it.
        if ((item instanceof IStreamItem) && this.controller != null) {
            this.controller.updateItemAt(item, indexOfItemSafe(item));
        }
        super.removeItem(item);
    }

    public void openDetail(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, context, item);
            return;
        }
        // The index comes from indexOfItemSafe and the navigator from setPlayerCallback, which may
        // still be null; any exception from the launcher is logged and does not reach the caller.
        try {
            VideoDetailLauncher.openVideoDetail(context, item, "", indexOfItemSafe(item), "", getChannel(), this.playerState, 1, true, true, "");
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    @Override
    public BaseRecyclerAdapter setHandler(CanInterceptListener canInterceptListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 33);
        if (redirector != null) {
            return (BaseRecyclerAdapter) redirector.redirect((short) 33, this, canInterceptListener);
        }
        // canInterceptListener must be a ListItemHost; other implementations fail the cast.
        return createVideoHolder((ListItemHost) canInterceptListener);
    }

    public boolean shouldUseVideoCell(Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item, i);
        }
        // Overriding this changes which non-ad items take the video path in createItemFromCache.
        return ListItemUtils.isVideoTypeItem(item);
    }

    public void recycleHolder(RecyclerViewHolderEx recyclerViewHolderEx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, recyclerViewHolderEx);
            return;
        }
        // Refreshable holders are refreshed only after the parent has finished recycling.
        super.onViewRecycled(recyclerViewHolderEx);
        if (recyclerViewHolderEx instanceof Refreshable) {
            ((Refreshable) recyclerViewHolderEx).refresh();
        }
    }

    public final void attachAdListener(ListItemHolder listItemHolder, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12569, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, listItemHolder, view);
            return;
        }
        // All three checks must pass: the view takes an ad listener, the holder is a NewsListItem,
        // and its item is a stream ad.
        if ((view instanceof StreamAdListenerHolder) && (listItemHolder instanceof NewsListItem) && (((NewsListItem) listItemHolder).getItem() instanceof IStreamItem)) {
            if (this.adStreamListener == null) {
                // One marker is built the first time and reused for every later ad view.
                this.adStreamListener = new AdUiMarker() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12568, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, VideoTabAdapter.this);
                        }
                    }
                };
            }
            ((StreamAdListenerHolder) view).setAdListener(this.adStreamListener);
        }
    }
}
