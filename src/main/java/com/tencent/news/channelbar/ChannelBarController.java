/*
 * Drives a horizontal RecyclerView channel bar: it installs a horizontal layout manager and scroll
 * and layout listeners, creates the adapter on the first non-null data, and keeps a separate
 * indicator view translated under the selected item. Selection comes from item clicks, a bound
 * ViewPager settling to idle, or direct calls to selectPosition. ViewPager drag progress goes to
 * onScrollOffset, which slides the current and next holders and moves the indicator between them.
 * Most methods dereference config without a null check, and setConfig immediately refreshes, which
 * calls indicatorView.setBackground, so the indicator view must be set before the config. isFrozen
 * is shared by setFrozen, updateTransition and shouldShowIndicator.
 */
package com.tencent.news.channelbar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.channelbar.behavior.ChannelBarScrollController;
import com.tencent.news.channelbar.behavior.TabCenterBehavior;
import com.tencent.news.channelbar.config.ChannelBarConfig;
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder;
import com.tencent.news.channelbar.service.ChannelBarView;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.view.BubbleTip;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.vip.ui.ViewOffsetListener;

import java.util.List;

public class ChannelBarController {
    public RecyclerView recyclerView;
    public View barView;
    public ChannelBarConfig config;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public View indicatorView;
    public ChannelBarAdapter adapter;
    public TabCenterBehavior behavior;

    /**
     * While true, shouldShowIndicator returns false. updateTransition rewrites this flag on every
     * pager scroll frame that reaches onScrollOffset with both holders present, so a value from
     * setFrozen can be overwritten there.
     */
    public boolean isFrozen = false;
    public ChannelBarHost serviceHost;

    public LinearLayoutManagerEx layoutManager;
    public View footerView;
    public ChannelBar2.OnChannelBarClickListener selectListener;
    public ChannelBar2.OnItemSelectedListener scrollListener;
    public ChannelBar2.OnItemBindListener channelListener;

    /**
     * Method references rather than values let the scroll controller always read the current
     * recycler, layout manager and adapter, which are assigned later; the adapter exists only
     * after the first non-null setData.
     */
    public ChannelBarScrollController scrollBehavior = new ChannelBarScrollController(this::getRecycler, this::getLayoutManager, this::getAdapter);

    //-----------------------------------初始化相关方法-----------------------------------

    public ChannelBarController() {
    }


    public ChannelBarController setBarView(@NonNull View barView) {
        this.barView = barView;
        return this;
    }

    public ChannelBarController setIndicatorView(View indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    /**
     * Listeners are added on every call, so binding twice registers them twice. The layout manager
     * is replaced by a new horizontal one each time.
     */
    public ChannelBarController bindRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        layoutManager = new LinearLayoutManagerEx(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);

        this.recyclerView.addOnLayoutChangeListener(this::onLayoutChanged);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll can change the selected item's on-screen position and whether each
                // edge can still scroll, so the indicator and arrows are recomputed on every state
                // change and every scrolled frame.
                syncSelected();
                updateArrows();
                dispatchScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                syncSelected();
                updateArrows();
                Services.callMayNull(ChannelBarLifecycle.class, ChannelBarLifecycle::release);
            }
        });
        // Caps the recycled pool for text items at 10; setData sets the same cap again after
        // loading data.
        this.recyclerView.getRecycledViewPool().setMaxRecycledViews(StyleIds.channelBarTextItem, 10);

        return this;
    }

    public ChannelBarController setArrows(ImageView left, ImageView right) {
        this.leftArrow = left;
        this.rightArrow = right;
        return this;
    }

    /**
     * The controller config is pushed first, then refresh(null) rebuilds items, arrows and
     * indicator from the new config.
     */
    public ChannelBarController setConfig(ChannelBarConfig config) {
        this.config = config;
        scrollBehavior.setConfig(config);
        refresh(null);
        return this;
    }

    public void setServiceHost(ChannelBarHost serviceHost) {
        this.serviceHost = serviceHost;
    }

    /**
     * Unfreezing does not show the indicator again; it stays hidden until updateIndicator or
     * updateIndicatorPosition finds it should be visible.
     */
    public void setFrozen(boolean frozen) {
        this.isFrozen = frozen;
        if (frozen) {
            ViewUtils.setAlphaAndVisibility(indicatorView, 0);
        }
    }


    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setSelectListener(ChannelBar2.OnChannelBarClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setScrollListener(ChannelBar2.OnItemSelectedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * A null pager is ignored. Selection changes only when the pager becomes idle, using its
     * current item, while onPageScrolled drives the indicator in between.
     */
    public void bindViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    selectPosition(viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrollOffset(position, positionOffset);
                scrollBehavior.dispatchScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                ChannelBarUtil.refreshListPageSelect(recyclerView, position);
            }
        });
    }


    //-----------------------------------对外方法-----------------------------------

    /**
     * 获取指定位置的条目 View, 受到 RecyclerView 机制的制约可能为空.
     */
    public View getViewAt(int index) {
        // Assumes every holder is a ChannelBarBaseViewHolder; returns null for positions that are
        // not laid out.
        ChannelBarBaseViewHolder holder = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            return null;
        }
        return holder.itemView;
    }

    @Nullable
    public View findViewByChannelKey(String key) {
        if (adapter == null) {
            return null;
        }
        // Searches a copy of the items and stops at the first key match. TextUtils.equals treats
        // two nulls as equal, so a null key matches an item with a null key. The view is null if
        // that item is off-screen.
        List<ChannelItem> list = adapter.copyChannelItems();
        for (int i = 0; i < list.size(); i++) {
            ChannelItem item = list.get(i);
            if (TextUtils.equals(key, item.getChannelKey())) {
                return layoutManager.findViewByPosition(i);
            }
        }
        return null;
    }

    @Nullable
    public View findViewByPosition(int position) {
        return layoutManager.findViewByPosition(position);
    }

    private View getFooterView() {
        return footerView;
    }

    /**
     * A null list is ignored, and a list equal to the current items skips all work, including the
     * indicator reset. The first real call creates the adapter and passes it any item-bind
     * listener set earlier.
     */
    public void setData(List<ChannelItem> list) {
        if (list != null) {
            if (adapter == null || !list.equals(adapter.getChannelItems())) {
                if (adapter == null) {
                    adapter = new ChannelBarAdapter(recyclerView, serviceHost, this::onItemClick);
                    if (channelListener != null) {
                        adapter.setItemBindListener(channelListener);
                    }
                    recyclerView.setAdapter(adapter);
                }
                adapter.initData(list);
                recyclerView.getRecycledViewPool().setMaxRecycledViews(StyleIds.channelBarTextItem, 10);
                // Clearing the recycler translation first means updateIndicator and later position
                // updates start from an untranslated list.
                clearIndicator();
                updateIndicator();
                clearPendingExtraFlags(list);
            }
        }
    }

    public void refresh(ChannelBarRefreshType type) {
        refreshItemsByType(type);
        updateArrows();
        updateIndicator();
    }

    public List<ChannelItem> getItems() {
        if (adapter == null) {
            return null;
        }
        return adapter.copyChannelItems();
    }

    public <T> List<T> getItemsOfType(Class<T> clz) {
        if (adapter == null) {
            return null;
        }
        return adapter.getItemsOfType(clz);
    }

    public String getSelectedChannelKey() {
        if (adapter == null) {
            return null;
        }
        return adapter.getCurrentChannelKey();
    }

    /**
     * Returns -1 when there is no adapter yet.
     */
    public int getSelectedIndex() {
        if (adapter == null) {
            return -1;
        }
        return adapter.findCurrentIndex();
    }

    //-----------------------------------内部方法-----------------------------------

    private LinearLayoutManagerEx getLayoutManager() {
        return layoutManager;
    }

    private ChannelBarAdapter getAdapter() {
        return adapter;
    }

    private RecyclerView getRecycler() {
        return recyclerView;
    }

    /**
     * Re-centres the selected tab after every layout. When the remote fix switch is on, moving the
     * indicator is left to onPositionSettled instead.
     */
    private void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                 int oldRight, int oldBottom) {
        getBehavior().centerSelectedTab();
        if (!isIndicatorFixEnabled()) {
            syncSelected();
        }
    }

    /**
     * 将指示器移动到当前选中项
     */
    public final void syncSelected() {
        // A negative index from findCurrentIndex fails the range check in updateIndicatorPosition
        // and hides the indicator.
        updateIndicatorPosition(adapter == null ? -1 : adapter.findCurrentIndex());
    }

    /**
     * 根据类型刷新
     */
    public final void refreshItemsByType(ChannelBarRefreshType type) {
        // A null type means a full refresh. The recycler is centred horizontally in its
        // RelativeLayout parent only when the entry is visible and the behavior has no pending
        // layout; otherwise the rule is set to 0. A non-null type is delegated to ChannelBarUtil.
        if (type == null) {
            if (config.isEntryVisible() && !getBehavior().isPendingLayout()) {
                ViewUtils.addRelativeRule(recyclerView, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else {
                ViewUtils.addRelativeRule(recyclerView, RelativeLayout.CENTER_HORIZONTAL, 0);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            ChannelBarUtil.refreshList(recyclerView, type);
        }
    }

    public final void updateArrows() {
        // Old visibility is captured so that the fade-in below runs only when an arrow goes from
        // hidden to visible, not on every scroll frame.
        boolean oldLeftVisible = ViewUtils.isVisible(leftArrow);
        boolean oldRightVisible = ViewUtils.isVisible(rightArrow);
        // Arrows appear only when isUnderlineEnabled is true, and each one only while the list can
        // still scroll toward its side.
        if (config.isUnderlineEnabled()) {
            ViewUtils.setImageDrawableSafe(leftArrow, config.getIndicatorDrawable());
            ViewUtils.setImageDrawableSafe(rightArrow, config.getSelectedDrawable());
            ViewUtils.setVisibleOrGone(leftArrow, canScrollLeft());
            ViewUtils.setVisibleOrGone(rightArrow, canScrollRight());
        } else {
            ViewUtils.setVisibleOrGone(leftArrow, false);
            ViewUtils.setVisibleOrGone(rightArrow, false);
        }
        if (ViewUtils.isVisible(leftArrow) && !oldLeftVisible) {
            ViewUtils.animateFloat(leftArrow, 400, 0f, 0f, 0f, 1f);
        }
        if (ViewUtils.isVisible(rightArrow) && !oldRightVisible) {
            ViewUtils.animateFloat(rightArrow, 400, 0f, 0f, 0f, 1f);
        }
    }

    /**
     * 重置列表的平移
     */
    public final void clearIndicator() {
        // updateIndicatorPosition adds the recycler's translationX, so zeroing it here also
        // removes that term from the indicator position.
        ViewUtils.setTranslationXValue(recyclerView, 0);
        getBehavior().setPendingLayout(false);
    }

    public final void updateIndicator() {
        if (shouldShowIndicator()) {
            ViewUtils.setAlphaAndVisibility(indicatorView, 1f);
            // Indicator width is overridden only by a positive getTextTopOffset; otherwise the
            // existing width is kept.
            if (config.getTextTopOffset() > 0) {
                ViewUtils.setWidthValue(indicatorView, config.getTextTopOffset());
            }
        } else {
            ViewUtils.setAlphaAndVisibility(indicatorView, 0f);
        }
        // The background is applied whether or not the indicator is shown, and indicatorView must
        // be non-null here.
        indicatorView.setBackground(config.getBackground());
    }

    public final boolean shouldShowIndicator() {
        // Requires swipe enabled, at least two items (a null list counts as zero) and not frozen.
        return config.isSwipeEnabled()
                && CollectionUtils.sizeOrZero(getItemsList()) > 1
                && !isFrozen;
    }

    /**
     * 远程配置开关, 控制是否启用修复版指示器
     */
    public final boolean isIndicatorFixEnabled() {
        // Reads the legacy remote switch with true passed as its second argument.
        return RDConfig.getLegacySwitch("enableIndicator6960BugFix", true);
    }

    //指示器的平移由选中项的位置、字体偏移和滑动进度共同决定
    public void updateIndicatorPosition(int index) {
        if (!config.isSwipeEnabled()) {
            ViewUtils.setAlphaAndVisibility(indicatorView, 0);
            return;
        }
        if (adapter == null) {
            return;
        }
        ChannelItem currentItem = CollectionUtils.getOrNull(adapter.getChannelItems(), index);
        if (currentItem != null) {
            // An item whose isVisibleItem() returns true hides the indicator instead of
            // positioning it.
            if (currentItem.isVisibleItem()) {
                ViewUtils.setAlphaAndVisibility(indicatorView, 0);
                return;
            }
        }
        // 计算可见范围
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // If nothing is laid out, first and last can both be RecyclerView.NO_POSITION (-1), so any
        // valid index fails index > last and the indicator hides. Inside the range, it becomes
        // visible again only when shouldShowIndicator allows, so a frozen bar stays hidden.
        if (index < first || index > last
                || index < 0) {
            ViewUtils.setAlphaAndVisibility(indicatorView, 0);
            return;
        } else {
            if (shouldShowIndicator()) {
                ViewUtils.setAlphaAndVisibility(indicatorView, 1f);
            }
        }
        ChannelBarBaseViewHolder holder = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
        // A missing holder keeps the indicator at its last translation.
        if (holder == null) {
            return;
        }
        View itemView = holder.itemView;
        float itemLeftPadding;
        // Icon offsets are added only while the config reports animating, and the neighbour
        // helpers apply the same rule.
        if (config.isAnimating()) {
            itemLeftPadding = holder.getIconOffsetX();
        } else {
            itemLeftPadding = 0;
        }
        float edgeOffset = 0;
        // The sign of the holder's slide offset picks the neighbour to move toward: positive uses
        // the next item and negative uses the previous one.
        if (holder.getSlideOffset() > 0) {
            // Either helper returns its incoming offset unchanged when the neighbour is out of
            // range or not attached, so it starts from zero and adds nothing in that case.
            edgeOffset = computeRightOffset(index, holder, itemView, 0);
            itemLeftPadding += edgeOffset;
        } else if (holder.getSlideOffset() < 0) {
            edgeOffset = computeLeftOffset(index, holder, itemView, 0);
            itemLeftPadding += edgeOffset;
        }
        // The item centre minus half the indicator width, shifted into the parent's coordinates.
        // Example: item 100..180, indicator width 20, recycler left 16, no translation or padding
        // gives (280 - 20) / 2 + 16 = 146, which puts the indicator's centre at 156, the item
        // centre 140 plus 16.
        float translation = (itemView.getRight() + itemView.getLeft() - indicatorView.getWidth()) / 2f
                + itemLeftPadding
                + recyclerView.getLeft()
                + recyclerView.getTranslationX();
        ViewUtils.setTranslationXValue(indicatorView, translation);
    }

    /**
     * Offset is the distance between the two item centres times the (negative) slide offset.
     * Example: centre 140, previous centre 60, slide -0.5 gives 80 * -0.5 = -40. The incoming
     * offset is returned unchanged at index 0 or when the previous holder is missing.
     */
    public final float computeLeftOffset(int index, ChannelBarBaseViewHolder holder, View itemView, float offset) {
        if (index > 0) {
            ChannelBarBaseViewHolder preHolder = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index - 1);
            if (preHolder != null) {
                View preItem = preHolder.itemView;
                float distance = (itemView.getRight() + itemView.getLeft() - preItem.getLeft() - preItem.getRight()) / 2f;
                offset = holder.getSlideOffset() * distance;
                if (config.isAnimating()) {
                    offset = offset + (preHolder.getIconOffsetX() - holder.getIconOffsetX()) * holder.getSlideOffset();
                }
            }
        }
        return offset;
    }

    /**
     * Mirrors computeLeftOffset toward the next item. It reads the adapter without a null check,
     * which is safe from updateIndicatorPosition because that method returns earlier when there is
     * no adapter.
     */
    public final float computeRightOffset(int index, ChannelBarBaseViewHolder holder, View itemView, float offset) {
        if (index < adapter.getItemCount() - 1) {
            ChannelBarBaseViewHolder nextHolder = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index + 1);
            if (nextHolder != null) {
                View nextItem = nextHolder.itemView;
                float distance = (nextItem.getRight() + nextItem.getLeft() - itemView.getLeft() - itemView.getRight()) / 2f;
                offset = holder.getSlideOffset() * distance;
                if (config.isAnimating()) {
                    offset = offset + (nextHolder.getIconOffsetX() - holder.getIconOffsetX()) * holder.getSlideOffset();
                }
            }
        }
        return offset;
    }

    /**
     * progress is the pager's positionOffset. If both holders animate, the bar freezes and the
     * indicator hides. If only the current one animates, alpha follows progress and the bar stays
     * frozen below 0.99; for example 0.3 gives alpha 0.3 and frozen. If only the next one
     * animates, alpha is 1 - progress and the bar freezes once progress passes 0.01. If neither
     * animates, the bar unfreezes without changing alpha.
     */
    public void updateTransition(ChannelBarBaseViewHolder current, ChannelBarBaseViewHolder next, float progress) {
        if (current.shouldAnimate() || next.shouldAnimate()) {
            if (current.shouldAnimate() && next.shouldAnimate()) {
                isFrozen = true;
                ViewUtils.setAlphaAndVisibility(indicatorView, 0);
            } else if (current.shouldAnimate() && !next.shouldAnimate()) {
                isFrozen = progress < 0.99f;

                ViewUtils.setAlphaAndVisibility(indicatorView, progress);
            } else {
                isFrozen = progress > 0.01f;

                ViewUtils.setAlphaAndVisibility(indicatorView, 1f - progress);
            }
            return;
        }
        isFrozen = false;
    }

    //-----------------------------------关于滚动选中和监听的方法-----------------------------------

    private void onItemClick(Integer position, View view) {
        // A true result from config.onItemSelected consumes the click. Without a selectListener, a
        // click selects nothing.
        if (config.onItemSelected(position, view)) {
            return;
        } else {
            if (selectListener != null) {
                selectPosition(position);
                selectListener.onSelected(position);
            }
        }
    }

    /**
     * The adapter selection changes at once, and scrollListener hears about it synchronously,
     * before the posted indicator update runs.
     */
    public void selectPosition(int position) {
        if (adapter == null) {
            return;
        }
        adapter.updateSelection(position);
        // 投递到主线程后再刷新指示器的位置.
        AppUtil.postToMainThread(() -> onPositionSettled(position));
        if (scrollListener != null) {
            scrollListener.onSelected(position);
        }
    }

    private void onPositionSettled(int index) {
        scrollBehavior.dispatchSelected(index);
        updateIndicator();
        // The fix switch decides whether the indicator moves here on selection or in
        // onLayoutChanged.
        if (isIndicatorFixEnabled()) {
            updateIndicatorPosition(index);
        }
    }

    public void onScrollOffset(int position, float offset) {
        if (adapter == null) {
            return;
        }
        // The last position has no next item, so there is nothing to interpolate toward. The
        // current holder slides with direction false and the next with true.
        if (position < adapter.getItemCount() - 1) {
            ChannelBarBaseViewHolder current = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            ChannelBarBaseViewHolder next = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position + 1);
            if (current != null && next != null) {
                boolean direction = false;
                current.slideBy(direction, offset);
                direction = true;
                next.slideBy(direction, offset);
                updateTransition(current, next, offset);
                updateIndicatorPosition(position);
            }
        }
    }

    public final void dispatchScrollStateChanged(RecyclerView view, int newState) {
        // Forwards only when a host exists and provides a ChannelBarView service.
        ChannelBarView service = serviceHost == null ? null : serviceHost.getService(ChannelBarView.class);
        if (service != null) {
            service.onScrolled(view, newState);
        }
    }


    //-----------------------------------跟宿主服务相关-----------------------------------

    @NonNull
    public final TabCenterBehavior getBehavior() {
        // Created once and captures barView and recyclerView as they are at first use, so setting
        // them later does not reach an existing behavior. The footer is read through a method
        // reference, so it stays current.
        if (behavior == null) {
            behavior = new TabCenterBehavior(barView, recyclerView, this::getFooterView);
        }
        return behavior;
    }

    public void dispatchVipOffset(float offset) {
        Services.callMayNull(ViewOffsetListener.class, listener -> applyVipOffset(offset, listener));
    }

    /**
     * Applied to an existing adapter immediately; otherwise setData applies it when the adapter is
     * created.
     */
    public void setChannelListener(ChannelBar2.OnItemBindListener channelListener) {
        this.channelListener = channelListener;
        if (adapter != null) {
            adapter.setItemBindListener(channelListener);
        }
    }

    //-----------------------------------未分组-----------------------------------

    private void showPositionTip(int index) {
        // The holder is looked up when the delayed call fires; if the item is not laid out then,
        // no tip is shown.
        ChannelBarBaseViewHolder holder = (ChannelBarBaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            return;
        }

        new BubbleTip(new CustomTipView.CustomTipViewBuilder()
                .setText("已优先展示")
                .setCancelable(false),
                holder.itemView,
                ViewUtils.getActivityContentView(recyclerView.getContext()),
                3000, 0, 0, 0, true, -1, false, true, null, 0, null).show();

    }

    /**
     * Posts the tip to the main thread 1000 ms later.
     */
    public final void selectDelayed(int index) {
        AppUtil.postToMainThreadDelayed(() -> showPositionTip(index), 1000);
    }


    private void applyVipOffset(float offset, ViewOffsetListener listener) {
        listener.onOffsetChanged(offset, indicatorView);
    }

    public final boolean canScrollLeft() {
        // A missing recycler reports no scrolling, which keeps both arrows hidden.
        return recyclerView != null && recyclerView.canScrollHorizontally(-1);
    }

    public final boolean canScrollRight() {
        return recyclerView != null && recyclerView.canScrollHorizontally(1);
    }

    public final void clearPendingExtraFlags(List<ChannelItem> list) {
        // For each item whose extra data is an IChannelModel holding Boolean true under key 160, a
        // delayed tip is scheduled for that index and the flag is cleared, so a later setData with
        // the same models does not schedule it again.
        for (int index = 0; index < list.size(); index++) {
            Object extraData = list.get(index).getExtraData();
            if (extraData instanceof IChannelModel) {
                IChannelModel model = (IChannelModel) extraData;
                Object mayNull = model.getChannelExtraData(160);
                if (mayNull instanceof Boolean && (Boolean) mayNull) {
                    selectDelayed(index);
                    model.setExtraData(160, null);
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, unlike getItems, which returns a copy.
     */
    public final List<ChannelItem> getItemsList() {
        if (adapter == null) {
            return null;
        }
        return adapter.getChannelItems();
    }
}
