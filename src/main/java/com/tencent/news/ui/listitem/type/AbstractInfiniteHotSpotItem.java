/*
 * Shows a horizontally paged module of hot-spot news cards inside a feed row, with an optional
 * pull-to-open footer, auto-looping pages, inline video playback, a first-use guide animation and
 * an add-widget tip. setupContext inflates the views and builds the pager and adapter; setItemData
 * binds a module item and restarts loop, guide and video; the list lifecycle callbacks stop or
 * restart them. Page selection drives video scheduling, title fading, child selection and exposure
 * reporting. The `guideDismissTask` runnable, the `GuideAnimationListener` and the guide fields
 * together hold the guide's state, and `pendingWidgetTip`, set by a click, is consumed on the next
 * onListShow.
 */
package com.tencent.news.ui.listitem.type;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.news.CommonResIds;
import com.tencent.news.StringResIds;
import com.tencent.news.appwidget.hotspot.repo.storage.WidgetAddPrefs;
import com.tencent.news.appwidget.hotspot.view.HotSelectionWidgetHomepageAddTipView;
import com.tencent.news.appwidget.utils.AppWidgetUtilsKt;
import com.tencent.news.appwidget.utils.WidgetAddType;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.weibo.api.WeiboVideoView;
import com.tencent.news.bottompop.BottomIndividualApi;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.continueread.ContinueReadApi;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.hot.service.HotListExposureHandler;
import com.tencent.news.hot.service.ItemKeyResolver;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.VideoPlayCallback;
import com.tencent.news.kkvideo.utils.CollectionRequestHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.mainpage.tab.news.api.NewsChannelCallback;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsSecondary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.ItemListMerger;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.behavior.removerepeat24hour.RemoveRepeat24HourBehavior;
import com.tencent.news.ui.listitem.AutoLoopStopRecorder;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemLabelBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.ScrollStateListItem;
import com.tencent.news.ui.listitem.common.ListItemView;
import com.tencent.news.ui.listitem.common.VideoHost;
import com.tencent.news.ui.mainchannel.HotSpotRefreshManager;
import com.tencent.news.ui.read24hours.view.AnimationView;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.ui.view.RecyclerViewHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.list.framework.RecyclerViewUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayerEntryCache;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper;
import com.tencent.news.widget.nb.view.ModuleVideoContainer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Action8;

public abstract class AbstractInfiniteHotSpotItem extends ScrollStateListItem implements VideoPlayCallback {
    // logic
    public boolean attached;
    /**
     * Row position in the outer list, taken from setItemData and sent with the guide report
     * events.
     */
    public int position;
    /**
     * Host of the outer list; while it is null, isListDataAvailable is false and loop, guide and
     * video scheduling are skipped.
     */
    public ListItemHost listController;
    // view
    public float density;
    @Nullable
    public AsyncImageView moduleImage;
    public RecyclerViewPager pager;
    public ImageView tagIcon;
    public TextView moduleTitle;
    @Nullable
    public TextView actionBarTitle;
    /**
     * Pager width divided by density. For example, with a 1020 px pager and density 3, this is
     * 340; ensureGuideViews uses it as the mask height.
     */
    public int pageWidth;
    public ItemRecyclerAdapter adapter;
    @Nullable
    public View detailEntryView;
    @Nullable
    public ModuleVideoContainer videoContainer;

    public View rootView;

    @Nullable
    public HotSelectionWidgetHomepageAddTipView addTipView;

    /**
     * Set by a detail click or a card click and cleared by checkWidgetTip, so the widget tip is
     * considered at most once per return to the list.
     */
    public boolean pendingWidgetTip;

    public HorizontalPullLayout pullLayout;
    /**
     * Created lazily in schedulePlayVideo and reused; releaseVideo removes any pending post of it.
     */
    public Runnable playVideoTask;
    /**
     * Pager position recorded when scrolling goes idle, and reset to 0 when refreshModuleData does
     * not restore a snap.
     */
    public int scrollOffset;
    /**
     * True when scheduleGuide chose the daily repeat guide instead of the first-time guide;
     * reportGuideEvent sends it as a 0/1 flag.
     */
    public boolean bigGuide;
    /**
     * Keeps GuideShowRunnable from starting the animation again while one is running; cancelGuide
     * clears it.
     */
    public boolean guideAnimating;
    /**
     * Holds a GuideShowRunnable, so posting it shows the guide; scheduleGuide, cancelGuide and
     * header changes remove pending posts of it.
     */
    public Runnable guideDismissTask;
    /**
     * Counts guide plays, incremented on each start and reset to 0 by cancelGuide.
     */
    public int guideCounter;
    @Nullable
    public HotSpotGuideView guideView;
    @Nullable
    public View guideMask;

    /**
     * Both constructors set up the same state; the width in dp relies on getPagerWidth, which
     * needs only the context.
     */
    public AbstractInfiniteHotSpotItem(Context context) {
        super(context);
        density = AppUtil.getFloatResource(this.context, ResIdsSecondary.screen_density);
        pageWidth = (int) (getPagerWidth() / density);
        pendingWidgetTip = false;
        scrollOffset = 0;
        bigGuide = false;
        guideAnimating = false;
        guideDismissTask = new GuideShowRunnable(this);
        guideCounter = 0;
    }

    public AbstractInfiniteHotSpotItem(Context context, int layoutId) {
        super(context, layoutId);
        density = AppUtil.getFloatResource(this.context, ResIdsSecondary.screen_density);
        pageWidth = (int) (getPagerWidth() / density);
        pendingWidgetTip = false;
        scrollOffset = 0;
        bigGuide = false;
        guideAnimating = false;
        guideDismissTask = new GuideShowRunnable(this);
        guideCounter = 0;
    }

    @NonNull
    public String getLogTag() {
        // Tag per channel, for example "NewsListItemInfinite24Hour/" followed by the channel id,
        // or nothing after the slash when the channel id is null.
        return "NewsListItemInfinite24Hour/" + StringUtil.nullToEmpty(channelId);
    }

    /**
     * Null-safe: a null item gives false.
     */
    public static boolean isHotSpotV1(@Nullable Item item) {
        return item != null && item.isHotSpotV1();
    }

    public static void logInfo(@NonNull String format, @Nullable Object... args) {
        LogFacade.warnFormatted("NewsListItemInfinite24Hour", format, args);
    }

    @Override
    public View getItemView() {
        return rootView;
    }

    public abstract ItemListAdapter createAdapter();

    /**
     * Gate for every loop, guide and video action: a controller must be set and must report that
     * it can intercept scroll.
     */
    public boolean isListDataAvailable() {
        return listController != null && listController.canInterceptScroll();
    }

    @Override
    public void setItemActionHandler(ListItemHost listItemController) {
        this.listController = listItemController;
    }

    public Item getItem() {
        return this.item;
    }

    @Override
    public void onAttachedToWindow(final RecyclerView.ViewHolder holder) {
        super.onAttachedToWindow(holder);
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // When the host is still usable, the guide is only paused, so a later scheduleGuide can
        // resume it from its current progress instead of restarting; otherwise all guide state is
        // reset.
        super.onDetachedFromWindow(holder);
        this.attached = false;
        if (pager != null) {
            pager.stopAutoLoop();
        }
        if (isListDataAvailable()) {
            pauseGuideAnimation();
        } else {
            cancelGuide();
        }
        releaseVideo();
        // Clears pending hot-list exposure data, and the add-widget tip is hidden so it does not
        // remain when the row comes back.
        Services.call(HotListExposureHandler.class).clearData();
        ViewUtils.setVisibleOrGone(addTipView, false);
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView listView, String tag, int headerHeight) {
        // A positive header height stops the loop and any pending guide start; when it falls back
        // to 0, the loop restarts after a 1000 ms delay and the guide is rescheduled after 300 ms.
        super.onListHeaderHeightChange(listView, tag, headerHeight);
        if (headerHeight > 0) {
            if (isLoopEnabled() && pager != null) {
                pager.stopAutoLoop();
            }
            TaskBridge.getDispatcher().removeCallbacks(guideDismissTask);
        } else if (isListDataAvailable()) {
            if (isLoopEnabled()) {
                restartAutoLoop(true);
            }
            scheduleGuide(300);
        }
    }

    @Override
    public void onListHide(RecyclerView listView, String currentTag) {
        super.onListHide(listView, currentTag);
        if (pager != null) {
            pager.stopAutoLoop();
        }
        releaseVideo();
        Services.call(HotListExposureHandler.class).clearData();
    }

    @Override
    public void onListShow(RecyclerView listView, String currentTag) {
        // Reverses onListHide: it restarts the loop at once, schedules the guide after 2000 ms,
        // fixes the footer, queues the current page's video, reports exposure of the current card
        // and may show the widget tip set pending by an earlier click.
        super.onListShow(listView, currentTag);
        restartAutoLoop(false);
        scheduleGuideDelayed();
        updateFooterVisibility();
        schedulePlayVideo(getCurrentItem());
        reportCurrentHotSpot();
        checkWidgetTip();
    }

    /**
     * Returns true here; public and not final, so a subclass can turn off the loop stop done on
     * header growth.
     */
    public boolean isLoopEnabled() {
        return true;
    }

    /**
     * Reapplies the loop settings from the item each time, because canAutoScroll can turn false
     * after a loop ends or for action-bar type 1 items; in that case the loop is disabled as well
     * as stopped. The delayed form waits 1000 ms before the first turn.
     */
    private void restartAutoLoop(boolean withDelayStart) {
        if (pager == null) {
            return;
        }
        if (canAutoScroll()) {
            pager.enableAutoLoop(true)
                    .setLoopDuration(getAnimStayDuration())
                    .setAnimDuration(getAnimScrollDuration());
            if (withDelayStart) {
                pager.stopAutoLoop().startAutoLoop(1000L);
            } else {
                pager.stopAutoLoop().startAutoLoop();
            }
        } else {
            pager.enableAutoLoop(false).stopAutoLoop();
        }
    }

    /**
     * The footer shows only when the module allows pulling and the pager cannot scroll further
     * right; for example, on the last page of a pullable module it is shown, and on any earlier
     * page it is hidden.
     */
    private void updateFooterVisibility() {
        if (pullLayout == null) {
            return;
        }
        if (!NewsModuleConfig.canPull(item)) {
            pullLayout.hideFooterView();
        } else if (pager.canScrollHorizontally(1)) {
            pullLayout.hideFooterView();
        } else {
            pullLayout.showFooterView();
        }
    }

    @Override
    public void onListScrollStateIdle(RecyclerView listView, String currentTag) {
        super.onListScrollStateIdle(listView, currentTag);
        reportCurrentHotSpot();
    }

    @Override
    public void setItemData(@NonNull Item item, String channelId, int position) {
        // bindItem runs first because it may swap in a cached news module and set the flag that
        // refreshModuleData reads, so the list is built from the final module.
        bindItem(item, channelId);
        this.item = item;
        this.channelId = channelId;
        this.position = position;
        final List<Item> moduleItemList = buildModuleList(item);
        refreshModuleData(moduleItemList);
        // The tag icon is shown only when the built module list is empty.
        setTagVisible(CollectionUtils.isEmpty(moduleItemList));
        bindActionBarTitle(item);
        CustomTextView.refreshTextSize(context, actionBarTitle, ResourceIds.actionbar_title_text_size);
        bindModuleHeader(item, item.getNewsModule());
        if (isListDataAvailable()) {
            restartAutoLoop(false);
            scheduleGuideDelayed();
            schedulePlayVideo(getCurrentItem());
            // Deferred to the dispatcher so the footer check reads the pager after this binding
            // pass has handed the new data to the adapter.
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    updateFooterVisibility();
                }
            });
        }
    }

    @Override
    public void refreshOnWriteBack() {
        if (adapter != null) {
            adapter.onSmallestScreenWidthChanged(pager, getPagerWidth());
        }
        if (pullLayout != null) {
            pullLayout.updateFooterPullWidth(getFooterPullWidth());
        }
    }

    @Override
    public boolean canPlayVideo() {
        return canPlayVideo2(getCurrentItem());
    }

    @Override
    public boolean checkAutoPlay() {
        schedulePlayVideo(getCurrentItem());
        return true;
    }

    @Override
    public boolean preCheckAutoPlay() {
        return true;
    }

    @Override
    public void stopPlayVideo() {
        releaseVideo();
    }

    @Override
    public void setWeiboArticleVideoContainer(WeiboVideoView container) {

    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return getHorizontalRecyclerView();
    }

    @Override
    public RecyclerView getOptionalRecyclerView() {
        return pager;
    }

    @Override
    public void setupContext(final Context context) {
        // rootView must be inflated before findViewByIdTyped and initPager, which both look up
        // views in it.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        SkinBackgroundHelper.clearBackground(rootView);
        addTipView = findViewByIdTyped(ResIds.hot_selection_widget_add_tip);
        moduleImage = findViewByIdTyped(ResIds.picture_item_thumb);
        moduleTitle = findViewByIdTyped(ResIds.picture_item_title);
        actionBarTitle = findViewByIdTyped(ResIds.actionbar_title);
        tagIcon = findViewByIdTyped(ResIds.hot_tag_icon);
        detailEntryView = findViewByIdTyped(ResIds.top_hot_news);
        initPager();
        pullLayout = (HorizontalPullLayout) rootView.findViewById(ResIds.pull_view_container);
        // initPager must run before this, since the pull layout is given the pager as its sliding
        // child.
        pullLayout.setSlideChildView(pager);
        pullLayout.disallowParentScroll(true);
        pullLayout.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {
            @Override
            public boolean canScrollUp(int direction) {
                // Returns false only when pulling is allowed and the pager is missing or at its
                // edge in that direction; in every other case the pager keeps the gesture.
                if (NewsModuleConfig.canPull(item)) {
                    BaseHorizontalRecyclerView recyclerView = pager;
                    if (recyclerView == null || !recyclerView.canScrollHorizontally(direction)) {
                        // 已经是最后一个了，继续该方向不能滑动，交给下拉手势
                        return false;
                    }
                }
                return true;
            }
        });
        pullLayout.setOnRightAnimaCompListener(new HorizontalPullLayout.CircleRefreshListener() {
            @Override
            public void onRefresh() {
                updateFooterVisibility();
            }

            // Opens the hot-spot detail as a pull jump and returns 400 as the delay the pull
            // layout waits for.
            @Override
            public int getRefreshDelay() {
                jumpToHotSpotDetail(true);
                return 400;
            }
        });
        if (detailEntryView != null) {
            detailEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Marks the widget tip pending, so the next onListShow after returning may
                    // show it; action-bar type 1 items open a channel, others the hot-spot detail.
                    pendingWidgetTip = true;
                    if (isActionBarType1()) {
                        openActionBarChannel();
                    } else {
                        jumpToHotSpotDetail(false);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(detailEntryView, "em_detail")
                    .putParam("detail_position", "bottom")
                    .report();
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T findViewByIdTyped(int id) {
        return (T) rootView.findViewById(id);
    }

    public final void openActionBarChannel() {
        // Jumps only from an Activity context and when the current page has a module item; the
        // item's action-bar scheme selects the channel.
        BaseItem module = getCurrentModuleItem();
        if (context instanceof Activity && module != null) {
            ChannelJumpUtil.addAndJumpChannel(context, module.getActionbarScheme(), "NewsListItemInfinite24Hour");
        }
    }

    public Item getCurrentModuleItem() {
        // A negative pager position is clamped to 0, and an index past the module item list gives
        // null.
        final int index = pager.getCurrentPosition();
        // 分页内部当前item
        Item item = CollectionUtils.getOrNull(this.item.getModuleItemList(), index < 0 ? 0 : index);
        return item;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public final boolean isActionBarType1() {
        final Item item = this.item;
        if (item == null) {
            return false;
        }
        if (item.isActionBarType1()) {
            return true;
        }
        return false;
    }

    /**
     * Returns a fresh empty list when the module or its news list is absent; when an
     * ItemListMerger service exists, the news list is merged with the module's ad list; otherwise
     * the module's own list object is returned.
     */
    public List<Item> buildModuleList(final Item item) {
        final NewsModule module = item.getNewsModule();
        final List<Item> newslist;
        if (module == null || CollectionUtils.isEmpty(module.getNewslist())) {
            newslist = new ArrayList<>();
        } else {
            ItemListMerger itemListMerger = Services.get(ItemListMerger.class);
            newslist = module.getNewslist();
            if (itemListMerger != null) {
                return itemListMerger.mergeItemLists(newslist, module.getAdList());
            }
        }
        return newslist;
    }

    public int getAnimScrollDuration() {
        return NewsModuleConfig.getAnimScrollDuration(item);
    }

    public int getAnimStayDuration() {
        return NewsModuleConfig.getAnimStayDuration(item);
    }

    public int getFooterPullWidth() {
        return DimenUtils.getDimenPxInt(ResourceIds.feed_100_108_dp_height);
    }

    public int getPagerWidth() {
        // Smallest display side minus twice the F10 dimension, one margin per side; for example,
        // 1080 px with a 30 px margin gives 1020 px.
        int actualWidth = ScreenUtils.getMinDisplaySize(context) - AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.F10) * 2;
        return actualWidth;
    }

    @Nullable
    public BaseHorizontalRecyclerView getHorizontalRecyclerView() {
        return pager;
    }

    @NonNull
    public ModuleVideoContainer getVideoContainer() {
        // Created once on first use and then reused for every page's video.
        if (videoContainer == null) {
            videoContainer = new ModuleVideoContainer(getContext());
        }
        return videoContainer;
    }

    public void setPagerGravityCenter() {
        pager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.CENTER);
    }

    public void jumpToHotSpotDetail(boolean isFromPull) {
        // This clones the page item so key resolution cannot change the shown data. It assumes a
        // current module item exists, and it does nothing when there is none.
        Item currentModuleItem = getCurrentModuleItem();
        if (currentModuleItem == null) {
            return;
        }
        // Pair key of the row item and the clone, or empty when no ItemKeyResolver service exists;
        // the skip size is the number of module articles, 0 when there are none.
        Item moduleItem = currentModuleItem.clone();
        ItemKeyResolver itemKeyResolver = Services.get(ItemKeyResolver.class);
        String relatedContentIds = itemKeyResolver != null ? itemKeyResolver.getItemPairKey(item, moduleItem) : "";
        int hotSpotSkipSize = 0;
        if (item != null && item.getModuleArticles() != null) {
            hotSpotSkipSize = item.getModuleArticles().size();
        }
        // Route to the item's channel page; on success the channel callback is told the hot spot
        // was shown, and errors are ignored.
        RouterFacade.requestForItemChannel(context, item, channelId)
                .putString("insert_relate_content_ids", relatedContentIds)
                .putBoolean("is_from_pull", isFromPull)
                .putInt("hot_spot_skip_size", hotSpotSkipSize)
                .putLong("click_timestamp", System.currentTimeMillis())
                .setResultCallback(new ChainCallback<Intent>() {
                    @Override
                    public void onSuccess(@Nullable Intent intent) {
                        dispatchHotSpotShow();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).start();
        // Runs right after the route starts, not after its callback, and counts as a pull or click
        // for the guide statistics.
        reportGuideStat(true);
    }

    public final void dispatchHotSpotShow() {
        // Does nothing when no NewsChannelCallback service is registered.
        Services.callMayNull(NewsChannelCallback.class, callback -> {
            bindTabListener(callback);
        });
    }

    private void bindTabListener(NewsChannelCallback callback) {
        callback.onNewsEvent(channelId, listController);
    }

    private void releaseVideo() {
        // Removing the pending play task first makes sure a queued play cannot attach the video
        // after the release.
        TaskBridge.getDispatcher().removeCallbacks(playVideoTask);
        if (videoContainer == null) {
            return;
        }
        // The container is removed from its parent only when detach reports true and the parent is
        // a ViewGroup.
        if (videoContainer.detach() && videoContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
        }
    }

    public boolean canPlayVideo2(Item videoItem) {
        return checkPlayable(videoItem);
    }

    public boolean isVideoAutoPlayEnabled() {
        // The row's channel decides between the boutique and the normal channel policy; then the
        // mixed-channel experiment can turn it off, and finally the news_news_top channel with its
        // remote switch on forces it back on. This order lets that switch override the experiment.
        final Item item = this.item;
        boolean channelOptionEnable;
        if (item != null && item.isBoutiqueRowItem()) {
            channelOptionEnable = VideoAutoPlayPolicy.isBoutiqueChannelAutoPlayAllowed(channelId);
        } else {
            channelOptionEnable = VideoAutoPlayPolicy.isChannelAutoPlayAllowed(channelId);
        }
        if (ClientExpHelper.isMixChannelVideoAutoPlayDisabled()) {
            channelOptionEnable = false;
        }
        if ("news_news_top".equals(channelId)
                && RDConfig.getSwitch("enable_hotspot_video_auto_play")) { // 热点精选的视频自动播放开关
            channelOptionEnable = true;
        }
        return channelOptionEnable;
    }

    public boolean checkPlayable(Item videoItem) {
        // A type-575 article whose live info is pre-live counts as playable even without a video
        // URL.
        boolean liveArticle = false;
        if (ItemClassifier.isArticleType575(videoItem)
                && NewsRoomInfoHelper.isPreLive(videoItem.getNewsLiveInfo())) {
            liveArticle = true;
        }
        // All of these must hold: the item is video-like, has a play URL or is such a pre-live
        // article; auto-play is allowed for the module; the item does not turn auto-play off
        // itself; and the container reports the item still needs playing.
        if (videoItem != null && (ListItemUtils.isVideoLike(videoItem)
                || ItemClassifier.hasVideoPlayUrl(videoItem) || liveArticle)
                && canAutoPlayVideo()
                && !isSingleVideoAutoPlayOff(videoItem)) {
            if (getVideoContainer().isNeedPlay(videoItem)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSingleVideoAutoPlayOff(Item videoItem) {
        // An item-level flag that overrides every channel and global setting; the refusal is
        // logged with the item id.
        if (videoItem.isDisableVideoAutoPlay()) {
            ListItemLabelBinder.logVideo(getLogTag(), "单篇关闭视频自动播" + ItemStaticMethod.safeGetId(videoItem));
            return true;
        }
        return false;
    }

    public boolean canShowCachedItem(Item item) {
        // With the remote switch on, its default, only timeline-page items may use the cached
        // module; with it off, every item may.
        if (RDConfig.getSwitch("canShowCachedItemInTimeline", true)) {
            return ItemClassifier.isTimelinePage(item);
        } else {
            return true;
        }
    }

    public final boolean isKmmVideoType() {
        // True only for article types "355" and "525"; checkWidgetTip runs only for those.
        return item != null && ("355".equals(item.getArticletype())
                || "525".equals(item.getArticletype()));
    }

    public final void checkWidgetTip() {
        if (!isKmmVideoType()) {
            return;
        }
        if (!pendingWidgetTip) {
            return;
        }
        // Cleared before the checks, so a failed check still consumes the pending flag.
        pendingWidgetTip = false;
        // The tip bar needs its experiment, the widget rules for the timeline cell bar and the tip
        // view; showing it reports exposure and records the prompt so the rules can limit repeats.
        if (ClientExpHelper.isHomepageAddWidgetTipEnabled() && AppWidgetUtilsKt.canShowAddWidget(WidgetAddType.TIMELINE_CELL_BAR)) {
            if (addTipView != null) {
                addTipView.setFrom("news_top");
                AutoReportKt.reportExposureFull(addTipView, "em_widget_bar", false, true, null);
                addTipView.show();
                WidgetAddPrefs.INSTANCE.markPrompted(WidgetAddType.TIMELINE_CELL_BAR);
            }
        }
        // Checked on its own, so both the tip bar and the widget pin dialog can appear from one
        // return.
        if (ClientExpHelper.isWidgetAddDialogEnabled() && AppWidgetUtilsKt.canShowAddWidget(WidgetAddType.WIDGET_DIALOG)) {
            AppWidgetUtilsKt.requestPinWidgetFromDialog(context, "thing_detail_back");
        }
    }

    public boolean canAutoScroll() {
        // Loop needs a bound item whose config allows auto-scroll, no earlier recorded loop stop
        // for this item and channel, and an action-bar type other than 1.
        final Item item = this.item;
        return item != null
                && NewsModuleConfig.canAutoScroll(item)
                && !AutoLoopStopRecorder.isStopped(item, channelId)
                && !item.isActionBarType1();
    }

    public boolean isAutoPlaySwitchOn() {
        // The local preference counts only in debug builds.
        return AppUtil.isDebugMode() && PrefsHelper.isHotspotVideoAutoPlay();
    }

    public boolean canAutoPlayVideo() {
        if (isAutoPlaySwitchOn()) {
            return true;
        }
        // An auto-scrolling module never auto-plays video, unless the debug switch is on; once the
        // loop ends and is recorded as stopped, this check passes.
        if (canAutoScroll()) {
            ListItemLabelBinder.logVideo(getLogTag(), "热点精选开启了自动滚动，无法自动播视频");
            return false;
        }
        // Both the global setting and the channel rule must allow play; when either refuses, both
        // values are logged.
        final boolean globalAutoPlaySettingEnabled = VideoAutoPlayPolicy.isAutoPlayAllowedBySetting();
        final boolean channelSettingEnabled = isVideoAutoPlayEnabled();
        if (globalAutoPlaySettingEnabled && channelSettingEnabled) {
            return true;
        }
        ListItemLabelBinder.logVideo(getLogTag(), "热点精选自动播开关已关闭，本地开关：%b，频道开关：%b", globalAutoPlaySettingEnabled, channelSettingEnabled);
        return false;
    }

    private void cancelGuide() {
        // Resets the guide fully: drops a pending start, rewinds the animation to 0, hides the
        // view and mask, and clears the animating flag and counter, so the next schedule starts
        // from scratch.
        TaskBridge.getDispatcher().removeCallbacks(guideDismissTask);

        if (guideView != null) {
            guideView.cancelAnimation();
            guideView.setProgress(0);
        }
        ViewUtils.setVisibilityValue(guideView, View.GONE);
        ViewUtils.setVisibilityValue(guideMask, View.GONE);
        guideAnimating = false;
        guideCounter = 0;
    }

    @Nullable
    public Item getCurrentItem() {
        // Reads the module's news list, not the merged list the adapter shows; a missing pager
        // counts as position 0, and an index past the list end gives null.
        if (item == null || item.getNewsModule() == null) {
            return null;
        }
        int position = pager == null ? 0 : pager.getCurrentPosition();
        List<Item> newsList = item.getNewsModule().getNewslist();
        return CollectionUtils.getOrNull(newsList, position);
    }

    public final void schedulePlayVideo(@Nullable Item itemNeedPlay) {
        // Order: give up when the host is not usable; release when the item cannot play; leave it
        // alone when that item is already playing; otherwise release the old video and prepare the
        // container with channel and cover.
        if (!isListDataAvailable()) {
            return;
        }

        if (!canPlayVideo2(itemNeedPlay)) {
            releaseVideo();
            return;
        }
        if (getVideoContainer().isPlaying(itemNeedPlay)) {
            return;
        }
        releaseVideo();
        getVideoContainer().setChannel(channelId);
        getVideoContainer().setCover(itemNeedPlay);
        // The task reads getCurrentItem when it runs, not itemNeedPlay, so a page change during
        // the delay plays the page shown at that moment.
        if (playVideoTask == null) {
            playVideoTask = new Runnable() {
                @Override
                public void run() {
                    if (getHorizontalRecyclerView() == null) {
                        return;
                    }
                    // Only a visible child that is a VideoHost and accepts the current item
                    // receives the container; the loop stops at the first match, and nothing plays
                    // when none matches.
                    for (int i = 0; i < getHorizontalRecyclerView().getChildCount(); i++) {
                        View child = getHorizontalRecyclerView().getChildAt(i);
                        if (!(child instanceof VideoHost)) {
                            continue;
                        }
                        VideoHost videoHost = (VideoHost) child;
                        Item currentItem = getCurrentItem();
                        if (!videoHost.checkVideoData(currentItem)) {
                            continue;
                        }
                        CoverImageBinder coverImageProvider = videoHost.getCoverImageProvider();
                        getVideoContainer().setCover(coverImageProvider);
                        videoHost.attachVideoView(getVideoContainer());
                        getVideoContainer()
                                .attach(AbstractInfiniteHotSpotItem.this.item, currentItem)
                                .playVideo(currentItem, false);
                        return;
                    }
                }
            };
        }
        // When the player entry cache already matches this video id, play starts at once on the
        // main thread; otherwise it waits 1000 ms, and releaseVideo can cancel it in that time.
        if (PlayerEntryCache.matchesEntry(1, itemNeedPlay.getVideoVid())) {
            AppUtil.runOnMainThread(playVideoTask);
        } else {
            TaskBridge.getDispatcher().postDelayed(playVideoTask, 1000L);
        }
    }

    public final void selectChildItem(@Nullable final Item item, final int position) {
        if (getHorizontalRecyclerView() == null) {
            return;
        }
        // Only children currently laid out are searched; the first ListItemView that accepts the
        // item is told its position, and an off-screen page is skipped.
        for (int i = 0; i < getHorizontalRecyclerView().getChildCount(); i++) {
            View child = getHorizontalRecyclerView().getChildAt(i);
            if (child instanceof ListItemView) {
                ListItemView listItemView = (ListItemView) child;
                if (listItemView.checkSelectedItem(item)) {
                    listItemView.onSelected(position);
                    return;
                }
            }
        }
    }

    public final void bindItem(@NonNull Item item, String channelKey) {
        // When the cached module is not allowed, the item keeps its feed module and no debug text
        // is updated.
        if (!canShowCachedItem(item)) {
            return;
        }
        String moduleCacheInfo = "";
        // A module chosen by the refresh manager replaces the item's news module and sets a flag
        // so refreshModuleData does not restore the old scroll position for this binding.
        final BaseItem module = HotSpotRefreshManager.chooseModuleItem(channelKey, item);
        if (module != null) {
            item.setNewsModule(module.getNewsModule());
            item.setSigValue("disable_restore_hor_module_pos");
            if (AppUtil.isDebugMode()) {
                moduleCacheInfo =
                        "来源：热点精选接口 " + DateUtils2.formatDateTime(HotSpotRefreshManager.getLastRefreshTime(channelKey));
            }
        } else {
            if (AppUtil.isDebugMode()) {
                moduleCacheInfo = "来源：频道feed流请求";
            }
        }
        showDebugInfo(moduleCacheInfo);
    }

    @SuppressWarnings("SameParameterValue")
    private void showDebugInfo(String info) {
        // Works only in debug builds with a pull layout, and only while the debug preference is
        // on; otherwise any existing label is hidden.
        if (!AppUtil.isDebugMode() || pullLayout == null) {
            return;
        }
        TextView debugInfo = (TextView) pullLayout.findViewById(CommonResIds.hot_module_debug_info);
        if (!SwitchPrefs.readSwitch("enable_hot_module_debug_info_show", false)) {
            ViewUtils.setVisibleOrGone(debugInfo, false);
            return;
        } else {
            if (debugInfo == null) { // gone 和未创建都要进行下一步：设置新的 info
                // Created once and tagged with its id, so later calls find it again through
                // findViewById instead of adding another.
                debugInfo = new TextView(context);
                debugInfo.setId(CommonResIds.hot_module_debug_info);
                SkinHelper.setTextColorRes(debugInfo, AttrRes2.debug_info_text_color);
                SkinHelper.setViewBackgroundRes(debugInfo, AttrRes2.debug_info_background);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                pullLayout.addView(debugInfo, layoutParams);
            }
        }
        ViewUtils.setTextOrGone(debugInfo, info);
    }

    public final void scheduleGuideDelayed() {
        scheduleGuide(2000);
    }

    public final void scheduleGuide(int delay) {
        // Decision: with the plain guide config, it shows only if never shown for this key; with
        // the daily config, never shown gives the small guide, shown but not today gives the big
        // guide, and shown today gives none. Without either config no guide shows.
        bigGuide = false;
        final boolean shouldShowGuide;
        final String key = getScrollTypeKey();
        if (NewsModuleConfig.canShowGuide(item)) {
            shouldShowGuide = !HotSpotGuideView.HotSpotGuidePrefs.isShown(key);
        } else if (NewsModuleConfig.canShowDayGuide(item)) {
            if (!HotSpotGuideView.HotSpotGuidePrefs.isShown(key)) {
                shouldShowGuide = true;
                bigGuide = false;
            } else if (!HotSpotGuideView.HotSpotGuidePrefs.isShownToday(key)) {
                shouldShowGuide = true;
                bigGuide = true;
            } else {
                shouldShowGuide = false;
            }
        } else {
            shouldShowGuide = false;
        }

        if (!shouldShowGuide) {
            cancelGuide();
            return;
        }

        // A guide paused midway, still visible with progress above 0, is resumed instead of
        // restarted.
        if (ViewUtils.isVisible(guideView) && guideView.getProgress() > 0) {
            resumeGuideAnimation();
            return;
        }

        // Removing before posting keeps at most one pending start, so repeated calls only move the
        // delay.
        TaskBridge.getDispatcher().removeCallbacks(guideDismissTask);
        TaskBridge.getDispatcher().postDelayed(guideDismissTask, delay);
    }

    // Accessors for the guide's listeners and runnables (GuideShowRunnable, GuideFadeInRunnable,
    // GuideAnimationListener, GuideEndListener), which hold this item as their owner.
    public static boolean isBigGuide(AbstractInfiniteHotSpotItem owner) {
        return owner.bigGuide;
    }

    public static boolean isGuideAnimating(AbstractInfiniteHotSpotItem owner) {
        return owner.guideAnimating;
    }

    public static void setGuideAnimating(AbstractInfiniteHotSpotItem owner, boolean animating) {
        owner.guideAnimating = animating;
    }

    public static HotSpotGuideView getGuideView(AbstractInfiniteHotSpotItem owner) {
        return owner.guideView;
    }

    public static View getGuideMask(AbstractInfiniteHotSpotItem owner) {
        return owner.guideMask;
    }

    public static int getGuideCounter(AbstractInfiniteHotSpotItem owner) {
        return owner.guideCounter;
    }

    /**
     * Pre-increments and returns the new value; for example, a counter of 2 becomes and returns 3.
     */
    public static int nextGuideCounter(AbstractInfiniteHotSpotItem owner) {
        return ++owner.guideCounter;
    }

    public static int getPageWidth(AbstractInfiniteHotSpotItem owner) {
        return owner.pageWidth;
    }

    public static String getScrollTypeKey(AbstractInfiniteHotSpotItem owner) {
        return owner.getScrollTypeKey();
    }

    public static void ensureGuideViewsStatic(AbstractInfiniteHotSpotItem owner) {
        owner.ensureGuideViews();
    }

    public static void scheduleGuideStatic(AbstractInfiniteHotSpotItem owner, int delay) {
        owner.scheduleGuide(delay);
    }

    public static void reportGuideShowStatic(AbstractInfiniteHotSpotItem owner) {
        owner.reportGuideShow();
    }

    public final String getScrollTypeKey() {
        // Scroll type from the module config followed by the channel id, so shown state is kept
        // per type and channel.
        return NewsModuleConfig.getScrollType(item) + channelId;
    }

    public void reportGuideStat(boolean fromPull) {
        // Does nothing until the guide views exist. The scroll or click event is reported only on
        // the first interaction before the key is marked shown; the key is then always marked, and
        // the guide rescheduled, so later schedules can pick the daily big guide or cancel.
        if (guideView != null) {
            final String key = getScrollTypeKey();
            if (!HotSpotGuideView.HotSpotGuidePrefs.isShown(key)) {
                if (!fromPull) {
                    reportGuideScroll();
                } else {
                    reportGuideClick();
                }
            }
            HotSpotGuideView.HotSpotGuidePrefs.markShown(key);

            scheduleGuideDelayed();
        }
    }

    public final void ensureGuideViews() {
        // Builds both views when either is missing, adding the mask at the end edge with the
        // right-margin width and pageWidth as its height, then the guide view above it.
        if (guideView == null || guideMask == null) {
            FrameLayout.LayoutParams maskLayoutParam =
                    new FrameLayout.LayoutParams(DimenUtils.getDimenPxInt(ResourceIds.total_read_24_right_margin), pageWidth);
            maskLayoutParam.gravity = Gravity.END;
            guideMask = new View(context);
            pullLayout.addView(guideMask, maskLayoutParam);
            guideView = new HotSpotGuideView(context);
            pullLayout.addView(guideView);
            // Settling the pager after a swipe counts as a guide scroll interaction.
            pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportGuideStat(false);
                    }
                }
            });
            guideView.addAnimatorListener(new GuideAnimationListener(this));
        }
    }

    public final void pauseGuideAnimation() {
        if (guideView != null) {
            guideView.pauseAnimation();
        }
    }

    public final void resumeGuideAnimation() {
        if (guideView != null) {
            guideView.resumeAnimation();
        }
    }

    public final void reportGuideShow() {
        reportGuideEvent("boss_hot_spot_guideview_show");
    }

    public final void reportGuideClick() {
        reportGuideEvent("boss_hot_spot_guideview_click");
    }

    public final void reportGuideScroll() {
        reportGuideEvent("boss_hot_spot_guideview_scroll");
    }

    public final void reportGuideEvent(String event) {
        new ReportBuilder(event)
                .withListData(item)
                .put2("position", position)
                .put2("channel", channelId)
                .put2("isBigGuide", bigGuide ? 0 : 1)
                .report();
    }

    public final void reportCurrentHotSpot() {
        // Needs pager and adapter to be set; exposure is reported only when the adapter has data
        // at the current position and its view is laid out.
        final int position = pager.getCurrentPosition();
        final Item itemData = adapter.getItemData(position);
        final View targetView = RecyclerViewHelper.findItemView(pager, position);
        if (itemData != null && targetView != null) {
            Services.call(HotListExposureHandler.class).reportExposure(context, itemData, targetView);
        }
    }

    public final void setActionBarTitle(@Nullable Item itemInModule) {
        // Changes the title only for action-bar type 1 rows and a non-null inner item.
        if (itemInModule != null && item != null && item.isActionBarType1()) {
            final String titleFromModuleCard = NewsModuleConfig.getActionBarTitleFromInnerItem(itemInModule);
            ViewUtils.setTextValue(actionBarTitle, titleFromModuleCard);
        }
    }

    public final void bindActionBarTitle(final Item item) {
        if (actionBarTitle == null || item == null) {
            return;
        }
        String title;
        // Type 1 rows take the title of the inner item at the current page, clamped to 0, and an
        // empty title when the list or item is missing; other rows use the module-level title.
        if (item.isActionBarType1()) {
            List<Item> moduleItems = item.getModuleItemList();
            if (CollectionUtils.isEmpty(moduleItems)) {
                title = "";
            } else {
                final int position = pager.getCurrentPosition();
                Item itemInModule = CollectionUtils.getOrNull(moduleItems, position < 0 ? 0 : position);
                title = itemInModule == null ? "" : NewsModuleConfig.getActionBarTitleFromInnerItem(itemInModule);
            }
        } else {
            title = NewsModuleConfig.getActionBarTitle(item);
        }

        ViewUtils.setTextValue(actionBarTitle, title);
    }

    public final void setActionBarAlpha(float alpha) {
        if (actionBarTitle == null) {
            return;
        }
        // Clamps to 0 to 1, since updateScrollAlphaOf computes values outside that range.
        actionBarTitle.setAlpha(Math.max(0, Math.min(alpha, 1)));
    }

    public final void setTagVisible(boolean isVisible) {
        ViewUtils.setVisibilityValue(tagIcon, isVisible ? View.VISIBLE : View.GONE);
    }

    public final void refreshModuleData(List<Item> moduleItemList) {
        if (adapter == null) {
            return;
        }
        // The flag is consumed here, so it affects only this refresh and the next bind can restore
        // scroll again.
        final boolean disableUseModuleListCachePosition = item != null &&
                item.hasSigValue("disable_restore_hor_module_pos");
        if (disableUseModuleListCachePosition) {
            item.removeSigValue("disable_restore_hor_module_pos");
        }
        // Scroll position is changed only while the pager is idle, so a drag or fling in progress
        // is not disturbed.
        if (pager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // A restore that reports a snap is needed aligns the pager, unless a scroll animation
            // is running; otherwise the offset goes back to the first page.
            boolean needSnap = !disableUseModuleListCachePosition && restoreScrollState();
            if (needSnap) {
                if (!pager.isRunningScrollAnim()) {
                    pager.checkOffsetAndSnapPosition(canShowFooter());
                }
            } else {
                scrollOffset = 0;
                pager.resetOffsetPosition();
            }
        }
        adapter.setChannel(channelId);
        // Module items are flattened before being given to the adapter, and the full refresh
        // rebinds every page.
        adapter.setData(ListModuleHelper.flattenModuleItems(moduleItemList));
        adapter.notifyDataSetChanged();
    }

    public final void bindModuleHeader(Item item, NewsModule newsModule) {
        // Hot-spot news rows hide both title and image; other rows show a title, falling back to
        // the default title string when it is empty.
        if (isHotSpotNews(item)) {
            ViewUtils.setVisibilityValue(moduleTitle, View.GONE);
            ViewUtils.setVisibilityValue(moduleImage, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(moduleTitle, View.VISIBLE);
            String titleString = NewsModuleConfig.getModuleTitle(item);
            if (StringUtil.isEmpty(titleString)) {
                titleString = ViewUtils.getStringRes(StringResIds.hot_module_default_title);
            }
            ViewUtils.setTextValue(moduleTitle, titleString);
            CustomTextView.refreshTextSize(context, moduleTitle, getModuleTitleSize());
            // The image shows only when the module has an image with a non-empty URL; night mode
            // uses its own URL.
            if (newsModule != null && newsModule.getModuleImage() != null) {
                String imgUrl = newsModule.getModuleImage().getUrl();
                String nightModeUrl = newsModule.getModuleImage().getUrlNight();
                if (!StringUtil.isEmpty(imgUrl) && moduleImage != null) {
                    ViewUtils.setVisibilityValue(moduleImage, View.VISIBLE);
                    AsyncImageView.LoadParams params = new AsyncImageView.LoadParams.LoadParamsBuilder()
                            .setDefaultBitmap(ListItemHelper.getInstance().getDefaultOptions()).build();
                    SkinHelper.loadImageWithOptions(moduleImage, imgUrl, nightModeUrl, params);
                    // Size comes from the image's width and height strings in dp; when they don't
                    // parse, 12 by 14 dp is used, so a width of "20" gives dpToPx(20).
                    moduleImage.getLayoutParams().width = DimenUtils.dpToPx(
                            StringUtil.parseIntOrDefault(newsModule.getModuleImage().getWidth(), 12));
                    moduleImage.getLayoutParams().height = DimenUtils.dpToPx(
                            StringUtil.parseIntOrDefault(newsModule.getModuleImage().getHeight(), 14));
                    moduleImage.setLayoutParams(moduleImage.getLayoutParams());
                } else {
                    ViewUtils.setVisibilityValue(moduleImage, View.GONE);
                }
            } else {
                ViewUtils.setVisibilityValue(moduleImage, View.GONE);
            }
        }
    }

    public int getModuleTitleSize() {
        return ResourceIds.ranking_county_h_scroll_module_title_size;
    }

    public boolean isHotSpotNews(@NonNull final Item item) {
        return ItemStaticMethod.isHotSpotNews(item);
    }

    public boolean canShowFooter() {
        // Returns false here; it is passed to the pager's snap check in refreshModuleData.
        return false;
    }

    public void initPager() {
        pager = (RecyclerViewPager) rootView.findViewById(ResIds.picture_entry_pager);
        final AbstractInfiniteHotSpotItem self = this;
        // The look-more action opens the hot-spot detail like a normal jump, and card clicks go to
        // onItemClickHandle with the adapter index.
        adapter = createAdapter()
                .setLookMoreAction(() -> {
                    self.openHotSpotDetail();
                })
                .setSmallestScreenWidth(getPagerWidth())
                .onItemClick(new Action4<Item, View, Integer, Integer>() {
                    @Override
                    public void call(Item item, View view, Integer index, Integer event) {
                        onItemClickHandle(item, index);
                    }
                });
        RecyclerViewUtils.recycleViews(pager);
        pager.setForceAllowInterceptTouchEvent(true);
        pager.setNeedInterceptHorizontally(true);
        setPagerGravityCenter();
        // Loop starts disabled; restartAutoLoop turns it on only when canAutoScroll allows.
        pager.enableAutoLoop(false)
                .onPageSelect(new Action2<Integer, View>() {
                    @Override
                    public void call(Integer currentPage, View itemView) {
                        onPageSelected(currentPage, itemView);
                    }

                })
                .onPageScrolled(new Action8<View, Integer, Integer, Integer, Integer, Integer, Integer, Float>() {
                    @Override
                    public void call(View indicatorView, Integer indicatorWidth, Integer indicatorHeight,
                                     Integer direction, Integer left, Integer top, Integer currentPage, Float percent) {
                        // While paging, the action-bar title fades between pages, and
                        // continue-read state and the bottom tip are cleared when those services
                        // exist.
                        AbstractInfiniteHotSpotItem.this.updateScrollAlphaOf(direction, currentPage, percent);
                        Services.callMayNull(ContinueReadApi.class, ContinueReadApi::clear);
                        Services.callMayNull(BottomIndividualApi.class, BottomIndividualApi::cancelTip);
                    }
                })
                .onPageSelectIdle(new Action2<Integer, View>() {
                    @Override
                    public void call(Integer integer, View view) {
                        onPageSelectIdle2(integer, view);
                    }
                })
                .onAutoLoopEnd(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onAutoLoopEndHandle(aBoolean);
                    }
                }).setAdapter(adapter);
        pager.addOnScrollListener(new PageScrollListener());
    }

    public class PageScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Smallest display side, captured once and used as the right edge for the footer gap.
         */
        public int screenWidth;

        public PageScrollListener() {
            screenWidth = ScreenUtils.getMinDisplaySize(context);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // On idle at the right end, the footer is shown when pulling is allowed, and the
            // settled page is stored in scrollOffset.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView != null && !recyclerView.canScrollHorizontally(1)) {
                    if (NewsModuleConfig.canPull(item)) {
                        pullLayout.showFooterView();
                    }
                }
                RecyclerViewPager pager = AbstractInfiniteHotSpotItem.this.pager;
                if (pager != null) {
                    int offset = pager.getCurrentPosition();
                    if (offset != scrollOffset) {
                        scrollOffset = offset;
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View leftView = findLastItemView(recyclerView);
            // Footer rules: hidden without pull; always shown for a single page; otherwise shown,
            // then hidden again when the last page is not laid out or its right edge leaves no
            // more than INIT_WIDTH before the screen edge. For example, screen 1080 and last page
            // right edge 1000 leave a gap of 80.
            if (!NewsModuleConfig.canPull(item)) {
                pullLayout.hideFooterView();
            } else if (recyclerView.getAdapter().getItemCount() == 1) {
                pullLayout.showFooterView();
            } else {
                if (!pullLayout.isFooterShowing()) {
                    pullLayout.showFooterView();
                }
                if (leftView == null || screenWidth - leftView.getRight() <= AnimationView.INIT_WIDTH) {
                    pullLayout.hideFooterView();
                } else {
                    pullLayout.updateFooterView(0);
                }
            }
        }

        public final View findLastItemView(RecyclerView recyclerView) {
            // Returns null for a non-linear layout manager or when the last adapter position has
            // no laid-out view.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
            return null;
        }
    }

    public void onPageSelected(Integer currentPage, View itemView) {
        final ItemRecyclerAdapter itemRecyclerAdapter = this.adapter;
        final Item itemData = itemRecyclerAdapter.getItemData(currentPage);
        if (itemData == null) {
            return;
        }
        // Video scheduling and the subclass hook run before selection and the removal report; the
        // hot-list exposure is reported only while the outer list is not scrolling, so passing
        // pages are not counted.
        schedulePlayVideo(itemData);
        onPageChangedExtra(currentPage);
        final Item dataItem = this.adapter.getItemData(currentPage);
        if (dataItem != null) {
            selectChildItem(dataItem, currentPage);
            RemoveRepeat24HourBehavior.reportExposureRemove(listController, this.item, dataItem, channelId);
            if (RecyclerViewHelper.isNotScrolling(listController.getRecyclerView())) {
                Services.call(HotListExposureHandler.class).reportExposure(context, dataItem, itemView);
            }
        }
    }

    public void onPageSelectIdle2(final int index, final View view) {
        final ItemRecyclerAdapter itemRecyclerAdapter = this.adapter;
        if (itemRecyclerAdapter != null) {
            // Sets the settled page's title and restores full opacity after the fade during the
            // scroll.
            setActionBarTitle(itemRecyclerAdapter.getItemData(index));
            setActionBarAlpha(1);
        }
    }

    public void onPageChangedExtra(int currentPage) {
    }

    public void onAutoLoopEndHandle(Boolean aBoolean) {
        // At the right end the footer appears. Recording the stop makes canAutoScroll false for
        // this item and channel, which also lets video auto-play be considered.
        if (!pager.canScrollHorizontally(1)) {
            pullLayout.showFooterView();
        }
        if (AppUtil.isDebugMode() && ListItemUtils.isFeatureEnabled()) {
            ToastHelper2.getInstance().showIfEnabled("停止自动轮播");
        }
        AutoLoopStopRecorder.markStopped(item, channelId);
    }

    public void onItemClickHandle(@Nullable Item data, Integer position) {
        Services.callMayNull(ContinueReadApi.class, ContinueReadApi::clear);
        Services.callMayNull(BottomIndividualApi.class, BottomIndividualApi::cancelTip);

        if (data == null) {
            return;
        }
        // Stream items are opened by the StreamItemOpener service and return early, so they skip
        // the widget tip, guide statistics and removal report; nothing happens when the service is
        // absent.
        if (data instanceof IStreamItem) {
            final StreamItemOpener streamItemOpener = Services.get(StreamItemOpener.class);
            if (streamItemOpener == null) {
                return;
            }
            streamItemOpener.openStreamItem(context, (IStreamItem) data);
            return;
        } else {
            // Type 223 articles get a ref_source extra, and video album items get their relate tag
            // info ensured and collection extras added.
            final Bundle b = new Bundle();
            if (ItemClassifier.isArticleType223(data)) {
                b.putString("ref_source", "40004");
            }
            if (ItemClassifier.isVideoAlbumItem2(data)) {
                ItemClassifier.ensureRelateTagInfo(data);
                CollectionRequestHelper.putCollectionExtras(b, data.getTagInfoItem(), true);
            }
            pendingWidgetTip = true;
            openDetailPage(data, position, b);
        }
        reportGuideStat(true);
        RemoveRepeat24HourBehavior.reportClickRemove(listController, this.item, data, channelId);
    }

    public void openDetailPage(Item data, Integer position, Bundle b) {
        // For special picture items, the context info records their own id as the content to
        // insert.
        if (ItemClassifier.isSpecialPicItem(data)) {
            data.getContextInfo().insertContentId = data.getId();
        }
        // Route to the item's page marked as a hot event; on success the channel callback is told,
        // and errors are ignored.
        RouterFacade.requestForItemChannelType(context, data, channelId, position)
                .putBoolean("is_hot_event_key", true)
                .putExtras(b)
                .setResultCallback(new ChainCallback<Intent>() {
                    @Override
                    public void onSuccess(@Nullable Intent intent) {
                        dispatchHotSpotShow();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).start();
    }

    private void openHotSpotDetail() {
        jumpToHotSpotDetail(false);
    }

    public final void updateScrollAlphaOf(int direction, int currentPage, Float percent) {
        if (item != null && item.isActionBarType1() && actionBarTitle != null) {
            Item current = adapter.getItemData(currentPage);
            Item compareTo = adapter.getItemData(direction > 0 ? currentPage + 1 : currentPage - 1);
            // Alpha dips to its lowest at the middle of the swipe: percent 0.25 gives 1 − 0.45 =
            // 0.55 with the current page's title, 0.75 gives −0.8 + 1.35 = 0.55 with the
            // neighbour's title, and 0.5 gives 0.1. The title switches at the midpoint.
            float endPercent = percent > 0.5 ? -0.8f + 1.8f * percent : 1 - 1.8f * percent;
            Item uiUpdateTarget = percent > 0.5 ? compareTo : current;
            if (uiUpdateTarget == null) {
                return;
            }
            setActionBarTitle(uiUpdateTarget);
            // When both pages share a title, only the text is set and alpha is left unchanged, so
            // there is no flicker.
            if (!isSameActionBarTitle(current, compareTo)) {
                setActionBarAlpha(endPercent);
            }
        }
    }

    public final boolean isSameActionBarTitle(Item current, Item compareTo) {
        // Returns false when either item is null or its title is null, so such pairs always fade.
        if (current != null && compareTo != null) {
            String currentTitle = NewsModuleConfig.getActionBarTitleFromInnerItem(current);
            String compareTitle = NewsModuleConfig.getActionBarTitleFromInnerItem(compareTo);
            return currentTitle != null && currentTitle.equals(compareTitle);
        }
        return false;
    }

    protected class GuideAnimationListener implements Animator.AnimatorListener {

        private GuideAnimationListener(AbstractInfiniteHotSpotItem superInstance) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Reports the guide show event on each start.
            reportGuideShow();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Reaching the end resets all guide state through cancelGuide, hiding the views;
            // cancel and repeat events do nothing.
            cancelGuide();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    protected class GuideShowRunnable implements Runnable {

        private GuideShowRunnable(AbstractInfiniteHotSpotItem superInstance) {
        }

        @Override
        public void run() {
            // Plays only while attached with a usable host and no guide running; views are built
            // on first use, rewound to 0, set to a repeat count of 1, started, and the counter
            // increased.
            if (attached && isListDataAvailable()) {
                if (!guideAnimating) {
                    guideAnimating = true;
                    ensureGuideViews();
                    ViewUtils.setVisibilityValue(guideView, View.VISIBLE);
                    guideView.setProgress(0);
                    guideView.setRepeatCount(1);
                    guideView.playAnimation();
                    guideCounter++;
                }
            }
        }
    }
}
