/*
 * Binds the hot spot module card: a horizontal pager of news cells, a foot link or detail entry
 * below it, an optional bottom sub bar, and a skin image or medal card space above it. setItemData
 * drives each bind in a fixed order, and the same sequence reruns when a ChannelHolder event names
 * this holder's channel. Bar skin and channel refresh events are subscribed while the view is
 * attached and cleared on detach. Pager width, end padding and footer pull width all derive from
 * the display size and gap dimensions, so they stay in step. Most methods first ask
 * PatchRedirectCenter for a redirector under their own id and, when one is returned, hand it the
 * call and skip their body.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonDimens;
import com.tencent.news.ListDimens;
import com.tencent.news.ListResIds;
import com.tencent.news.ListStrings;
import com.tencent.news.barskin.ChannelListBgHelper;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.list.framework.logic.RootTabProvider;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.behavior.HotSpotModuleBottomSubBehavior;
import com.tencent.news.ui.listitem.view.footlink.FootLinkKt;
import com.tencent.news.ui.listitem.view.footlink.HotSelectionFootLinkController;
import com.tencent.news.ui.mainchannel.ChannelHolder;
import com.tencent.news.ui.mainchannel.HotSpotRefreshManager;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.ui.view.config.HotSpotSwitchConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.NewsListItemConfigHelperKt;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper;
import com.tencent.news.widget.nb.view.ModuleVideoContainer;
import com.tencent.news.windowsize.WindowSizeUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.asiad.MedalRankCardController;
import com.tencent.news.submenu.ChannelDataHelper;

import rx.functions.Action1;

@RegListPreBindRegistry
public class HotSpotModuleViewHolder extends AbstractInfiniteHotSpotItem {

    /**
     * Found in setupContext and handed to the foot link controller when that controller is first
     * created.
     */
    public ViewGroup footLinkContainer;
    /**
     * Created lazily by bindBottomSubBehavior from the view stub, then reused on every bind.
     */
    public HotSpotModuleBottomSubBehavior bottomSubBehavior;
    /**
     * Holds the BarSkinEvent subscription from attach until detach.
     */
    public SubscriptionHelper barSkinSubscription;
    /**
     * Holds the ChannelHolder subscription from attach until detach.
     */
    public SubscriptionHelper channelRefreshSubscription;
    /**
     * Created on first use by getFootLinkController and not replaced afterwards.
     */
    public HotSelectionFootLinkController footLinkController;
    @Nullable
    public MedalRankCardController medalRankCardController;
    @Nullable
    public ImageView topBgImageView;
    /**
     * Guards preloadCells so preloading happens at most once per holder, even across rebinds.
     */
    public boolean cellsPreloaded;

    /**
     * Background used when neither the skin image nor the medal card is shown: a special color for
     * channels ChannelDataHelper flags, otherwise the default skin background.
     */
    @ColorRes
    public final int getBgColorRes() {
        // When a redirector is registered under this id the call is handed to it and the code
        // below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 38);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 38, this);
        }
        if (ChannelDataHelper.isChupinChannel(this.channelId)) {
            return ResColors.specialChannelBackground;
        }
        return SkinBackgroundHelper.getDefaultBgColor();
    }

    /**
     * Height of the skin image behind the module, capped by the measured height of the root view.
     */
    public final int getTopBgHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 37);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 37, this);
        }
        // Example: screen width 1080 and aspect ratio 0.5 give 540; with a measured height of 800
        // the image is 540 tall, with 400 it is 400. Before measurement the result would be 0,
        // which is why refreshTopBackground defers its work until the root view has been measured.
        return Math.min((int) (WindowSizeUtils.getScreenWidth(this.context) * ChannelListBgHelper.getChannelBgAspectRatio()),
                this.rootView.getMeasuredHeight());
    }

    /**
     * Whether the skin event targets the root tab of the list this item lives in; always true when no tab is known.
     */
    public final boolean isBarSkinEventForThisTab(BarSkinEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this, event);
        }
        // Starts empty so that any controller that is not a RootTabProvider falls through to the
        // final return.
        String str = "";
        if ((this.listController instanceof RootTabProvider)) {
            str = ((RootTabProvider) this.listController).getRootTabId();
        }
        if (!StringUtil.isEmpty(str)) {
            return BarSkinEvent.matchesChannel(event, str);
        }
        return true;
    }

    /**
     * Static entry points used by the anonymous listeners in onAttachedToWindow and
     * setupUserTouchedListener; each has its own redirector id.
     */
    public static String getChannelIdOf(HotSpotModuleViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, holder);
        }
        return holder.channelId;
    }

    /**
     * Lets the bar skin listener reach the outer holder's tab check.
     */
    public static boolean matchesBarSkinEvent(HotSpotModuleViewHolder holder, BarSkinEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 47);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 47, holder, event);
        }
        return holder.isBarSkinEventForThisTab(event);
    }

    /**
     * The subscription helpers must exist before the first attach, since onAttachedToWindow and
     * onDetachedFromWindow use them without null checks.
     */
    public HotSpotModuleViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.barSkinSubscription = new SubscriptionHelper();
        this.channelRefreshSubscription = new SubscriptionHelper();
        this.cellsPreloaded = false;
    }

    /**
     * Same setup as the single-argument constructor; the int goes straight to the superclass.
     */
    public HotSpotModuleViewHolder(Context context, int i) {
        super(context, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, i);
            return;
        }
        this.barSkinSubscription = new SubscriptionHelper();
        this.channelRefreshSubscription = new SubscriptionHelper();
        this.cellsPreloaded = false;
    }

    /**
     * True when a foot link is to be shown or the item's action bar type is "2"; fillHotSpotItem
     * copies this onto each child as the look-more flag.
     */
    public final boolean shouldShowLookMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        if (FootLinkKt.shouldShowFootLink(this.item) || "2".equals(ItemClassifier.getActionBarType(this.item))) {
            return true;
        }
        return false;
    }

    /**
     * Copies the module title and image onto every child item of the hot spot module.
     */
    public void fillHotSpotItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Does nothing for items isHotSpotNews rejects, and both the child loop and the ad
        // callback also need a module with a non-empty news list.
        if (isHotSpotNews(this.item)) {
            String moduleTitle = NewsModuleConfig.getModuleTitle(this.item);
            if (StringUtil.isEmpty(moduleTitle)) {
                // Falls back to the hot spot channel title string when the module config has no
                // title.
                moduleTitle = ViewUtils.getStringRes(ListStrings.channelTitleHotSpot);
            }
            Image moduleImage = getModuleImage(this.item);
            if (!(this.item.getNewsModule() == null || CollectionUtils.isEmpty(this.item.getNewsModule().getNewslist()))) {
                for (Item fillHotSpotItem : this.item.getNewsModule().getNewslist()) {
                    if (fillHotSpotItem != null) {
                        // A child's own image wins; only children without one take the module
                        // image, which may itself be null.
                        if (fillHotSpotItem.getHotSpotModuleImage() == null) {
                            fillHotSpotItem.setHotSpotModuleImage(moduleImage);
                        }
                        fillHotSpotItem(moduleTitle, fillHotSpotItem, this.item);
                    }
                }
                // After the children are filled, the module image is passed with the parent item
                // to the AdItemCallback service obtained through ServiceLookup.
                ServiceLookup.consumeService(AdItemCallback.class,
                        adItemCallback -> notifyModuleImage(moduleImage, adItemCallback));
            }
        }
    }

    private void notifyModuleImage(Image image, AdItemCallback adItemCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, image, adItemCallback);
            return;
        }
        adItemCallback.onImageLoaded(this.item, image);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, viewHolder);
            return;
        }
        // Subscriptions are made after the superclass attach work and cleared in
        // onDetachedFromWindow, so events only reach the holder while it is attached.
        super.onAttachedToWindow(viewHolder);
        this.barSkinSubscription.subscribe(BarSkinEvent.class, new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15519, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HotSpotModuleViewHolder.this);
                }
            }

            public void onBarSkinEvent(BarSkinEvent barSkinEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15519, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, barSkinEvent);
                    return;
                }
                // Skin changes for another root tab are ignored; matching ones redraw the top
                // background.
                if (!HotSpotModuleViewHolder.matchesBarSkinEvent(HotSpotModuleViewHolder.this, barSkinEvent)) {
                    return;
                }
                HotSpotModuleViewHolder.this.refreshTopBackground();
            }

            @Override
            public void call(Object item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15519, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, item);
                    return;
                }
                // The raw Action1 delivers Object, so the cast relies on this listener being
                // registered for BarSkinEvent only.
                onBarSkinEvent((BarSkinEvent) item);
            }
        });
        // A ChannelHolder event may rebind the whole card in place; see onChannelRefreshed.
        this.channelRefreshSubscription.subscribe(ChannelHolder.class, channelHolder -> onChannelRefreshed(channelHolder));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, viewHolder);
            return;
        }
        super.onDetachedFromWindow(viewHolder);
        // Clears both subscriptions made on attach so a detached holder gets no events.
        this.barSkinSubscription.clearSubscription();
        this.channelRefreshSubscription.clearSubscription();
    }

    @Override
    public void onListHide(RecyclerView pagerList, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, pagerList, channel);
            return;
        }
        super.onListHide(pagerList, channel);
        // getFootLinkController creates the controller here if no bind has created it yet.
        getFootLinkController().onListHide();
    }

    @Override
    public void onListShow(RecyclerView pagerList, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, pagerList, channel);
            return;
        }
        super.onListShow(pagerList, channel);
        getFootLinkController().onListShow();
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        // Always false, so the card root itself is not clickable as a whole.
        return false;
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // The full sequence reruns whenever onChannelRefreshed rebinds, so each step tolerates
        // repeats: the bottom sub behavior and foot link controller are reused, preloadCells is
        // guarded by cellsPreloaded, and the touch listener is simply replaced.
        super.setItemData(item, channel, position);
        setupUserTouchedListener();
        updateFooterVisibility();
        fillHotSpotItems();
        bindBottomSubBehavior();
        refreshTopBackground();
        preloadCells();
    }

    @Override
    public void refreshOnWriteBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.refreshOnWriteBack();
        // Re-sets the computed end padding after the superclass refresh, changing only the right
        // edge, as initPager does.
        this.pager.setPadding(this.pager.getPaddingLeft(), this.pager.getPaddingTop(), getPagerEndPadding(), this.pager.getPaddingBottom());
    }

    @Override
    public void setupContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        super.setupContext(context);
        // The pull footer is given the pager's end padding as its width, so the pull area matches
        // the strip left after the last page.
        HorizontalPullLayout pullLayout2 = this.pullLayout;
        if (pullLayout2 != null) {
            pullLayout2.setFooterViewMarginBottom(getFooterMarginBottom());
            this.pullLayout.setFooterPullWidth(getPagerEndPadding());
            // With the V2 switch on, the footer always shows its text and gets its own prompt
            // strings, colors, text size, spacing and vertical centering.
            if (NewsListItemConfigHelperKt.enableNewsListItemPullFooterV2()) {
                this.pullLayout.setAlwaysShowText(true);
                this.pullLayout.setFooterMoreText("左滑查看更多");
                this.pullLayout.setFooterMoreMatchText("释放查看更多");
                this.pullLayout.setFooterTextColor(ResColors.footerTextColor);
                this.pullLayout.setFooterBackStrokeColor(ResColors.footerBackColor);
                this.pullLayout.setFooterBackColor(ResColors.footerBackColor);
                this.pullLayout.setFooterTextSize(ResDimens.footerTextSize);
                this.pullLayout.setFooterTextSpace(DimenUtils.getDimensionPixel(ResDimens.footerTextSpace));
                this.pullLayout.setFooterTextVerticalCenter(true);
            }
        }
        // Must run before getFootLinkController first creates the controller, which takes this
        // container only once.
        this.footLinkContainer = (ViewGroup) this.rootView.findViewById(ResIds.contentContainerLayout);
        if (this.rootView instanceof ViewGroup) {
            // The skin image is inserted at child index 0 with full width and zero height, so it
            // sits beneath the card content and takes no space until applyTopBackground sizes it.
            this.topBgImageView = new ImageView(this.context);
            ((ViewGroup) this.rootView).addView(this.topBgImageView, 0, new ViewGroup.LayoutParams(-1, 0));
            // The medal card controller works on the same root and exists only on this ViewGroup
            // path.
            this.medalRankCardController = new MedalRankCardController((ViewGroup) this.rootView);
        }
    }

    @Override
    public boolean canAutoScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // For channels HotSpotSwitchConfig enables, auto scroll runs until the shared
        // scrollAutoEnabled flag is set, which onUserTouched does in the "news_news_top" channel;
        // after one touch there, this returns false for every holder in an enabled channel.
        if (HotSpotSwitchConfig.INSTANCE.isAutoScrollEnabledFor(this.channelId)) {
            return !HotSpotSwitchConfig.INSTANCE.getScrollAutoEnabled();
        }
        return super.canAutoScroll();
    }

    @Override
    public int getAnimScrollDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        if (HotSpotSwitchConfig.INSTANCE.isAutoScrollEnabledFor(this.channelId)) {
            // Enabled channels use a fixed 250 instead of the superclass duration.
            return 250;
        }
        return super.getAnimScrollDuration();
    }

    @Override
    public int getAnimStayDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        if (HotSpotSwitchConfig.INSTANCE.isAutoScrollEnabledFor(this.channelId)) {
            // The remote value times 1000, so a remote value of 3 gives 3000; the same value is
            // the delay before onAutoLoopEndHandle restarts the loop.
            return RemoteValues.getHotspotScrollAuto() * 1000;
        }
        return super.getAnimStayDuration();
    }

    @Override
    public int getFooterPullWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this);
        }
        // Same value as the end padding; setupContext gives it to the pull layout too.
        return getPagerEndPadding();
    }

    @Override
    public int getPagerWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        // Big image cards span the screen width minus one pager gap on each side, e.g. 1080 - 2 ×
        // 30 = 1020.
        if (this.type == ListResIds.viewTypeNewsBigImage) {
            return WindowSizeUtils.getScreenWidth(this.context) - (AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResDimens.pagerGap) * 2);
        }
        // Other types take the capped width minus the gap and trailing gap, e.g. 1000 - 30 - 60 =
        // 910.
        return (getMaxWidth() - getGapWidth()) - getTrailingGap();
    }

    /**
     * The card's layout (read through getLayoutId); the hot spot cells that extend this holder return their own.
     */
    public int getItemSpacing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return ListDimens.pagerItemSpacing;
    }

    @Override
    public int getLayoutId() {
        // Returns whatever getItemSpacing returns, so overriding getItemSpacing is what changes
        // the layout id used for the card.
        return getItemSpacing();
    }

    @Override
    @NonNull
    public ModuleVideoContainer getVideoContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 17);
        if (redirector != null) {
            return (ModuleVideoContainer) redirector.redirect((short) 17, this);
        }
        // The corner size is applied on every call, so each caller gets the configured rounding.
        ModuleVideoContainer videoContainer = super.getVideoContainer();
        videoContainer.configCornerSize(ResDimens.videoCornerSize);
        return videoContainer;
    }

    @Override
    public void initPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The end padding is set right after the superclass creates the pager, leaving the other
        // three sides unchanged.
        super.initPager();
        this.pager.setPadding(this.pager.getPaddingLeft(), this.pager.getPaddingTop(), getPagerEndPadding(), this.pager.getPaddingBottom());
    }

    @Override
    public void onAutoLoopEndHandle(Boolean isAutoLoopEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, isAutoLoopEnd);
            return;
        }
        super.onAutoLoopEndHandle(isAutoLoopEnd);
        // Restarts only when the loop reports it has not ended and the channel has auto scroll
        // enabled.
        if (!isAutoLoopEnd.booleanValue() && HotSpotSwitchConfig.INSTANCE.isAutoScrollEnabledFor(this.channelId)) {
            // Restart the loop from the first card once the stay duration has passed.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15517, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, HotSpotModuleViewHolder.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15517, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // Jumps back to the first page, then stops and starts the loop so it runs
                    // again from there.
                    HotSpotModuleViewHolder.this.pager.setCurrentPosition(0);
                    HotSpotModuleViewHolder.this.pager.enableAutoLoop(true).stopAutoLoop().startAutoLoop();
                }
            }, getAnimStayDuration());
        }
    }

    @Override
    public void onItemClickHandle(Item item, Integer i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item, i);
            return;
        }
        // The impression type is reported before the superclass handles the click.
        AutoReportBehavior.reportItemImpType(item, i);
        super.onItemClickHandle(item, i);
    }

    @Override
    public ItemListAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 30);
        if (redirector != null) {
            return (ItemListAdapter) redirector.redirect((short) 30, this);
        }
        // Passes this holder so the adapter can reach its pager, with enableExpose set to false.
        return new HotSpotModuleAdapter(this, this.context, false);
    }

    @Override
    public void setPagerGravityCenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // Despite the method name, pages align to the start edge, offset by the gap width.
        this.pager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START, getGapWidth());
    }

    /**
     * End padding of the pager: what remains of the screen after one page, the gap and the start margin.
     */
    public int getPagerEndPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        // Example: min display size 1080, pager width 910, gap 30 and start margin 45 give 1080 -
        // (910 + 30 + 45) = 95 pixels of end padding.
        return ScreenUtils.getMinDisplaySize(this.context) - (getPagerWidth() + getGapWidth() + DimenUtils.getDimensionPixel(CommonDimens.listItemPagerStartMargin));
    }

    public int getGapWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, this);
        }
        return DimenUtils.getDimensionPixelSize(ResDimens.pagerGap);
    }

    public int getTrailingGap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 28);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 28, this);
        }
        return DimenUtils.getDimensionPixelSize(ResDimens.pagerTrailingGap);
    }

    public final int getMaxWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        // The configured maximum, lowered to ScreenUtils.getMinDisplaySize when that is smaller;
        // e.g. a maximum of 1000 on a 720 display gives 720.
        return Math.min(DimenUtils.getDimensionPixelSize(ResDimens.pagerMaxWidth), ScreenUtils.getMinDisplaySize(getContext()));
    }

    public final Image getModuleImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 21);
        if (redirector != null) {
            return (Image) redirector.redirect((short) 21, this, item);
        }
        // Null when the item or its module is missing; fillHotSpotItems then leaves image-less
        // children unchanged.
        if (item == null || item.getNewsModule() == null) {
            return null;
        }
        return item.getNewsModule().getModuleImage();
    }

    public final void fillHotSpotItem(String str, Item item, Item parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str, item, parent);
            return;
        }
        // A child's existing title is kept; only empty titles take the module title.
        if (StringUtil.isEmpty(item.getHotSpotModuleTitle())) {
            item.setHotSpotModuleTitle(str);
        }
        // The look-more flag is only set here, never cleared, so a child keeps it through later
        // binds where shouldShowLookMore is false.
        if (shouldShowLookMore()) {
            item.setHotSpotModuleTitleLookMore(true);
        }
        // The hide-icon flag comes from this holder's item rather than the parent argument and is
        // overwritten on every call.
        item.setHideModuleTitleIcon(ItemClassifier.hasHiddenModuleTitleIcon(this.item));
    }

    private void onChannelRefreshed(ChannelHolder event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, event);
            return;
        }
        // Rebinds only when the event names this holder's channel and HotSpotRefreshManager picks
        // a module item for it; the rebind reuses the current item and position.
        if (StringUtil.isEqual(this.channelId, event.getChannelId()) && HotSpotRefreshManager.chooseModuleItem(this.channelId, this.item) != null) {
            LogFacade.warnMessage("HotSpotResetHelper", "频道[" + this.channelId + "]，热点精选通过接口更新");
            setItemData(this.item, this.channelId, this.position);
        }
    }

    public final void bindBottomSubBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The stub is looked up once; later binds reuse the same behavior with the new item.
        if (this.bottomSubBehavior == null) {
            this.bottomSubBehavior = new HotSpotModuleBottomSubBehavior((ViewStub) this.rootView.findViewById(ListResIds.viewTypeHotspotSub));
        }
        this.bottomSubBehavior.checkAddBottomSubBar(this.item);
    }

    /**
     * Shows the channel skin image or the medal card space above the module, or falls back to the plain background.
     */
    public void refreshTopBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        int i;
        boolean z;
        if (this.rootView != null) {
            int dimensionPixel = DimenUtils.getDimensionPixel(ResDimens.rootPaddingTop);
            int dpToPx = AdaptStrategy.DensityUtils.dpToPx(ChannelListBgHelper.getListBgPaddingTop());
            // The skin image is used only at position 0 and only in a channel that has a
            // background.
            if (this.position != 0 || !ChannelListBgHelper.isChannelBgAvailable(this.channelId)) {
                z = false;
            } else {
                z = true;
            }
            // Medal card space is needed when the controller exists and reports the medal visible
            // at this position.
            if (this.medalRankCardController == null || !this.medalRankCardController.isMedalVisible(this.position, this.channelId, this.listController)) {
                i = 0;
            } else {
                i = 1;
            }
            if (z || i != 0) {
                // A zero width means the root has not been measured yet; getTopBgHeight needs the
                // measured height, so the work is posted to run after layout using the values
                // computed now.
                if (this.rootView.getMeasuredWidth() == 0) {
                    final boolean z2 = z;
                    this.rootView.post(() -> applyTopBackgroundLater(dimensionPixel, dpToPx, z2));
                    return;
                }
                applyTopBackground(dimensionPixel, dpToPx, z);
                return;
            }
            // Neither case applies: restore the plain background and base top padding, and hide
            // both the skin image and the medal card.
            SkinHelper.setViewBackgroundRes(this.rootView, getBgColorRes());
            ViewUtils.setPaddingTop(this.rootView, dimensionPixel);
            ViewUtils.setVisibleOrGone(this.topBgImageView, false);
            if (this.medalRankCardController != null) {
                this.medalRankCardController.hide();
            }
        }
    }

    private void applyTopBackgroundLater(int i, int i2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z)});
            return;
        }
        // Posted target from refreshTopBackground; it takes the same path as an immediate apply.
        applyTopBackground(i, i2, z);
    }

    public final void applyTopBackground(int i, int i2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z)});
            return;
        }
        if (this.rootView != null) {
            // Top padding is the base padding plus the skin padding converted from dp, e.g. 24 +
            // 10 dp at density 3 gives 24 + 30 = 54, before the medal controller adjusts it.
            int i3 = i + i2;
            if (this.medalRankCardController != null) {
                i3 = this.medalRankCardController.resolveHeight(i3);
            }
            // Clipping to padding is turned off so children can draw into the padding, where the
            // skin image is pulled up to.
            ViewUtils.setPaddingTop(this.rootView, i3);
            ((ViewGroup) this.rootView).setClipToPadding(false);
            // When only the medal card needs space, the padding stays but the skin image is
            // hidden.
            if (!z || this.topBgImageView == null) {
                ViewUtils.setVisibleOrGone(this.topBgImageView, false);
                return;
            }
            ChannelListBgHelper.applyChannelBg(this.topBgImageView);
            // A negative top margin equal to the padding moves the image up to the root's top
            // edge, e.g. -54 in the example above.
            ViewUtils.setTopMargin(this.topBgImageView, -i3);
            ViewUtils.setHeightValueLp(this.topBgImageView, getTopBgHeight());
            this.topBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewUtils.setVisibleOrGone(this.topBgImageView, true);
        }
    }

    public int getFooterMarginBottom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Bottom margin of the pull footer; the same dimension as the base top padding.
        return DimenUtils.getDimensionPixel(ResDimens.rootPaddingTop);
    }

    public final void setupUserTouchedListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Each bind sets a new listener, replacing the earlier one.
        this.pager.setUserTouchedListener(new BaseHorizontalRecyclerView.UserTouchedListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15516, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HotSpotModuleViewHolder.this);
                }
            }

            @Override
            public void onUserTouched() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15516, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Only this channel sets the shared flag, which then stops auto scroll through
                // canAutoScroll in every enabled channel.
                if ("news_news_top".equals(HotSpotModuleViewHolder.getChannelIdOf(HotSpotModuleViewHolder.this))) {
                    HotSpotSwitchConfig.INSTANCE.setScrollAutoEnabled(true);
                }
            }
        });
    }

    @NonNull
    public final HotSelectionFootLinkController getFootLinkController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 40);
        if (redirector != null) {
            return (HotSelectionFootLinkController) redirector.redirect((short) 40, this);
        }
        // Created once, taking footLinkContainer as it is at that moment.
        if (this.footLinkController == null) {
            this.footLinkController = new HotSelectionFootLinkController();
            this.footLinkController.setContainer(this.footLinkContainer);
        }
        return this.footLinkController;
    }

    public final void updateFooterVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Three cases: the module asks to hide the footer, so both views go; the foot link binds,
        // so the detail entry hides and the controller owns the container; otherwise the detail
        // entry shows and the container hides.
        if (needHideFooter()) {
            ViewUtils.setVisibleOrGone(this.detailEntryView, false);
            ViewUtils.setVisibleOrGone(this.footLinkContainer, false);
        } else if (getFootLinkController().bindData(this.item, this.channelId)) {
            ViewUtils.setVisibleOrGone(this.detailEntryView, false);
        } else {
            ViewUtils.setVisibleOrGone(this.detailEntryView, true);
            ViewUtils.setVisibleOrGone(this.footLinkContainer, false);
        }
    }

    /**
     * Preloads the module's cells once, as soon as the pager has an item list adapter.
     */
    public final void preloadCells() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        // The flag is set only after a preload runs, so a bind before an ItemListAdapter exists
        // tries again on the next bind.
        if (this.cellsPreloaded) {
            return;
        }
        ItemRecyclerAdapter recyclerAdapter = this.adapter;
        if (!(recyclerAdapter instanceof ItemListAdapter)) {
            return;
        }
        HotSpot24CellPreload.INSTANCE.preload(this.context, (ItemListAdapter) recyclerAdapter, this.pager, 4);
        this.cellsPreloaded = true;
    }

    private boolean needHideFooter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15520, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        NewsModule newsModule;
        // False when the item or its module is missing, so the footer is shown by default.
        return this.item != null && (newsModule = this.item.getNewsModule()) != null && newsModule.needHideFooter();
    }
}
