/*
 * Builds and runs the bottom gift panel, a dialog fragment whose ViewPager shows one
 * CommonPageGiftView per tab id. Tab 1 is always created, and tab 6 only when the special page is
 * enabled. bindPresenter must run before the dialog is shown, because onCreateDialog builds the
 * views, creates the pages with the presenter and starts the gift query in bindEvents. Data
 * arrives later through setGiftData, which replaces the tab list, fills the pages and picks the
 * current page. Gift actions from the pages go to a PresentEventListener, which sends gifts and
 * feeds balances and errors back into this dialog.
 */
package com.tencent.ilive.giftpanelcomponent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.falco.utils.CollectionUtils;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.giftpanelcomponent.utils.GiftLog;
import com.tencent.ilive.giftpanelcomponent.utils.GiftReport;
import com.tencent.ilive.giftpanelcomponent.widget.BackpackDetailDialog;
import com.tencent.ilive.giftpanelcomponent.widget.BaseDialogFragment;
import com.tencent.ilive.giftpanelcomponent.widget.CommonPageGiftView;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.BackpackCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPageCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftResProvider;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultQueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.RoomKey;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftImageHelper;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;
import com.tencent.ilive.giftpanelcomponent_interface.model.TabInfo;
import com.tencent.ilive.pagerslidingtabstrip.NewPagerSlidingTabStrip;
import com.tencent.livesdk.minisdkdepend.ThemeRes;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftDialog extends BaseDialogFragment implements HandlerUtils.HandlerTarget {

    public ViewPager viewPager;
    public FrameLayout outsideLayout;
    public GiftResProvider resProvider;
    public TextView balanceText;
    public TextView secondaryText;
    public View sideView;
    public NewPagerSlidingTabStrip tabStrip;
    public CommonPageGiftView giftPage;
    public CommonPageGiftView specialGiftPage;
    /**
     * Detail dialog opened by BackpackClickListener. It is kept here so onDismiss can close it
     * together with the panel and BackpackDismissCallback can ask it to load more items.
     */
    public BackpackDetailDialog backpackDialog;
    public TextView backpackButton;
    /**
     * Set by bindPresenter. When false, specialGiftPage is never created and stays null, so code
     * that touches it checks this flag first.
     */
    public boolean isSpecialEnabled;
    /**
     * Tab list behind the adapter and every index lookup. It starts as the single tab from
     * initTabs and is replaced by updateTabs.
     */
    public List<TabInfo> tabs;
    public GiftPageCallback pageCallback;
    public GiftPanelCallback dismissCallback;
    public GiftPanelController presenter;
    public GiftPanelListener parentEventListener;
    /**
     * Outer listener set by setPanelEventListener. PresentEventListener forwards each gift event
     * to it when it is non-null.
     */
    public GiftPanelListener panelEventListener;
    public PagerAdapter pagerAdapter = new TabPagerAdapter();
    /**
     * Maps a tab id to the page view created for it. The adapter serves pages from this map by tab
     * id, so a tab with no entry gets no page.
     */
    public Map<Integer, View> pageViews = new HashMap<>();
    /**
     * Pager position of the tab 1 page, recorded once setGiftData sees a real adapter index.
     * Integer.MIN_VALUE means it is not known yet.
     */
    public int giftTabIndex = Integer.MIN_VALUE;
    /**
     * Value from giftPage.getRealAdapterIndex in the last setGiftData call. A value of -1 leaves
     * giftTabIndex unchanged.
     */
    public int realAdapterIndex = -1;
    /**
     * Tab id that the next setGiftData jumps to. Integer.MIN_VALUE means none was requested.
     */
    public int initialTabId = Integer.MIN_VALUE;

    /**
     * Kept so pages built later by createGiftPage get the same values that setIsAdult and
     * setHasAuth already pushed to existing pages.
     */
    public boolean isAdult;
    public boolean hasAuth;

    public GiftDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new ReportDialog(getActivity(), ThemeRes.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated and set before initViews, which looks up every child view in it.
        // initViews needs the presenter and isSpecialEnabled from bindPresenter.
        View dialogContentView = LayoutInflater.from(getActivity()).inflate(R.layout.livegiftpanelcomponent_dialog, null, false);
        dialog.setContentView(dialogContentView);
        dialog.setCanceledOnTouchOutside(true);
        configureWindow(dialog);
        initViews(dialogContentView);
        // Runs after initViews, so the views and pages already exist when the callback from
        // showWithCallback is told the panel is open.
        if (dismissCallback != null) {
            dismissCallback.onOpen();
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the shared gift image cache and also closes an open backpack detail dialog, so it
        // does not stay on screen after the panel is gone.
        super.onDismiss(dialog);
        GiftImageHelper.clearCache();
        if (backpackDialog != null) {
            backpackDialog.dismiss();
        }
    }

    /**
     * Must be called before the dialog is shown, because onCreateDialog reads the presenter, the
     * resource provider and the special flag while it builds views. A later call updates the
     * fields but does not rebuild pages that already exist.
     */
    public void bindPresenter(GiftPanelController presenter, GiftPageCallback pageCallback, boolean enableSpecial) {
        this.presenter = presenter;
        resProvider = presenter.getResProvider();
        this.pageCallback = pageCallback;
        isSpecialEnabled = enableSpecial;
    }

    @Override
    public String getNameTag() {
        return "GiftDialog";
    }

    /**
     * Stores the flag for pages created later and pushes it to the pages that exist now. Either
     * page may still be null before the views are built, hence the checks.
     */
    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
        if (giftPage != null) {
            giftPage.setHasAuth(hasAuth);
        }
        if (specialGiftPage != null) {
            specialGiftPage.setHasAuth(hasAuth);
        }
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
        if (giftPage != null) {
            giftPage.setIsAdult(isAdult);
        }
        if (specialGiftPage != null) {
            specialGiftPage.setIsAdult(isAdult);
        }
    }

    public void setPanelEventListener(GiftPanelListener panelEventListener) {
        this.panelEventListener = panelEventListener;
    }

    /**
     * Returns the position of the first tab with id 6, or -1 if there is none. tabs must already
     * be set, otherwise this throws a NullPointerException.
     */
    public final int findSpecialTabIndex() {
        for (int i = 0; i < tabs.size(); ++i) {
            if (tabs.get(i).mTabId == 6) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts with only tab 1, so until updateTabs supplies the full list the pager shows a single
     * page, even if the special page was created.
     */
    public void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TabInfo(1, TabInfo.TAB_NAME_ARRAY[1]));
    }

    /**
     * Must run before createGiftPage, which hands this listener to every page it builds.
     */
    public final void initGiftEventListener() {
        parentEventListener = new PresentEventListener(GiftDialog.this);
    }

    /**
     * Builds a page with the current auth and adult flags and the shared event listener, then
     * registers it in pageViews under pageId so the adapter can serve it. Scrolling past the
     * page's edge moves the pager to the neighbouring tab.
     */
    public final CommonPageGiftView createGiftPage(RadioGroup radioGroup, int pageId) {
        CommonPageGiftView giftPage = new CommonPageGiftView(getActivity(), presenter, outsideLayout, radioGroup, pageId);
        giftPage.setHasAuth(hasAuth);
        giftPage.setIsAdult(isAdult);
        giftPage.setParentPEL(parentEventListener);
        giftPage.setOnScrollOverListener(new CommonPageGiftView.ScrollOverListener() {
            @Override
            public void onScrollOver(boolean toLeft) {
                GiftDialog.this.scrollToAdjacentPage(toLeft, pageId);
            }
        });
        pageViews.put(pageId, giftPage);
        return giftPage;
    }

    /**
     * Linear search for tabId. A null or empty list gives 0, and an id that is not in the list
     * gives tabs.size(), one past the last index. With tabs [1, 6], id 6 gives 1 and id 9 gives 2.
     */
    public final int getPageIndexForTab(int tabId) {
        if (CollectionUtils.isEmpty(tabs)) {
            return 0;
        }
        int i = 0;
        for (TabInfo info : tabs) {
            if (info.mTabId == tabId) {
                return i;
            } else {
                i += 1;
            }
        }
        return i;
    }

    /**
     * Returns the neighbouring pager index, clamped at both ends. With three tabs, page 0 moving
     * left stays at 0 and page 2 moving right stays at 2. Returns -1 only when there are no tabs,
     * which scrollToAdjacentPage treats as no move.
     */
    public final int getAdjacentPageIndex(boolean toLeft, int pageId) {
        if (CollectionUtils.isEmpty(tabs)) {
            return -1;
        }
        int current = getPageIndexForTab(pageId);
        if (toLeft) {
            if (current == 0) {
                return current;
            }
            return current - 1;
        } else {
            if (current == tabs.size() - 1) {
                return current;
            }
            return current + 1;
        }
    }

    public final void scrollToAdjacentPage(boolean toLeft, int pageId) {
        int index = getAdjacentPageIndex(toLeft, pageId);
        if (index >= 0) {
            viewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Called when tab 6 is selected. It shows the special page and also shows the backpack button
     * once initSpecialButton has found it.
     */
    public final void showSpecialPage() {
        specialGiftPage.setVisibility(View.VISIBLE);
        specialGiftPage.showIndicator();
        if (backpackButton != null) {
            backpackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guarded by isSpecialEnabled because specialGiftPage is null otherwise. It also clears the
     * page's selected item while the page is hidden.
     */
    public final void hideSpecialPage() {
        if (isSpecialEnabled) {
            specialGiftPage.setVisibility(View.INVISIBLE);
            specialGiftPage.resetSelectedView();
            if (backpackButton != null) {
                backpackButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity, or when a dialog tagged need_pay is already
     * resumed or visible, so repeated insufficient-balance events show only one prompt. The first
     * button's listener is empty; the second calls openRecharge.
     */
    public final void showNeedPayDialog() {
        if (getActivity() == null) {
            return;
        }
        Fragment needpayDialogFragment = getFragmentManager().findFragmentByTag("need_pay");
        if (needpayDialogFragment != null && (needpayDialogFragment.isResumed() || needpayDialogFragment.isVisible())) {
            return;
        }
        DialogFactory.createTwoButtonDialog(getContext(), null,
                "余额不足，快去充值", "取消", "充值", new CustomizedDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
                    }
                }, new CustomizedDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
                        openRecharge();
                    }
                }).show(getActivity().getSupportFragmentManager(), "need_pay");
    }

    /**
     * Negative balances are shown as 0, so -5 displays as 0. Unlike showBalance, this also stores
     * the clamped value through GiftTimestampHolder, and SendGiftCallback compares later results
     * against that stored value.
     */
    public final void updateBalance(long balance) {
        if (balance < 0) {
            balance = 0;
        }
        GiftTimestampHolder.setLastTimestamp(balance);
        String balanceStr = "余额:" + balance;
        balanceText.setText(balanceStr);
    }

    /**
     * Display only: negatives are clamped to 0, and the value stored by updateBalance is left
     * untouched.
     */
    public final void showBalance(long balance) {
        if (balance < 0) {
            balance = 0;
        }
        String balanceStr = "余额:" + balance;
        balanceText.setText(balanceStr);
    }

    /**
     * Handles only result code 22. A non-empty message is logged and shown as a long toast, an
     * empty one is only logged, and every other code is ignored here.
     */
    public final void handlePresentError(PresentResult result) {
        if (result.code == 22) {
            if (!StringFormatUtils.isEmpty(result.message)) {
                presenter.getLogger().i("GiftDialog", "onPresentGiftFail msg = " + result.message);
                presenter.getToast().showToast(result.message, Toast.LENGTH_LONG);
            } else {
                presenter.getLogger().i("GiftDialog", "StringUtil.isEmpty(giftMessage)");
            }
        }
    }

    /**
     * A null or empty list is ignored, and the old tabs stay. The tab strip and adapter are
     * refreshed only when the order of tab ids changes: going from [1] to [1, 6] refreshes them,
     * while [1, 6] to [1, 6] with new names does not. The red dot on tab 6 is set on every call.
     */
    public final void updateTabs(List<TabInfo> infos) {
        if (CollectionUtils.isEmpty(infos)) {
            return;
        }
        boolean sameData = false;
        if (tabs != null && infos.size() == tabs.size()) {
            sameData = true;
            for (int i = 0; i < infos.size(); ++i) {
                if (infos.get(i).mTabId != tabs.get(i).mTabId) {
                    sameData = false;
                    break;
                }
            }
        }

        // The new list is swapped in before notifying, because the adapter and the tab strip read
        // tabs when they refresh.
        tabs = infos;
        if (!sameData) {
            tabStrip.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
        int specialTabIndex = findSpecialTabIndex();
        if (specialTabIndex != -1) {
            TabInfo info = tabs.get(specialTabIndex);
            tabStrip.showRedPoint(info.mShowRedDot, specialTabIndex);
        }
    }

    /**
     * Applies each provider value only when it is non-empty text or a non-zero int, so 0 keeps the
     * layout's own text and colours. getTabId and getTabType set the two text colours, and
     * getIconResId sets the indicator colour.
     */
    public final void applyResources() {
        if (resProvider == null) {
            return;
        }

        CharSequence t1 = resProvider.getTitle();
        if (!TextUtils.isEmpty(t1)) {
            balanceText.setText(t1);
        }
        int c1 = resProvider.getTabId();
        if (c1 != 0) {
            balanceText.setTextColor(c1);
        }

        CharSequence t2 = resProvider.getSubtitle();
        if (!TextUtils.isEmpty(t2)) {
            secondaryText.setText(t2);
        }
        int c2 = resProvider.getTabType();
        if (c2 != 0) {
            secondaryText.setTextColor(c2);
        }

        int c3 = resProvider.getIconResId();
        if (c3 != 0) {
            tabStrip.setIndicatorColor(c3);
        }
    }

    public final void openRecharge() {
        presenter.addBackpackListener(new BackpackCallback() {
        });
    }

    /**
     * Starts the gift query, and its onFailure passes the RoomKey's roomId to updateBalance. Both
     * header texts then open recharge on click and report that click.
     */
    public final void bindEvents() {
        presenter.queryAllGift(new DefaultQueryAllGiftCallback() {
            @Override
            public void onFailure(RoomKey balanceInfo) {
                long balance = balanceInfo.roomId;
                updateBalance(balance);
            }
        });

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                openRecharge();
                GiftReport.reportRechargeClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        balanceText.setOnClickListener(l);
        secondaryText.setOnClickListener(l);
    }

    /**
     * Makes the window transparent, full size and anchored to the bottom, with a translucent
     * status bar and the panel's own window animation.
     */
    public final void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.livegiftpanelcomponent_GiftDialogAnimation);
        }
    }

    public final void initViews(View dialogContentView) {
        // Tapping the outer container dismisses with state loss allowed, so the tap also works
        // after the activity has saved its state. outsideLayout, tabStrip and viewPager are looked
        // up before initPages, which passes outsideLayout to each page and wires the strip to the
        // pager.
        outsideLayout = dialogContentView.findViewById(R.id.gift_container);
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                GiftDialog.this.dismissAllowingStateLoss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        balanceText = dialogContentView.findViewById(R.id.tv_balance);
        secondaryText = dialogContentView.findViewById(R.id.tv_secondary);
        tabStrip = dialogContentView.findViewById(R.id.pager_sliding_strip);

        sideView = dialogContentView.findViewById(R.id.action_btn);

        viewPager = dialogContentView.findViewById(R.id.vp_content);
        initPages(dialogContentView);
        bindEvents();
        applyResources();
    }

    /**
     * Order: listener, then pages, then the one-tab list, then the pager. Pages take the listener,
     * and the adapter reads both tabs and pageViews.
     */
    public final void initPages(View dialogContentView) {
        initGiftEventListener();
        RadioGroup radioGroup = dialogContentView.findViewById(R.id.rgroup);
        // tab 1 holds the regular gifts, tab 6 the backpack
        giftPage = createGiftPage(radioGroup, 1);

        if (isSpecialEnabled) {
            specialGiftPage = createGiftPage(radioGroup, 6);
        }
        initTabs();
        initViewPager();
    }

    /**
     * Sizes are converted from dp and set only when a context is available. The colours, typeface
     * and pager binding are applied in every case.
     */
    public void initViewPager() {
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTextColor(Color.WHITE);
        tabStrip.setUnSelectedTextColor(0x80ffffff);
        Context context = getContext();
        if (null != context) {
            tabStrip.setIndicatorHeight(DisplayUtils.dp2px(context, 3));
            tabStrip.setIndictorTopMargin(DisplayUtils.dp2px(context, 1));
            tabStrip.setTextSize(DisplayUtils.dp2px(context, 14));
        }
        tabStrip.setIndicatorColor(0xff00e0a0);
        tabStrip.setTabBackground(0); //去掉波纹
        tabStrip.setTypeface(null, Typeface.NORMAL);
        tabStrip.setViewPager(viewPager);
        // Page changes arrive through the tab strip. Selecting tab 1 shows the regular page and
        // hides the side view and the special page. Selecting tab 6 shows the special page, clears
        // that tab's red dot and notifies pageCallback. Other tab ids change nothing, and a
        // position past the end of tabs is ignored.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                GiftLog.logWarn("GiftDialog", "page selected is " + position);
                if (null == tabs || tabs.size() - 1 < position) {
                    return;
                }
                int pageId = tabs.get(position).mTabId;
                if (pageId == 1) {
                    giftPage.setVisibility(View.VISIBLE);
                    giftPage.showIndicator();
                    sideView.setVisibility(View.INVISIBLE);
                    hideSpecialPage();
                } else if (pageId == 6) {
                    showSpecialPage();
                    giftPage.setVisibility(View.INVISIBLE);
                    giftPage.resetSelectedView();
                    tabStrip.showRedPoint(false, findSpecialTabIndex());
                    pageCallback.onBackpackPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setClipChildren(false);
    }

    /**
     * Called from fillPages only when tab 6 has gifts. The button opens the backpack detail
     * through BackpackClickListener. It is shown at once if the pager is already on tab 6's page;
     * otherwise showSpecialPage reveals it later.
     */
    public final void initSpecialButton() {
        backpackButton = outsideLayout.findViewById(R.id.backpack_button);
        backpackButton.setOnClickListener(new BackpackClickListener(GiftDialog.this));
        if (viewPager.getCurrentItem() == getPageIndexForTab(6)) {
            backpackButton.setVisibility(View.VISIBLE);
        }
    }

    public final void fillPage(CommonPageGiftView view, List<PanelGiftInfo> data) {
        view.fillData(data);
        view.notifyDataSetChanged();
    }

    /**
     * Fills tab 1 from key 1 of the map and, when the special page is enabled, tab 6 from key 6.
     * The backpack button is set up only when key 6 holds a non-empty list.
     */
    public final void fillPages(Map<Integer, List<PanelGiftInfo>> data) {
        fillPage(giftPage, data.get(1));
        if (isSpecialEnabled) {
            List<PanelGiftInfo> specialList = data.get(6);
            if (!CollectionUtils.isEmpty(specialList)) {
                initSpecialButton();
            }
            fillPage(specialGiftPage, specialList);
        }
    }

    /**
     * Serves the views already kept in pageViews by tab id instead of creating new ones.
     * destroyItem only detaches a view, so the same instance is added back when its page returns.
     * isViewFromObject can compare identity because instantiateItem returns the view itself.
     */
    public class TabPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (tabs == null) {
                return;
            }
            if (object instanceof View) {
                View view = (View) object;
                container.removeView(view);
            }
        }

        @Override
        public int getCount() {
            if (tabs == null) {
                return 0;
            } else {
                return tabs.size();
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabs == null) {
                return "";
            } else {
                TabInfo info = tabs.get(position);
                return info.mTabName;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (tabs == null) {
                return null;
            }
            // A position beyond the current list throws, with both values in the message, instead
            // of indexing out of range.
            if (tabs.size() - 1 < position) {
                throw new RuntimeException("instantiateItem error " + (tabs.size() - 1) + ", pos " + position);
            }
            TabInfo info = tabs.get(position);
            View pageView = pageViews.get(info.mTabId);
            // A tab whose id has no entry in pageViews, such as 6 when the special page is
            // disabled, yields null and adds nothing.
            if (pageView == null) {
                return null;
            }
            container.addView(pageView);
            return pageView;
        }
    }

    /**
     * Entry point for loaded data. Tabs are updated first so that fillPages and the index lookups
     * see the new list. If initialTabId is set, the pager jumps to that tab without animation, but
     * only when its position is above 0.
     */
    public void setGiftData(Map<Integer, List<PanelGiftInfo>> data, List<TabInfo> tabs) {
        updateTabs(tabs);
        fillPages(data);
        // giftTabIndex is refreshed only when the page reports a real index. A result of -1 keeps
        // the previous value, which is Integer.MIN_VALUE on first use.
        realAdapterIndex = giftPage.getRealAdapterIndex(Integer.MIN_VALUE);
        if (realAdapterIndex != -1) {
            giftTabIndex = getPageIndexForTab(1);
        }

        if (initialTabId != Integer.MIN_VALUE) {
            int pos = getPageIndexForTab(initialTabId);
            if (pos > 0) {
                viewPager.setCurrentItem(pos, false);
            }
        } else if (viewPager.getCurrentItem() == getPageIndexForTab(1) && giftPage.isInnerMovePage() || giftTabIndex != getPageIndexForTab(1)) {
            viewPager.setCurrentItem(giftTabIndex == Integer.MIN_VALUE ? getPageIndexForTab(1) : giftTabIndex);
        }
        // When the tab 1 page position is known, the page reselects realAdapterIndex. Otherwise
        // its indicator is shown only if the page holds data.
        if (giftTabIndex == getPageIndexForTab(1)) {
            giftPage.selectPosition(realAdapterIndex);
            giftPage.showIndicator();
        } else if (giftPage.getDataSize() > 0) {
            giftPage.showIndicator();
        }
    }

    /**
     * Stores the callback that onCreateDialog notifies with onOpen, then shows the dialog.
     */
    public boolean showWithCallback(Context context, GiftPanelCallback callback) {
        dismissCallback = callback;
        return super.show(context);
    }
}
