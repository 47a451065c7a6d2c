/*
 * Shows a list of panel gifts as horizontally swiped pages, each holding two rows of four item
 * views, and opens a combo/send overlay for the tapped item. fillData sorts the gifts by priority,
 * keeps the list, inflates any missing page views with their view holders, then notifies
 * GiftPageAdapter. The adapter binds gift data into a page's holders whenever it instantiates that
 * page, and returns POSITION_NONE so each notify rebuilds the shown pages. Binding stores each
 * item's list index and gift id as view tags, which the click and long-click listeners read to
 * find the gift and open ComboGiftAnimationView, whose send events are relayed through mPel to the
 * parent GiftPanelListener. onTouchEvent reports swipes past the first or last page to a
 * ScrollOverListener, and onDestroy releases the overlay and pending delayed callbacks.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.utils.CollectionUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.giftpanelcomponent.GiftRedDotPrefs;
import com.tencent.ilive.giftpanelcomponent.R;
import com.tencent.ilive.giftpanelcomponent.utils.GiftLog;
import com.tencent.ilive.giftpanelcomponent.utils.GiftPanelPrefs;
import com.tencent.ilive.giftpanelcomponent.utils.SwipeDetector;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftResProvider;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftImageHelper;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements HandlerTarget so the runnable posted with HandlerUtils.postDelayedForTarget(this,
 * ...) in onTouchEvent is grouped under this view and removed by removeCallbacksForTarget in
 * onDestroy.
 */
public class PageGiftView extends ViewPager implements HandlerUtils.HandlerTarget {

    private static final String TAG = "PageView|GiftAnimation";
    /**
     * Column count per row; getViewList fills two rows, so a page holds 2 × 4 = 8 items.
     */
    private static final int POR_ITEM_PER_ROW = 4;
    /**
     * Kept as the Activity because the MaskHintView in showGuideView is built from it.
     */
    private Activity context;
    /**
     * 无效索引
     */
    private int INVALID_INDEX = -1;
    /**
     * Supplies the resource provider, image loader and gift logo URLs, and is also handed to the
     * combo overlay and the red-dot prefs.
     */
    private GiftPanelController mGiftComponentAdapter;
    /**
     * One overlay shared by all pages: each item click first hides it, then shows it again
     * anchored at the tapped item.
     */
    private ComboGiftAnimationView mItemSelectView;
    private FrameLayout root;
    /**
     * Preference key read with default true; showGuideView writes false before posting the hint,
     * so the guide is shown at most once for the stored preferences.
     */
    private String KEY_FIRST_HINT = "FIRST_GIFT_MULTI_LONG_PRESS_HINT";
    /**
     * Assigned in an instance initializer block, which runs before the constructor body, so it is
     * already set when items are bound.
     */
    public
    /**
     * 礼物点击监听
     */
    View.OnClickListener mGiftItemClickListener;
    /**
     * 礼物长按监听
     */
    public View.OnLongClickListener mGiftItemLongClickListener;
    /**
     * Also the divisor that turns an in-page slot into the row number passed to the overlay.
     */
    private int ITEM_PER_ROW = POR_ITEM_PER_ROW;
    /**
     * Items per page; getPageNum, attachData2View and moveToShowView all split a list index into
     * page and slot with this value.
     */
    private int itemPerPage = ITEM_PER_ROW * 2;
    /**
     * 选中的礼物索引
     */
    private int mItemSelected = -1;
    /**
     * Built lazily by getGiftDisplayImageOptions and then reused for every icon load.
     */
    private ImageLoaderOptions mDisplayImageOptions;
    private ImageLoaderOptions mTagDisplayImageOptions;
    /**
     * Outer listener; mPel forwards each overlay event to it and drops the event while it is null.
     */
    private GiftPanelListener mParentPel;
    private CommonPageGiftView.PageChangeListener mOnPageNumChangeListener;
    /**
     * Receives onScrollOver(true) for a swipe past the first page and onScrollOver(false) for one
     * past the last page, both from onTouchEvent.
     */
    private CommonPageGiftView.ScrollOverListener mOnScrollOverListener;
    /**
     * 最后一次通知Selected的页面的index
     */
    private int preSelectedViewPageIndex = -1;
    //当前选中的礼物位置
    private int mPosition = Integer.MIN_VALUE;

    /**
     * ViewPage列表
     */
    private ArrayList<View> mPageViewList = new ArrayList<>();
    /**
     * 礼物信息列表
     */
    private List<PanelGiftInfo> mGiftInfos;
    /**
     * 页面数量
     */
    private int pageNum;
    /**
     * 点击礼物回调
     */
    private CommonPageGiftView.GiftItemListener mOnClickCombGiftListener;
    /**
     * PagerAdapter
     */
    private GiftPageAdapter mBannerAdapter = new GiftPageAdapter();
    /**
     * ViewList mapping to every pageIndex
     */
    private HashMap<Integer, List<GiftItemViewHolder>> mViewListMap = new HashMap<>();
    /**
     * 是否正在滚动
     */
    private boolean mIsScroll = false;
    /**
     * 两个方向滑动判断
     */
    public SwipeDetector mTouchMoveHelper = new SwipeDetector();
    /**
     * true横屏状态，false竖屏
     */
    private boolean isLand = false;
    /**
     * 礼物选择界面的回调
     */
    private ComboGiftAnimationView.GiftAnimationCallback mSelectViewListener;
    /**
     * 礼物过期时间。值为-1：当天过期；值为-2：永久
     */
    private int EXPIRY_TODAY = -1, EXPIRY_ETERNAL = -2;

    /**
     * 显示数量的最大阈值
     */
    private int GIFT_COUNT_THRESHOLD = 1000;
    /**
     * Kept alongside the overlay's own copy; setHasAuth and setIsAdult update both.
     */
    private boolean hasAuth;
    private boolean isAdult;
    /**
     * Red-dot store; the click listener records through it that a gift's red dot has been removed.
     */
    private GiftRedDotPrefs giftManager;
    private GiftResProvider mResProvider;
    /**
     * Desaturating paint, created only for tab 6, used as the hardware layer paint that grays
     * zero-count icons.
     */
    private Paint grayPainter;
    /**
     * 礼物面板tab
     */
    private int tabId;

    /**
     * Passes no root view and tab 1, so no combo overlay is created and the gift_item1 layout is
     * used.
     */
    public PageGiftView(Activity context, GiftPanelController adapter) {
        this(context, adapter, null, 1);
    }

    public PageGiftView(Activity context, GiftPanelController adapter, View view, int tabId) {
        super(context);
        this.context = context;
        mGiftComponentAdapter = adapter;
        giftManager = new GiftRedDotPrefs(mGiftComponentAdapter);
        mResProvider = mGiftComponentAdapter.getResProvider();
        ITEM_PER_ROW = POR_ITEM_PER_ROW;
        itemPerPage = ITEM_PER_ROW * 2;
        this.tabId = tabId;
        // init must run after mGiftComponentAdapter is set because the overlay is initialized with
        // it; initGrayPainter runs after tabId is set because it checks it.
        init(view);
        initGrayPainter();
    }

    private void initGrayPainter() {
        // Only tab 6 grays items, so other tabs leave grayPainter null.
        if (tabId != 6) {
            return;
        }
        grayPainter = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every color to its gray level, so a layer drawn with this paint
        // renders the icon in grayscale.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        grayPainter.setColorFilter(filter);
    }

    /**
     * The overlay receives mPel rather than pel, so a later call with another pel changes the
     * target without reattaching anything.
     */
    public void setParentPEL(GiftPanelListener pel) {
        mParentPel = pel;
        if (mItemSelectView != null) {
            mItemSelectView.setGiftSendListener(mPel);
        }
    }

    public void setOnScrollOverListener(CommonPageGiftView.ScrollOverListener onScrollOverListener) {
        mOnScrollOverListener = onScrollOverListener;
    }

    /**
     * Ceiling of gift count over itemPerPage, with at least one page: 17 gifts → 17 / 8 = 2
     * remainder 1 → 3 pages; 16 → 2; empty or null → 1 so the empty tip page can show.
     */
    public int getPageNum() {
        int pageNum;
        if (CollectionUtils.isEmpty(mGiftInfos)) {
            //空数据页面
            pageNum = 1;
        } else {
            pageNum = mGiftInfos.size() / itemPerPage;
            if (mGiftInfos.size() % itemPerPage > 0) {
                pageNum = pageNum + 1;
            }
        }
        return pageNum;
    }

    public void setOnPageChangeListener(CommonPageGiftView.PageChangeListener onPageNumChangeListener) {
        mOnPageNumChangeListener = onPageNumChangeListener;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
        if (mItemSelectView != null) {
            mItemSelectView.setHasRealNameCert(hasAuth);
        }
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
        if (mItemSelectView != null) {
            mItemSelectView.setAdult(isAdult);
        }
    }

    /**
     * Inflates one item with attachToRoot false, then adds it to the row explicitly, so the row's
     * children and viewList stay in the same order; a holder's position in viewList becomes the
     * in-page slot used by attachData2View.
     */
    private void addItem(List<GiftItemViewHolder> viewList, View rowView) {
        if (tabId == 6) {
            View itemView = LayoutInflater.from(rowView.getContext()).inflate(R.layout.gift_item6, ((ViewGroup) rowView), false);
            GiftItemViewHolder itemViewHolder = getBackpackPageViewHolder(itemView);
            ((ViewGroup) rowView).addView(itemView);
            viewList.add(itemViewHolder);
        } else {
            View itemView = LayoutInflater.from(rowView.getContext()).inflate(R.layout.gift_item1, ((ViewGroup) rowView), false);
            GiftItemViewHolder itemViewHolder = getBoutiquePageViewHolder(itemView);
            ((ViewGroup) rowView).addView(itemView);
            viewList.add(itemViewHolder);
        }
    }

    /**
     * Holder for gift_item6: priceView takes R.id.gift_nickname6, countView takes
     * R.id.gift_price_tv6, and itemView is R.id.gift_red_dot6, the view that receives clicks, tags
     * and visibility changes; nameView stays null.
     */
    private GiftItemViewHolder getBackpackPageViewHolder(View itemView) {
        GiftItemViewHolder itemViewHolder = new GiftItemViewHolder();
        itemViewHolder.iconView = (ImageView) itemView.findViewById(R.id.gift_img6);
        itemViewHolder.priceView = (TextView) itemView.findViewById(R.id.gift_nickname6);
        itemViewHolder.countView = (TextView) itemView.findViewById(R.id.gift_price_tv6);
        itemViewHolder.expiryView = (TextView) itemView.findViewById(R.id.gift_time_tv6);
        itemViewHolder.tagView = (ImageView) itemView.findViewById(R.id.gift_tag_iv6);
        itemViewHolder.redDotView = itemView.findViewById(R.id.tab_reddot6);
        itemViewHolder.itemView = itemView.findViewById(R.id.gift_red_dot6);
        return itemViewHolder;
    }

    /**
     * Holder for gift_item1: countView, expiryView and redDotView stay null, so only the boutique
     * update path may use this holder.
     */
    private GiftItemViewHolder getBoutiquePageViewHolder(View itemView) {
        GiftItemViewHolder itemViewHolder = new GiftItemViewHolder();
        itemViewHolder.iconView = (ImageView) itemView.findViewById(R.id.gift_img1);
        itemViewHolder.priceView = (TextView) itemView.findViewById(R.id.gift_price_tv);
        itemViewHolder.nameView = (TextView) itemView.findViewById(R.id.gift_nickname);
        itemViewHolder.tagView = (ImageView) itemView.findViewById(R.id.gift_tag_iv);
        itemViewHolder.itemView = itemView.findViewById(R.id.gift_red_dot);
        return itemViewHolder;
    }

    private void init(View rootView) {
        // The combo view exists only when the given view is a FrameLayout; otherwise
        // mItemSelectView stays null, and methods like getGiftCount dereference it without a
        // check.
        this.mItemSelected = -1;
        if (rootView instanceof FrameLayout) {
            root = (FrameLayout) rootView;
            mItemSelectView = new ComboGiftAnimationView();
            // mSelectViewListener is already non-null here because instance initializer blocks run
            // before the constructor body.
            mItemSelectView.init(rootView, getContext(), mGiftComponentAdapter, this.mSelectViewListener);
            mItemSelectView.setHasRealNameCert(this.hasAuth);
            mItemSelectView.setAdult(this.isAdult);
        }
        setAdapter(mBannerAdapter);
        // Registers the listener that moves the overlay's anchor while a page drag is under way.
        addOnPageChangeListener(mOnPageChangeListener);
    }

    public void resetSelectedView() {
        if (mItemSelectView != null) {
            mItemSelectView.hide();
        }
    }


    private ImageLoaderOptions getGiftDisplayImageOptions() {
        if (null != mDisplayImageOptions) {
            return mDisplayImageOptions;
        }
        //礼物Item小图标
        ImageLoaderOptions.ImageLoaderOptionsBuilder builder = new ImageLoaderOptions.ImageLoaderOptionsBuilder();
        // The same default gift drawable serves as loading, empty-URI and failure image.
        mDisplayImageOptions = builder.showImageOnLoading(getContext().getResources().getDrawable(com.tencent.livesdk.minisdkdepend.R.drawable.minisdk_default_gift))
                .showImageForEmptyUri(getContext().getResources().getDrawable(com.tencent.livesdk.minisdkdepend.R.drawable.minisdk_default_gift))
                .showImageOnFail(getContext().getResources().getDrawable(com.tencent.livesdk.minisdkdepend.R.drawable.minisdk_default_gift))
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        // Publishes the options to GiftImageHelper once, when they are first built, so other gift
        // logo loads can share them.
        GiftImageHelper.setGiftDisplayOptions(mDisplayImageOptions);
        return mDisplayImageOptions;
    }

    private ImageLoaderOptions getTagDisplayImageOptions() {
        // Tag options are kept apart from the gift icon options.
        if (null != mTagDisplayImageOptions) {
            return mTagDisplayImageOptions;
        }
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, halving tag bitmap memory at
        // the cost of alpha.
        mTagDisplayImageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder().cacheInMemory(true)
                //标签图解码格式设置
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return mTagDisplayImageOptions;
    }

    /**
     * Inflates a page only when none exists at pageIndex, and stores its holders in mViewListMap
     * under the same index for instantiateItem; add(pageIndex, ...) inserts, so pages are built in
     * ascending order from 0 as fillData does.
     */
    private void buildPageView(int pageIndex) {
        GiftLog.logInfo(TAG, " buildPageView, pageIndex:" + pageIndex);
        View pageView = mPageViewList.size() > pageIndex ? mPageViewList.get(pageIndex) : null;
        if (pageView == null) {
            pageView = (LayoutInflater.from(getContext()).inflate(R.layout.choose_gift_layout, null));
            mPageViewList.add(pageIndex, pageView);
            List<GiftItemViewHolder> viewList = getViewList(pageView);
            mViewListMap.put(pageIndex, viewList);
            // Only page 0 can show the guide; showGuideView returns for any other index.
            showGuideView(pageIndex, viewList);
        }
    }

    /**
     * Because GiftPageAdapter.getItemPosition returns POSITION_NONE, the pager destroys and
     * re-instantiates every attached page, which rebinds its data.
     */
    public void notifyDataSetChanged() {
        if (this.getAdapter() != null) {
            this.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Call when the panel is released: the overlay is uninitialized and runnables posted for this
     * target are removed.
     */
    public void onDestroy() {
        if (mItemSelectView != null) {
            mItemSelectView.unInit();
        }
        HandlerUtils.removeCallbacksForTarget(this);
    }


    /**
     * With itemPerPage 8 the first loop adds slots 0–3 to first_row and the second adds slots 4–7
     * to second_row, so viewList order matches reading order.
     */
    private List<GiftItemViewHolder> getViewList(View pageItemView) {
        ArrayList<GiftItemViewHolder> viewList = new ArrayList<>();
        View rowView = pageItemView.findViewById(R.id.first_row);
        for (int i = 0; i < itemPerPage / 2; i++) {
            addItem(viewList, rowView);
        }
        rowView = pageItemView.findViewById(R.id.second_row);
        for (int i = itemPerPage / 2; i < itemPerPage; i++) {
            addItem(viewList, rowView);
        }
        return viewList;
    }


    /**
     * 关联数据
     *
     * @param giftInfos 已经排序过的list
     */
    private void attachData2View(int pageIndex, List<PanelGiftInfo> giftInfos, List<GiftItemViewHolder> viewList) {
        // Slot i of page pageIndex shows list item pageIndex * itemPerPage + i; for example page
        // 2, slot 3 shows gift 19. Binding stops at the end of the list, at a null entry, or when
        // the page has fewer holders.
        int i = 0;
        for (; i < itemPerPage; i++) {
            int adapterIndex = pageIndex * itemPerPage + i;
            if (adapterIndex >= giftInfos.size() || viewList.size() <= i) {
                break;
            }
            PanelGiftInfo giftInfo = giftInfos.get(adapterIndex);
            if (giftInfo == null) {
                break;
            }
            GiftItemViewHolder holder = viewList.get(i);
            // Made visible again because a reused holder may have been hidden as padding on an
            // earlier bind.
            holder.itemView.setVisibility(View.VISIBLE);
            if (tabId == 6) {
                //背包Tab
                updateBackpackGiftItemView(giftInfo, holder, tabId);
                //数量为0的礼物置灰处理
                if (giftInfo.totalCount == 0) {
                    //礼物图片用灰色画笔绘制到硬件层
                    holder.iconView.setLayerType(View.LAYER_TYPE_HARDWARE, grayPainter);
                    // Zero-count items lose both listeners, so they cannot be selected or opened.
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setOnLongClickListener(null);
                } else {
                    // The gray layer is cleared for nonzero items because the holder may have
                    // shown a zero-count gift before.
                    holder.iconView.setLayerType(View.LAYER_TYPE_NONE, null);
                    initWholeView(adapterIndex, giftInfo, holder);
                }
            } else {
                //精品Tab
                updateBoutiqueGiftItemView(giftInfo, holder, tabId);
                initWholeView(adapterIndex, giftInfo, holder);
            }
        }
        // Remaining slots up to itemPerPage are hidden and lose their click listener; INVISIBLE
        // keeps their space so the grid does not shift. With 19 gifts, page 2 fills slots 0–2 and
        // hides 3–7.
        while (i < itemPerPage) {
            //补满一页的空白项，隐藏条目
            GiftItemViewHolder holder = viewList.get(i);
            View itemView = holder.itemView;
            itemView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
            i++;
        }

    }

    /**
     * The stored list index is what the click and long-click listeners read back to find the gift;
     * the gift id lets the click listener record the removed red dot.
     */
    private void initWholeView(int adapterIndex, PanelGiftInfo giftInfo, GiftItemViewHolder holder) {
        View itemView = holder.itemView;
        itemView.setTag(com.tencent.livesdk.minisdkdepend.R.id.pgv_item_short_index_tag, adapterIndex);
        itemView.setOnClickListener(mGiftItemClickListener);
        itemView.setOnLongClickListener(mGiftItemLongClickListener);
        itemView.setTag(R.id.pgv_gift_id_tag, giftInfo.mGiftId);
    }

    public void showGuideView(int pageIndex, List<GiftItemViewHolder> viewList) {
        //横屏不显示引导信息
        if (isLand) {
            return;
        }
        if (pageIndex != 0) {
            return;
        }
        final List<GiftItemViewHolder> arr1 = viewList;
        // The flag is cleared before the post runs, so the hint is attempted only once even when
        // root is absent at that time.
        if (GiftPanelPrefs.getBoolean(KEY_FIRST_HINT, true)) {
            //仅第一次弹出的时候才提示
            GiftPanelPrefs.putBoolean(KEY_FIRST_HINT, false);
            //布局完成后再显示
            arr1.get(1).itemView.post(new Runnable() {
                @Override
                public void run() {
                    //定位至第二个礼物项
                    final MaskHintView hintView = new MaskHintView(context);
                    hintView.setFullingAlpha(150);
                    hintView.setHighTargetGraphStyle(1);
                    hintView.setOverlayTarget(false);
                    //获取绝对坐标
                    Rect rect = MaskHintView.getViewAbsRect(arr1.get(1).itemView, 0, 0);
                    hintView.setTargetRect(rect);
                    View viewGuide = LayoutInflater.from(getContext()).inflate(R.layout.text_hint_layout, null);
                    MaskHintView.LayoutParams lp = new MaskHintView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The horizontal margin is half the target's absolute left edge: a target
                    // starting at x = 300 gives a margin of 150.
                    lp.horizontalMargin = rect.left / 2;
                    lp.anchor = 2;
                    lp.position = 32;
                    viewGuide.setLayoutParams(lp);
                    hintView.addView(viewGuide);
                    // Tapping the mask hides it with GONE; the view itself stays in root.
                    hintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventCollector.getInstance().onViewClickedBefore(view);
                            //隐藏自身
                            hintView.setVisibility(View.GONE);
                            EventCollector.getInstance().onViewClicked(view);
                        }
                    });
                    // root is set only when the constructor got a FrameLayout, so the hint is
                    // added only when that root is present.
                    if (root != null) {
                        root.addView(hintView);
                    }
                }
            });
        }
    }

    private void updateBackpackGiftItemView(final PanelGiftInfo giftInfo, final GiftItemViewHolder itemViewHolder, int tabId) {
        updateGiftPriceView(giftInfo, itemViewHolder);
        ImageLoader imageLoader = mGiftComponentAdapter.getImageLoaderInterface();
        updateGiftIconView(giftInfo, itemViewHolder, imageLoader, tabId);
        updateBackpackGiftExpiryDesc(giftInfo, itemViewHolder.expiryView);
        // Counts above GIFT_COUNT_THRESHOLD (1000) show the fixed gift_num text; 1000 or less is
        // formatted into gift_add_num, so 1000 shows the number and 1001 does not.
        if (giftInfo.totalCount > GIFT_COUNT_THRESHOLD) {
            itemViewHolder.countView.setText(getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.gift_num));
        } else {
            String showText = String.format(getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.gift_add_num), giftInfo.totalCount);
            itemViewHolder.countView.setText(showText);
        }
        // The tag image is cleared when there is no URL, so a reused holder does not keep the
        // previous gift's tag.
        if (!TextUtils.isEmpty(giftInfo.mTagUrl)) {
            imageLoader.displayImage(giftInfo.mTagUrl, itemViewHolder.tagView, getTagDisplayImageOptions());
        } else {
            itemViewHolder.tagView.setImageDrawable(null);
        }
        // Red dot visibility follows needShowRedDot on every bind, resetting reused holders.
        if (giftInfo.needShowRedDot) {
            View redDotView = itemViewHolder.redDotView;
            redDotView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.redDotView.setVisibility(View.GONE);
        }
    }

    private void updateBoutiqueGiftItemView(PanelGiftInfo giftInfo, GiftItemViewHolder itemViewHolder, int tabId) {
        updateGiftPriceView(giftInfo, itemViewHolder);
        ImageLoader imageLoader = mGiftComponentAdapter.getImageLoaderInterface();
        updateGiftIconView(giftInfo, itemViewHolder, imageLoader, tabId);
        // Only this path sets nameView, which exists only in boutique holders.
        itemViewHolder.nameView.setText(giftInfo.mGiftName);
        //加载标签图
        if (!TextUtils.isEmpty(giftInfo.mTagUrl)) {
            imageLoader.displayImage(giftInfo.mTagUrl, itemViewHolder.tagView, getTagDisplayImageOptions());
        } else {
            itemViewHolder.tagView.setImageDrawable(null);
        }
    }

    /**
     * 加载礼物的icon
     */
    private void updateGiftIconView(PanelGiftInfo giftInfo, GiftItemViewHolder itemViewHolder, ImageLoader imageLoader, int tabId) {
        //礼物图标地址
        String giftLogoUrl = mGiftComponentAdapter.getGiftLogoUrl(giftInfo.mSmallIcon, giftInfo.mTimestamp);
        //背包礼物保存图标url
        if (tabId == 6) {
            // Tab 6 records each gift's logo URL by gift id in GiftImageHelper.
            GiftImageHelper.putGiftLogoUrl(giftInfo.mGiftId, giftLogoUrl);
        }
        //加载小图标
        imageLoader.displayImage(giftLogoUrl, itemViewHolder.iconView, getGiftDisplayImageOptions());
        // Clears any previous tint and alpha on the reused icon view. The gray layer for zero-count
        // items is reset in attachData2View.
        if (itemViewHolder.iconView != null) {
            itemViewHolder.iconView.setColorFilter(null);
            itemViewHolder.iconView.setImageAlpha(255);
        }
    }

    /**
     * Keeps the current right compound drawable (index 2 of left, top, right, bottom) and re-sets
     * it alone; setCompoundDrawables uses the drawable's existing bounds, so it keeps its size.
     */
    private void updateGiftPriceView(PanelGiftInfo giftInfo, GiftItemViewHolder itemViewHolder) {
        TextView priceView = itemViewHolder.priceView;
        Drawable drawable = null;
        Drawable[] drawableArr = priceView.getCompoundDrawables();
        if (drawableArr.length > 2) {
            drawable = drawableArr[2];
        }
        int price = giftInfo.mPrice;
        priceView.setText(String.format(getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.gift_price), price));
        priceView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Zero-count gifts show no expiry text. Otherwise: eternal gifts show eternal_avalid; today
     * shows the expiring count unless expiryCount exceeds 1000; later days show days and count, or
     * days only when expiryCount exceeds 1000.
     */
    private void updateBackpackGiftExpiryDesc(PanelGiftInfo giftInfo, TextView mExpiryTimeStampText) {
        if (giftInfo.totalCount == 0) {
            mExpiryTimeStampText.setText("");
            return;
        }
        int leftDays = getValidDayCount(giftInfo.expiryTimeStamp);
        String expiryText = "";
        if (leftDays == EXPIRY_ETERNAL) {
            expiryText = getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.eternal_avalid);
        } else if (leftDays == EXPIRY_TODAY) {
            //当天过期
            if (giftInfo.expiryCount > GIFT_COUNT_THRESHOLD) {
                expiryText = getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.get_gift_expire_today);
            } else {
                String showText = getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.get_gift_expire_remain_count);
                expiryText = String.format(showText, giftInfo.expiryCount);
            }
        } else {
            //其它天数后过期
            if (giftInfo.expiryCount > GIFT_COUNT_THRESHOLD) {
                String showText = getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.get_gift_expire_after_multi_day_large);
                expiryText = String.format(showText, leftDays);
            } else {
                String showText = getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.get_gift_expire_after_multi_day);
                expiryText = String.format(showText, leftDays, giftInfo.expiryCount);
            }
        }
        mExpiryTimeStampText.setText(expiryText);
    }

    /**
     * 如果返回-1表示礼物今天到期；如果返回-2表示礼物永久有效
     */
    private int getValidDayCount(long expiryTimeStamp) {
        // The timestamp is in seconds and is compared with the current time in seconds, then
        // truncated to whole days: 216000 s ahead → 2; less than one full day ahead or already
        // past → EXPIRY_TODAY (-1).
        if (expiryTimeStamp == 0) {
            //时间戳为0代表永久有效
            return EXPIRY_ETERNAL;
        }
        long secondDiff = (expiryTimeStamp - System.currentTimeMillis() / 1000);
        int day = (int) secondDiff / 3600 / 24;
        return day > 0 ? day : EXPIRY_TODAY;
    }

    /**
     * An empty or null list switches to the tip page instead of binding.
     */
    public void fillData(List<PanelGiftInfo> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            showEmptyDataView();
            return;
        }
        //进行排序
        Collections.sort(datas, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PanelGiftInfo i1 = (PanelGiftInfo) o1;
                PanelGiftInfo i2 = (PanelGiftInfo) o2;
                return compareByPriority(i1, i2);
            }

            public int compareByPriority(PanelGiftInfo i1, PanelGiftInfo i2) {
                return i1.mPriority > i2.mPriority ? 1 : (i1.mPriority < i2.mPriority) ? -1 : 0;
            }
        });
        // After sorting, a list equal element by element to the current one returns early with no
        // rebind.
        if (datas.equals(mGiftInfos)) {
            GiftLog.logInfo(TAG, " sort equals");
            return;
        }
        // Page views are discarded only when the previous data was empty or null, which also drops
        // the tip TextView that showEmptyDataView put at index 0.
        if (CollectionUtils.isEmpty(mGiftInfos)) {
            mPageViewList.clear();
            mViewListMap.clear();
        }
        this.mGiftInfos = datas;
        //获取礼物后对它的来源进行补充填
        fillFromTypeInGiftInfo();
        // pageNum is updated before pages are built and before notify, because onTouchEvent
        // compares the current page against it.
        pageNum = getPageNum();
        // Pages that already exist in mPageViewList are kept (unless the previous data was empty,
        // see above), and only missing indexes are inflated.
        for (int pageIndex = 0; pageIndex < pageNum; pageIndex++) {
            buildPageView(pageIndex);
        }
        //通知数据完成
        notifyDataSetChanged();
    }

    /**
     * Inserts a centered tip TextView as page 0 and clears mGiftInfos, so getPageNum returns 1 and
     * instantiateItem skips binding.
     */
    private void showEmptyDataView() {
        TextView view = new TextView(getContext());
        view.setTextSize(getResources().getDimension(R.dimen.gift_tab_height));
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        view.setTextColor(0xffffffff);
        String tip = getResources().getString(com.tencent.livesdk.minisdkdepend.R.string.empty_data_tip);
        view.setText(tip);
        mPageViewList.add(0, view);
        mGiftInfos = null;
        pageNum = getPageNum();
        notifyDataSetChanged();
    }

    /**
     * 为新的tab的新增的礼物添加礼物来源，比如新增一个背包tab，那么所有的礼物的来源都是背包
     */
    private void fillFromTypeInGiftInfo() {
        if (tabId == 6) {
            for (PanelGiftInfo giftInfo : mGiftInfos) {
                // Runs after mGiftInfos is replaced, so every gift in a tab 6 list is marked with
                // source 4 before any page binds it.
                giftInfo.fromType = 4;//这四作为新增的礼物来源，代表礼物来自背包
            }
        }
    }

    /**
     * Matches by gift id, copies only expiry timestamp, expiry count and total count onto the
     * stored entry, then rebinds all pages and stops at the first match; an id not in the list
     * changes nothing.
     */
    public void updateSingleGift(PanelGiftInfo newGiftInfo) {
        for (PanelGiftInfo giftInfo : mGiftInfos) {
            if (giftInfo.mGiftId != newGiftInfo.mGiftId) {
                continue;
            }
            giftInfo.expiryTimeStamp = newGiftInfo.expiryTimeStamp;
            giftInfo.expiryCount = newGiftInfo.expiryCount;
            giftInfo.totalCount = newGiftInfo.totalCount;
            notifyDataSetChanged();
            break;
        }
    }

    /**
     * Splits a list index into page and slot, e.g. 13 → page 1, slot 5, switches to that page and
     * clicks the slot's item view, which runs mGiftItemClickListener; any exception on the lookup
     * or click is only logged.
     */
    private void moveToShowView(int adapterIndex) {
        int pageIndex = adapterIndex / itemPerPage;
        int viewIndex = adapterIndex % itemPerPage;
        setCurrentItem(pageIndex);
        try {
            mViewListMap.get(pageIndex).get(viewIndex).itemView.performClick();
        } catch (Exception e) {
            GiftLog.logInfo(TAG, " moveToShowView" + e);
        }
    }

    /**
     * 选中指定位置的礼物
     *
     * @param childIndex 礼物在列表中的索引
     */
    public void selectPosition(int childIndex) {
        // mPosition also follows item clicks, so selecting the currently selected index again is ignored.
        if (mPosition == childIndex) {
            return;
        }
        if (mGiftInfos == null) {
            return;
        }
        // Indexes outside 0..size-1 are ignored and leave mPosition unchanged.
        if (childIndex >= mGiftInfos.size() || childIndex < 0) {
            return;
        }
        Log.e(TAG, "selectPosition(): mPosition = [" + childIndex + "]  childecount=" + getChildCount());
        mPosition = childIndex;
        //显示选中效果
        moveToShowView(childIndex);
    }

    /**
     * Linear search that returns the first list position whose mGiftId matches, or -1 when none
     * does or no data is set.
     */
    public int getRealAdapterIndex(long giftId) {
        int adapterIndex = -1;
        if (mGiftInfos != null) {
            for (PanelGiftInfo gift : mGiftInfos) {
                adapterIndex++;
                if (gift.mGiftId == giftId) {
                    return adapterIndex;
                }
            }
        }
        return -1;
    }


    /**
     * PagerAdapter
     */
    public class GiftPageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int pageIndex, Object object) {
            // Only detaches the view; it stays in mPageViewList and is added again by
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return getPageNum();
        }

        @Override
        public boolean isViewFromObject(View View, Object arg1) {
            return (View == arg1);
        }

        /**
         * 数据变化时重新创建所有页面
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pageIndex) {
            GiftLog.logInfo(TAG, " instantiateItem" + pageIndex);
            // Page views come from mPageViewList, built ahead by fillData or showEmptyDataView;
            // the adapter never inflates.
            View view = mPageViewList.get(pageIndex);
            if (view != null) {
                // With empty data the page is the tip TextView, which has no holders to bind.
                if (!CollectionUtils.isEmpty(mGiftInfos)) {
                    attachData2View(pageIndex, mGiftInfos, mViewListMap.get(pageIndex));
                }
                // The parent check keeps a view still attached to this container from being added
                // twice, which addView rejects with an exception.
                if (view.getParent() != container) {
                    container.addView(view);
                }
            }
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            GiftLog.logInfo(TAG, " notifyDataSetChanged");
            super.notifyDataSetChanged();
        }
    }

    /**
     * 礼物条目的View持有者
     */
    public class GiftItemViewHolder {
        /**
         * A field stays null when its holder builder does not bind it for that layout.
         */
        public TextView priceView;
        public ImageView iconView;
        public View itemView;
        public TextView nameView;
        public ImageView tagView;
        public TextView countView;
        public TextView expiryView;
        public View redDotView;
    }

    private void onComboSendOver(View view) {

    }

    /**
     * Read from the overlay's controller; this and the next two getters feed the onGiftEvent
     * report in onComboShow.
     */
    public int getGiftCount() {
        return mItemSelectView.getControllerSent();
    }

    public int getSendCount() {
        return mItemSelectView.getControllerTotal();
    }


    public long getTimeSeq() {
        return mItemSelectView.getControllerStartTime();
    }

    /**
     * 监听滑动状态
     */
    public OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            GiftLog.logWarn(TAG, "onPageScrollStateChanged() called with: state = [" + arg0 + "] cur=" + getCurrentItem());
            // Any state other than idle counts as scrolling; the overscroll reports in
            // onTouchEvent fire only once this is false again.
            mIsScroll = !(arg0 == SCROLL_STATE_IDLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            GiftLog.logWarn(TAG, "onPageScrolled() p= [" + arg0 + "pOffsetPixels = [" + arg2 + "] MIS=" + mItemSelected);
            // The overlay's anchor follows the page only while an item is selected and the pager
            // is dragging or settling.
            if (mItemSelectView != null && mItemSelectView.isInited() && mItemSelected != INVALID_INDEX && mIsScroll) {
                mItemSelectView.updateAnchorPosition();
            }
        }

        @Override
        public void onPageSelected(int arg0) {
            GiftLog.logWarn(TAG, "onPageSelected() : position = [" + arg0 + "] pre=" + preSelectedViewPageIndex);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager handles the event first, then the swipe detector records its direction.
        super.onTouchEvent(ev);
        mTouchMoveHelper.onTouchEvent(ev);

        if (getChildCount() == 0) {//空页面时也处理滑动
            // With no child pages, a right or left swipe is reported through a UI-thread runnable
            // if the pager is not scrolling.
            if (mTouchMoveHelper.movedRight) {
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnScrollOverListener != null && !mIsScroll) {
                            mOnScrollOverListener.onScrollOver(true);
                        }
                    }
                });
            } else if (mTouchMoveHelper.movedLeft) {
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnScrollOverListener != null && !mIsScroll) {
                            mOnScrollOverListener.onScrollOver(false);
                        }
                    }
                });
            }
            return true;
        }
        View lastView = getChildAt(getChildCount() - 1);
        GiftLog.logInfo(TAG, "PAGE_NUM=" + pageNum + " mL" + mTouchMoveHelper.movedLeft +
                "  MR=" + mTouchMoveHelper.movedRight + " cuI=" + getCurrentItem() + " right=" +
                lastView.getRight() + " width=" + lastView.getWidth() + " scroll=" + mIsScroll + " ");
        // Right swipe on page 0 while the pager is scrolling: after 100 ms the report fires only
        // if the scroll has settled to idle by then.
        if (mTouchMoveHelper.movedRight && getCurrentItem() == 0 && mIsScroll) {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnScrollOverListener != null && !mIsScroll) {
                        mOnScrollOverListener.onScrollOver(true);
                    }
                }
            }, 100);
        } else if ((mTouchMoveHelper.movedLeft && pageNum == getCurrentItem() + 1)) {
            // Left swipe on the last page, where current + 1 == pageNum (page 2 of 3 pages), is
            // checked after 100 ms.
            HandlerUtils.postDelayedForTarget(this, new Runnable() {
                @Override
                public void run() {
                    // 判断是否为最后一页
                    View lastView = getChildAt(getChildCount() - 1);
                    // getRight is in the pager's content coordinates, so with 3 pages of width
                    // 1080 the last child must end at or before 3240.
                    if (lastView.getRight() <= getWidth() * pageNum && !mIsScroll) {
                        //最后一个view右边界不超过所有页面的总宽度
                        GiftLog.logInfo(TAG, "!!!!! move to next page!");
                        if (mOnScrollOverListener != null) {
                            mOnScrollOverListener.onScrollOver(false);
                        }
                    }
                }
            }, 100);
        }
        // The event is always consumed.
        return true;
    }

    /**
     * Each callback is forwarded to mParentPel when set and dropped otherwise; the overlay holds
     * this object, not the parent listener itself.
     */
    private GiftPanelListener mPel = new GiftPanelListener() {
        @Override
        public void onGiftClick(GiftEffectInfo effectInfo) {
            if (mParentPel != null) {
                mParentPel.onGiftClick(effectInfo);
            }
        }

        @Override
        public void onGiftLongPress(GiftEffectInfo effectInfo) {
            if (mParentPel != null) {
                mParentPel.onGiftLongPress(effectInfo);
            }
        }

        @Override
        public void onGiftPreview(GiftEffectInfo effectInfo) {
            if (mParentPel != null) {
                mParentPel.onGiftPreview(effectInfo);
            }
        }

        @Override
        public void onTabSelected(int tabId) {
            if (mParentPel != null) {
                mParentPel.onTabSelected(tabId);
            }
        }

        @Override
        public void onPanelClose() {
            if (mParentPel != null) {
                mParentPel.onPanelClose();
            }
        }

        @Override
        public void onGiftSendPrepared(GiftSendInfo sendInfo) {
            if (mParentPel != null) {
                mParentPel.onGiftSendPrepared(sendInfo);
            }
        }

        @Override
        public void onGiftSent(GiftSendInfo sendInfo) {
            if (mParentPel != null) {
                mParentPel.onGiftSent(sendInfo);
            }
        }

        @Override
        public void onGiftSendReport(GiftSendInfo sendInfo) {
            if (mParentPel != null) {
                mParentPel.onGiftSendReport(sendInfo);
            }
        }

        @Override
        public void onBalanceInsufficient(int price) {
            if (mParentPel != null) {
                mParentPel.onBalanceInsufficient(price);
            }
        }

        @Override
        public void onRealNameCertClick() {
            if (mParentPel != null) {
                mParentPel.onRealNameCertClick();
            }
        }
    };

    /**
     * 点击打开礼物选择页面
     */
    {
        mGiftItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // A red-dot view may be attached to the item under this tag; the first click
                // removes it from its parent, clears the tag and records the gift id as seen, so
                // later clicks skip this block.
                View point = (View) v.getTag(R.id.pgv_gift_reddot_attached_to_item);
                if (point != null) {
                    ViewGroup parent = (ViewGroup) point.getParent();
                    parent.removeView(point);
                    parent.requestLayout();
                    v.setTag(R.id.pgv_gift_reddot_attached_to_item, null);
                    //记录红点已移除
                    Long giftId = (Long) v.getTag(R.id.pgv_gift_id_tag);
                    if (giftId != null) {
                        giftManager.saveRedDotShown(getContext(), giftId, false);
                    }
                }
                // Reads the list index stored by initWholeView.
                int index = (int) v.getTag(com.tencent.livesdk.minisdkdepend.R.id.pgv_item_short_index_tag);
                if (mGiftInfos == null || mGiftInfos.size() > index) {
                    preSelectedViewPageIndex = getCurrentItem();
                    mPosition = index;
                    // The overlay is hidden before the selection and the outer listener are
                    // updated and before showCombo opens it at the new item.
                    mItemSelectView.hideAndAnimate(false, false);
                    mItemSelected = index;
                    if (mOnClickCombGiftListener != null) {
                        mOnClickCombGiftListener.onItemClick(null, v, index, index, mGiftInfos.get(index));
                    }
                    PanelGiftInfo giftInfo = mGiftInfos.get(index);
                    // Row passed to the overlay: index 13 → 13 % 8 = 5 → 5 / 4 = 1, the second
                    // row.
                    mItemSelectView.showCombo(v, giftInfo, index % itemPerPage / ITEM_PER_ROW, isLand);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };
    }

    /**
     * 长按打开礼物信息页面
     */
    {
        mGiftItemLongClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                EventCollector.getInstance().onViewLongClickedBefore(v);
                // In landscape the long press does nothing but still returns true, consuming it so
                // no click follows.
                if (!isLand) {
                    int index = (int) v.getTag(com.tencent.livesdk.minisdkdepend.R.id.pgv_item_short_index_tag);
                    preSelectedViewPageIndex = getCurrentItem();
                    mItemSelectView.hideAndAnimate(false, false);
                    mItemSelected = index;
                    if (mOnClickCombGiftListener != null) {
                        mOnClickCombGiftListener.onItemClick(null, v, index, index, mGiftInfos.get(index));
                    }
                    PanelGiftInfo giftInfo = mGiftInfos.get(index);
                    // Opens the gift detail panel instead of the combo, with the same row
                    // calculation as the click.
                    mItemSelectView.showGiftPanel(v, giftInfo, index % itemPerPage / ITEM_PER_ROW, isLand);
                }
                EventCollector.getInstance().onViewLongClicked(v);
                return true;
            }
        };
    }

    /**
     * 礼物选择界面的回调
     */
    {
        mSelectViewListener = new ComboGiftAnimationView.GiftAnimationCallback() {

            @Override
            public void onComboShow(View view) {
                GiftLog.logInfo(TAG, " onSendCombGiftOver ");
                // Clears the selection, then reports the overlay controller's totals; the last
                // argument is true only for an empty list.
                mItemSelected = -1;
                if (mOnClickCombGiftListener != null) {
                    mOnClickCombGiftListener.onGiftEvent(getSendCount(), getTimeSeq(),
                            getGiftCount(), mGiftInfos.size() <= 0);
                }
            }

            @Override
            public void onComboHide(View view) {
                view.getLeft();
            }

            @Override
            public boolean onSendGift(PanelGiftInfo giftInfo, PointF pointStart, int num, View anchorView, long time, long timeSeq, boolean isCombo) {
                onComboSendOver(anchorView);
                return true;
            }

            @Override
            public void onFinish() {
                // Clears the selection and rebinds every page through the adapter.
                mItemSelected = -1;
                PageGiftView.this.getAdapter().notifyDataSetChanged();
            }

        };
    }
}
