/*
 * Builds and drives the header of an event page: a news list, an optional video header, a channel
 * bar, a title-bar spacer and a bottom divider line. Page data arrives through onPageDataUpdate,
 * which relies on the channel model and struct widget injected earlier; it fetches an ad banner
 * item and calls setData. setData expands the model's header items, lets the video logic claim the
 * first one, styles the divider, slots in the ad banner and hands the list to the news list
 * widget. Scroll, visibility and key events from the page go to both the video logic and the news
 * list, and the reported collapse percent is forced to zero while a video plays. For the "wenda"
 * business type the header switches to question-and-answer margins, backgrounds and divider
 * padding.
 */
package com.tencent.news.tag.biz.thing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.core.page.model.PageSkinUtils;
import com.tencent.news.core.page.model.SkinColor;
import com.tencent.news.core.page.model.StructWidget;
import com.tencent.news.core.page.model.StructWidgetInjector;
import com.tencent.news.cubetask.ChannelTaskRegistry;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.extension.ViewExtensionsKt;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.view.ListItemViewHolders;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.framework.list.divider.DividerPaddingBehavior;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider;
import com.tencent.news.list.framework.logic.DividerDecoration;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.EventMajor2Model;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.page.framework.HeaderStatus;
import com.tencent.news.page.framework.PageContainer;
import com.tencent.news.page.framework.PageContext2;
import com.tencent.news.page.framework.PageHost;
import com.tencent.news.page.framework.PageInjectable;
import com.tencent.news.page.framework.PageView;
import com.tencent.news.qa.api.QaNavigatorApi;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qndetail.scroll.ScrollStateKt;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tads.api.AdvertListener;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tag.biz.thing.controller.ThingHeaderVideoLogic;
import com.tencent.news.tag.biz.thing.utils.BuilderAccessTag;
import com.tencent.news.tag.biz.thing.utils.ThingUtils;
import com.tencent.news.tag.module.TagResourceIdsA;
import com.tencent.news.tag.module.TagViewIds;
import com.tencent.news.tag.view.NewsListWidget;
import com.tencent.news.tag.view.TagPageHeaderStyler;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.page.component.HangingHeaderScrollConsumer;
import com.tencent.news.ui.page.component.HeaderPercentProvider;
import com.tencent.news.ui.page.component.ItemPageDataHolder;
import com.tencent.news.ui.page.component.NestedScrollListener;
import com.tencent.news.ui.pullrefresh.RecyclerViewUtilsKt;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public class CardThingHeaderView extends FrameLayout
        implements PageContainer, PageHost, PageLifecycle, TransmitLifecycleProvider, StructWidgetInjector,
        PageInjectable, NestedScrollListener, HeaderPercentProvider, VideoPlayController {

    /**
     * Ad banner item set by fetchAdBanner; it is inserted into the header list only when
     * getAdBannerPos finds a slot. It is never cleared, so a later fetch that finds no Item keeps
     * the earlier banner.
     */
    private Item mAdBannerItem;
    /**
     * Created in initView through the overridable setVideoLogic, so it is non-null once
     * construction completes; almost every lifecycle, key and scroll method dereferences it.
     */
    public ThingHeaderVideoLogic videoLogic;
    private View mChannelBar;
    /**
     * Current page model; null after onPageDataUpdate receives anything else. adaptDivider and
     * applyPageSkin read its business type without a null check.
     */
    private EventMajor2Model mData;
    /**
     * Value returned by getCollapsePercent: the last scroll percent, or 0 while the video plays.
     */
    private float mCollapsePercent;
    /**
     * Last scroll offset from onScrollPercentChange, replayed with percent 1.0 when the catalogue
     * expands or the page jumps to a section or sub tab; 0 until the first scroll.
     */
    private int mCollapseScroll;
    private View mLine;
    private View mSpace;
    /**
     * Single percent listener; addPercentListener replaces any earlier one.
     */
    private Function2<? super Integer, ? super Float, Unit> mListener;
    private IChannelModel mPageChannelModel;
    /**
     * Set by forbidBottomDivider; makes adaptDivider hide the line when no item is itself a
     * divider.
     */
    private boolean mIsForbidBottomDivider;
    private StructWidget mStructWidget;

    private NewsListWidget mHeaderNewsList;

    private RelativeLayout mExpandViewContainer;

    /**
     * Set through setComponentContainer; scrollList does nothing while it is null.
     */
    private ComponentContainer componentContainer;

    /**
     * Chooses the bottom line's height and visibility, then inserts the ad banner. Parameters as
     * passed by setData: i head style, z video shown, z2 a video-like header item, z3 detail item
     * has a page skin, z4 a special pic show type, z5 a 720 pic show type. Later checks override
     * earlier ones: with no divider item, head style 2, no video, no video-like item and z4 true,
     * the last else gives normal height, then z4 resets it to compact.
     */
    private void adaptDivider(@Nullable List<Item> list, int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Question-and-answer pages drop the line entirely; this return, like the divider return
        // below, also skips the ad banner insertion at the end. Requires mData to be non-null.
        if (StringUtil.isEqual("wenda", this.mData.getBusinessType())) {
            ViewUtils.setVisibility(this.mLine, 8);
            return;
        }
        int i3 = ResourceIds.divider_height_normal;
        // An item that is itself a divider wins over all flags: the line shows at normal height.
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (list.get(i2).isDivider()) {
                ViewUtils.setVisibility(this.mLine, 0);
                ViewUtils.setHeightByRes(this.mLine, i3);
                return;
            }
        }
        // Head style 1 without a shown video, or a forbidden bottom divider, gives the
        // hidden-divider height while the view stays INVISIBLE rather than GONE.
        if ((i == 1 && !z) || this.mIsForbidBottomDivider) {
            ViewUtils.setVisibility(this.mLine, 4);
            ViewUtils.setHeightByRes(this.mLine, ResourceIds.divider_height_hidden);
        } else if (z2) {
            if (z3) {
                ViewUtils.setVisibility(this.mLine, 4);
                ViewUtils.setHeightByRes(this.mLine, ResourceIds.divider_height_hidden);
            } else {
                ViewUtils.setVisibility(this.mLine, 0);
                ViewUtils.setHeightByRes(this.mLine, i3);
            }
        } else if (z) {
            ViewUtils.setHeightByRes(this.mLine, ResourceIds.divider_height_compact);
            ViewUtils.setVisibility(this.mLine, 0);
        } else {
            ViewUtils.setHeightByRes(this.mLine, i3);
            ViewUtils.setVisibility(this.mLine, 0);
        }
        // Special pic show types force a compact visible line, overriding the choice above.
        if (z4) {
            ViewUtils.setHeightByRes(this.mLine, ResourceIds.divider_height_compact);
            ViewUtils.setVisibility(this.mLine, 0);
        }
        // A 720 pic show type removes the line last, overriding everything above.
        if (z5) {
            ViewUtils.setVisibility(this.mLine, 8);
        }
        // The banner position is measured on the list before insertion, and the ad listener is
        // told once per insertion.
        int adBannerPos = getAdBannerPos(list);
        Item item = this.mAdBannerItem;
        if (item != null && adBannerPos != -1) {
            list.add(adBannerPos, item);
            Services.call(AdvertListener.class).onAdvert((IAdvert) this.mAdBannerItem);
        }
    }

    /**
     * Runs adaptDivider first, so the news list receives the list with the ad banner already
     * inserted; an empty or null list hides both the line and the news list.
     */
    private void adaptHeaderNewsList(@Nullable List<Item> list, int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        adaptDivider(list, i, z, z2, z3, z4, z5);
        if (CollectionUtils.isEmpty(list)) {
            ViewUtils.setVisibility(this.mLine, 8);
            ViewUtils.setVisibility(this.mHeaderNewsList, 8);
        } else {
            ViewUtils.setVisibility(this.mHeaderNewsList, 0);
            this.mHeaderNewsList.setData(getNewsChannel(), list);
        }
    }

    /**
     * Leaves the target list untouched when the model has no header items, so setData then works
     * with an empty list.
     */
    private void expandHeaderList(List<Item> list, List<Item> list2, HotEvent hotEvent, int i, IChannelModel iChannelModel) {
        if (CollectionUtils.isEmpty(list2)) {
            return;
        }
        BuilderAccessTag.addEventItems(list, list2, hotEvent, i, iChannelModel);
    }

    /**
     * Needs mPageChannelModel non-null; the banner is tagged with whether the page skin resource
     * carries a skin color.
     */
    private void fetchAdBanner() {
        IStreamItem adStreamItem = ThingViewUtils.getAdStreamItem(this.mStructWidget);
        if (adStreamItem instanceof Item) {
            this.mAdBannerItem = (Item) adStreamItem;
            ItemClassifier.putExtra(this.mAdBannerItem, "hasSkin", PageSkinUtils.hasSkinColor((PageSkinRes) this.mPageChannelModel.getExtraData("key_page_skin_res")));
        }
    }

    // Position right after the first 586/503 item; -1 when the list must not carry the ad banner.
    private int getAdBannerPos(List<Item> list) {
        // Scans in order and stops at the first decisive item: pic show types [100, 586, 503] give
        // 2; [587, 586] give -1; none of them gives 0, putting the banner at the head. A 503 item
        // shown in the hot spot tab also gives -1, because that check runs before the 586/503
        // check.
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            int picShowType = item.getPicShowType();
            if ((ItemClassifier.isPicShowType503(item) && ItemClassifier.isShownInHotSpotTab(item)) || picShowType == 587) {
                return -1;
            }
            if (picShowType == 586 || picShowType == 503) {
                return i + 1;
            }
        }
        return 0;
    }

    private String getNewsChannel() {
        IChannelModel iChannelModel = this.mPageChannelModel;
        // Empty string when no page model has been injected.
        return iChannelModel != null ? iChannelModel.getNewsChannel() : "";
    }

    private int getVideoHangingHeight() {
        return ViewExtensionsKt.getVisibleHeight(this.videoLogic.getHangingView());
    }

    /**
     * Inflates the overridable layout into this view and binds children. The spacer starts at
     * status bar plus title bar height; adaptView later resets it to title bar height alone.
     * setVideoLogic runs here during construction, so a subclass override runs before the
     * subclass's own field initializers.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        this.mHeaderNewsList = (NewsListWidget) findViewById(TagViewIds.header_news_list);
        this.mChannelBar = findViewById(ResIds.channel_bar);
        this.mSpace = findViewById(ResIds.title_bar_space);
        this.mLine = findViewById(TagViewIds.header_bottom_line);
        this.mExpandViewContainer = (RelativeLayout) findViewById(ResIds.expand_view_container);
        ViewUtils.setHeight(this.mSpace, ImmersiveHelper.statusBarHeight + getResources().getDimensionPixelSize(ResourceIds.title_bar_height));
        AutoReportKt.reportView(this, "em_detail_header");
        // Disliked items are removed from the list through onDislikeItem.
        this.mHeaderNewsList.setDislikeAction(item -> onDislikeItem(item));
        this.videoLogic = setVideoLogic();
    }

    /**
     * Only for business type "wenda"; other types leave margins, backgrounds and decorations as
     * they are. Ends before the padding step when the news list has no item decoration.
     */
    private void injectQaEvent(Item item, EventMajor2Model eventMajor2Model) {
        if (eventMajor2Model.getBusinessType() == null || !eventMajor2Model.getBusinessType().equals("wenda")) {
            return;
        }
        ViewUtils.setMarginTop(this.mChannelBar, DimenUtils.getDimen(ResourceIds.channel_bar_top_margin));
        ViewUtils.setMarginLeft(this.mChannelBar, DimenUtils.getDimen(ResourceIds.channel_bar_side_margin));
        ViewUtils.setMarginRight(this.mChannelBar, DimenUtils.getDimen(ResourceIds.channel_bar_side_margin));
        SkinHelper.setViewBackgroundRes(this.mLine, AttrRes2.qa_header_bg);
        SkinHelper.setViewBackgroundRes(this, AttrRes2.qa_header_bg);
        Services.call(QaNavigatorApi.class).refreshItems(item, eventMajor2Model.getHeader_list());
        if (this.mHeaderNewsList.getItemDecorationCount() <= 0) {
            return;
        }
        RecyclerView.ItemDecoration itemDecorationAt = this.mHeaderNewsList.getItemDecorationAt(0);
        // Only the first decoration is adjusted, and only if it is a DividerDecoration; its
        // padding pair becomes qa_divider_padding and 0.
        if (itemDecorationAt instanceof DividerDecoration) {
            ((DividerDecoration) itemDecorationAt).setBehavior(new DividerPaddingBehavior() {
                @Override
                public int[] getPadding() {
                    return new int[]{DimenUtils.getDimen(ResourceIds.qa_divider_padding), 0};
                }
            });
        }
    }

    public boolean hasVideo() {
        return this.videoLogic.isVideoShown();
    }

    /**
     * Adapts removeItem to the Kotlin dislike callback, which expects a Unit result.
     */
    private Unit onDislikeItem(Item item) {
        removeItem(item);
        return Unit.INSTANCE;
    }

    /**
     * Forwards a scroll state change to list items that listen for nested scrolls; other holders
     * are skipped.
     */
    private static Unit dispatchScrollState(ViewGroup viewGroup, int i, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NewsItemViewHolder2) {
            ListItemView listItemFromHolder = ListItemViewHolders.getListItemFromHolder(viewHolder);
            if (listItemFromHolder instanceof NestedScrollListener) {
                ((NestedScrollListener) listItemFromHolder).onScrollStateChanged(viewGroup, i);
            }
        }
        return null;
    }

    /**
     * No-op unless the news list's adapter is a ListDebugAdapter; after removal the list refreshes
     * from position 0, and removed ads also show a default toast.
     */
    private void removeItem(Item item) {
        ListDebugAdapter adapter = null;
        RecyclerView headerNewsList = this.mHeaderNewsList;
        if (headerNewsList != null && headerNewsList.getAdapter() instanceof ListDebugAdapter) {
            adapter = (ListDebugAdapter) this.mHeaderNewsList.getAdapter();
        }
        if (adapter == null) {
            return;
        }
        adapter.removeItem2(item).refreshFrom(0);
        if (item instanceof IAdvert) {
            ToastHelper2.getInstance().showDefault("\u5c06\u51cf\u5c11\u7c7b\u4f3c\u5185\u5bb9\u51fa\u73b0");
        }
    }

    /**
     * Nothing changes while the video is shown, so the spacer keeps its earlier size. Special
     * header models hide the spacer; others show it at title bar height without the status bar.
     */
    @Override
    public void adaptView() {
        if (this.videoLogic.isVideoShown()) {
            return;
        }
        if (ThingUtils.isSpecialHeaderModel(true, this.mData)) {
            ViewUtils.setVisibility(this.mSpace, 8);
        } else {
            ViewUtils.setVisibility(this.mSpace, 0);
            ViewUtils.setHeight(this.mSpace, getResources().getDimensionPixelSize(ResourceIds.title_bar_height));
        }
    }

    @Override
    public void addExpandView(@NonNull View view, @NonNull ViewGroup.LayoutParams layoutParams) {
        this.mExpandViewContainer.addView(view, layoutParams);
    }

    @Override
    public void addExpandViewAndClearOthers(@NonNull View view, @NonNull ViewGroup.LayoutParams layoutParams) {
        // Unlike addExpandView, leaves the container holding only the new view.
        this.mExpandViewContainer.removeAllViews();
        this.mExpandViewContainer.addView(view, layoutParams);
    }

    @Override
    public void addPercentListener(@NonNull Function2<? super Integer, ? super Float, Unit> pVar) {
        this.mListener = pVar;
    }

    @Override
    public void applyPageSkin(@NonNull PageSkinRes pageSkinRes) {
        // Without a skin color, the line takes a resource background chosen by business type,
        // which needs mData. With one, its day and night values become the line colors, each
        // falling back to header_line_color.
        SkinColor skinColor = pageSkinRes.getSkinColor();
        if (skinColor == null) {
            if (StringUtil.isEqual("wenda", this.mData.getBusinessType())) {
                SkinHelper.setViewBackgroundRes(this.mLine, AttrRes2.qa_header_bg);
                return;
            } else {
                SkinHelper.setViewBackgroundRes(this.mLine, AttrRes2.header_line_color);
                return;
            }
        }
        String day = skinColor.getDay();
        int i = AttrRes2.header_line_color;
        SkinHelper.setViewBackgroundColors(this.mLine, SkinHelper.getColorOrResource(day, i), SkinHelper.getColorOrResource(skinColor.getNight(), i));
    }

    @Override
    public void forbidBottomDivider(boolean z) {
        // Stores the flag for the next adaptDivider pass and hides or shows the line at once.
        this.mIsForbidBottomDivider = z;
        ViewUtils.setVisibleOrGone(this.mLine, !z);
    }

    @Override
    public float getCollapsePercent() {
        return this.mCollapsePercent;
    }

    @Override
    public int getHangingHeight() {
        // Sum of the visible heights of the video hanging view, channel bar and expand view
        // container.
        return getVideoHangingHeight() + ViewExtensionsKt.getVisibleHeight(this.mChannelBar) + ViewExtensionsKt.getVisibleHeight(this.mExpandViewContainer);
    }

    @Override
    @Nullable
    public View getHangingView() {
        return this.videoLogic.getHangingView();
    }

    @Override
    public float getHeaderPercent() {
        // Ratio computed over the news list with pic show type 503.
        return ThingViewUtils.calcNonPicHeightRatio(this.mHeaderNewsList, 503);
    }

    public int getLayoutResId() {
        return TagResourceIdsA.card_thing_header_view;
    }

    @Override
    @NotNull
    public List<Object> getTransmitLifecycleObservers() {
        // Only the news list receives transmitted lifecycle events.
        return Collections.singletonList(this.mHeaderNewsList);
    }

    @Override
    public boolean hangWithoutTopNavBar() {
        // True only while the video hanging view has a visible height.
        return getVideoHangingHeight() > 0;
    }

    @Override
    public boolean isVideoPlaying() {
        return this.videoLogic.isVideoPlaying();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the video player when the view leaves the window; onPageDestroyView releases it as
        // well.
        this.videoLogic.release();
    }

    @Override
    public void onExpandCatalogue() {
        // Like onScrollToSection and onScrollToSubTab, replays the last stored offset to the news
        // list with percent 1.0.
        this.mHeaderNewsList.onScrollPercentChange(this.mCollapseScroll, 1.0f);
    }

    @Override
    public void onHide() {
        // Pauses video and tells the news list it is hidden under the current news channel; onShow
        // mirrors this with resume and show.
        this.videoLogic.pause();
        ListAttachListener.Default.dispatchHide(this.mHeaderNewsList, getNewsChannel());
    }

    @Override
    public void onInjectPageModel(@NonNull IChannelModel iChannelModel) {
        this.mPageChannelModel = iChannelModel;
    }

    @Override
    public void onInjectStructWidget(@NonNull StructWidget structWidget) {
        this.mStructWidget = structWidget;
    }

    @Override
    public void onPageDataUpdate(boolean z, Object obj) {
        // Anything other than an EventMajor2Model clears mData. applyHeaderStyle gets true unless
        // z is true and data is present. Content is built only when both the data and an
        // ItemPageDataHolder exist, with the detail item and channel id taken from that holder.
        EventMajor2Model obj2;
        if (obj instanceof EventMajor2Model) {
            obj2 = (EventMajor2Model) obj;
        } else {
            obj2 = null;
        }
        this.mData = obj2;
        ItemPageDataHolder pageModel = ChannelPageHelper.getPageModel(this.mPageChannelModel, ItemPageDataHolder.class);
        TagPageHeaderStyler.applyHeaderStyle(this, !(z && this.mData != null));
        if (this.mData != null && pageModel != null) {
            fetchAdBanner();
            setData(this.mData, ChannelModelExtras.getDetailItem(pageModel), ChannelModelExtras.getDetailChannelId(pageModel), "event");
        }
    }

    @Override
    public void onPageDestroyView() {
        this.videoLogic.release();
        ListAttachListener.Default.dispatchDestroy(this.mHeaderNewsList, getNewsChannel());
    }

    @Override
    public void onScrollPercentChange(int i, float f) {
        // Order is listener, news list, video logic, then the stored percent; the stored percent
        // is 0 while the video plays, so getCollapsePercent returns 0 then.
        this.mCollapseScroll = i;
        Function2<? super Integer, ? super Float, Unit> pVar = this.mListener;
        if (pVar != null) {
            pVar.invoke(Integer.valueOf(i), Float.valueOf(f));
        }
        this.mHeaderNewsList.onScrollPercentChange(i, f);
        this.videoLogic.onScroll(i, f);
        if (isVideoPlaying()) {
            this.mCollapsePercent = 0.0f;
        } else {
            this.mCollapsePercent = f;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull final ViewGroup viewGroup, final int i) {
        // Each view holder of the news list gets the new state through dispatchScrollState.
        RecyclerViewUtilsKt.forEachViewHolder(this.mHeaderNewsList, holder -> dispatchScrollState(viewGroup, i, holder));
    }

    @Override
    public void onScrollToSection(@NonNull String str) {
        this.mHeaderNewsList.onScrollPercentChange(this.mCollapseScroll, 1.0f);
    }

    @Override
    public void onScrollToSubTab() {
        this.mHeaderNewsList.onScrollPercentChange(this.mCollapseScroll, 1.0f);
    }

    @Override
    public void onShow() {
        this.videoLogic.resume();
        ListAttachListener.Default.dispatchShow(this.mHeaderNewsList, getNewsChannel());
    }

    @Override
    public boolean pageOnKeyDown(int i, @Nullable KeyEvent keyEvent) {
        // The video logic gets the key first; the news list sees it only when the video does not
        // consume it. pageOnKeyUp follows the same order.
        if (this.videoLogic.onKeyDown(i, keyEvent)) {
            return true;
        }
        return this.mHeaderNewsList.pageOnKeyDown(i, keyEvent);
    }

    @Override
    public boolean pageOnKeyUp(int i, @Nullable KeyEvent keyEvent) {
        if (this.videoLogic.onKeyUp(i, keyEvent)) {
            return true;
        }
        return this.mHeaderNewsList.pageOnKeyUp(i, keyEvent);
    }

    @Override
    public void pauseVideo() {
        this.videoLogic.pause();
    }

    @Override
    public void resetView(int i) {
        // Ignores the argument and only re-adapts the spacer.
        adaptView();
    }

    // Lets the hanging header consumer hand its clamped offset to the video header and scrolls the container by the rest.
    public void scrollList(int i) {
        ComponentContainer componentContainer = this.componentContainer;
        if (componentContainer == null) {
            return;
        }
        // Only HangingHeaderScrollConsumer listeners are handled; the value from moveHeaderBy is
        // negated, and that same amount goes to consumeScroll and to the container's scrollBy.
        componentContainer.getScrollRegistry().forEachListener(new Function1<ScrollListener, Unit>() {
            @Override
            public Unit invoke(ScrollListener scrollListener) {
                if (scrollListener instanceof HangingHeaderScrollConsumer) {
                    HangingHeaderScrollConsumer hangingHeaderScrollConsumer = (HangingHeaderScrollConsumer) scrollListener;
                    int clampedOffset = hangingHeaderScrollConsumer.getClampedOffset();
                    int moveHeaderBy = -((int) CardThingHeaderView.this.videoLogic.moveHeaderBy(clampedOffset));
                    hangingHeaderScrollConsumer.consumeScroll(ScrollStateKt.create(3, 0, moveHeaderBy));
                    CardThingHeaderView.this.componentContainer.scrollBy(0, moveHeaderBy);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public void setComponentContainer(ComponentContainer componentContainer) {
        this.componentContainer = componentContainer;
    }

    /**
     * item must be non-null, since its id is read. Steps run in order: QA styling, header
     * expansion, cube comment tagging, video claim of the first item, flag scan, divider and list
     * adaptation, spacer adaptation.
     */
    public void setData(EventMajor2Model eventMajor2Model, Item item, String str, String str2) {
        if (eventMajor2Model == null) {
            return;
        }
        injectQaEvent(item, eventMajor2Model);
        List<Item> arrayList = new ArrayList<>();
        expandHeaderList(arrayList, eventMajor2Model.getHeader_list(), eventMajor2Model.getHotEvent(), eventMajor2Model.getHead_style(), this.mPageChannelModel);
        final String id = item.getId();
        // Tags every expanded item with the detail item's id only when a ChannelTaskRegistry
        // service exists and contains that id; a missing service yields null, which fails the TRUE
        // check.
        if (Boolean.TRUE.equals(Services.getMayNull(ChannelTaskRegistry.class, registry -> registry.containsChannel(id)))) {
            for (Item item2 : arrayList) {
                ItemClassifier.putCubeCommentTask(item2, id);
            }
        }
        // When the video logic shows the first item, it is removed so it does not also appear in
        // the news list.
        boolean videoShown = this.videoLogic.setItem(CollectionUtils.first(arrayList), eventMajor2Model.getHead_style(), str);
        if (videoShown) {
            CollectionUtils.removeAt(arrayList, 0);
        }
        // The flags scan the model's raw header list, not the expanded list, so the item claimed
        // by the video still counts.
        Iterator<Item> it = eventMajor2Model.getHeader_list().iterator();
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (it.hasNext()) {
            Item next = it.next();
            if (ListItemUtils.isVideoLike(next)) {
                z = true;
            }
            if (ListModuleHelper.isSpecialPicShowType(next)) {
                z2 = true;
            }
            if (ItemClassifier.isPicShowType720(next)) {
                z3 = true;
            }
        }
        // Argument order maps to adaptDivider's i and z through z5; see that method for the
        // resulting line states.
        adaptHeaderNewsList(arrayList, eventMajor2Model.getHead_style(), videoShown, z, ItemClassifier.hasPageSkinRes(item), z2, z3);
        adaptView();
    }

    @Override
    public void setStatusBar(@NonNull View view) {
        // The status bar view becomes the video logic's hanging view.
        this.videoLogic.setHangingView(view);
    }

    @Override
    public void setTitleBar(@NonNull PageView titleBar) {
        this.videoLogic.setPageHost(titleBar);
    }

    public ThingHeaderVideoLogic setVideoLogic() {
        // Overridable factory called from initView during construction.
        return new ThingHeaderVideoLogic(this);
    }

    public CardThingHeaderView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CardThingHeaderView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CardThingHeaderView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        // The flag is reset after super and before the layout is built; the other two constructors
        // delegate here with defaults.
        super(context, attributeSet, i);
        this.mIsForbidBottomDivider = false;
        initView(context);
    }

    @Override
    @Nullable
    public AsyncImageView getHeaderBg() {
        // No background image view is offered, and the header offset below is fixed at 0.
        return null;
    }

    @Override
    public int getHeaderOffset() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    @Nullable
    public String getViewFrom() {
        // Fixed source label for this header.
        return "event_header";
    }

    /**
     * Header status changes, page context injection, refreshing and raw scroll offsets are all
     * ignored by this header.
     */
    public void notifyStatusChanged(@NotNull HeaderStatus headerStatus) {
    }

    @Override
    public void onInjectPageContext(@NonNull PageContext2 pageContext) {
    }

    public void onRefreshing() {
    }

    @Override
    public void onScrolled(@NonNull ViewGroup viewGroup, @NonNull int[] offsets) {
    }
}
