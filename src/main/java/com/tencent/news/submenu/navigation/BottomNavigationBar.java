/*
 * A bottom tab bar that inflates a container of equally weighted tab views, rebuilds them from a
 * list of tab items, and forwards skin changes and selected-channel keys to per-tab binders and a
 * NavBarPresenter. Attaching to a window subscribes to ChannelEntry events and grey-mode updates,
 * and detaching unregisters the grey-mode binder. A HorizontalSlideDetector decides in
 * onInterceptTouchEvent whether to take a gesture, and onTouchEvent then hands left slides to a
 * tagged sibling view. The first draw pass reports onHide to draw listeners and every later pass
 * reports onShow.
 */
package com.tencent.news.submenu.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.HorizontalSlideDetector;
import com.tencent.news.activitymonitor.PageContainer;
import com.tencent.news.cp.CpVipHoverTitle;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.lifecycle.bottombar.BottomNavBarStateEvent;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.news.list.api.ChannelEntry;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ViewIds;
import com.tencent.news.submenu.ResourceIds;
import com.tencent.news.submenu.ChannelPageItem;
import com.tencent.news.submenu.api.SubmenuBarApi;
import com.tencent.news.submenu.navigation.presenter.NavBarPresenter;
import com.tencent.news.submenu.widget.BarSkin;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.tab.model.TabItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 底部导航栏
 */
public class BottomNavigationBar extends RelativeLayout
        implements SubmenuBarApi {

    /**
     * 用来监听导航控件更新
     */
    public static class TabsUpdatedEvent {

    }

    /**
     * A width of 0 with weight 1 makes every tab take an equal share of the container, so four
     * tabs in a 400px row get 100px each.
     */
    public static class WeightedLayoutParams extends LinearLayout.LayoutParams {
        public WeightedLayoutParams() {
            super(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            weight = 1f;
        }
    }

    /**
     * Ties one tab's binder to the TabItem it was built from and that item's index in the last
     * list passed to updateTabs.
     */
    public static class TabHolder {
        private TabItemBinder binder;
        private TabItem tabInfo;
        private int position;
    }


    private Context mContext;
    private LinearLayout mListView;
    private View mBgView;
    private HorizontalSlideDetector horizontalSlideDetector;
    /**
     * Goes from 0 to 1 on the first dispatchDraw and is never reset after construction, so it
     * separates the first draw from all later ones.
     */
    private int firstDispatchDrawFlag;

    /**
     * Keyed by tab type followed by tab name, so type "news" with name "Home" gives the key
     * "newsHome".
     */
    private HashMap<String, BottomNavigationBar.TabHolder> mBinderList;
    private NavBarPresenter mFullVideoPresenter;
    /**
     * Stays null until the first listener is added; dispatchDraw checks it with
     * CollectionUtils.isEmpty before looping.
     */
    private List<ItemActionListener> mDrawListeners;
    private ChannelSkinBinder mGreyModeBinder = new ChannelSkinBinder();

    public BottomNavigationBar(Context context) {
        super(context);
        firstDispatchDrawFlag = 0;
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstDispatchDrawFlag = 0;
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        firstDispatchDrawFlag = 0;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(ResourceIds.submenuDividerLayout, this, true);

        mListView = findViewById(ViewIds.VIEW_15);
        mBgView = findViewById(ViewIds.VIEW_14);

        // The detector watches the background view, and the lambda lets it act only while
        // allowInterceptTouch holds.
        horizontalSlideDetector = new HorizontalSlideDetector(mBgView, 0, () -> allowInterceptTouch(), 48);

        mBinderList = new HashMap<>();

        initPresenter();
    }

    /**
     * Holds only when the "news_live" tab exists and is selected, the parent has a view tagged
     * "current_observable_hor_slide_view", and the view tagged
     * "current_observable_hor_slide_view_other" exists with zero height. The parent must be a
     * ViewGroup for the casts to work.
     */
    private boolean allowInterceptTouch() {
        ViewGroup tv = getTabView("news_live");
        View observableViewByLive = ((ViewGroup) getParent()).findViewWithTag("current_observable_hor_slide_view");
        View observableViewByForumRelate = ((ViewGroup) getParent()).findViewWithTag("current_observable_hor_slide_view_other");
        return tv != null && tv.isSelected() && observableViewByLive != null &&
                observableViewByForumRelate != null && observableViewByForumRelate.getHeight() == 0;
    }

    private void initPresenter() {
        mFullVideoPresenter = new NavBarPresenter(this);
    }

    /**
     * Runs on every attach, and RxLifecycleAndroid.bindView ends the ChannelEntry subscription
     * when the view detaches, so only one subscription is active while attached.
     */
    private void regListener() {
        mGreyModeBinder.bindKey("grey_bottom_nav", this);

        RxBus.getDefault().toObservable(ChannelEntry.class)
                .compose(RxLifecycleAndroid.bindView(BottomNavigationBar.this)).subscribe(channelEntry -> {
                    // Each ChannelEntry event passes its channel id to the presenter, the same
                    // path onTabSelected uses.
                    mFullVideoPresenter.onTabChanged(channelEntry.getChannelId());
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        regListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mGreyModeBinder.unRegister();
    }

    /**
     * A null listener is ignored, and adding the same listener twice makes it fire twice per draw.
     */
    public void addOnDispatchDrawListener(ItemActionListener listener) {
        if (mDrawListeners == null) {
            mDrawListeners = new LinkedList<>();
        }
        if (listener != null) {
            mDrawListeners.add(listener);
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A listener added after the first draw never receives onHide and only gets onShow on
        // later draws.
        if (firstDispatchDrawFlag == 0) {
            firstDispatchDrawFlag++;
            if (!CollectionUtils.isEmpty(mDrawListeners)) {
                for (ItemActionListener listener : mDrawListeners) {
                    listener.onHide();
                }
            }
        } else {
            if (!CollectionUtils.isEmpty(mDrawListeners)) {
                for (ItemActionListener listener : mDrawListeners) {
                    listener.onShow();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //展开时不接受事件
        Context context = getContext();
        // While the page is expanded the whole bar returns false, so neither the tabs nor the
        // slide detector see any touch. The cast assumes a ChannelPageItem context is also a
        // PageContainer.
        if (context instanceof ChannelPageItem && ((PageContainer) context).isExpand()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onSmallestScreenWidthChanged() {
    }


    /**
     * The channel key comes from the current fragment; without one, only the "tab2" type falls
     * back to the first channel in its list. An empty key skips the presenter, but the hover title
     * is hidden in every case.
     */
    public void onTabSelected(@ChannelTabId String type, @Nullable BaseListFragment currentFragment) {
        String channelKey = "";
        if (currentFragment != null) {
            channelKey = currentFragment.getChannelKey();
        } else {
            if ("tab2".equals(type)) {
                IChannelInfo newsChannel = CollectionUtils.first(ChannelDataHelper.getChannelList(type));
                if (newsChannel != null) {
                    channelKey = newsChannel.getChannelKey();
                }
            }
        }
        if (!StringUtil.isEmpty(channelKey)) {
            mFullVideoPresenter.onTabChanged(channelKey);
        }
        CpVipHoverTitle.hideTitle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup parentViewGroup = (ViewGroup) getParent();
        View observableViewByLive = parentViewGroup.findViewWithTag("current_observable_hor_slide_view");
        boolean isSlidingLeft = horizontalSlideDetector.isSlidingLeft();
        // Once the detector has claimed a left slide, each event goes to the live view and its
        // result is returned instead of the bar handling the event itself.
        if (isSlidingLeft && observableViewByLive != null) {
            return observableViewByLive.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here routes the rest of the gesture to onTouchEvent, which does the
        // forwarding.
        if (horizontalSlideDetector.onTouchEvent(ev)) {//为true，表示监听横向滑动，bgView消耗了
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public LinearLayout getContainer() {
        return mListView;
    }

    /**
     * 通过入口标识获取位置
     *
     * @param type
     */
    @Override
    public int getTabPos(String type) {
        View tab = getTabView(type);
        if (tab != null) {
            // The result is the tab's horizontal centre within the container: x 100 and width 81
            // give 100 + 40 = 140 because of integer division. A missing tab also yields 0.
            return (int) (tab.getX() + tab.getWidth() / 2);
        } else {
            return 0;
        }
    }


    /**
     * 通过入口标识获取某个Tab的View
     */
    @Override
    public ViewGroup getTabView(String type) {
        // A linear scan that considers only BottomNavigationButton children and returns the first
        // one whose config type matches by StringUtil.isEqualNonEmpty; it returns null if none
        // matches.
        int count = mListView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mListView.getChildAt(i);
            if (view instanceof BottomNavigationButton) {
                BottomNavigationButton btn = (BottomNavigationButton) view;
                BottomTabListConfig config = btn.getTabConfig();
                if (config != null && StringUtil.isEqualNonEmpty(type, config.type)) {
                    return btn;
                }
            }
        }
        return null;
    }

    @Override
    public void setBarSkin(@NonNull BarSkin skin) {
        // Before the first updateTabs there are no holders, so a skin set then is not stored or
        // applied later.
        if (mBinderList.isEmpty()) {
            return;
        }
        for (BottomNavigationBar.TabHolder holder : mBinderList.values()) {
            holder.binder.setSkin(skin);
        }
    }

    /**
     * 按照类型更新导航条目
     */
    public void updateTabs(List<TabItem> mainItems, IPreloadViewFactory preloadViewFactory) {
        // Every view is removed and rebuilt in list order, and views are added only after the loop
        // so the container is filled in one pass.
        mBinderList.clear();

        //新的map
        HashMap<String, BottomNavigationBar.TabHolder> nm = new HashMap<>();

        mListView.removeAllViews();
        List<View> views = new ArrayList<>();

        int index = 0;
        for (TabItem item : mainItems) {
            BottomNavigationBar.TabHolder holder = mBinderList.get(item.getType() + item.getName());
            //为新map增加元素
            if (holder == null) {
                holder = new BottomNavigationBar.TabHolder();
            }
            BottomNavigationBar.TabHolder tabHolder = (holder);
            tabHolder.tabInfo = (item);
            // Two items with the same type and name share one key, so the later holder replaces
            // the earlier one in the map, but both views are still added.
            nm.put(item.getType() + item.getName(), holder);

            if (holder.binder == null) {
                holder.binder = item.createView(mContext, preloadViewFactory);
            }

            if (holder.binder != null) {
                holder.binder.onBindConfigData(item.getConfig());
                // The tag and the holder position are both the item's index in mainItems, counted
                // even when no binder could be created.
                holder.binder.setTag(index);
                WeightedLayoutParams layoutParams = (WeightedLayoutParams) holder.binder.getView().getLayoutParams();
                // Bottom gravity is set only when the view had no layout params yet.
                if (layoutParams == null) {
                    layoutParams = new WeightedLayoutParams();
                    holder.binder.getView().setLayoutParams(layoutParams);
                    layoutParams.gravity = Gravity.BOTTOM;//对齐底部
                }
                views.add(holder.binder.getView());
            }
            (holder).position = (index);
            index++;
        }

        // Lets tab views draw outside the container bounds.
        setClipChildren(false);

        for (View view : views) {
            mListView.addView(view);
        }


        mBinderList.putAll(nm);

        // Published after the container and the map are both filled, so subscribers see the new
        // tabs.
        RxBus.getDefault().publish(new TabsUpdatedEvent());
    }

    public void onShow() {
        // A sticky post keeps the latest visible or hidden state for subscribers that register
        // later.
        RxBus.getDefault().postSticky(new BottomNavBarStateEvent(true));
    }

    public void onHide() {
        RxBus.getDefault().postSticky(new BottomNavBarStateEvent(false));
    }
}
