/*
 * Shows a horizontally paging carousel of Item entries inside a FrameLayout, and leaves each
 * subclass to create, size and fill the page views. The constructors inflate the layout, configure
 * the RecyclerViewPager and install a SliderAdapter whose holders call back into the abstract
 * createItemView, adjustPageItemWidth and setItemViewData hooks. Data arrives through setItemData,
 * which stores the list and channel, shows or hides the empty image and rebinds the adapter.
 * VideoPlayController uses mItemList, mChannel and one lazily created ModuleVideoContainer; on new
 * data, page selection or onShow it schedules delayed autoplay of the current video item, and
 * onHide or a non-playable page stops it. While the view is attached, a bus subscription
 * recomputes the page width when a write-back event with one specific code arrives.
 */
package com.tencent.news.topic.recommend.ui.fragment.hotstar.head.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.common.VideoHost;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper;
import com.tencent.news.widget.nb.view.ModuleVideoContainer;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;

/**
 * ItemViewType is the concrete page view; subclasses create it, set its width and bind Item data
 * into it through the three abstract hooks below.
 */
public abstract class HorizontalSlider<ItemViewType extends View> extends FrameLayout {
    /**
     * Assigned on every setItemData call before the duplicate check, so a repeated list still
     * updates the channel later given to the video container in playItem.
     */
    public String mChannel;
    private ImageView mEmptyImage;
    /**
     * Last list passed to setItemData, empty lists included; isDuplicateData compares against it
     * and getCurrentItem indexes into it.
     */
    public List<Item> mItemList;
    /**
     * Assigned once in initPagerAdapter; refreshData and checkLoopSetup change its data and loop
     * mode on it.
     */
    public ItemRecyclerAdapter mPagerAdapter;
    public RecyclerViewPager mRecyclerViewPager;

    /**
     * Created lazily by getVideoContainer and reused for every page; attachAndPlay moves it into
     * the page being played and stopVideo takes it out again.
     */
    @Nullable
    private ModuleVideoContainer mVideoContainer;
    /**
     * Each constructor assigns it right before init().
     */
    public VideoPlayController mVideoPlayCtr;

    /**
     * Called by PagerItemHolder when the holder is created and again on each bindPosition, with
     * the adapter's current itemWidth as i.
     */
    public abstract void adjustPageItemWidth(@NonNull ItemViewType itemviewtype, int i);

    /**
     * i is the view type that getItemViewRecyclerType returned for the position; the result
     * becomes the holder's itemView.
     */
    @NonNull
    public abstract ItemViewType createItemView(Context context, int i);

    /**
     * Called from SliderAdapter.bindItem only when both the item and the holder view are non-null;
     * str is the channel the adapter passes along.
     */
    public abstract void setItemViewData(@NonNull ItemViewType itemviewtype, @NonNull Item item, String str);

    public HorizontalSlider(@NonNull Context context) {
        super(context);
        // Hot-patch hook: when a patch is registered, it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The controller is created before init() so that it exists once the pager listener and
        // adapter are wired up.
        this.mVideoPlayCtr = new VideoPlayController();
        init();
    }

    public HorizontalSlider(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // When a patch takes over here, the method returns before the controller and init() run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mVideoPlayCtr = new VideoPlayController();
        init();
    }

    public HorizontalSlider(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mVideoPlayCtr = new VideoPlayController();
        init();
    }

    @NonNull
    private ModuleVideoContainer getVideoContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 21);
        if (redirector != null) {
            return (ModuleVideoContainer) redirector.redirect((short) 21, this);
        }
        if (this.mVideoContainer == null) {
            ModuleVideoContainer moduleVideoContainer = new ModuleVideoContainer(getContext());
            this.mVideoContainer = moduleVideoContainer;
            moduleVideoContainer.setNotShowTitle();
        }
        return this.mVideoContainer;
    }

    /**
     * The order matters: the layout must be inflated before findViewById can find the pager and
     * empty image, and initPager and initPagerAdapter both use mRecyclerViewPager. Because this
     * runs inside the superclass constructor, subclass overrides of setupLayout, setupItemWidth
     * and setupEnableLoop run before the subclass's own field initialisers.
     */
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The inflated layout must contain views with the emptyImage and recyclerViewPager ids; if
        // the pager is missing, mRecyclerViewPager is null and the first call in setupPager throws
        // a NullPointerException.
        LayoutInflater.from(getContext()).inflate(setupLayout(), this);
        this.mEmptyImage = (ImageView) findViewById(ResIds.emptyImage);
        this.mRecyclerViewPager = (RecyclerViewPager) findViewById(ResIds.recyclerViewPager);
        initPager();
        initPagerAdapter();
        // The listener is not kept in a field; it stays reachable only through the view's
        // attach-state listener list.
        new AttachWriteBackListener().attach(this);
    }

    /**
     * Overridable layout resource, used by init() during construction.
     */
    public int setupLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return LayoutResIds.horizontalSliderLayout;
    }

    private void initPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Three separately overridable steps, so a subclass can replace one of them without
        // repeating the others.
        setupPager();
        setupPagerGravity();
        setupPagerListener();
    }

    public void setupPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Turns off the pager's automatic looping and makes it claim horizontal touch gestures
        // even inside a scrolling parent.
        this.mRecyclerViewPager.enableAutoLoop(false);
        this.mRecyclerViewPager.setForceAllowInterceptTouchEvent(true);
        this.mRecyclerViewPager.setNeedInterceptHorizontally(true);
    }

    public void setupPagerGravity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Pages snap to the start edge, offset by the same margin that setupItemWidth subtracts on
        // each side.
        this.mRecyclerViewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START, DimenUtils.getDimensionPixelSize(ResourceIds.pagerHorizontalMargin));
    }

    public void setupPagerListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Each page selection goes through PageSelectAction, which starts playback for the page
        // and then calls onItemSelect.
        this.mRecyclerViewPager.onPageSelect(new PageSelectAction());
    }

    private void initPagerAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The SliderAdapter constructor reads setupEnableLoop(), so the adapter starts in the
        // subclass's loop mode. The width is set before setAdapter, so the first holders already
        // get it.
        SliderAdapter sliderAdapter = new SliderAdapter(getContext());
        sliderAdapter.setItemWidth(setupItemWidth());
        sliderAdapter.onItemClick(new ItemClickAction());
        this.mPagerAdapter = sliderAdapter;
        this.mRecyclerViewPager.setAdapter(sliderAdapter);
    }

    /**
     * Overridable page width, read once in initPagerAdapter and again by updateItemWidth after a
     * write-back event.
     */
    public int setupItemWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Short screen side minus the pager margin on both sides; for example, a short side of
        // 1080 px and a margin of 30 px give 1080 - 60 = 1020 px. Because the short side is used,
        // the result is the same in portrait and landscape.
        return ScreenUtils.getShortSide() - (DimenUtils.getDimensionPixelSize(ResourceIds.pagerHorizontalMargin) * 2);
    }

    public boolean setupEnableLoop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Loop mode is on by default; checkLoopSetup still turns it off for lists of 0 or 1 items.
        return true;
    }

    /**
     * First syncs the adapter to setupEnableLoop(), then forces loop mode off for short lists.
     * With loop mode enabled, a 1-item list is set to true and then to false, while a 3-item list
     * stays true.
     */
    private void checkLoopSetup(@NonNull List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, list);
            return;
        }
        boolean upEnableLoop = setupEnableLoop();
        if (this.mPagerAdapter.getEnableLoop() != upEnableLoop) {
            this.mPagerAdapter.setEnableLoop(upEnableLoop);
        }
        // Runs after setData and before notifyDataSetChanged in refreshData, so the pager's next
        // layout already uses the final loop mode.
        if (list.size() <= 1 && upEnableLoop) {
            this.mPagerAdapter.setEnableLoop(false);
        }
    }

    /**
     * Compares element by element with List.equals, which uses Item.equals. Nothing counts as a
     * duplicate before the first list arrives, because mItemList is null then; two empty lists do
     * compare equal.
     */
    public boolean isDuplicateData(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, list);
        }
        List<Item> list2 = this.mItemList;
        return list2 != null && list2.equals(list);
    }

    public void setItemData(List<Item> list, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, list, str);
            return;
        }
        this.mChannel = str;
        // A duplicate list returns before refreshData and playCurrent, so passing the same data
        // again does not rebind pages or restart the delayed video start.
        if (isDuplicateData(list)) {
            return;
        }
        // Stored even when empty, so getCurrentItem then finds nothing and a later empty list
        // counts as a duplicate.
        this.mItemList = list;
        if (CollectionUtils.isEmpty(list)) {
            // On this path only the empty image is shown; refreshData is not called.
            setEmptyLayoutVisibility(true);
            return;
        }
        setEmptyLayoutVisibility(false);
        refreshData(this.mItemList);
        // After the refresh, playCurrent looks at the item under the current position and either
        // schedules its video or stops playback when that item can't be played.
        this.mVideoPlayCtr.playCurrent();
    }

    /**
     * Skips everything if the adapter is missing. The offset is reset only when the scroll state
     * is 0, which is RecyclerView.SCROLL_STATE_IDLE, so new data arriving during a drag or settle
     * does not move the pager in the middle of a scroll.
     */
    private void refreshData(@NonNull List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, list);
            return;
        }
        if (this.mPagerAdapter == null) {
            return;
        }
        if (this.mRecyclerViewPager.getScrollState() == 0) {
            this.mRecyclerViewPager.resetOffsetPosition();
        }
        // The channel and data are set before checkLoopSetup, and notifyDataSetChanged comes last,
        // so the pager rebinds with the new list and the final loop mode together.
        this.mPagerAdapter.setChannel(this.mChannel);
        this.mPagerAdapter.setData(list);
        checkLoopSetup(list);
        this.mPagerAdapter.notifyDataSetChanged();
    }

    private void setEmptyLayoutVisibility(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, z);
            return;
        }
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the image from layout.
        ViewUtils.setViewVisibility(this.mEmptyImage, z ? 0 : 8);
    }

    /**
     * Called when the slider becomes visible; restarts the delayed play of the current page's
     * video. onHide is its counterpart.
     */
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        this.mVideoPlayCtr.playCurrent();
    }

    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Cancels a pending delayed start as well as any running playback.
        this.mVideoPlayCtr.stopVideo();
    }

    @Nullable
    public Item getCurrentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 20);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 20, this);
        }
        int i;
        if (this.mItemList == null) {
            return null;
        }
        RecyclerViewPager recyclerViewPager = this.mRecyclerViewPager;
        if (recyclerViewPager == null) {
            i = 0;
        } else {
            i = recyclerViewPager.getCurrentPosition();
        }
        LoopRecyclerAdapter pagerAdapter = this.mPagerAdapter;
        return CollectionUtils.getOrNull(this.mItemList, pagerAdapter != null ? pagerAdapter.getTruePosition(i) : i);
    }

    /**
     * Default single view type 0; the adapter passes the value to createItemView through
     * onCreateMyViewHolder.
     */
    public int getItemViewRecyclerType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this, i);
        }
        return 0;
    }

    /**
     * Default hook with no behaviour of its own beyond the patch check; subclasses override it to
     * react to the adapter's click callback with the item, the clicked view and two integers from
     * that callback.
     */
    public void onItemClick(Item item, View view, Integer num, Integer num2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, item, view, num, num2);
        }
    }

    /**
     * Called after playItem for the newly selected page, so a subclass override sees the video
     * already scheduled or stopped.
     */
    public void onItemSelect(Item item, Integer num, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15251, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, item, num, view);
        }
    }

    /**
     * Forwards the adapter's click callback to the enclosing slider's onItemClick hook.
     */
    public class ItemClickAction implements Action4<Item, View, Integer, Integer> {
        public ItemClickAction() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15243, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, HorizontalSlider.this);
            }
        }

        @Override
        public void call(Item item, View view, Integer num, Integer num2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15243, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, item, view, num, num2);
                return;
            }
            onClick(item, view, num, num2);
        }

        public void onClick(Item item, View view, Integer num, Integer num2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15243, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, item, view, num, num2);
                return;
            }
            HorizontalSlider.this.onItemClick(item, view, num, num2);
        }
    }

    /**
     * Handles page selection from the RecyclerViewPager; num is the selected position and view is
     * the page view.
     */
    public class PageSelectAction implements Action2<Integer, View> {
        public PageSelectAction() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15244, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, HorizontalSlider.this);
            }
        }

        @Override
        public void call(Integer num, View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15244, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, num, view);
                return;
            }
            onSelect(num, view);
        }

        public void onSelect(Integer num, View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15244, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, num, view);
                return;
            }
            // The adapter resolves the position to its item; a null result ends handling before
            // anything is played or reported.
            Item itemData = HorizontalSlider.this.mPagerAdapter.getItemData(num);
            if (itemData == null) {
                return;
            }
            HorizontalSlider.this.mVideoPlayCtr.playItem(itemData);
            HorizontalSlider.this.onItemSelect(itemData, num, view);
        }
    }

    /**
     * Inner class, so holder creation and binding can reach the slider's abstract hooks; itemWidth
     * is read by holders when they are created and on every bindPosition.
     */
    public class SliderAdapter extends ItemRecyclerAdapter {
        public int itemWidth;

        public SliderAdapter(Context context) {
            // The slider's loop setting is read before this adapter's own constructor body runs.
            super(context, HorizontalSlider.this.setupEnableLoop());
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, HorizontalSlider.this, context);
            }
        }

        @Override
        public int getTrueItemViewType(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this, i);
            }
            // Defers to the slider so that subclasses choose view types without subclassing the
            // adapter.
            return HorizontalSlider.this.getItemViewRecyclerType(i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup viewGroup, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 6);
            if (redirector != null) {
                return (RecyclerView.ViewHolder) redirector.redirect((short) 6, this, viewGroup, i);
            }
            return createPagerHolder(viewGroup, i);
        }

        /**
         * New holders take the adapter's current itemWidth and apply it right away through
         * adjustWidth.
         */
        public HorizontalSlider<ItemViewType>.PagerItemHolder createPagerHolder(ViewGroup viewGroup, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 4);
            if (redirector != null) {
                return (PagerItemHolder) redirector.redirect((short) 4, this, viewGroup, i);
            }
            HorizontalSlider horizontalSlider = HorizontalSlider.this;
            return horizontalSlider.new PagerItemHolder(horizontalSlider.createItemView(mContext, i), this.itemWidth);
        }

        @Override
        public void onBindTrueViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, viewHolder, i);
                return;
            }
            // The cast holds because every holder comes from createPagerHolder.
            bindItem((PagerItemHolder) viewHolder, i);
        }

        public void bindItem(HorizontalSlider<ItemViewType>.PagerItemHolder pagerItemHolder, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, pagerItemHolder, i);
                return;
            }
            // Positions without data or holders without a view are left unbound, and
            // setItemViewData is not called for them.
            Item itemData = getItemData(i);
            if (itemData == null) {
                return;
            }
            View view = pagerItemHolder.holderView;
            if (view == null) {
                return;
            }
            // Unchecked cast; the view was created by createItemView, so it has the subclass's
            // ItemViewType.
            HorizontalSlider.this.setItemViewData((ItemViewType) view, itemData, mChannel);
        }

        public void setItemWidth(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15245, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, i);
                return;
            }
            // Only stores the width; existing holders pick it up on their next bindPosition.
            this.itemWidth = i;
        }
    }

    /**
     * Keeps the typed page view so that width changes and data binding can reach it without a
     * cast.
     */
    public class PagerItemHolder extends BaseRecyclerViewHolder {
        public ItemViewType holderView;

        public PagerItemHolder(ItemViewType itemviewtype, int i) {
            super(itemviewtype);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15246, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, HorizontalSlider.this, itemviewtype, Integer.valueOf(i)});
                return;
            }
            this.holderView = itemviewtype;
            adjustWidth(i);
        }

        @Override
        public void bindPosition(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15246, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, i);
                return;
            }
            // Re-reads the adapter's itemWidth on every bind, so a width stored after the holder
            // was created still reaches recycled holders; if the adapter is not a SliderAdapter,
            // nothing is adjusted.
            if (HorizontalSlider.this.mPagerAdapter instanceof HorizontalSlider.SliderAdapter) {
                adjustWidth(((HorizontalSlider.SliderAdapter) HorizontalSlider.this.mPagerAdapter).itemWidth);
            }
        }

        public final void adjustWidth(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15246, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, i);
                return;
            }
            // Only holders built around a non-null view forward the width.
            if (this.holderView == null) {
                return;
            }
            HorizontalSlider.this.adjustPageItemWidth(this.holderView, i);
        }
    }

    /**
     * Holds the write-back subscription only while the slider is attached to a window, so bus
     * events are not handled for a detached view.
     */
    public class AttachWriteBackListener implements View.OnAttachStateChangeListener {
        public Subscription writeBackSubscription;

        public AttachWriteBackListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, HorizontalSlider.this);
            }
        }

        public void attach(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, view);
                return;
            }
            // Registers itself on the given view; a null view is ignored.
            if (view != null) {
                view.addOnAttachStateChangeListener(this);
            }
        }

        /**
         * Recomputes setupItemWidth() and hands it, together with the pager, to the adapter's
         * onSmallestScreenWidthChanged; if there is no adapter yet, nothing happens.
         */
        public void updateItemWidth() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            if (HorizontalSlider.this.mPagerAdapter != null) {
                HorizontalSlider.this.mPagerAdapter.onSmallestScreenWidthChanged(HorizontalSlider.this.mRecyclerViewPager, HorizontalSlider.this.setupItemWidth());
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, view);
                return;
            }
            subscribe();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, view);
                return;
            }
            unsubscribe();
        }

        public final void subscribe() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // The null check prevents a second subscription if attach fires again before a detach.
            if (this.writeBackSubscription == null) {
                this.writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(new Action1<Object>() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15247, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, AttachWriteBackListener.this);
                        }
                    }

                    @Override
                    public void call(Object obj) {
                        IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(15247, (short) 3);
                        if (callRedirector != null) {
                            callRedirector.redirect((short) 3, this, obj);
                            return;
                        }
                        handleWriteBack((ListWriteBackEvent) obj);
                    }

                    public void handleWriteBack(ListWriteBackEvent listWriteBackEvent) {
                        IPatchRedirector handleRedirector = PatchRedirectCenter.getRedirector(15247, (short) 2);
                        if (handleRedirector != null) {
                            handleRedirector.redirect((short) 2, this, listWriteBackEvent);
                            return;
                        }
                        // Only write-back events with this code cause a width update; every other
                        // event on the bus is ignored.
                        if (listWriteBackEvent != null && listWriteBackEvent.getCode() == 9527003) {
                            AttachWriteBackListener.this.updateItemWidth();
                        }
                    }
                });
            }
        }

        public final void unsubscribe() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15248, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            // Cleared after unsubscribing, so the next attach creates a new subscription.
            if (this.writeBackSubscription != null) {
                this.writeBackSubscription.unsubscribe();
                this.writeBackSubscription = null;
            }
        }
    }

    /**
     * Schedules and cancels autoplay with one Runnable instance, so postDelayed in playItem and
     * removeCallbacks in stopVideo refer to the same callback.
     */
    public class VideoPlayController {
        public Runnable playRunnable;

        public VideoPlayController() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15250, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, HorizontalSlider.this);
                return;
            }
            this.playRunnable = new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15249, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, VideoPlayController.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(15249, (short) 2);
                    if (runRedirector != null) {
                        runRedirector.redirect((short) 2, this);
                        return;
                    }
                    // The current item is looked up again when the delay ends, so a swipe during
                    // the delay plays the page shown at that time rather than the one that
                    // scheduled the run.
                    if (HorizontalSlider.this.mRecyclerViewPager == null) {
                        return;
                    }
                    Item currentItem = HorizontalSlider.this.getCurrentItem();
                    VideoHost findVideoHolder = findVideoHolder(HorizontalSlider.this.mRecyclerViewPager, currentItem);
                    // Nothing plays if no laid-out child is a VideoHost that accepts the current
                    // item.
                    if (findVideoHolder == null) {
                        return;
                    }
                    attachAndPlay(currentItem, findVideoHolder);
                }

                public final void attachAndPlay(Item item, VideoHost videoHost) {
                    IPatchRedirector attachRedirector = PatchRedirectCenter.getRedirector(15249, (short) 3);
                    if (attachRedirector != null) {
                        attachRedirector.redirect((short) 3, this, item, videoHost);
                        return;
                    }
                    // The page view takes the shared container first; then the container is bound
                    // to the item and told to play it.
                    ModuleVideoContainer videoContainer = HorizontalSlider.this.getVideoContainer();
                    videoHost.attachVideoView(videoContainer);
                    videoContainer.attach(null, item);
                    videoContainer.playVideo(item, false);
                }

                @Nullable
                public final VideoHost findVideoHolder(BaseHorizontalRecyclerView baseHorizontalRecyclerView, Item item) {
                    IPatchRedirector findRedirector = PatchRedirectCenter.getRedirector(15249, (short) 4);
                    if (findRedirector != null) {
                        return (VideoHost) findRedirector.redirect((short) 4, this, baseHorizontalRecyclerView, item);
                    }
                    // Scans only children the RecyclerView currently has laid out and returns the
                    // first VideoHost whose checkVideoData accepts the item.
                    for (int i = 0; i < baseHorizontalRecyclerView.getChildCount(); i++) {
                        View childAt = baseHorizontalRecyclerView.getChildAt(i);
                        if (childAt instanceof VideoHost) {
                            VideoHost videoHost = (VideoHost) childAt;
                            if (videoHost.checkVideoData(item)) {
                                return videoHost;
                            }
                        }
                    }
                    return null;
                }
            };
        }

        /**
         * Requires a non-null, video-like item and enabled autoplay before asking the shared
         * container; if any of these checks fails, the result is false.
         */
        public final boolean isNeedPlay(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15250, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, item);
            }
            if (item != null && ListItemUtils.isVideoLike(item) && isAutoPlayEnabled()) {
                return HorizontalSlider.this.getVideoContainer().isNeedPlay(item);
            }
            return false;
        }

        public final boolean isAutoPlayEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15250, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this);
            }
            // In debug builds a preference can turn autoplay on regardless of the user setting.
            if (AppUtil.isDebugMode() && PrefsHelper.isHotspotVideoAutoPlay()) {
                return true;
            }
            return VideoAutoPlayPolicy.isAutoPlayAllowedBySetting();
        }

        /**
         * Uses getCurrentItem, so a null mItemList or an out-of-range position reaches playItem as
         * null, and playItem then stops the video.
         */
        public final void playCurrent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15250, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            playItem(HorizontalSlider.this.getCurrentItem());
        }

        /**
         * An item that can't be played stops playback. An item that is already playing is left
         * alone, so repeated calls from onShow or setItemData do not restart it. Any other item
         * stops the current video, sets the channel and schedules playback.
         */
        public final void playItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15250, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, item);
                return;
            }
            if (!isNeedPlay(item)) {
                stopVideo();
                return;
            }
            ModuleVideoContainer videoContainer = HorizontalSlider.this.getVideoContainer();
            if (videoContainer.isPlaying(item)) {
                return;
            }
            stopVideo();
            videoContainer.setChannel(HorizontalSlider.this.mChannel);
            // The start is delayed by 1000 ms; a later playItem within that time calls stopVideo,
            // which removes the pending run, so only the most recent request starts.
            TaskBridge.getDispatcher().postDelayed(this.playRunnable, 1000L);
        }

        public final void stopVideo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15250, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this);
                return;
            }
            // Cancels the pending start first, then takes the container out of whichever page view
            // holds it and detaches it.
            TaskBridge.getDispatcher().removeCallbacks(this.playRunnable);
            ModuleVideoContainer videoContainer = HorizontalSlider.this.getVideoContainer();
            if (videoContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
            }
            videoContainer.detach();
        }
    }
}
