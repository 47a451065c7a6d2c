/*
 * Runs a tag detail channel list on top of ChannelPresenter. It adds selecting an item passed in
 * by an Intent, scrolling to a target news item, hooks for a video player and an empty state for
 * the interest filter. Loaded data goes from onDataLoaded to onDataReceived; after the superclass
 * has handled it, the player moves on, the item from the Intent is selected and the list scrolls
 * to the channel's target item. When the page's "key_extra_data" extra is an Intent, preload is
 * skipped, the list background is cleared and cell clicks auto-play rather than navigate. Every
 * method first asks PatchRedirectCenter for a redirector under id 2183 and its own index; if one
 * is returned, the call is forwarded to it and the body is skipped.
 */
package com.tencent.news.tag.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.PageContainer;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz_724.api.service.ChannelTagUtilsKt;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.event.TextEvent;
import com.tencent.news.framework.list.mvp.ChannelPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.FragmentUtilKt;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;
import com.tencent.news.list.framework.logic.ListItemLifecycle;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ServiceLocator;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.logic.ItemHandler;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.utils.VideoNavigator2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.android.schedulers.AndroidSchedulers;

public class TagDetailController extends ChannelPresenter {
    /**
     * Set to true in the constructor. While it is true, onDataReceived does not show the bottom
     * status, but onStateChanged with state 1 still does.
     */
    public boolean bottomStatusSuppressed;
    /**
     * Makes sure onShow forces a refresh only the first time the page is visible.
     */
    public boolean hasShownOnce;
    /**
     * Set only through setVideoPlayer and may stay null. onDataReceived and onCellClick check or
     * pass it before use.
     */
    public PlayLogicHost videoPlayer;

    public TagDetailController(@NonNull ListPageView listPageView, @NonNull IChannelModel channelModel, @NonNull ListPage listPage, @NonNull AbsNewItemCache absNewItemCache, @NonNull ListDebugAdapter listDebugAdapter) {
        super(listPageView, channelModel, listPage, absNewItemCache, listDebugAdapter);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listPageView, channelModel, listPage, absNewItemCache, listDebugAdapter);
            return;
        }
        this.bottomStatusSuppressed = true;
        this.hasShownOnce = false;
        // Clears the list tracker that the superclass may have set up, so no tracker is used for
        // this page.
        setListTracker(null);
    }

    public static Boolean isPageOperatorFragment(Fragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, fragment);
        }
        // True only when the fragment is a BaseListFragment whose page operator handler is a
        // ListItemLifecycle. autoPlayItem relies on this before it casts the found fragment.
        return Boolean.valueOf((fragment instanceof BaseListFragment) && (((BaseListFragment) fragment).getPageOperatorHandler() instanceof ListItemLifecycle));
    }

    private void onAddInterestClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, view);
            return;
        }
        // Wraps the filter opening in EventCollector's before and after click calls, so the click
        // is recorded around the action it triggers.
        EventCollector.getInstance().onViewClickedBefore(view);
        ChannelTagUtilsKt.openFilter(getContext2(), getNewsChannel2());
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onScrollEvent(TextEvent textEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, textEvent);
            return;
        }
        // Scrolls over a copy of the adapter items, using the event text as the target. It passes
        // true as the flag, while scrollToChannelItem passes false.
        scrollToTargetItem(this.adapter.copyItems(), textEvent.getText(), true);
    }

    /**
     * Used as the finish callback in scrollToChannelItem. It blanks string extra 155 on both the
     * page model and this presenter's channel model, so later loads find no target to scroll to.
     */
    private Unit resetChannelData(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 24);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 24, this, iChannelModel);
        }
        ChannelModelExtras.setString155(iChannelModel, "");
        ChannelModelExtras.setString155(this.channelModel, "");
        return Unit.INSTANCE;
    }

    private void showBottomStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Only the first argument is true here. onStateChanged with state 1 and onDataReceived
        // both come through this method.
        getView().setBottomStatus(true, false, false);
    }

    @Override 
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onPageCreateView();
        // If boolean extra 150 is set, the footer and the pull-up at the foot are both turned off,
        // so the list offers no load-more at its end.
        if (ChannelModelExtras.getBooleanExtra(this.channelModel, 150, false)) {
            this.listView.getRecyclerView().setHasFooter(false);
            this.listView.getRecyclerView().setEnableFootUp(false);
        }
        // Pages opened with an Intent extra get no list background.
        if (hasIntentExtraData()) {
            this.listView.getRecyclerView().setBackground(null);
        }
        // Subscribes to TextEvent for as long as the content view is bound, via
        // RxLifecycleAndroid.bindView, so the subscription ends with the view. Events are
        // delivered on the main thread because onScrollEvent touches the list view.
        RxBus.getDefault().toObservable(TextEvent.class).compose(RxLifecycleAndroid.bindView(getView().getContentView_2())).observeOn(AndroidSchedulers.mainThread()).subscribe(textEvent -> onScrollEvent(textEvent));
    }

    @Override 
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The refresh runs only once and only when the page is visible. A show while the page is
        // hidden does not use up the flag. The channel report and the ad recycle still run on
        // every show.
        if (ListPage.PageVisibilityHelper.isPageVisible(getPageLogic()) && !this.hasShownOnce) {
            this.hasShownOnce = true;
            forceRefresh();
        }
        reportChannelShow();
        if (this.adController != null) {
            this.adController.onAdRecycle(getView().getRecyclerView());
        }
    }

    @Override 
    public void onCellClick(BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, baseViewHolder, listItemHolder);
            return;
        }
        // Falls back to the superclass click only when there is no Intent extra. If boolean extra
        // 164 is set, VideoNavigator2 must also have failed to play the item. For example, with
        // extra 164 set and tryPlayListItem returning true, the item plays inline and no
        // navigation happens.
        if (!hasIntentExtraData() && (ChannelModelExtras.getBoolean164(this.channelModel) ? !VideoNavigator2.tryPlayListItem(getContext2(), getView().getRecyclerView(), this.videoPlayer, baseViewHolder, listItemHolder) : true)) {
            super.onCellClick(baseViewHolder, listItemHolder);
        }
        if (listItemHolder instanceof NewsListItem) {
            Item item = ((NewsListItem) listItemHolder).getItem();
            // In the Intent case, a news item is auto-played and write-back event 45 is posted
            // with the item id and a null value.
            if (hasIntentExtraData()) {
                autoPlayItem(item);
                ListWriteBackEvent.create(45).putValue(item.getId(), null).post();
            }
        }
    }

    @Override
    public void onDataLoaded(int i, String str, List list, int i2, int i3, List list2, Object obj, String str2, boolean z, boolean z2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, Integer.valueOf(i), str, list, Integer.valueOf(i2),
                    Integer.valueOf(i3), list2, obj, str2, Boolean.valueOf(z), Boolean.valueOf(z2), Long.valueOf(j));
            return;
        }
        // obj must be a CacheKeyHolder or this cast throws ClassCastException. The rest of the
        // handling lives in onDataReceived.
        onDataReceived(i, str, list, i2, i3, list2, (CacheKeyHolder) obj, str2, z, z2, j);
    }

    @Override 
    public void onDataReceived(int i, String str, List<Item> list, int i2, int i3, List<Item> list2, CacheKeyHolder cacheKeyHolder, String str2, boolean z, boolean z2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Integer.valueOf(i), str, list, Integer.valueOf(i2),
                    Integer.valueOf(i3), list2, cacheKeyHolder, str2, Boolean.valueOf(z), Boolean.valueOf(z2), Long.valueOf(j));
            return;
        }
        // The superclass handles the data first, so the steps below run against the newly received
        // list.
        super.onDataReceived(i, str, list, i2, i3, list2, cacheKeyHolder, str2, z, z2, j);
        // Each data delivery tells an attached player to move to its next item.
        if (this.videoPlayer != null) {
            this.videoPlayer.playNext();
        }
        if (!this.bottomStatusSuppressed) {
            showBottomStatus();
        }
        // Selection from the Intent acts only in state 2. The channel scroll acts in states 1, 2
        // and 3.
        selectIntentItem(i, list);
        scrollToChannelItem(i, list);
    }

    @Override 
    public boolean shouldShowRefreshTip(int i, int i2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z)});
        }
        // Only type 1 keeps the superclass's refresh tip decision. Any other type returns false,
        // so no tip is shown.
        if (i == 1) {
            return super.shouldShowRefreshTip(i, i2, z);
        }
        return false;
    }

    @Override 
    public void onStateChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        super.onStateChanged(i);
        // State 2 may show the interest empty state, and state 1 shows the bottom status. Other
        // states get only the superclass handling.
        if (i == 2) {
            updateShowingStatus();
        } else if (i == 1) {
            showBottomStatus();
        }
    }

    @Override 
    public void onPreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // No preload happens for pages opened with an Intent extra.
        if (hasIntentExtraData()) {
            return;
        }
        super.onPreload();
    }

    @Override 
    public void forceRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Replaces the superclass refresh with a status change to 9 with the flag true. onShow
        // uses this for its one-time refresh.
        onStatusChanged(9, true);
    }

    @Override 
    public void reportChannelShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Exposure is reported only when the context is a PageContainer. The page index comes from
        // the page logic, and the channel is also set as the current one.
        if (getContext2() instanceof PageContainer) {
            ChannelNavigator.getInstance().reportChannelExposure(getNewsChannel2(), getPageLogic().getPageIndex()).setCurrentChannel(getNewsChannel2());
        }
    }

    public final boolean showInterestEmptyState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Returns false without touching the view when the channel should not show a filter.
        // updateShowingStatus then falls back to showing status 1.
        if (!ChannelTagUtilsKt.shouldShowFilter(getChannelModel())) {
            return false;
        }
        // With a filter selected, the empty state shows a tips text and a labelled button. The
        // button is reported as "em_more_interest" for clicks and exposure, and clicking it opens
        // the filter through onAddInterestClicked.
        if (ChannelTagUtilsKt.isFilterSelected(getChannelModel())) {
            PullRefreshRecyclerFrameLayout recyclerFrameLayout = getView().getRecyclerFrameLayout();
            recyclerFrameLayout.setTipsTextWidth(-2);
            recyclerFrameLayout.setTipsTextColor(AttrRes2.attrGroup4Sub10);
            recyclerFrameLayout.setTipsText("\u6700\u8fd1\u8fd8\u6ca1\u6709\u5174\u8da3\u5185\u5bb9\u51fa\u73b0\uff0c\u665a\u70b9\u518d\u6765~");
            new ElementReporter.ElementReporterBuilder().setElementWithId(recyclerFrameLayout.getEmptyButton(), "em_more_interest").setClickReportAll(true).setEnableExposure(true).report();
            recyclerFrameLayout.showEmptyState(0, 0, null, null, "\u6dfb\u52a0\u66f4\u591a\u5174\u8da3", view -> onAddInterestClicked(view));
        } else {
            // With no filter selected, the tips text is blanked and the empty state shows only a
            // resource, with no button label and no click listener.
            PullRefreshRecyclerFrameLayout recyclerFrameLayout2 = getView().getRecyclerFrameLayout();
            recyclerFrameLayout2.setTipsTextWidth(DimenUtils.getDimen(ResourceIds.resId273));
            recyclerFrameLayout2.setTipsTextColor(AttrRes2.attrGroup4Sub9);
            recyclerFrameLayout2.setTipsText("");
            getView().getRecyclerFrameLayout().showEmptyState(0, NewsListResourceIdsAlt.altResId22, null, null, "", null);
        }
        return true;
    }

    @Override 
    public boolean isRefreshAllowed(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, i);
        }
        // The body returns false for every i, so this presenter never allows a refresh through
        // this check.
        return false;
    }

    public final boolean hasIntentExtraData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // True only when the page model exists and its "key_extra_data" extra is an Intent. A
        // missing page gives false.
        IChannelModel page = ChannelPageHelper.getPage(this.channelModel);
        if (page == null) {
            return false;
        }
        Object extraData = page.getExtraData("key_extra_data");
        return extraData instanceof Intent;
    }

    public final void scrollToTargetItem(List<Item> list, @Nullable String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, list, str, Boolean.valueOf(z)});
            return;
        }
        // Same as scrollToItemThen with no finish callback.
        TagDetailScrollUtilKt.tryScrollToNewsInList(str, list, this.listView, z, null);
    }

    public void setVideoPlayer(VideoPlayLogic videoPlayLogic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, videoPlayLogic);
            return;
        }
        // Players that are not a PlayLogicHost are ignored, so the previous player is kept.
        if (videoPlayLogic instanceof PlayLogicHost) {
            this.videoPlayer = (PlayLogicHost) videoPlayLogic;
        }
    }

    public void updateShowingStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The interest empty state, when shown, takes the place of showing status 1.
        if (showInterestEmptyState()) {
            return;
        }
        getView().setShowingStatus(1);
    }

    public final void autoPlayItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, item);
            return;
        }
        // An item already marked as playing through "key_is_playing" is left alone.
        Object extraData = item.getExtraData("key_is_playing");
        if ((extraData instanceof Boolean) && ((Boolean) extraData).booleanValue()) {
            return;
        }
        // Walks from the recycler view to a fragment that passes isPageOperatorFragment. If none
        // is found, nothing plays.
        Fragment findFragment = FragmentUtilKt.findFragment(getView().getRecyclerView(), fragment -> Boolean.valueOf(isPageOperatorFragment(fragment)));
        if (findFragment == null) {
            return;
        }
        ListFrameworkMarker pageOperatorHandler = ((BaseListFragment) findFragment).getPageOperatorHandler();
        if (pageOperatorHandler instanceof ListItemLifecycle) {
            ServiceLocator listItem = ((ListItemLifecycle) pageOperatorHandler).getListItem();
            if (listItem != null) {
                ItemHandler itemHandler = listItem.getService(ItemHandler.class);
                // Only video-type items reach the ItemHandler, and only when the list item
                // provides that service.
                if (itemHandler != null && ListItemUtils.isVideoTypeItem(item)) {
                    itemHandler.onItemSelected(item);
                }
            }
        }
    }

    public final void scrollToChannelItem(int i, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, i, list);
            return;
        }
        // Scrolling happens only for load types 1, 2 and 3.
        if (!(i == 2 || i == 3 || i == 1)) {
            return;
        }
        String str = null;
        IChannelModel page = ChannelPageHelper.getPage(this.channelModel);
        if (page != null) {
            str = ChannelModelExtras.getString155(page);
        }
        // The page model's string 155 wins when it is not empty. Otherwise this presenter's own
        // channel model value is used. For example, if the page holds "" and the channel model
        // holds "abc", then "abc" is the target. resetChannelData is passed as the callback and
        // receives the page, which may be null.
        scrollToItemThen(list, TextUtils.isEmpty(str) ? ChannelModelExtras.getString155(this.channelModel) : str, false, () -> {
            return this.resetChannelData(page);
        });
    }

    public final void selectIntentItem(int i, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i, list);
            return;
        }
        if (!hasIntentExtraData()) {
            return;
        }
        IChannelModel page = ChannelPageHelper.getPage(this.channelModel);
        if (page == null || !(page.getExtraData("key_extra_data") instanceof Intent)) {
            return;
        }
        // Only type 2 selects the item from the Intent.
        if (i != 2) {
            return;
        }
        Serializable serializableExtra = ((Intent) page.getExtraData("key_extra_data")).getSerializableExtra("key_from_item");
        if (serializableExtra instanceof Item) {
            // The item is found with list.indexOf, so it matches by Item equality. The list
            // scrolls to that position with zero offsets only when it is found.
            int indexOf = list.indexOf((Item) serializableExtra);
            if (indexOf != -1 && i == 2) {
                getView().setSelectionFromTop(indexOf, 0, 0);
            }
        }
    }

    public final void scrollToItemThen(List<Item> list, @Nullable String str, boolean z, Function0<Unit> function0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2183, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, list, str, Boolean.valueOf(z), function0);
            return;
        }
        // Hands the target id, items, list view, flag and callback to TagDetailScrollUtilKt. This
        // method passes no value of its own.
        TagDetailScrollUtilKt.tryScrollToNewsInList(str, list, this.listView, z, function0);
    }
}
