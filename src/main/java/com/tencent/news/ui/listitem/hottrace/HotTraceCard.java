/*
 * Renders one list cell holding a horizontal strip of module items inside a HorizontalPullLayout.
 * The constructor builds the views once through initViews; setItemData later gives the adapter the
 * item's module list, its channel and a click listener that opens the card item's channel.
 * HotTraceScrollListener shows or hides the pull footer as the strip reaches its right end and
 * reports each settled scroll, while the pull layout's refresh listener navigates to the same
 * channel. Each member first asks PatchRedirectCenter for a redirector and runs its own body only
 * when none is returned.
 */
package com.tencent.news.ui.listitem.hottrace;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.behavior.SpecialTitleBehavior;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.ui.read24hours.view.AnimationView;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter;
import com.tencent.news.widget.nb.view.SpaceItemDecoration;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.NotNull;

public class HotTraceCard extends AbsListItemCell {

    /**
     * Created once in initViews and reused for every item bound to this cell.
     */
    public HotTraceAdapter adapter;
    /**
     * Replaced on every setItemData call so it captures the current item.
     */
    public View.OnClickListener clickListener;

    /**
     * May be null when the layout lacks the pull container; initViews then skips all pull and
     * footer wiring.
     */
    public HorizontalPullLayout pullLayout;

    public BaseHorizontalRecyclerView recyclerView;

    /**
     * Drives the pull footer from scroll events and reports scrolling; it reads the card's fields
     * through the static accessors of the outer class.
     */
    public class HotTraceScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Usable screen width in pixels, compared with the last item's right edge in onScrolled.
         */
        public int screenWidth;

        public HotTraceScrollListener() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6086, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, HotTraceCard.this);
            } else {
                // Read once when the listener is created, so later width changes are not picked
                // up.
                this.screenWidth = ScreenUtils.getUsableWidth();
            }
        }

        public final void reportFocusScroll() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6086, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, this);
            } else {
                // Fires on every settled scroll, wherever the strip stopped, with the card's
                // current channel and item as list data.
                new ReportBuilder("boss_news_extra_click").withSubType("focusModuleScroll").withChannel(HotTraceCard.getChannelForReport(HotTraceCard.this)).withListData(HotTraceCard.getItemForReport(HotTraceCard.this)).report();
            }
        }

        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int i) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6086, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, recyclerView, i);
                return;
            }
            super.onScrollStateChanged(recyclerView, i);
            // 0 is RecyclerView.SCROLL_STATE_IDLE; only a finished scroll updates the footer and
            // reports.
            if (i == 0) {
                // Direction 1 asks about scrolling toward the end; false means the strip cannot
                // move further right, so the footer is shown.
                if (!recyclerView.canScrollHorizontally(1) && HotTraceCard.getPullLayout(HotTraceCard.this) != null) {
                    HotTraceCard.getPullLayout(HotTraceCard.this).showFooterView();
                }
                reportFocusScroll();
            }
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int i, int i2) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6086, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, new Object[]{this, recyclerView, Integer.valueOf(i), Integer.valueOf(i2)});
                return;
            }
            super.onScrolled(recyclerView, i, i2);
            if (HotTraceCard.getRecyclerView(HotTraceCard.this) == null) {
                return;
            }
            View findLastItemView = findLastItemView(recyclerView);
            // Makes the footer visible on every scroll step before the gap test below decides
            // whether to keep it at zero progress or hide it.
            if (!HotTraceCard.getPullLayout(HotTraceCard.this).isFooterShowing()) {
                HotTraceCard.getPullLayout(HotTraceCard.this).showFooterView();
            }
            // The gap is screenWidth minus the last item's right edge: with screenWidth 1080 and
            // the right edge at 900 the gap is 180, and the footer stays at zero progress only if
            // 180 exceeds AnimationView.INIT_WIDTH; a last item that is not on screen (null) hides
            // it.
            if (findLastItemView != null && this.screenWidth - findLastItemView.getRight() > AnimationView.INIT_WIDTH) {
                HotTraceCard.getPullLayout(HotTraceCard.this).updateFooterView(0.0f);
            } else {
                HotTraceCard.getPullLayout(HotTraceCard.this).hideFooterView();
            }
        }

        public final View findLastItemView(RecyclerView recyclerView) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6086, (short) 5);
            if (iPatchRedirector != null) {
                return (View) iPatchRedirector.redirect((short) 5, this, recyclerView);
            }
            // Works only with a LinearLayoutManager and a set adapter; anything else yields null.
            if (recyclerView != null && recyclerView.getAdapter() != null && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                // findViewByPosition returns null while the last position is not laid out, so
                // callers treat null as the end not being on screen; for an empty adapter the
                // position asked for is -1.
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
            return null;
        }
    }

    public HotTraceCard(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        } else {
            // Views are wired in the constructor, so container and context must already be set
            // once super(context) returns.
            initViews(context);
        }
    }

    // Static accessors, each routed through its own patch redirect slot.
    public static BaseHorizontalRecyclerView getRecyclerView(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 7);
        if (iPatchRedirector != null) {
            return (BaseHorizontalRecyclerView) iPatchRedirector.redirect((short) 7, card);
        }
        return card.recyclerView;
    }

    /**
     * getItemForReport, getItemForRefreshCheck and getItemForRefresh all return item, and the
     * channel and context accessors likewise repeat one field each; each call site uses its own
     * accessor, so redirecting one leaves the others unchanged.
     */
    public static Item getItemForReport(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 16);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 16, card);
        }
        return card.item;
    }

    public static String getChannelForReport(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 17);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 17, card);
        }
        return card.channelId;
    }

    public static Item getItemForRefreshCheck(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 8);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 8, card);
        }
        return card.item;
    }

    public static Context getContextForRefresh(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 9);
        if (iPatchRedirector != null) {
            return (Context) iPatchRedirector.redirect((short) 9, card);
        }
        return card.context;
    }

    public static Item getItemForRefresh(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 10);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 10, card);
        }
        return card.item;
    }

    public static String getChannelForRefresh(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 11);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 11, card);
        }
        return card.channelId;
    }

    /**
     * Called by the refresh listener's onRefresh to re-evaluate the footer.
     */
    public static void requestFooterUpdate(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, card);
            return;
        }
        card.updateFooterVisibility();
    }

    public static Context getContextForClick(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 13);
        if (iPatchRedirector != null) {
            return (Context) iPatchRedirector.redirect((short) 13, card);
        }
        return card.context;
    }

    public static String getChannelForClick(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 14);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 14, card);
        }
        return card.channelId;
    }

    public static HorizontalPullLayout getPullLayout(HotTraceCard card) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 15);
        if (iPatchRedirector != null) {
            return (HorizontalPullLayout) iPatchRedirector.redirect((short) 15, card);
        }
        return card.pullLayout;
    }

    /**
     * Runs once from the constructor; without it adapter, recyclerView and the scroll listener
     * would stay unset and setItemData would bind nothing.
     */
    public final void initViews(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context);
            return;
        }
        this.pullLayout = (HorizontalPullLayout) this.container.findViewById(ResIds.horizontalPullLayout);
        this.recyclerView = (BaseHorizontalRecyclerView) this.container.findViewById(ListResourceIds.hotTraceRecyclerView);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, with reverseLayout false so position 0
        // sits at the start.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setForceAllowInterceptTouchEvent(true);
        this.recyclerView.setNeedInterceptHorizontally(true);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.getDimensionPixelSize(ResourceIds.itemSpacing)));
        HotTraceAdapter hotTraceAdapter = new HotTraceAdapter(this.context);
        this.adapter = hotTraceAdapter;
        this.recyclerView.setAdapter(hotTraceAdapter);
        this.recyclerView.addOnScrollListener(new HotTraceScrollListener());
        HorizontalPullLayout horizontalPullLayout = this.pullLayout;
        if (horizontalPullLayout != null) {
            // The pull layout gets the recycler as its slide child and, through the monitor below,
            // asks it whether it can still scroll.
            horizontalPullLayout.setSlideChildView(this.recyclerView);
            this.pullLayout.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6083, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, HotTraceCard.this);
                    }
                }

                @Override
                public boolean canScrollUp(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6083, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return ((Boolean) iPatchRedirector2.redirect((short) 2, this, i)).booleanValue();
                    }
                    // Forwards the pull layout's direction argument to canScrollHorizontally; the
                    // answer is false when there is no recycler view.
                    return HotTraceCard.getRecyclerView(HotTraceCard.this) != null && HotTraceCard.getRecyclerView(HotTraceCard.this).canScrollHorizontally(i);
                }
            });
            this.pullLayout.setOnRightAnimaCompListener(new HorizontalPullLayout.CircleRefreshListener() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6084, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, HotTraceCard.this);
                    }
                }

                @Override
                public int getRefreshDelay() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6084, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return ((Integer) iPatchRedirector2.redirect((short) 2, this)).intValue();
                    }
                    // With no item there is nowhere to go, so the delay is 0 and no navigation
                    // starts.
                    if (HotTraceCard.getItemForRefreshCheck(HotTraceCard.this) == null) {
                        return 0;
                    }
                    // Navigation starts right here, inside the delay query, to the card item's
                    // channel; the 300 returned is the delay handed back to the pull layout.
                    RouterFacade.requestForItemChannel(HotTraceCard.getContextForRefresh(HotTraceCard.this), HotTraceCard.getItemForRefresh(HotTraceCard.this), HotTraceCard.getChannelForRefresh(HotTraceCard.this)).navigate();
                    return 300;
                }

                @Override
                public void onRefresh() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6084, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this);
                    } else {
                        // When the pull layout reports a refresh, the footer is re-evaluated from
                        // whether the strip can still scroll right.
                        HotTraceCard.requestFooterUpdate(HotTraceCard.this);
                    }
                }
            });
        }
    }

    /**
     * Called after a refresh through requestFooterUpdate; onScrollStateChanged applies the same
     * right-end test but only ever shows the footer.
     */
    public final void updateFooterVisibility() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        if (this.pullLayout == null) {
            return;
        }
        // Hidden while more items lie to the right, shown once the strip cannot scroll further
        // right.
        if (this.recyclerView.canScrollHorizontally(1)) {
            this.pullLayout.hideFooterView();
        } else {
            this.pullLayout.showFooterView();
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 2);
        // Uses the same resource constant that HotTraceItem.getViewType returns.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : NewsListResourceIds.hotTraceCard;
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // The superclass runs first; channelId is read after it for the adapter.
        super.setItemData(item, str, i);
        LoopRecyclerAdapter loopRecyclerAdapter = this.adapter;
        if (loopRecyclerAdapter != null) {
            loopRecyclerAdapter.setChannel(this.channelId);
            // The adapter keeps this list reference and setData notifies nothing, so the next line
            // redraws the rows.
            this.adapter.setData(item.getModuleItemList());
            this.adapter.notifyDataSetChanged();
            // Every row gets this one listener, and it opens the card's own item channel, not the
            // row's module item.
            this.clickListener = new View.OnClickListener() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6085, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, HotTraceCard.this, item);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6085, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, view);
                        return;
                    }
                    // EventCollector is told about the click before and after navigation,
                    // bracketing it.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    RouterFacade.requestForItemChannel(HotTraceCard.getContextForClick(HotTraceCard.this), item, HotTraceCard.getChannelForClick(HotTraceCard.this)).navigate();
                    EventCollector.getInstance().onViewClicked(view);
                }
            };
            // Rows receive this listener when they are next bound.
            this.adapter.setClickListener(this.clickListener);
        }
    }

    @Override
    @NonNull
    public TextBindingBehavior<Item> createItemBehavior() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6087, (short) 6);
        // Title text binding for this cell uses SpecialTitleBehavior.
        return iPatchRedirector != null ? (TextBindingBehavior) iPatchRedirector.redirect((short) 6, this) : new SpecialTitleBehavior();
    }
}
