/*
 * Top navigation bar that inflates a channel strip, a native search box, two function buttons, a
 * skin background view and a bottom divider, and keeps them in step with a bound pager and the
 * current tab's configuration. bindViewPager stores the tab id and runs refreshNavigationBar,
 * which sizes the skin background, binds the buttons and search box, and rewires the constraint
 * layout depending on which of the search box and channel strip are shown. Attaching to a window
 * subscribes to bus events and registers as a channel data observer, and detaching removes that
 * observer. applyBarSkin needs bindViewPager to have run first because it reads the bound pager's
 * current position.
 */
package com.tencent.news.submenu.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.ButtonReporter;
import com.tencent.news.base.ImmersiveBaseActivity;
import com.tencent.news.autoreport.api.BarModeHost;
import com.tencent.news.barskin.View.SkinNavBgView;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.BarSkinPicHelper;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.channelbar.ChannelBarRefreshType;
import com.tencent.news.channelbar.ChannelBarUtil;
import com.tencent.news.news.list.api.ChannelEntry;
import com.tencent.news.news.list.api.ChannelTabSkinApi;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.submenu.ChannelButtonApi;
import com.tencent.news.submenu.ChannelBarConfig;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ThemeableChannelView;
import com.tencent.news.submenu.ViewIds;
import com.tencent.news.submenu.event.SubmenuEvent;
import com.tencent.news.submenu.widget.TabFunctionButton;
import com.tencent.news.tab.news.NewsTabProvider;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.debug.DebugTextProvider;
import com.tencent.news.ui.listitem.ListItemDimens;
import com.tencent.news.ui.view.SearchWordMarqueeView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ConstraintTransitioner;
import com.tencent.news.utilshelper.RollingSearchWordHolder;
import com.tencent.news.utilshelper.RollingWordRefreshEvent;
import com.tencent.news.widget.nb.adapter.KeywordRollingAdapter;
import com.tencent.news.search.utils.SearchBoxSkinUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChannelNavigationBar extends FrameLayout implements IChannelDataObserver {

    private ImageView mFuncBtnLeftTop;

    private TabFunctionButton mFuncBtn1;

    private TabFunctionButton mFuncBtn2;

    private ViewGroup mSearchBoxWapper;
    private SearchWordMarqueeView mHomeChannelSearchBox;
    private ImageView mImgSearchIcon;
    private ChannelBar mChannelBar;
    private SkinNavBgView mSkinBgView;
    private View mBottomDivider;
    private View mNavBarRootView;

    /**
     * Read through a supplier lambda at click time in bindFunctionBtn, so a listener set after
     * binding still reaches the buttons.
     */
    private IconStyleFilter mFuncBtnClickListener;
    /**
     * Created once and added to the pager in bindViewPager; it reads mBindingViewPager, which is
     * assigned just before it is registered.
     */
    private ViewPager.OnPageChangeListener mViewPagerListener = new ChannelPageListener();
    @ChannelTabId
    private String mTabId;
    private KeywordRollingAdapter mSearchWordMarqueeAdapter;


    /**
     * Starts false, so a first onChannelSelected(false) returns early and the divider and status
     * bar keep their defaults until a special channel is selected.
     */
    private boolean mAtFullVideoChannel;
    private ThemeableChannelView mBindingViewPager;
    private boolean mEnableSkin = true;

    /**
     * Only told about taps on the page that is already current; taps on other pages switch the
     * pager instead.
     */
    @Nullable
    private ChannelBar2.OnChannelBarClickListener mOnChannelBarClickListener;

    /**
     * Forwards pager callbacks to the channel strip: scrollBySlide follows a drag,
     * refreshPageSelect marks the selected page, and setActive settles the highlight once
     * scrolling stops.
     */
    public class ChannelPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Uses the bound view's current position rather than a callback argument, since
                // the idle state callback carries no position.
                mChannelBar.setActive(mBindingViewPager.getCurrentPosition());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mChannelBar.scrollBySlide(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            mChannelBar.refreshPageSelect(position);
        }
    }


    /**
     * Every constructor ends in init, so the child views are found before any other method can
     * run.
     */
    public ChannelNavigationBar(Context context) {
        super(context);
        init();
    }

    public ChannelNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The bus subscriptions are bound to this view's lifecycle, so they end when the view
        // detaches and a later attach subscribes afresh without stacking.
        regListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Balances the addChannelObserver call made in regListener.
        ChannelDataHelper.removeChannelObserver(this);
    }

    @Override
    public void onChannelDataUpdate(int tabIndex) {
        // The index is ignored and the stored tab id is used; before bindViewPager the id is null
        // and refreshNavigationBar returns at once.
        refreshNavigationBar(mTabId);
    }

    private void init() {
        // The inflated layout must contain every id looked up below, and the root found next is
        // later cast to ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(com.tencent.news.submenu.ResourceIds.channelGridLayout, this);
        this.mNavBarRootView = findViewById(ViewIds.VIEW_05);
        this.mChannelBar = ((ChannelBar) findViewById(ResIds.channelBar));
        this.mSkinBgView = ((SkinNavBgView) findViewById(ViewIds.VIEW_06));

        initNativeSearch();

        this.mFuncBtnLeftTop = ((ImageView) findViewById(ViewIds.VIEW_10));
        this.mFuncBtn1 = ((TabFunctionButton) findViewById(ViewIds.VIEW_08));
        this.mFuncBtn2 = ((TabFunctionButton) findViewById(ViewIds.VIEW_09));

        this.mBottomDivider = findViewById(ViewIds.VIEW_01);

        this.initDebugInfo();

        // Top padding for the immersive status bar goes on the inner root view, not on this frame.
        ImmersiveHelper.applyPaddingOnce(mNavBarRootView, getContext(), 3);
    }

    private void initDebugInfo() {
        // Only debug builds show the debug text.
        if (!AppUtil.isDebugMode()) return;
        TextView debugTextView = findViewById(ViewIds.VIEW_02);

        DebugTextProvider debugTextProvider = Services.get(DebugTextProvider.class);
        // Falls back to empty text when no DebugTextProvider service is registered.
        ViewUtils.setTextOrGone(debugTextView, debugTextProvider == null
                ? "" : debugTextProvider.getText());
    }

    private void initNativeSearch() {
        this.mSearchBoxWapper = (ViewGroup) findViewById(ResIds.searchBoxWrapper);
        this.mImgSearchIcon = (ImageView) findViewById(ResIds.searchIcon);
        this.mHomeChannelSearchBox = (SearchWordMarqueeView) findViewById(ResIds.homeSearchBox);

        mSearchWordMarqueeAdapter = new KeywordRollingAdapter();
        // Looping is switched off for the rolling keyword adapter.
        mSearchWordMarqueeAdapter.setLoop(false);
        mHomeChannelSearchBox.setAdapter(mSearchWordMarqueeAdapter);
        SearchBoxSkinUtils.applySearchBoxSkin(mSearchBoxWapper, true);
        SearchBoxSkinUtils.applyBoxHeight(mSearchBoxWapper);
    }

    /**
     * Only an ImmersiveBaseActivity context can report immersive mode; any other context counts as
     * not immersive.
     */
    private boolean isImmersiveEnabled() {
        if (getContext() instanceof ImmersiveBaseActivity) {
            return ((ImmersiveBaseActivity) getContext()).isImmersiveEnabled();
        }
        return false;
    }

    /**
     * Changes the divider and status bar only when the special channel state flips. Light mode is
     * off on a special channel; with an immersive skin and no splash expansion it follows
     * isDarkSkin; otherwise it follows day mode, so a night theme without immersive skin passes
     * false.
     */
    private void onChannelSelected(boolean atFullVideoChannel) {
        if (mAtFullVideoChannel == atFullVideoChannel) {
            return;
        }

        mAtFullVideoChannel = atFullVideoChannel;

        SkinHelper.setViewBackgroundRes(mBottomDivider, atFullVideoChannel ? AttrRes2.attrGroup4Sub20 : AttrRes2.attrGroup2Sub8);

        if (getContext() instanceof BarModeHost) {
            // Computed for every flip, though only the non-special branch reads it.
            boolean splashExpand = Services.instance().get(NewsTabProvider.class).isExpandAtSplash(getContext());

            if (atFullVideoChannel) {
                ((BarModeHost) getContext()).setStatusBarLightMode(false);
            } else if (getSkinService().isImmersiveSkin() && !splashExpand) {
                ((BarModeHost) getContext()).setStatusBarLightMode(getSkinService().isDarkSkin());
            } else {
                ((BarModeHost) getContext()).setStatusBarLightMode(ThemeSettingsHelper.getInstance().isDayMode());
            }
        }
    }

    /**
     * Every call site passes the stored tab id, so the helpers below that read mTabId directly see
     * the same value. Order matters: adaptSearchBarAndChannelBar runs last so it can override the
     * skin background height set first.
     */
    private void refreshNavigationBar(@ChannelTabId String tabId) {
        if (TextUtils.isEmpty(tabId)) return;
        setSkinBgHeight();

        // getFuncBtn gives null for any type other than "_func1" and "_func2", and bindFunctionBtn
        // skips those types.
        for (String funcType : FuncBtnType.Companion.getAllTypes()) {
            bindFunctionBtn(tabId, funcType);
        }
        bindNativeSearchBtn(tabId);
        adjustFunctionBtn();
        adaptSearchBarAndChannelBar();
    }

    private void regListener() {

        // Each selected channel entry is mapped to whether it is a special show channel;
        // onChannelSelected drops repeats of the same state.
        RxBus.getDefault()
                .toObservable(ChannelEntry.class)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(
                        channelEntry -> onChannelSelected(ChannelDataHelper.isSpecialShowChannel(channelEntry.getChannelId()))
                );

        // Sticky with take(1): the last submenu event, even one posted before attachment, triggers
        // a single refresh on the main thread, where view changes must happen.
        RxBus.getDefault().toObservableWithSticky(SubmenuEvent.class).take(1)
                .compose(RxLifecycleAndroid.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubmenuEvent>() {
                    @Override
                    public void call(SubmenuEvent submenuEvent) {
                        refreshNavigationBar(getTabId());
                    }
                });

        // Each rolling word refresh pulls the current word from the shared holder rather than
        // reading the event.
        RxBus.getDefault().toObservable(RollingWordRefreshEvent.class)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(word -> {
                    updateSearchWord();
                });

        ChannelDataHelper.addChannelObserver(this);
    }

    private ChannelTabSkinApi getSkinService() {
        return Services.call(ChannelTabSkinApi.class);
    }

    /**
     * Changes the existing layout params in place without calling setLayoutParams; a button
     * without params is skipped.
     */
    private void safeSetFuncBtnHeight(TabFunctionButton tabFunctionButton, int height) {
        if (tabFunctionButton == null || tabFunctionButton.getLayoutParams() == null) {
            return;
        }
        tabFunctionButton.getLayoutParams().height = height;
    }

    private void adjustFunctionBtn() {
        // Both function buttons get the same height from one dimension resource.
        int height = DimenUtils.getPixelSize(ResourceIds.resId069);
        safeSetFuncBtnHeight(mFuncBtn1, height);
        safeSetFuncBtnHeight(mFuncBtn2, height);
    }

    /**
     * 绑定或设置按钮事件。
     */
    private void bindFunctionBtn(@ChannelTabId String tabId, @FuncBtnType String btnType) {
        // Only the two known button types map to a view; any other type ends here with nothing
        // bound.
        TabFunctionButton functionView = getFuncBtn(btnType);
        if (functionView == null) {
            return;
        }
        Services.call(ChannelButtonApi.class)
                .bindFunctionButton(functionView, tabId, btnType);

        // The click handler gets the tab and type, and the button listener is fetched through the
        // supplier each time.
        ViewUtils.setClickListenerWithArg(functionView, 500,
                new SearchEntryClickListener(tabId, btnType, () -> mFuncBtnClickListener));

        ButtonReporter.INSTANCE.report(functionView, tabId, btnType);
    }

    /**
     * The search box shows only when the tab's config marks search as native; otherwise it is set
     * to GONE and gets no click handler.
     */
    private void bindNativeSearchBtn(@ChannelTabId String tabId) {
        if (mSearchBoxWapper == null) {
            return;
        }

        if (!ChannelBarConfig.isFunctionSearchNative(tabId)) {
            ViewUtils.setVisibilityValue(mSearchBoxWapper, View.GONE);
            return;
        }
        ViewUtils.setVisibilityValue(mSearchBoxWapper, View.VISIBLE);
        ViewUtils.setClickListenerWithArg(mSearchBoxWapper, 500, (v) -> {
            // The tab id is read at click time, not when the handler is bound.
            SearchEntryClickListener.openSearch(v.getContext(), getTabId());
        });
    }

    /**
     * 设置布局的背景图片高度。
     */
    private void setSkinBgHeight() {
        // The height starts at the status bar height and adds one of two dimensions: resId096 when
        // the channel bar is hidden, resId183 otherwise.
        int pixelHeight = ImmersiveHelper.statusBarHeight;
        if (ChannelBarConfig.isChannelBarHidden(mTabId)) {
            // The hidden case hides this whole view, the inner root and the divider; the other
            // branch makes only the inner root visible again.
            ViewUtils.setVisibleOrGone(this, false);
            ViewUtils.setVisibleOrGone(mNavBarRootView, false);
            ViewUtils.setVisibleOrGone(mBottomDivider, false);
            pixelHeight += DimenUtils.getPixelSize(ResourceIds.resId096);
        } else {
            ViewUtils.setVisibleOrGone(mNavBarRootView, true);
            pixelHeight += DimenUtils.getPixelSize(ResourceIds.resId183);
        }
        // The channel strip's own visibility follows a separate hidden mode from the check above.
        ViewUtils.setVisibleOrGone(mChannelBar, !ChannelBarConfig.isChannelBarHiddenMode2(mTabId));
        ViewUtils.setHeightValueLp(mSkinBgView, pixelHeight);
    }

    /**
     * Shows the holder's current word, or a fixed placeholder when it is empty, cut to a width of
     * 40 by the default truncation.
     */
    private void updateSearchWord() {
        String currentWord = RollingSearchWordHolder.INSTANCE.getCurrentWord();

        if (TextUtils.isEmpty(currentWord)) {
            currentWord = "搜索感兴趣的内容";
        }

        currentWord = StringUtil.truncateByWidthDefault(currentWord, 40);

        mHomeChannelSearchBox.setFixWord(currentWord);
    }

    /**
     * Three cases: with the channel strip hidden in the second mode nothing changes; if the search
     * box is also shown both are laid out together; otherwise the strip is centred on its own.
     */
    private void adaptSearchBarAndChannelBar() {
        boolean hidden = ChannelBarConfig.isChannelBarHiddenMode2(mTabId);
        boolean showSearchBar = ChannelBarConfig.isFunctionSearchNative(mTabId);

        if (!hidden && showSearchBar) {
            adaptBarWhenShowTogether();
        } else if (!hidden) {
            adaptChannelBarWhenOnlyShowItSelf();
        }


    }

    /**
     * 栏目条与搜索框同时显示时调整布局。
     */
    @VisibleForTesting
    public void adaptBarWhenShowTogether() {
        // Runs after setSkinBgHeight within a refresh, so the height set here replaces the one set
        // there.
        adaptNavBar();

        ViewGroup.LayoutParams layoutParams = mSkinBgView.getLayoutParams();

        // The height is the list base width plus the status bar height, and the status bar part is
        // added only when the activity is immersive.
        layoutParams.height =
                ListItemDimens.getBaseWidth() + (isImmersiveEnabled() ? ImmersiveHelper.statusBarHeight : 0);

        mSkinBgView.setLayoutParams(layoutParams);
    }

    private void adaptNavBar() {
        // Requires the inflated root to be a ConstraintLayout.
        ConstraintLayout navBarRootView = (ConstraintLayout) mNavBarRootView;
        // Animates one constraint change: the search box and both function buttons are pinned to
        // the root's top with fixed margins and freed at the bottom, and the channel strip loses
        // its left and right links and gets a right margin.
        new ConstraintTransitioner(navBarRootView)
                .animateLayout()

                .setVisibility(ResIds.searchBoxWrapper, View.VISIBLE)

                .connectTopToTop(ResIds.searchBoxWrapper, ViewIds.VIEW_05)
                .connectBottomToBottom(ResIds.searchBoxWrapper, View.NO_ID)
                .setTopMargin(ResIds.searchBoxWrapper, getContext().getResources().getDimensionPixelSize(ResourceIds.resId120))
//                 Functions
                .setVisibility(ViewIds.VIEW_16, View.VISIBLE)
                .connectBottomToBottom(ViewIds.VIEW_08, View.NO_ID)
                .connectTopToTop(ViewIds.VIEW_08, ViewIds.VIEW_05)
                .setTopMargin(ViewIds.VIEW_08, getContext().getResources().getDimensionPixelSize(ResourceIds.resId068))

                .connectBottomToBottom(ViewIds.VIEW_09, View.NO_ID)
                .connectTopToTop(ViewIds.VIEW_09, ViewIds.VIEW_05)
                .setTopMargin(ViewIds.VIEW_09, getContext().getResources().getDimensionPixelSize(ResourceIds.resId068))

                .connectLeftToRight(ResIds.channelBar, View.NO_ID)
                .connectRightToLeft(ResIds.channelBar, View.NO_ID)
                .setRightMargin(ResIds.channelBar, getContext().getResources().getDimensionPixelSize(ResourceIds.resId083))
                .apply();
    }

    /**
     * 仅显示栏目条。
     */
    @VisibleForTesting
    public void adaptChannelBarWhenOnlyShowItSelf() {
        ConstraintLayout navBarRootView = (ConstraintLayout) mNavBarRootView;
        // Centres the channel strip vertically by tying its top and bottom to the root.
        new ConstraintTransitioner(navBarRootView).animateLayout()
                .connectBottomToBottom(ResIds.channelBar, ViewIds.VIEW_05)
                .connectTopToTop(ResIds.channelBar, ViewIds.VIEW_05)
                .apply();
    }

    public void applyBarSkin() {
        // With skin off, only the channel strip refresh at the end runs.
        if (mEnableSkin) {
            boolean change = false;
            // A registered NavBgProvider adds its background to the channel key of the current
            // page; without one only the key is passed.
            NavBgProvider navBgProvider = Services.get(NavBgProvider.class);
            if (navBgProvider != null) {
                mSkinBgView.setBg(ChannelBarUtil.getChannelKeyOf(getChannelBar(), mBindingViewPager.getCurrentPosition()), navBgProvider.getNavBg());
                change = true;
            }
            if (!change) {
                mSkinBgView.setBg(ChannelBarUtil.getChannelKeyOf(getChannelBar(), mBindingViewPager.getCurrentPosition()));
            }

            // The divider shows only when skins are off, the channel bar is not hidden, and the
            // tab's config allows a divider.
            boolean showDivider = !getSkinService().isSkinEnabled()
                    && !ChannelBarConfig.isChannelBarHidden(mTabId)
                    && !ChannelBarConfig.hasNoChannelBarDivider(mTabId);
            ViewUtils.setVisibleOrGone(mBottomDivider, showDivider);
            applySearchSkin();
        }
        getChannelBar().refresh(ChannelBarRefreshType.SKIN);
    }

    /**
     * Reapplies text colour and box skin, then takes the search icon from skin pictures in day and
     * night forms when a skin is on, or the default icon resource otherwise.
     */
    private void applySearchSkin() {
        mHomeChannelSearchBox.setTextColor(AttrRes2.attrGroup4Sub9);
        SearchBoxSkinUtils.applySearchBoxSkin(mSearchBoxWapper, true);
        if (getSkinService().isSkinEnabled()) {
            SkinHelper.setImageViewDrawable(mImgSearchIcon, new SkinHelper.DrawableProvider() {
                @Override
                public Drawable getDayDrawable() {
                    return getSearchIcon(true);
                }

                @Override
                public Drawable getNightDrawable() {

                    return getSearchIcon(false);
                }
            });
        } else {
            SkinHelper.setImageViewRes(mImgSearchIcon, LayoutIds.LAYOUT_38);
        }

    }

    private Drawable getSearchIcon(boolean isDay) {
        int defaultRes = LayoutIds.LAYOUT_38;
        // A fixed picture name with the day or night suffix is looked up, and the default icon is
        // returned if the skin has no such picture.
        return BarSkinPicHelper.getDrawableOrDefault("top_tl_search_icon", BarSkinManager.getNightSuffix(isDay), defaultRes);
    }

    @ChannelTabId
    private String getTabId() {
        return mTabId;
    }

    /**
     * Also passed to the search box, which turns its holiday skin on or off to match.
     */
    public void enableSkin(boolean enable) {
        mEnableSkin = enable;
        mHomeChannelSearchBox.setEnableHolidaySkin(enable);
    }

    public void setChannelBarClickListener(ChannelBar2.OnChannelBarClickListener onChannelBarClickListener) {
        this.mOnChannelBarClickListener = onChannelBarClickListener;
    }


    /**
     * The tab id must be stored before refreshNavigationBar, which reads it; the refresh does not
     * touch the pager, so assigning the pager afterwards is safe.
     */
    public void bindViewPager(@ChannelTabId String tabId, ThemeableChannelView themeableChannelView) {
        this.mTabId = tabId;
        mSkinBgView.setTabId(mTabId);
        refreshNavigationBar(mTabId);

        mBindingViewPager = themeableChannelView;

        mBindingViewPager.addOnPageChangeListener(mViewPagerListener);
        getChannelBar().setOnChannelBarClickListener(new ChannelBar2.OnChannelBarClickListener() {
            @Override
            public void onSelected(int pos) {
                // Tapping the current page is passed to the outside listener if one is set;
                // tapping any other page moves the pager there instead.
                if (mBindingViewPager.getCurrentPosition() == pos) {
                    if (mOnChannelBarClickListener != null) {
                        mOnChannelBarClickListener.onSelected(pos);
                    }
                } else {
                    getBindingViewPager().setCurrentPage(pos, false);
                }
            }
        });
    }

    public ChannelBar getChannelBar() {
        return mChannelBar;
    }

    public ImageView getFuncBtnLeftTop() {
        return mFuncBtnLeftTop;
    }

    @Nullable
    public TabFunctionButton getFuncBtn(@FuncBtnType String functionBtnKey) {
        if ("_func1".equals(functionBtnKey)) {
            return mFuncBtn1;
        }
        if ("_func2".equals(functionBtnKey)) {
            return mFuncBtn2;
        }
        return null;
    }

    public void setFuncBtnClickListener(IconStyleFilter listener) {
        mFuncBtnClickListener = listener;
    }

    private ThemeableChannelView getBindingViewPager() {
        return mBindingViewPager;
    }

}
