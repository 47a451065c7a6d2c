/*
 * A horizontal channel strip built as a FrameLayout. It inflates a layout that holds a
 * RecyclerView list, an indicator and two arrow views, and initView wires all of them into a
 * ChannelBarController. Most public calls, such as initData, refresh, setActive, scrollBySlide and
 * the listener setters, are thin forwards to that controller, and the data and refresh paths then
 * also run ChannelBarBehavior.bindEntryView on the bar. The config is resolved from a layout
 * attribute before the views are built, because initView passes it to the controller. Most methods
 * first ask PatchRedirectCenter for a redirector and, when one is returned, hand it the call and
 * skip their own body.
 */
package com.tencent.news.channelbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.behavior.ChannelBarBehavior;
import com.tencent.news.channelbar.config.ChannelBarConfig;
import com.tencent.news.channelbar.config.ChannelBarConfigManager;
import com.tencent.news.channelbar.config.DefaultChannelBarConfig;
import com.tencent.news.channelbar.service.ChannelBarMarker;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.WeakSkinHolder;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelBar extends FrameLayout implements ChannelBar2 {
    /**
     * These three views are public fields that initView fills in, so they are null before it runs.
     */
    public RelativeLayout mRoot;
    public RelativeLayout mListContainer;
    public RecyclerView mListView;
    private View mIndicator;
    /**
     * Holds the view from the config's last getExtraView, so that a later setChannelBarConfig can
     * remove it from the list container before adding the new one.
     */
    private View mExtraView;
    private ChannelBarController mChannelBarListManager;
    private ChannelBarConfig mChannelBarConfig;

    /**
     * A copy-on-write list lets a caller iterate the list returned by getChannelBarServiceList
     * while registerService adds to it, without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ChannelBarMarker> mChannelBarServiceList;

    public ChannelBar(@NonNull Context context) {
        // Delegates with no attributes, so initAttrs falls back to DefaultChannelBarConfig; the
        // redirector is consulted only after that full setup and does not replace it.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ChannelBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mChannelBarServiceList = new CopyOnWriteArrayList<>();
        // The order matters: initAttrs must set mChannelBarConfig before initView passes it to the
        // controller, and the skin binding comes last because its callback calls refresh, which
        // needs the controller.
        initAttrs(attrs);
        initView();
        attachSkinManager();
    }

    private void attachSkinManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        // On each skin change the listener reaches the bar through its holder's get() and calls
        // refresh() so the items are bound again.
        SkinHelper.bindSkin(this, new SkinRefreshListener(this));
    }

    private void initAttrs(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, attrs);
            return;
        }
        // A view created from code has no attributes, so it gets the default config and no lookup
        // takes place.
        if (attrs == null) {
            mChannelBarConfig = new DefaultChannelBarConfig();
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                ComponentAttrs.STYLEABLE_ARRAY);
        // The attribute is read as a string key and resolved by
        // ChannelBarConfigManager.findConfig. TypedArray.getString gives null when the attribute
        // is absent, and whatever findConfig returns is stored unchanged.
        String cbc = array.getString(ComponentAttrs.CHANNEL_BAR_CONFIG_ATTR);
        mChannelBarConfig = ChannelBarConfigManager.findConfig(cbc);
        // A TypedArray must be recycled after use, and the string has already been read out into
        // cbc.
        array.recycle();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Inflates with attachToRoot true, which makes the layout's views children of this
        // FrameLayout so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(StyleIds.channel_bar, this, true);
        mRoot = findViewById(ViewIds.channel_bar_root);
        mListContainer = findViewById(ViewIds.channel_list_container);
        mListView = findViewById(ViewIds.channel_list);
        mIndicator = findViewById(ViewIds.channel_indicator);
        // The controller is set up through chained setters that each return it: the bar, the
        // indicator, the list, both arrow views, the config chosen in initAttrs and a service host
        // built from this bar.
        mChannelBarListManager = new ChannelBarController();
        mChannelBarListManager.setBarView(this)
                .setIndicatorView(mIndicator)
                .bindRecyclerView(mListView)
                .setArrows(findViewById(ViewIds.left_arrow), findViewById(ResIds.right_arrow))
                .setConfig(mChannelBarConfig)
                .setServiceHost(ChannelBarUtil.createHost(this));
    }

    @Override
    public void initData(List<ChannelItem> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, channels);
            return;
        }
        // The data goes to the controller first and bindEntryView runs afterwards; both refresh
        // methods repeat that second step.
        mChannelBarListManager.setData(channels);
        ChannelBarBehavior.bindEntryView(this);
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Passes null as the refresh type; this is the no-argument form of
        // refresh(ChannelBarRefreshType).
        mChannelBarListManager.refresh(null);
        ChannelBarBehavior.bindEntryView(this);
    }

    public void refresh(ChannelBarRefreshType type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, type);
            return;
        }
        mChannelBarListManager.refresh(type);
        ChannelBarBehavior.bindEntryView(this);
    }

    public void refreshPageSelect(int pageNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, pageNum);
            return;
        }
        // Unlike setActive, this skips the controller: ChannelBarUtil updates the page selection
        // on the RecyclerView directly.
        ChannelBarUtil.refreshListPageSelect(mListView, pageNum);
    }

    @Override
    public void setActive(int pageNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pageNum);
            return;
        }
        mChannelBarListManager.selectPosition(pageNum);
    }

    public void scrollBySlide(int position, float positionOffset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset)});
            return;
        }
        mChannelBarListManager.onScrollOffset(position, positionOffset);
    }

    public void bindViewPager(ViewPager viewPager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, viewPager);
            return;
        }
        mChannelBarListManager.bindViewPager(viewPager);
    }

    public void bindCenterBasis(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, child);
            return;
        }
        // The child is registered with the controller as its footer view.
        mChannelBarListManager.setFooterView(child);
    }

    public List<ChannelItem> cloneDataList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this);
        }
        // Returns the controller's getItems result directly.
        return mChannelBarListManager.getItems();
    }

    public <T> List<T> cloneOriginalDataList(Class<T> clazz) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this, clazz);
        }
        return mChannelBarListManager.getItemsOfType(clazz);
    }

    public View findChannelItemView(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 18);
        if (redirector != null) {
            return (View) redirector.redirect((short) 18, this, channelKey);
        }
        return mChannelBarListManager.findViewByChannelKey(channelKey);
    }

    public View findChannelItemViewByPos(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 19);
        if (redirector != null) {
            return (View) redirector.redirect((short) 19, this, pos);
        }
        return mChannelBarListManager.findViewByPosition(pos);
    }

    @Override
    public void setOnChannelBarClickListener(OnChannelBarClickListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, clickListener);
            return;
        }
        // The click listener is stored in the controller's select-listener slot.
        mChannelBarListManager.setSelectListener(clickListener);
    }


    public void setOnChannelSelectedListener(OnItemSelectedListener selectedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, selectedListener);
            return;
        }
        // The selection listener is stored in the controller's scroll-listener slot.
        mChannelBarListManager.setScrollListener(selectedListener);
    }

    public void setOnBindDataListener(OnItemBindListener bindListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, bindListener);
            return;
        }
        // The bind listener is stored in the controller's channel-listener slot.
        mChannelBarListManager.setChannelListener(bindListener);
    }

    public String getCurrentChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return mChannelBarListManager.getSelectedChannelKey();
    }

    public int getCurrentIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return mChannelBarListManager.getSelectedIndex();
    }

    public void updateIndicatorColor(float positionOffset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{this, Float.valueOf(positionOffset)});
            return;
        }
        // Passes the offset on to the controller's dispatchVipOffset; the bar itself keeps no
        // colour state.
        mChannelBarListManager.dispatchVipOffset(positionOffset);
    }

    public void forceHideIndicator(boolean expected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, expected);
            return;
        }
        // The flag goes straight to setFrozen; this method does not change mIndicator itself.
        mChannelBarListManager.setFrozen(expected);
    }

    public void setChannelBarConfig(ChannelBarConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, config);
            return;
        }
        // The field is replaced even when config is null, but a null config is not forwarded, so
        // the controller is left unchanged.
        mChannelBarConfig = config;
        if (mChannelBarConfig != null) {
            // An extra view from the config takes the place of the built-in indicator: mIndicator
            // is hidden, and the extra view is bottom-aligned in the list container and made the
            // controller's indicator.
            View v = mChannelBarConfig.getExtraView();
            if (v != null) {
                mIndicator.setVisibility(GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                v.setLayoutParams(lp);
                // Removing the previous extra view first keeps two of them from stacking when the
                // config is set more than once.
                if (mExtraView != null) {
                    mListContainer.removeView(mExtraView);
                }
                // A View can have only one parent and addView throws if it already has one, so the
                // view is detached from any earlier parent first.
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                mListContainer.addView(v);
                mExtraView = v;
                mChannelBarListManager.setIndicatorView(v);
                // The config is applied in a posted task, after the new view has been added,
                // rather than at once. The task reads mChannelBarConfig when it runs, so if the
                // config is set again before then, the newer one is applied.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        IPatchRedirector postRedirector = PatchRedirectCenter.getRedirector(31199, (short) 32);
                        if (postRedirector != null) {
                            postRedirector.redirect((short) 32, ChannelBar.this);
                            return;
                        }
                        mChannelBarListManager.setConfig(mChannelBarConfig);
                    }
                });
            } else {
                // Without an extra view the config is applied at once and the current indicator
                // view is kept.
                mChannelBarListManager.setConfig(mChannelBarConfig);
            }
        }
    }

    public ChannelBarConfig getChannelBarConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 14);
        if (redirector != null) {
            return (ChannelBarConfig) redirector.redirect((short) 14, this);
        }
        return mChannelBarConfig;
    }

    public View getItemViewAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 26);
        if (redirector != null) {
            return (View) redirector.redirect((short) 26, this, i);
        }
        // Returns null when initView has not yet created the controller.
        if (mChannelBarListManager == null) {
            return null;
        } else {
            return mChannelBarListManager.getViewAt(i);
        }
    }

    public boolean canRecycleViewScrollHorizontally() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this);
        }
        if (mListView == null) {
            return false;
        } else {
            // canScrollHorizontally(1) tests scrolling toward the right and -1 toward the left;
            // either one means the content is wider than the list.
            if (mListView.canScrollHorizontally(1) || mListView.canScrollHorizontally(-1)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void registerService(ChannelBarMarker service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, service);
            return;
        }
        // Null services are ignored, and contains uses equals, so a service equal to one already
        // registered is not added again.
        if (service != null) {
            if (!mChannelBarServiceList.contains(service)) {
                mChannelBarServiceList.add(service);
            }
        }
    }

    public List<ChannelBarMarker> getChannelBarServiceList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 28);
        if (redirector != null) {
            return (List) redirector.redirect((short) 28, this);
        }
        // Returns the live list itself, so any change the caller makes alters the registered
        // services.
        return mChannelBarServiceList;
    }

    public RecyclerView getListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31199, (short) 31);
        if (redirector != null) {
            return (RecyclerView) redirector.redirect((short) 31, this);
        }
        return mListView;
    }

    /**
     * Skin callback that refreshes its ChannelBar whenever applySkin is called.
     */
    public static class SkinRefreshListener extends WeakSkinHolder<ChannelBar> {
        public SkinRefreshListener(ChannelBar target) {
            super(target);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31198, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, target);
            }
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31198, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            ChannelBar target = get();
            // get() can return null, and then the skin change is ignored.
            if (target != null) {
                target.refresh();
            }
        }
    }
}
