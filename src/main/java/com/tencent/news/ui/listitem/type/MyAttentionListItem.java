/*
 * Renders a list card with a horizontally scrolling row of followed users, topics and special
 * columns, a header title, a count link, a pull-to-open footer and an optional channel-subscribe
 * button. setItemData and write-back events drive updateHeader, which takes the card's module item
 * list, merges in local follow and unfollow records from two focus caches unless the viewer is on
 * someone else's guest page, and hands the list to MyAttentionAdapter. The adapter picks one of
 * two layouts per child, binds the portrait or image, tag and click, and records exposure entries.
 * Pulling the row past its end or tapping the count link opens the focus page through
 * HippyApiBridge, while FooterScrollListener shows or hides the pull footer as the row scrolls.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.CacheHolder;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.cache.focus.FocusCacheEntry;
import com.tencent.news.cache.focus.FocusCacheHelper;
import com.tencent.news.cache.focus.FocusListUtils;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.focus.api.FocusItemApi;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.mainpage.tab.recommend.RecommendViewIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.api.TopicToggleable;
import com.tencent.news.topic.recommend.ui.view.guide.ugc.GuideUgcDialog;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.view.MyAttentionMediaText;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.read24hours.view.AnimationView;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action3;
import rx.functions.Func0;

/**
 * The view fields are looked up once in initViews from the card's container and reused on every
 * rebind, so all update methods assume initViews has already run.
 */
public class MyAttentionListItem extends AbsListViewItem {
    public View subscribeView;
    public TextView titleView;
    public TextView allCountView;
    public TextView hintView;
    public MyAttentionAdapter adapter;
    public LinearLayoutManager layoutManager;
    public BaseHorizontalRecyclerView recyclerView;
    public HorizontalPullLayout pullLayout;
    /**
     * 是否为空
     */
    public boolean isListEmpty = false;
    /**
     * At most one guide dialog is held: recreateGuideDialog dismisses the old one before replacing
     * it, and onListDestroy dismisses it and drops the reference.
     */
    public GuideUgcDialog guideDialog;

    /**
     * Taken from the bound item's user info in setItemData; while it is null, isGuestPage is false
     * even inside a guest activity, so the card behaves as the viewer's own list.
     */
    @Nullable
    public GuestInfo guestInfo;
    /**
     * initViews reads every view from container, so the container must already exist once the base
     * constructor returns.
     */
    public MyAttentionListItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Wires the row, its adapter, the pull layout and the click handlers; the adapter is created
     * before it is attached, so its click action and filter are in place before any child is
     * bound.
     */
    public void initViews(Context context) {
        allCountView = findView(RecommendViewIds.RECOMMEND_VIEW_ID_3);
        titleView = findView(RecommendViewIds.RECOMMEND_VIEW_ID_4);
        recyclerView = findView(ResIds.recycler_view);

        // Horizontal and not reversed, so position 0 is leftmost; the apply*Change methods insert
        // new subscriptions at index 0, which puts them first in the row.
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        subscribeView = findView(RecommendViewIds.RECOMMEND_VIEW_ID_1);
        hintView = findView(RecommendViewIds.RECOMMEND_VIEW_ID_2);

        // The click action routes special columns and topics to their channel through the router,
        // and users to their guest space; the filter tells the adapter whether the card's page is
        // showing.
        adapter = new MyAttentionAdapter(this.context)
                .setClickAction(new Action3<MyAttentionViewHolder, Item, Integer>() {
                    @Override
                    public void call(MyAttentionViewHolder holder, Item item, Integer position) {
                        handleItemClick(holder, item, position);
                    }

                    public void handleItemClick(MyAttentionViewHolder holder, Item item, Integer position) {
                        // Uses the same two tests as getItemViewType, so children bound with the
                        // topic/special layout are exactly the ones opened as channels.
                        if (item.isSpecial() || item.getTopic() != null) {
                            RouterFacade.requestForItemChannel(MyAttentionListItem.this.context, item, listKey).start();
                        } else {
                            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
                            // A child whose guest info is not available ignores the click
                            // entirely.
                            if (!GuestInfoUtils.isAvailable(guestInfo)) {
                                return;
                            }
                            // The card item is bound as parent context onto the guest info before
                            // the guest space is opened with it.
                            ListContextInfoBinder.applyParentInfo(MyAttentionListItem.this.item, guestInfo);
                            Services.callMayNull(UserMediaHelper.class, userMediaHelper -> {
                                openGuest(guestInfo, userMediaHelper);
                            });
                        }
                    }

                    private void openGuest(GuestInfo guestInfo, UserMediaHelper userMediaHelper) {
                        userMediaHelper.openGuestSpaceAlt(MyAttentionListItem.this.context, guestInfo, listKey, "all", null);
                    }
                })
                .setFilter(new Func0<Boolean>() {
                    @Override
                    public Boolean call() {
                        // bindItem records an exposure only when this returns false, that is,
                        // while isItemPageShowing reports the page as not showing.
                        return isPageShowing();
                    }

                    public Boolean isPageShowing() {
                        return isItemPageShowing();
                    }
                });
        recyclerView.setAdapter(adapter);

        // Both flags let the row take part in touch interception even when nested in another
        // scrolling list, so horizontal drags reach the row.
        recyclerView.setForceAllowInterceptTouchEvent(true);
        recyclerView.setNeedInterceptHorizontally(true);
        // One listener instance serves the row for the card's lifetime; it keeps the footer state
        // in step with the scroll position.
        recyclerView.addOnScrollListener(new FooterScrollListener());

        pullLayout = container.findViewById(ResIds.pull_layout);
        // The footer may be pulled up to the width given by the dimension resource, and a height
        // ratio of 1 is passed for its height.
        pullLayout.setFooterPullWidth(context.getResources().getDimensionPixelSize(ResourceIds.resId214));
        pullLayout.setFooterHeightRatio(1f);
        // The pull layout drags the recycler view itself as its sliding child when the footer is
        // pulled.
        pullLayout.setSlideChildView(recyclerView);

        // The direction is passed straight to canScrollHorizontally, so the pull only takes over
        // once the row cannot scroll further in that direction.
        pullLayout.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {
            @Override
            public boolean canScrollUp(int direction) {
                return recyclerView.canScrollHorizontally(direction);
            }
        });
        // The focus page is opened as a side effect of getRefreshDelay with source "scroll", and
        // 200 is returned as the delay; onRefresh does nothing.
        pullLayout.setOnRightAnimaCompListener(new HorizontalPullLayout.CircleRefreshListener() {
            @Override
            public int getRefreshDelay() {
                openFocusPage("scroll");
                return 200;
            }

            @Override
            public void onRefresh() {

            }
        });

        // An empty listener still makes the container clickable, so taps on the card background
        // are consumed here and trigger nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The before/after EventCollector calls bracket the handler so the click is reported
        // around the navigation.
        allCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                openFocusPage("click");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Both conditions are needed; most callers combine this with isMaster so that only a guest
     * page of another user is treated differently.
     */
    public final boolean isGuestPage() {
        return item.isInGuestActivity() && guestInfo != null;
    }

    /**
     * The cast is unchecked; if the view's real type does not match the variable it is assigned
     * to, a ClassCastException is thrown at the call site.
     */
    public final <T> T findView(int viewResId) {
        return (T) container.findViewById(viewResId);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        super.onReceiveWriteBackEvent(writeBackEvent);
        // Only write-back code 3 triggers a refresh, and it is skipped on another user's guest
        // page, the same gate requestFocusData and mergeFocusItems use.
        if (writeBackEvent.getCode() == 3) {
            if (!isGuestPage() || GuestInfoUtils.isMaster(guestInfo)) {
                // The order matters: updateHeader sets isListEmpty, which updateFooterButton
                // reads.
                updateHeader(item, listKey);
                updateFooterButton();
                updateTitle();
            }
        }
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        this.item = item;
        this.listKey = channelId;
        this.guestInfo = item.getUserInfo();
        updateHeader(item, channelId);
        if (isItemPageShowing()) {
            // The topic guide popup is only attempted while the card's page is showing; onListShow
            // tries again later.
            checkTopicPopup();
        }
        updateFooterButton();
        updateTitle();
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channelId) {
        super.onListShow(recyclerView, channelId);
        if (adapter != null) {
            adapter.clearExposures();
            List<Item> items = adapter.getItems();
            if (!CollectionUtils.isEmpty(items)) {
                FocusListUtils.moveUpdatedFocusItems(items);
                adapter.notifyDataSetChanged();
            }
        }
        checkTopicPopup();
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String channelId) {
        // The dialog is dismissed and dropped so a destroyed list no longer holds it.
        super.onListDestroy(recyclerView, channelId);
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return RecommendLayoutIds.RECOMMEND_LAYOUT_ID_9;
    }

    /**
     * Asks FocusItemApi, when that service is present, to handle the card item, but only on the
     * viewer's own list or own guest page.
     */
    public final void requestFocusData() {
        if (!isGuestPage() || GuestInfoUtils.isMaster(guestInfo)) {
            Services.callMayNull(FocusItemApi.class, it -> notifyFocusItemApi(it));
        }
    }

    private void notifyFocusItemApi(FocusItemApi focusItemApi) {
        focusItemApi.onItemChanged(item);
    }

    /**
     * Flow: set the title, request focus data, take the module list (an empty list if null), merge
     * local focus records when allowed, reorder updated items, then either hide the row or feed
     * the adapter.
     */
    public final void updateHeader(Item item, String channelId) {
        if (item == null) {
            return;
        }
        // Counted before the new data is applied so the end of the method can tell whether the row
        // went from some children to none.
        int count1 = adapter.getItemCount();
        String title = item.getTitle();
        if (isGuestPage()) {
            // On a guest page the server title is replaced by a fixed label chosen by whether the
            // page is the viewer's own.
            title = GuestInfoUtils.isMaster(guestInfo) ? "我的关注" : "TA的关注";
        }
        ViewUtils.setTextValue(titleView, title);
        onItemBound(item);
        requestFocusData();
        List<Item> itemList = ListModuleHelper.getModuleItemList(item);
        if (itemList == null) {
            // A fresh empty list lets mergeFocusItems fill it from the caches and, through the
            // module, make it the card's list.
            itemList = new ArrayList<>();
        }
        if (!isGuestPage() || GuestInfoUtils.isMaster(guestInfo)) {
            // 非guest页面，或者是guest页面但是是自己
            mergeFocusItems(item, itemList);
        }
        // Runs after the merge so that cache-merged children are reordered too.
        FocusListUtils.moveUpdatedFocusItems(itemList);
        if (CollectionUtils.isEmpty(itemList)) {
            // With no children the whole pull layout is hidden and the adapter keeps whatever it
            // held before.
            ViewUtils.setVisibilityValue(pullLayout, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(pullLayout, View.VISIBLE);
            adapter.setData(item, itemList, channelId);
            adapter.notifyDataSetChanged();
        }
        // updateFooterButton reads this flag, so it is valid only after updateHeader has run.
        isListEmpty = CollectionUtils.isEmpty(itemList);
        int count2 = adapter.getItemCount();
        // When the adapter had children before this call and has none now, the operator handler is
        // asked to setRefreshing(4, true).
        if (count1 > 0 && count2 == 0) {
            if (getOperatorHandler() != null) {
                getOperatorHandler().setRefreshing(4, true);
            }
        }
    }

    /**
     * On the viewer's own page the total comes from MyFocusCache; otherwise it is parsed from the
     * guest's follow count string through StringUtil.parseIntOrZero; updateTitle calls this only
     * when isGuestPage holds, so guestInfo is not null there.
     */
    public final int getFollowCount() {
        if (GuestInfoUtils.isMaster(guestInfo)) {
            return MyFocusCache.getInstance().getCacheData().getAllFocusCount();
        } else {
            return StringUtil.parseIntOrZero(guestInfo.getFollowCount());
        }
    }

    public final void onItemBound(Item item) {
    }

    /**
     * Every condition must hold: remote config present, the topic toggle service present and
     * toggled, the popup flag equal to "1", a topic focus card, the static
     * GuideUgcDialog.hasNoData still true, and the guide enabled.
     */
    public final void checkTopicPopup() {
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        if (remoteConfig == null) {
            return;
        }
        TopicToggleable topicToggleable = Services.get(TopicToggleable.class);
        boolean isEnabled = topicToggleable != null && topicToggleable.isToggled();
        if ("1".equals(remoteConfig.getTopicConf().getTopicPopupFlag()) && isEnabled) {
            if (isFocusTopicItem(item) && GuideUgcDialog.hasNoData && GuideUgcDialog.isGuideEnabled()) {
                // The static flag is cleared before the delay so a second card checking in the
                // meantime does not schedule its own dialog.
                GuideUgcDialog.hasNoData = false;
                recreateGuideDialog();
                // After 500 ms the dialog is shown only if the page is still showing; otherwise
                // the flag is set back so a later check can try again.
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isItemPageShowing()) {
                            showGuideDialog();
                        } else {
                            // 页面没显示，改回去
                            GuideUgcDialog.hasNoData = true;
                        }
                    }
                }, 500L);
            }
        }
    }

    /**
     * Recreates the dialog when it was dropped, for instance by onListDestroy, before asking it to
     * show.
     */
    public final void showGuideDialog() {
        if (guideDialog == null) {
            recreateGuideDialog();
        }
        guideDialog.notifyShow(context);
    }

    /**
     * Dismissing first keeps a replaced dialog from staying on screen once it is no longer
     * referenced.
     */
    public final void recreateGuideDialog() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        guideDialog = new GuideUgcDialog();
    }

    /**
     * On another user's guest page the guest space opens through HippyApiBridge; everywhere else
     * HippyApiBridge.onPageShow is called; in both cases nothing happens if the service is absent.
     */
    public final void openFocusPage(String source) {
        if (isGuestPage() && !GuestInfoUtils.isMaster(guestInfo)) {
            Services.callMayNull(HippyApiBridge.class, it -> openGuestTab(it));
        } else {
            Services.callMayNull(HippyApiBridge.class, it -> notifyHippyPageShow(it));
        }
    }

    private void notifyHippyPageShow(HippyApiBridge hippyApiBridge) {
        hippyApiBridge.onPageShow(context);
    }

    private void openGuestTab(HippyApiBridge hippyApiBridge) {
        hippyApiBridge.openGuestWithTab(context, guestInfo, listKey);
    }


    public static HorizontalPullLayout getPullLayout(MyAttentionListItem item) {
        return item.pullLayout;
    }

    public static BaseHorizontalRecyclerView getRecyclerView(MyAttentionListItem item) {
        return item.recyclerView;
    }

    /**
     * A null item is never a focus card; otherwise either article type "604" or pic show type 75
     * qualifies.
     */
    public static boolean isFocusCardItem(Item item) {
        return item!=null && ("604".equals(item.getArticletype()) || 75 == item.getPicShowType());
    }

    public static boolean isFocusTopicItem(Item item) {
        return item != null && item.isFocusTopic();
    }

    /**
     * A focus card of followed users (not of topics) is laid out in the live style.
     */
    public static boolean isLiveStyle(Item item) {
        return isFocusCardItem(item) && !isFocusTopicItem(item);
    }

    /**
     * True when one of the users the card lists is live now.
     */
    public static boolean hasLiveInfo(Item item) {
        // Scans the card's module children and returns on the first one whose guest info has live
        // info that reports living; a null or empty list gives false.
        List<Item> itemList = ListModuleHelper.getModuleItemList(item);
        if (CollectionUtils.isEmpty(itemList)) {
            return false;
        }
        for (Item child : itemList) {
            GuestInfo info = GuestInfoUtils.getGuestInfo(child);
            if (info != null && info.liveInfo != null && info.liveInfo.isLiving()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inner class, so it reads the outer card's item and pull layout each time it runs rather than
     * holding copies.
     */
    public class FooterScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Read once when the listener is built; onScrolled compares the last child's right edge
         * with this value, so later width changes are not picked up.
         */
        public int screenWidth;

        public FooterScrollListener() {
            screenWidth = ScreenUtils.getUsableWidth();
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Direction 1 asks about scrolling toward the end, so this fires when the row settles
            // at its last position and pulling is allowed for the item.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView != null && !recyclerView.canScrollHorizontally(1)) {
                    //已滑动至最后位置
                    if (NewsModuleConfig.canPull(item)) {
                        if (getPullLayout(MyAttentionListItem.this) != null) {
                            getPullLayout(MyAttentionListItem.this).showFooterView();
                        }
                    }
                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example: with screenWidth 1080 and the last child's right edge at 900, the gap is
            // 180, and it must exceed AnimationView.INIT_WIDTH for the footer to be updated to 0
            // instead of hidden.
            super.onScrolled(recyclerView, dx, dy);
            if (getPullLayout(MyAttentionListItem.this) == null) {
                return;
            }
            // Null when the last child is not currently laid out, which sends the multi-item case
            // to hideFooterView.
            View lastItemView = findLastItemView(recyclerView);
            if (!NewsModuleConfig.canPull(item)) {
                // 不可拉动
                getPullLayout(MyAttentionListItem.this).hideFooterView();
            } else {
                // With a single child the footer is always shown, whatever the gap on the right.
                if (recyclerView.getAdapter().getItemCount() == 1) {
                    // 只有一项时直接展示
                    getPullLayout(MyAttentionListItem.this).showFooterView();
                } else {
                    // The footer is shown first so that the following update or hide acts on a
                    // visible footer.
                    if (!getPullLayout(MyAttentionListItem.this).isFooterShowing()) {
                        getPullLayout(MyAttentionListItem.this).showFooterView();
                    }
                    if (lastItemView != null && (screenWidth - lastItemView.getRight() > AnimationView.INIT_WIDTH)) {
                        // 最后一项右侧留出足够空间
                        getPullLayout(MyAttentionListItem.this).updateFooterView(0);
                    } else {
                        // 否则隐藏
                        getPullLayout(MyAttentionListItem.this).hideFooterView();
                    }
                }
            }
        }

        /**
         * findViewByPosition returns null when the position is not laid out; an empty adapter asks
         * for position -1, which matches no child.
         */
        public final View findLastItemView(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
            return null;
        }
    }

    /**
     * setData keeps the list it is given instead of copying it, so the adapter and the card's
     * module share one list that mergeFocusItems may modify in place.
     */
    public static class MyAttentionAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Item> items;
        public Item item;
        public String source;
        public Action3<MyAttentionViewHolder, Item, Integer> clickAction;
        public Func0<Boolean> filter;
        /**
         * Filled in bindItem while the filter allows it and emptied by both setData and
         * clearExposures.
         */
        public List<AdapterEntry> exposures = new ArrayList<>();

        public MyAttentionAdapter(Context context) {
            this.context = context;
        }

        public static Action3<MyAttentionViewHolder, Item, Integer> getClickAction(MyAttentionAdapter adapter) {
            return adapter.clickAction;
        }

        public MyAttentionAdapter setFilter(Func0<Boolean> filter) {
            this.filter = filter;
            return this;
        }

        public MyAttentionAdapter setClickAction(Action3<MyAttentionViewHolder, Item, Integer> clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        /**
         * The returned view type is the layout resource id itself, which onCreateViewHolder
         * inflates directly; special columns and topics share layout 10, while users and null
         * entries get layout 8.
         */
        public int getItemViewType(int position) {
            Item item = items.get(position);
            if (item != null && item.isSpecial()) {
                return RecommendLayoutIds.RECOMMEND_LAYOUT_ID_10;
            } else if (item != null && item.getTopic() != null) {
                return RecommendLayoutIds.RECOMMEND_LAYOUT_ID_10;
            } else {
                return RecommendLayoutIds.RECOMMEND_LAYOUT_ID_8;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        /**
         * The row is inflated with attachToRoot false, leaving its attachment to the RecyclerView.
         */
        public MyAttentionViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new MyAttentionViewHolder(
                    LayoutInflater.from(context).inflate(viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyAttentionViewHolder holder2 = (MyAttentionViewHolder) holder;
            bindItem(holder2, position);
        }

        /**
         * Three branches: special columns show their special title (falling back to the title),
         * cover image and a tag; topics show name, icon and either a tag or a UGC icon; users show
         * nick, portrait and an update dot.
         */
        public void bindItem(MyAttentionViewHolder holder, int position) {
            Item item1 = items.get(position);
            if (item1 != null) {
                if (item1.isSpecial()) {
                    // 特栏
                    ViewUtils.setTextValue(MyAttentionViewHolder.getTitleView(holder), StringUtil.isEmpty(item1.getSpecialTitle()) ? item1.getTitle() : item1.getSpecialTitle());
                    bindImage(holder.avatarView, item1);
                    bindClick(holder, item1, position);
                    ViewUtils.setVisibilityValue(MyAttentionViewHolder.getTagView(holder), View.VISIBLE);
                    ViewUtils.setVisibilityValue(MyAttentionViewHolder.getIconView(holder), View.GONE);
                    ViewUtils.setTextResource(MyAttentionViewHolder.getTagView(holder), ResourceIdBlockB.resIdC021);
                } else if (item1.getTopic() != null) {
                    // 话题
                    TopicItem topicItem = ListItemUtils.getTopicItem(item1);
                    if (topicItem != null) {
                        ViewUtils.setTextValue(MyAttentionViewHolder.getTitleView(holder), topicItem.getTpname());
                        bindTopicImage(holder.avatarView, topicItem);
                        bindClick(holder, item1, position);
                        // Whether the topic child shows a text tag or the UGC icon depends on the
                        // card item set in setData, not on the child itself.
                        if (isFocusTopicItem(this.item)) {
                            ViewUtils.setVisibilityValue(MyAttentionViewHolder.getTagView(holder), View.GONE);
                            bindUgcIcon(MyAttentionViewHolder.getIconView(holder), topicItem);
                        } else {
                            ViewUtils.setVisibilityValue(MyAttentionViewHolder.getTagView(holder), View.VISIBLE);
                            ViewUtils.setVisibilityValue(MyAttentionViewHolder.getIconView(holder), View.GONE);
                            ViewUtils.setTextResource(MyAttentionViewHolder.getTagView(holder), ResourceIdBlockB.resIdD006);
                        }
                    }
                } else {
                    // 用户
                    GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item1);
                    if (guestInfo != null) {
                        guestInfo.debuggingPortrait();
                        // The dot shows only for a guest marked as updated who is not counted as
                        // focused today by FocusCacheHelper; every other user child clears it, so
                        // a recycled holder never keeps a stale dot.
                        if (guestInfo.isUpdate() && !FocusCacheHelper.isFocusedToday(guestInfo)) {
                            // 小红点
                            MyAttentionViewHolder.setDotVisible(holder, true);
                        } else {
                            MyAttentionViewHolder.setDotVisible(holder, false);
                        }
                        ViewUtils.setTextValue(MyAttentionViewHolder.getTitleView(holder), guestInfo.getNick());
                        holder.portraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo));
                        holder.portraitView.setData(VipPortraitBuilder.create4()
                                .setTag(guestInfo.getHead_url())
                                .setText(guestInfo.getNick())
                                .setSizeConfig(PortraitSize.LARGE2)
                                .setVipResource(guestInfo.getVipTypeNew())
                                .setVipFlag(guestInfo.vip_place)
                                .setShadow(true)
                                .build());
                        bindClick(holder, item1, position);
                    }
                }
                // Any non-null child is recorded here, even when its topic or guest info was
                // missing and nothing else was bound.
                if (filter == null || !filter.call()) {
                    // 记录曝光
                    exposures.add(new AdapterEntry(item1, source, position));
                }
            }
            // Reports every bind, including null children, to the event collector with the
            // position and item id.
            EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
        }

        /**
         * The listener is wrapped with a 1000 ms throttle and captures the position at bind time,
         * so the click action receives that value and not the holder's current adapter position.
         */
        public final void bindClick(MyAttentionViewHolder holder, Item item1, Integer position) {
            if (holder == null) {
                return;
            }
            holder.itemView.setOnClickListener(ClickThrottleUtils.wrapClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (getClickAction(MyAttentionAdapter.this) != null) {
                        getClickAction(MyAttentionAdapter.this).call(holder, item1, position);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            },1000));

        }

        /**
         * Returns false without touching the view when either argument is null; otherwise the
         * cover URL loads as a small image with a placeholder resource.
         */
        public final boolean bindImage(AsyncImageView imageView, Item item1) {
            if (imageView == null || item1 == null) {
                return false;
            }
            String url = ListItemUtils.getCoverImageUrl(item1);
            imageView.setVisibility(View.VISIBLE);
            imageView.setUrl(url, ImageType.SMALL_IMAGE, ResIdsPrimary.resId2130903317);
            return true;
        }

        public final boolean bindTopicImage(AsyncImageView imageView, TopicItem topicItem) {
            if (imageView == null || topicItem == null) {
                return false;
            }
            String url = topicItem.getIcon();
            imageView.setVisibility(View.VISIBLE);
            imageView.setUrl(url, ImageType.SMALL_IMAGE, ResIdsPrimary.resId2130903317);
            return true;
        }

        /**
         * Both the day and night icon URLs are required; if either is empty the icon is hidden,
         * otherwise SkinHelper loads them with a default from the attribute resource.
         */
        public final void bindUgcIcon(AsyncImageView imageView, TopicItem topicItem) {
            if (imageView == null) {
                return;
            }
            if (topicItem == null) {
                ViewUtils.setVisibilityValue(imageView, View.GONE);
                return;
            }
            if (TextUtils.isEmpty(topicItem.ugc_rec_icon) || TextUtils.isEmpty(topicItem.ugc_rec_night_icon)) {
                imageView.setVisibility(View.GONE);
                return;
            }

            imageView.setVisibility(View.VISIBLE);
            AsyncImageView.LoadParams loadParams = new AsyncImageView.LoadParams.LoadParamsBuilder()
                    .setDefaultResId(AttrRes2.attrGroup9, true)
                    .build();
            SkinHelper.loadImageWithOptions(imageView, topicItem.ugc_rec_icon, topicItem.ugc_rec_night_icon, loadParams);
        }

        /**
         * Clearing exposures here means each new data set starts a fresh record; the caller still
         * has to notify the adapter.
         */
        public MyAttentionAdapter setData(Item item1, List<Item> items1, String channelId) {
            this.item = item1;
            this.items = items1;
            source = channelId;
            exposures.clear();
            return this;
        }

        public void clearExposures() {
            if (!CollectionUtils.isEmpty(exposures)) {
                exposures.clear();
            }
        }

        public List<Item> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return getDataCount();
        }

        /**
         * A null list counts as zero children, so an adapter that never received data draws an
         * empty row.
         */
        public final int getDataCount() {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Both layouts are served by this one holder, so any of these fields can be null when the
     * inflated layout lacks that view; bindItem uses portraitView only for users and avatarView
     * only for the other layout.
     */
    public static class MyAttentionViewHolder extends RecyclerView.ViewHolder {
        public PortraitView portraitView;
        public AsyncImageView avatarView;
        public AsyncImageView iconView;
        public TextView titleView;
        public TextView tagView;

        public MyAttentionViewHolder(View itemView) {
            super(itemView);
            portraitView = itemView.findViewById(RecommendViewIds.RECOMMEND_VIEW_ID_7);
            avatarView = itemView.findViewById(RecommendViewIds.RECOMMEND_VIEW_ID_6);
            titleView = itemView.findViewById(ResIds.title_text);
            tagView = itemView.findViewById(RecommendViewIds.RECOMMEND_VIEW_ID_8);
            iconView = itemView.findViewById(RecommendViewIds.RECOMMEND_VIEW_ID_14);
        }


        /**
         * Only a title of type MyAttentionMediaText can draw the dot; any other TextView leaves
         * this as a no-op.
         */
        public final void setDrawDot2(boolean drawDot) {
            if (titleView instanceof MyAttentionMediaText) {
                ((MyAttentionMediaText) titleView).setDrawDot(drawDot);
            }
        }

        public static TextView getTitleView(MyAttentionViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getTagView(MyAttentionViewHolder holder) {
            return holder.tagView;
        }

        public static AsyncImageView getIconView(MyAttentionViewHolder holder) {
            return holder.iconView;
        }

        public static void setDotVisible(MyAttentionViewHolder holder, boolean visible) {
            holder.setDrawDot2(visible);
        }
    }

    /**
     * Stores only the item; the source and position arguments are not kept.
     */
    public static class AdapterEntry {
        public ListApiItem item;
        public AdapterEntry(ListApiItem item, String source, int position) {
            this.item = item;
        }
    }

    /**
     * The entries of both caches are combined through FocusListUtils.mergeSorted;
     * applyFocusChanges walks them in that order, and each subscription is inserted at index 0, so
     * the last one applied ends up first in the row.
     */
    public final LinkedList<FocusCacheEntry> getFocusCacheList() {
        return FocusListUtils.mergeSorted(
                UserFocusCache.getInstance().getFocusEntries(),
                CacheHolder.getInstance().getFocusEntries()
        );
    }

    /**
     * The card's attention time flag marks the last merge; a flag of 0 is treated as now, and
     * after the merge the flag becomes the current time so the next merge applies only newer cache
     * entries.
     */
    public final void mergeFocusItems(Item listRelatedItem, List<Item> items) {
        LinkedList<FocusCacheEntry> focusList = getFocusCacheList();
        if (isFocusTopicItem(listRelatedItem) && !CollectionUtils.isEmpty(focusList)) {
            // 话题关注卡片不合并本地关注记录
            focusList.clear();
        }
        long timeFlag = listRelatedItem.getAttenTionTimeFlag();
        long currentTimeMillis = System.currentTimeMillis();
        timeFlag = timeFlag == 0 ? currentTimeMillis : timeFlag;

        // An empty server list is filled with every subscription in the caches regardless of the
        // time flag, the children are marked for the topic card, and the list becomes the module's
        // news list.
        if (CollectionUtils.isEmpty(items)) {
            addSubscribedItems(items, focusList);
            ListContextInfoBinder.markFocusTopic(listRelatedItem, items);
            if (listRelatedItem.getNewsModule() != null) {
                listRelatedItem.getNewsModule().setNewslist(items);
            }
        } else {
            rebuildFocusList(listRelatedItem, items, focusList, timeFlag);
        }
        listRelatedItem.setAttenTionTimeFlag(currentTimeMillis);
    }

    /**
     * Only subscribe entries become children, converted by model type: topics and guests through
     * their converters, items as they are; entries of any other model type are skipped.
     */
    public final void addSubscribedItems(List<Item> items, LinkedList<FocusCacheEntry> focusList) {
        if (items != null && !CollectionUtils.isEmpty(focusList)) {
            if (!CollectionUtils.isEmpty(focusList)) {
                for (FocusCacheEntry entry : focusList) {
                    if (AbsFocusCache.ActionType.sub != entry.actionType) {
                        continue;
                    }
                    if (entry.model instanceof TopicItem) {
                        items.add(TopicItemModelConverter.topicItem2Item((TopicItem) entry.model));
                    } else if (entry.model instanceof GuestInfo) {
                        items.add(MediaModelConverter.updateItemFromGuestInfo((GuestInfo) entry.model));
                    } else if (entry.model instanceof Item) {
                        items.add((Item) entry.model);
                    }
                }
            }
        }
    }

    /**
     * Indexes the current children by key, then replays newer cache entries against that index;
     * nothing happens when items is null or there are no cache entries.
     */
    public final void rebuildFocusList(Item listRelatedItem, List<Item> items, LinkedList<FocusCacheEntry> focusList, long timeFlag) {
        if (items == null || CollectionUtils.isEmpty(focusList)) {
            return;
        }
        FocusMapHolder holder = new FocusMapHolder().init();
        // The size is captured before any change so indexing covers only the list as it arrived.
        int originalSize = items.size();
        indexFocusItems(items, holder, originalSize);
        applyFocusChanges(listRelatedItem, items, focusList, timeFlag, holder);
    }

    /**
     * Each child goes into one map by precedence: special columns by id, then users by user focus
     * id, then topics by topic id; children with no key are left out, and a duplicate key keeps
     * the later child.
     */
    public final void indexFocusItems(List<Item> items, FocusMapHolder holder, int originalSize) {
        HashMap<String, Item> userMap = holder.getUserMap();
        HashMap<String, Item> topicMap = holder.getTopicMap();
        HashMap<String, Item> specialMap = holder.getSpecialMap();
        for (int i = 0; i < originalSize; i++) {
            Item item = items.get(i);
            if (item != null && item.isSpecial()) {
                //特殊专栏的Item
                specialMap.put(item.getId(), item);
            } else if (item != null && item.getUserInfo() != null) {
                // 媒体
                GuestInfo info = GuestInfoUtils.getGuestInfo(item);
                if (info != null && !TextUtils.isEmpty(info.getUserFocusId())) {
                    // UserFocusId
                    userMap.put(info.getUserFocusId(), item);
                }
            } else if (item != null && item.getTopic() != null) {
                // 话题
                TopicItem topicItem = ListItemUtils.getTopicItem(item);
                if (topicItem != null && !TextUtils.isEmpty(topicItem.getTpid())) {
                    topicMap.put(topicItem.getTpid(), item);
                }
            }
        }
    }

    /**
     * Only entries with a timestamp at or after the time flag and a non-null model are replayed,
     * dispatched by model type to the matching map.
     */
    public final void applyFocusChanges(Item parentItem, List<Item> items, LinkedList<FocusCacheEntry> focusList, long timeFlag, FocusMapHolder holder) {
        HashMap<String, Item> userMap = holder.getUserMap();
        HashMap<String, Item> topicMap = holder.getTopicMap();
        HashMap<String, Item> specialMap = holder.getSpecialMap();
        if (!CollectionUtils.isEmpty(focusList)) {
            for (FocusCacheEntry entry : focusList) {
                if (entry.timestamp >= timeFlag && entry.model != null) {
                    if (entry.model instanceof GuestInfo) {
                        // 关注媒体
                        applyGuestChange(parentItem, userMap, items, entry, (GuestInfo) entry.model);
                    } else if (entry.model instanceof TopicItem) {
                        // 关注话题
                        applyTopicChange(parentItem, topicMap, items, entry, (TopicItem) entry.model);
                    } else if (entry.model instanceof Item) {
                        // 关注item
                        applyItemChange(parentItem, specialMap, items, entry, (Item) entry.model);
                    }
                }
            }
        }
    }

    /**
     * Example: children [A, B] and a newer subscribe entry for B remove B and insert a fresh B
     * built from the guest info at index 0, giving [B', A]; an unsubscribe entry for B only
     * removes it, giving [A].
     */
    public final void applyGuestChange(Item parentItem, HashMap<String, Item> userMap, List<Item> items, FocusCacheEntry entry, GuestInfo model) {
        Item itemModel;
        if (userMap.containsKey(model.getUserFocusId())) {
            Item tmpItem = userMap.get(model.getUserFocusId());
            items.remove(tmpItem);
        }
        if (AbsFocusCache.ActionType.sub == entry.actionType) {
            itemModel = MediaModelConverter.updateItemFromGuestInfo(model);
            ListContextInfoBinder.applyParentInfo(parentItem, itemModel);
            items.add(0, itemModel);
        }
    }

    /**
     * Same replace-or-remove rule as applyGuestChange, keyed by topic id and converting the topic
     * into a child item.
     */
    public final void applyTopicChange(Item parentItem, HashMap<String, Item> topicMap, List<Item> items, FocusCacheEntry entry, TopicItem model) {
        Item itemModel;
        if (topicMap.containsKey(model.getTpid())) {
            Item tmpItem = topicMap.get(model.getTpid());
            items.remove(tmpItem);
        }
        if (AbsFocusCache.ActionType.sub == entry.actionType) {
            itemModel = TopicItemModelConverter.topicItem2Item(model);
            ListContextInfoBinder.applyParentInfo(parentItem, itemModel);
            items.add(0, itemModel);
        }
    }

    /**
     * Keyed by item id; on subscribe the cached item itself is bound to the parent and inserted,
     * not a converted copy.
     */
    public final void applyItemChange(Item parentItem, HashMap<String, Item> specialMap, List<Item> items, FocusCacheEntry entry, Item model) {
        if (specialMap.containsKey(model.getId())) {
            Item tmpItem = specialMap.get(model.getId());
            items.remove(tmpItem);
        }
        if (AbsFocusCache.ActionType.sub == entry.actionType) {
            ListContextInfoBinder.applyParentInfo(parentItem, model);
            items.add(0, model);
        }
    }

    /**
     * The subscribe button shows only on the viewer's own guest page with a non-empty row, so
     * updateHeader must run first to set isListEmpty.
     */
    public final void updateFooterButton() {
        boolean moreVisible = true;
        if (!isGuestPage() || !GuestInfoUtils.isMaster(guestInfo) || isListEmpty) {
            moreVisible = false;
        }
        ViewUtils.setVisibleOrGone(subscribeView, moreVisible);
        if (moreVisible) {
            // 主态
            ViewUtils.setTextValue(hintView, ChannelEntryHolder.getDefaultEntry().hasChannel("news_news_newsub") ?
                    "去关注频道看更新" : "添加关注频道看更新");
            if (subscribeView != null) {
                // The listener is replaced on each call; the click records the origin on
                // ChannelNavigator before adding and jumping to the channel at index 6.
                subscribeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        ChannelNavigator.origin = "mediaPage";
                        ChannelJumpUtil.addAndJumpChannelWithIndex(context, "news_news_newsub", "NewsListMyAttentionListItem", 6);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
        }
    }


    /**
     * On a guest page the link shows the follow count, e.g. 12 gives "全部(12)"; elsewhere it shows
     * a fixed text resource.
     */
    public final void updateTitle() {
        if (isGuestPage()) {
            ViewUtils.setTextValue(allCountView, "全部(" + getFollowCount() + ")");
        } else {
            ViewUtils.setTextResource(allCountView, ResourceIdBlockB.resIdC001);
        }
    }

    /**
     * The three maps stay null until init, which rebuildFocusList calls before indexing.
     */
    public class FocusMapHolder {
        public HashMap<String, Item> userMap;
        public HashMap<String, Item> topicMap;
        public HashMap<String, Item> specialMap;

        public HashMap<String, Item> getUserMap() {
            return this.userMap;
        }

        public HashMap<String, Item> getSpecialMap() {
            return this.specialMap;
        }

        public HashMap<String, Item> getTopicMap() {
            return this.topicMap;
        }

        public FocusMapHolder init() {
            userMap = new HashMap<>();
            topicMap = new HashMap<>();
            specialMap = new HashMap<>();
            return this;
        }
    }
}
