/*
 * Binds a news module item to a horizontally scrolling card row with an optional header (title,
 * icon, top background image and a "more" action) and a pull-to-more footer. setupContext must run
 * first: it inflates the layout, finds the views and wires up the adapter, snap helper, scroll
 * listener, auto-loop end callback and pull layout. setItemData then merges an optional ad stream
 * item into the module's list, feeds the adapter and configures the header. Visibility callbacks
 * from the host list start and stop the banner auto-loop and refresh the footer. The "more" action
 * either switches to a forwarded channel or navigates to the module's target.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.CommonResIds;
import com.tencent.news.DimenResIds;
import com.tencent.news.ItemLayouts;
import com.tencent.news.LayoutResIds;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.page.PageSkinUtils;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.read24hours.view.AnimationView;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.adapter.NewsCardAdapter;
import com.tencent.news.widget.nb.recyclerview.AlignedSnapHelper;
import com.tencent.news.widget.nb.view.SpaceItemDecoration;

import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action4;

/**
 * 横划模块 Item
 */
public class HorizontalModuleItemView extends ScrollStateListItem {
    /**
     * Root of the inflated card layout; created in setupContext and returned as the list item
     * view.
     */
    public View rootView;
    @Nullable
    public View moreButton;
    @Nullable
    public TextView actionTextView;
    @Nullable
    public TextView subtitleView;
    @Nullable
    public View headerView;
    @Nullable
    public AsyncImageView topBgImage;
    /**
     * Built by createAdapter in setupContext; while it is null, updateAdapterData skips the
     * update.
     */
    public ItemRecyclerAdapter adapter;
    /**
     * Channel id taken from the module's forwardChlid; when non-empty and the module does not jump
     * to detail, performAction opens this channel instead of navigating to the item.
     */
    public String forwardChannel;
    public BaseHorizontalRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Nullable
    public HorizontalPullLayout pullLayout;
    @Nullable
    public AsyncImageView moduleIcon;
    /**
     * Host set through setItemActionHandler; while it is null, isListVisible is false, so
     * setItemData neither starts the auto-loop nor updates the footer.
     */
    public ListItemHost listController;

    public HorizontalModuleItemView(Context context) {
        super(context);
    }

    @Override
    public View getItemView() {
        return rootView;
    }

    @Override
    public RecyclerView getOptionalRecyclerView() {
        return recyclerView;
    }

    @Nullable
    public BaseHorizontalRecyclerView getHorizontalRecyclerView() {
        return recyclerView;
    }

    @Override
    @Nullable
    public RecyclerView getRecyclerView() {
        return getHorizontalRecyclerView();
    }

    /**
     * 设置 Item 数据
     */
    @Override
    public void setItemData(final Item data, final String channel, int selectedResId) {
        // The item is stored before the null and empty checks, so an item without a module or news
        // list still becomes the current item for auto-loop, pull and action checks, while
        // channelId and forwardChannel keep their previous values.
        this.item = data;
        NewsModule newsModule = data.getNewsModule();
        if (newsModule == null) {
            return;
        }

        List<Item> newslist = newsModule.getNewslist();
        if (CollectionUtils.isEmpty(newslist)) {
            return;
        }

        this.channelId = channel;
        this.forwardChannel = newsModule.forwardChlid;
        // The ad stream item must be placed into the list before the adapter receives it;
        // insertStreamItem may modify newslist in place.
        List<Item> itemsToBeReported = insertStreamItem(newslist, newsModule.getStreamItem());
        updateAdapterData(itemsToBeReported);

        // An empty built title hides the header, icon, more area and subtitle; the top background
        // is only updated when a title exists.
        if (TextUtils.isEmpty(getBehavior().buildText(channel, data))) {
            //无title，全隐藏
            ViewUtils.setVisibilityValue(moduleIcon, View.GONE);
            ViewUtils.setVisibilityValue(moreButton, View.GONE);
            ViewUtils.setVisibilityValue(subtitleView, View.GONE);
            ViewUtils.setVisibilityValue(headerView, View.GONE);
        } else {
            updateTopBg(data);
            ViewUtils.setVisibilityValue(headerView, View.VISIBLE);
            ViewUtils.setVisibilityValue(moreButton, View.VISIBLE);
            ViewUtils.setVisibilityValue(moduleIcon, View.VISIBLE);
            //模块标题
            ViewUtils.setVisibilityValue(subtitleView, View.VISIBLE);
            getBehavior().bindText(subtitleView, channel, data);
            PageSkinUtils.applyTitleSkin(subtitleView, data, AttrRes2.titleTextColor);
        }

        //模块图标
        String iconUrlDay = NewsModuleConfig.getModuleIcon(data);
        String iconUrlNight = NewsModuleConfig.getModuleIconNight(data);
        if (!StringUtil.isEmpty(iconUrlDay)) {
            ViewUtils.setVisibilityValue(moduleIcon, View.VISIBLE);
            if (moduleIcon != null) {
                SkinHelper.loadImageWithBitmap(
                        moduleIcon,
                        iconUrlDay,
                        iconUrlNight,
                        ListItemHelper.getInstance().getDefaultOptions()
                );

            }
        } else {
            ViewUtils.setVisibilityValue(moduleIcon, View.GONE);
        }

        //查看更多
        TouchAreaUtils.expandTouchAreaBy(actionTextView, DimenUtils.getDimenInt(ResourceIds.moreTouchPadding));

        setMoreText(actionTextView, data);
        updateHeaderVisibility(actionTextView, data);

        // The loop and footer are only updated when the host reports the list as visible;
        // otherwise onListShow does this later.
        if (isListVisible()) {
            updateAutoLoop(false);
            updateFooter();
        }
        //广告流 item 保存到 rootView 的 tag 中
        if (newsModule.getStreamItem() instanceof IStreamItem) {
            rootView.setTag(CommonResIds.streamItemTag, newsModule.getStreamItem());
        }
    }

    /**
     * item进入页面可见状态
     */
    @Override
    public void onListShow(RecyclerView recyclerView, String channelKey) {
        super.onListShow(recyclerView, channelKey);
        updateAutoLoop(false);
        updateFooter();
    }

    /**
     * item不可见
     */
    @Override
    public void onListHide(RecyclerView recyclerView, String channelKey) {
        super.onListHide(recyclerView, channelKey);
        if (this.recyclerView != null) {
            this.recyclerView.stopAutoLoop();
        }
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String operatedChannelKey, int heightOfHeader) {
        super.onListHeaderHeightChange(recyclerView, operatedChannelKey, heightOfHeader);
        // A list header with positive height stops the loop; when it shrinks back to zero and the
        // list is visible, the loop restarts after a 1000 ms delay.
        if (heightOfHeader > 0) {
            if (this.recyclerView != null) {
                this.recyclerView.stopAutoLoop();
            }
        } else {
            if (isListVisible()) {
                updateAutoLoop(true);
            }
        }
    }

    /**
     * 执行"查看更多"动作，跳转成功时返回 200，否则返回 0
     */
    public int getMoreViewWidth() {
        // Also queried as the pull layout's refresh delay, so reading it navigates. With
        // forwardChannel set and no detail jump, performAction switches channel and returns false,
        // giving 0; otherwise it navigates to the item and gives 200.
        return performAction("more") ? 200 : 0;
    }

    /**
     * moreButton 点击回调，默认不处理
     */
    public void onRootClick() {}

    /**
     * 点击了"查看更多"
     */
    public void onMoreClick() {
        performAction("more");
    }

    /**
     * 各种 Banner 轮播
     */
    public final void updateAutoLoop(boolean delay) {
        // Does nothing until setupContext has assigned the recycler view.
        if (recyclerView == null) {
            return;
        }
        // Looping needs the module config to allow it and no stop mark for this item and channel;
        // the onAutoLoopEnd callback sets that mark, so a loop that has ended is not restarted for
        // the same item and channel.
        final boolean autoScroll = NewsModuleConfig.canAutoScroll(item) && !AutoLoopStopRecorder.isStopped(item, channelId);
        if (autoScroll) {
            recyclerView.enableAutoLoop(true)
                        .setLoopDuration(NewsModuleConfig.getAnimStayDuration(item))
                        .setAnimDuration(NewsModuleConfig.getAnimScrollDuration(item));

            if (delay) {
                // The loop is stopped before it is started, so a running loop picks up the new
                // durations; the 1000 ms start delay is used only when delay is true.
                recyclerView.stopAutoLoop().startAutoLoop(1000L);
            } else {
                recyclerView.stopAutoLoop().startAutoLoop();
            }
        } else {
            recyclerView.enableAutoLoop(false).stopAutoLoop();
        }
    }

    public final void updateFooter() {
        if (pullLayout == null) {
            return;
        }
        // The footer is shown only when pulling is enabled and the row cannot scroll further in
        // the positive direction, that is, it has reached its end; in every other case it is
        // hidden.
        if (!NewsModuleConfig.canPull(item)) {
            pullLayout.hideFooterView();
        } else if (recyclerView.canScrollHorizontally(1)) {
            pullLayout.hideFooterView();
        } else {
            pullLayout.showFooterView();
        }
    }

    @Override
    public void setupContext(Context context) {
        // The layout is inflated without a parent. It must contain moduleRecyclerView, which is
        // used below without a null check; the header, more area, background, title, more text,
        // pull layout and icon may be absent.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);

        headerView = rootView.findViewById(ResIds.moduleHeader);
        moreButton = rootView.findViewById(ResIds.moduleMoreArea);
        topBgImage = rootView.findViewById(ResIds.moduleTopBg);
        subtitleView = rootView.findViewById(ResIds.moduleTitle);
        actionTextView = rootView.findViewById(ResIds.moduleMoreText);
        recyclerView = rootView.findViewById(ResIds.moduleRecyclerView);
        pullLayout = rootView.findViewById(ResIds.modulePullLayout);
        moduleIcon = rootView.findViewById(ResIds.moduleIcon);

        // An empty listener still makes the root clickable, so taps on it are consumed here
        // instead of reaching parent views.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根视图点击不做处理
            }
        });

        ViewUtils.setClickListenerWithArg(moreButton, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRootClick();
            }
        });

        // The more text triggers onMoreClick, while the surrounding more area triggers
        // onRootClick, which is empty by default; only the text navigates unless a subclass
        // overrides onRootClick.
        if (actionTextView != null) {
            actionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick();
                }
            });
        }
        reportExposure(actionTextView);


        // A LinearLayoutManager is needed for getLastVisiblePosition and findLastItemView to
        // return results.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        // Card clicks are forwarded to onItemClick with the module position and the position
        // inside the module list.
        adapter.onItemClick(new Action4<Item, View, Integer, Integer>() {
            @Override
            public void call(Item item, View view, Integer currentModulePosition, Integer positionInModuleList) {
                onItemClick(item, view, currentModulePosition, positionInModuleList);
            }
        });

        recyclerView.setForceAllowInterceptTouchEvent(true);
        recyclerView.setNeedInterceptHorizontally(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getItemSpacing()));
        recyclerView.setAdapter(adapter);

        AlignedSnapHelper snapHelper = new AlignedSnapHelper(1);
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new HorizontalScrollListener());
        recyclerView.setMoveDistance(getMoveDistance())
                    .onAutoLoopEnd(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            if (pullLayout != null && !recyclerView.canScrollHorizontally(1)) {
                                pullLayout.showFooterView();
                            }
                            if (AppUtil.isDebugMode() && ListItemUtils.isFeatureEnabled()) {
                                ToastHelper2.getInstance().showIfEnabled("停止自动轮播");
                            }

                            AutoLoopStopRecorder.markStopped(item, channelId);
                        }
                    });

        if (pullLayout != null) {
            pullLayout.setSlideChildView(recyclerView);

            // Reports the child as scrollable whenever pulling is disabled; it reports false only
            // when pulling is enabled and the row has reached its edge in the given direction.
            pullLayout.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {
                @Override
                public boolean canScrollUp(int direction) {
                    return !NewsModuleConfig.canPull(item)
                            || (recyclerView != null && recyclerView.canScrollHorizontally(direction));
                }
            });

            // After the right pull animation completes, the footer is refreshed. The delay query
            // calls getMoreViewWidth, which performs the more action; it returns 0 when no item is
            // bound.
            pullLayout.setOnRightAnimaCompListener(new HorizontalPullLayout.CircleRefreshListener() {
                @Override
                public void onRefresh() {
                    updateFooter();
                }

                @Override
                public int getRefreshDelay() {
                    return item == null ? 0 : getMoreViewWidth();
                }
            });
        }

        // Text color and the arrow drawable are applied last, once actionTextView has been found.
        updateTextSkin();
        applyMoreButtonTheme();
    }

    /**
     * 埋点：为"查看更多"设置 em_detail 元素参数
     */
    public final void reportExposure(View view) {
        // Registers the view under element id em_detail with detail_position set to top for
        // reporting.
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_detail")
                .putParam("detail_position", "top")
                .report();
    }

    /**
     * 是否在列表中可见
     */
    public boolean isListVisible() {
        return listController != null && listController.canInterceptScroll();
    }

    /**
     * 设置"查看更多" item 内容
     */
    public void setMoreText(TextView moreTextView, Item item) {
        if (moreTextView == null) {
            return;
        }

        StringBuilder moreTextBuilder = new StringBuilder(
                NewsModuleConfig.getActionBarTitle(item, false, "查看更多")
        );
        // With a network top background URL the text is cleared, leaving only the arrow drawable
        // styled for the background. Otherwise the configured action bar title is shown, with 查看更多
        // passed to the lookup as the fallback.
        StringBuilder stringBuilder = hasTopBgUrl(item) ? new StringBuilder() : moreTextBuilder;
        ViewUtils.setTextValue(moreTextView, stringBuilder.toString());
        CustomTextView.refreshTextSize(getContext(), moreTextView, ResourceIds.moreTextSize);
    }

    /**
     * 头部不可点击时隐藏"查看更多"
     */
    public final void updateHeaderVisibility(TextView moreTextView, Item item) {
        // The text is visible only when the item has a module whose headerDisableClick is not 1; a
        // missing module hides it as well.
        if (item.getNewsModule() != null && item.getNewsModule().getHeaderDisableClick() != 1) {
            ViewUtils.setVisibilityValue(moreTextView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(moreTextView, View.GONE);
        }
    }

    @NonNull
    public ItemRecyclerAdapter createAdapter() {
        // Subclasses may return another ItemRecyclerAdapter; the result must not be null because
        // setupContext uses it directly.
        return new NewsCardAdapter(getContext());
    }

    public int getLastVisiblePosition() {
        // Returns -1 for a non-linear layout manager, and RecyclerView.NO_POSITION, also -1, when
        // nothing is visible.
        return recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() : -1;
    }

    /**
     * Called by the scroll listener with the new and previous last visible positions; the first
     * report after creation has previous -1. Empty by default.
     */
    public void onVisiblePositionChanged(int last, int previous) {
    }

    /**
     * 更新 adapter 数据
     */
    public final void updateAdapterData(List<Item> itemsToBeReported) {
        if (adapter != null) {
            restoreScrollState();
            // When the test-data preference is on, sample items are appended to the given list
            // itself before flattening.
            if (PrefsHelper.isAddTestDataForList() && itemsToBeReported != null) {
                itemsToBeReported.addAll(SampleItemProvider.getSampleItems());
            }
            adapter.setChannel(channelId);
            // The adapter receives the channel and the flattened module list; notifyDataSetChanged
            // then rebinds every card.
            adapter.setData(ListModuleHelper.flattenModuleItems(itemsToBeReported));
            adapter.notifyDataSetChanged();
        }
    }

    public String getChannelName() {
        return StringUtil.emptyIfNull(channelId);
    }

    public int getLayoutId() {
        return ItemLayouts.newsModuleCard;
    }

    public int getItemSpacing() {
        return DimenUtils.getDimenInt(ResourceIds.cardSpacing);
    }

    public int getMoveDistance(){
        return DimenUtils.getDimenInt(DimenResIds.autoLoopMoveDistance);
    }

    @Override
    public void setItemActionHandler(ListItemHost controller) {
        this.listController = controller;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onDetachedFromWindow(holder);
        // The loop is stopped when the holder leaves the window; it restarts only through
        // onListShow, setItemData or a header height change.
        if (recyclerView != null) {
            recyclerView.stopAutoLoop();
        }
    }

    public void updateTextSkin() {
        SkinHelper.setTextColorRes(actionTextView, AttrRes2.titleTextColor);
    }

    public void applyMoreButtonTheme() {
        // Default arrow styling for the more text, with padding and spacing taken from dimension
        // resources; updateTopBg swaps in the background-image variant when a top background is
        // present.
        ThemeViewSet.setDrawablesWithBounds(
                actionTextView,
                LayoutResIds.moreArrowIcon,
                16,
                3,
                2,
                DimenUtils.getDimenInt(ResourceIds.moreTextIconPadding),
                DimenUtils.getDimenInt(ResourceIds.moduleSpacing)
        );
    }

    public class HorizontalScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Usable screen width, read once when the listener is created; used to measure the gap to
         * the right of the last card.
         */
        public int screenWidth;
        /**
         * Last visible adapter position seen in onScrolled; -1 until the first scroll.
         */
        public int lastPosition;

        public HorizontalScrollListener() {
            screenWidth = ScreenUtils.getUsableWidth();
            lastPosition = -1;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Returning here also skips the visible-position tracking below, so
            // onVisiblePositionChanged never fires without a pull layout.
            if (pullLayout == null) {
                return;
            }

            View lastView = findLastItemView(recyclerView);
            if (!NewsModuleConfig.canPull(item)) {
                pullLayout.hideFooterView();
            } else {
                // A single card always shows the footer. With more cards, the footer is shown and
                // then updated with 0 when the last card is laid out and the gap between its right
                // edge and the screen width exceeds AnimationView.INIT_WIDTH. Otherwise it is
                // hidden, including when the last card is off screen.
                if (recyclerView.getAdapter().getItemCount() == 1) {
                    pullLayout.showFooterView();
                } else {
                    if (!pullLayout.isFooterShowing()) {
                        pullLayout.showFooterView();
                    }

                    if (lastView != null && (screenWidth - lastView.getRight()) > AnimationView.INIT_WIDTH) {
                        pullLayout.updateFooterView(0.0f);
                    } else {
                        pullLayout.hideFooterView();
                    }
                }
            }

            // A change is reported only when the last visible position differs, and is then
            // remembered; for example, moving from 2 to 3 calls onVisiblePositionChanged(3, 2).
            int last = getLastVisiblePosition();
            if (last != lastPosition) {
                onVisiblePositionChanged(last, lastPosition);
                lastPosition = last;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE; once scrolling stops at the end of the
            // row with pulling enabled, the footer is shown.
            if (state == 0) {
                if (recyclerView != null && !recyclerView.canScrollHorizontally(1) && NewsModuleConfig.canPull(item)) {
                    if (pullLayout != null) {
                        pullLayout.showFooterView();
                    }
                }

                if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lm.findLastVisibleItemPosition();
                }
            }
        }

        public final View findLastItemView(RecyclerView recyclerView) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Looks up the view for the last adapter position; findViewByPosition returns null
                // when that card is not currently laid out.
                int last = recyclerView.getAdapter().getItemCount() - 1;
                return lm.findViewByPosition(last);
            }
            return null;
        }
    }

    /**
     * 是否配置了顶部背景图（网络地址）
     */
    public final boolean hasTopBgUrl(@NonNull Item item) {
        if (item.getNewsModule() != null) {
            String topUrl = item.getNewsModule().getTopbgurl();
            // isNetworkUrl accepts only http and https URLs, so a null or empty URL, or one with
            // any other scheme, counts as having no background.
            return URLUtil.isNetworkUrl(topUrl);
        }
        return false;
    }

    public final void updateTopBg(Item item) {
        //仅特殊图片块模块处理顶部背景图
        if (ListModuleHelper.isSpecialPicShowType(item) && topBgImage != null) {
            boolean hasTopBgUrl = hasTopBgUrl(item);
            ViewUtils.setVisibleOrGone(topBgImage, hasTopBgUrl);
            if (hasTopBgUrl) {
                topBgImage.setUrl(item.getNewsModule().getTopbgurl(), ImageType.LARGE_IMAGE, LayoutIds.placeholderBg);
            }
            // LinearLayout.LayoutParams only suit a LinearLayout parent, so with any other parent
            // the header size is left unchanged.
            if (headerView != null && headerView.getParent() instanceof LinearLayout) {
                //「有背景图」头部高度按屏幕宽度等比缩放（375 宽对应 40）
                int imageHeight = hasTopBgUrl ?
                        (int) ((40 * ScreenUtils.getUsableWidth()) / 375f) + DimenUtils.getDimenInt(ResourceIds.moduleSpacing)
                        : LinearLayout.LayoutParams.WRAP_CONTENT;
                // The new params replace the header's old ones, so only width, height and bottom
                // margin remain set. For a usable width of 1080 px the height is 40 * 1080 / 375 =
                // 115.2, truncated to 115, plus moduleSpacing.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
                params.bottomMargin = DimenUtils.getDimenInt(hasTopBgUrl ? ResourceIds.headerBottomMarginWithBg : ResourceIds.headerBottomMargin);
                headerView.setLayoutParams(params);
            }

            //「有背景图」查看更多使用背景图样式
            if (hasTopBgUrl) {
                ThemeViewSet.setDrawablesWithBounds(
                        actionTextView,
                        LayoutResIds.moreArrowIconOnBg,
                        16, 3, 2,
                        DimenUtils.getDimenInt(ResourceIds.moreTextIconPaddingOnBg),
                        DimenUtils.getDimenInt(ResourceIds.moduleSpacingOnBg));
            } else {
                //「无背景图」使用默认样式
                applyMoreButtonTheme();
            }
        }
    }

    public void onItemClick(Item item, View v, Integer currentModulePosition, Integer positionInModuleList) {
        // 广告流 item 交由广告模块打开
        if (item instanceof IStreamItem) {
            // Ad items are opened through the StreamItemOpener service; when no service is
            // registered, the click is ignored.
            StreamItemOpener streamItemOpener = Services.get(StreamItemOpener.class);
            if (streamItemOpener == null) {
                return;
            }
            streamItemOpener.openStreamItem(getContext(), (IStreamItem) item);
        } else {
            // Other items are routed by item, channel and module position.
            RouterFacade.requestForItemChannelType(getContext(), item, channelId, currentModulePosition).navigate();
        }
    }

    public boolean performAction(String action) {
        if (item == null) {
            return false;
        }
        // A forward channel takes precedence unless the module is set to jump to detail. The
        // channel is added and opened, the range bar selection is updated only inside
        // MainActivityHost, and false is returned. Otherwise the action name is stored on the item
        // before navigation and true is returned.
        if (!StringUtil.isEmpty(forwardChannel) && !isJumpDetail()) {
            if (context instanceof MainActivityHost) {
                ChannelRangeBarHelper.setCurrentChannel(channelId, forwardChannel, ChannelRangeBarHelper.categoryModuleName);
            }
            ChannelJumpUtil.addAndJumpChannel(getContext(), forwardChannel, "NewsListItemChannelChoice");
            return false;
        } else {
            item.setClientClickButtonActionName(action);
            jumpToItem(item);
            return true;
        }
    }

    public final void jumpToItem(Item item) {
        // A non-empty action bar scheme is parsed as a URI and opened with the channel; otherwise
        // the item itself is routed.
        if (hasActionBarScheme(item)) {
            RouterFacade.requestWithChannel(getContext(), Uri.parse(item.getActionbarScheme()), channelId).navigate();
        } else {
            RouterFacade.requestForItemChannel(getContext(), item, channelId).navigate();
        }
    }

    public final boolean hasActionBarScheme(Item item) {
        return item != null && !StringUtil.isEmpty(item.getActionbarScheme());
    }

    /**
     * 点击"查看更多"时，是否直接跳转详情页
     */
    public final boolean isJumpDetail() {
        return NewsModuleConfig.isJumpDetail(item);
    }

    public final List<Item> insertStreamItem(List<Item> itemsToBeReported, Item streamItem) {
        // The list is returned unchanged when it is null or empty, when the stream item is not an
        // IStreamItem, or when its resource URL is not http or https.
        if (itemsToBeReported == null || !(streamItem instanceof IStreamItem) || itemsToBeReported.size() == 0) {
            return itemsToBeReported;
        }
        if (!URLUtil.isNetworkUrl(((IStreamItem) streamItem).getResourceUrl())) {
            return itemsToBeReported;
        }
        // Existing stream items are removed first, so the list holds at most the new ad; the
        // removal happens even when the sequence check below skips insertion.
        Iterator<Item> iter = itemsToBeReported.iterator();
        while (iter.hasNext()) {
            if (iter.next() instanceof IStreamItem) {
                iter.remove();
            }
        }
        // getSeq is 1-based, so seq 3 inserts at index 2. A seq of 0 or less skips insertion, and
        // a seq beyond the list appends; for example, seq 9 with 4 items becomes index 4.
        int seq = ((IStreamItem) streamItem).getSeq() - 1;
        if (seq < 0) {
            return itemsToBeReported;
        }
        if (seq > itemsToBeReported.size()) {
            seq = itemsToBeReported.size();
        }
        if (itemsToBeReported.size() >= seq) {
            itemsToBeReported.add(seq, streamItem);
        }
        return itemsToBeReported;
    }
}
