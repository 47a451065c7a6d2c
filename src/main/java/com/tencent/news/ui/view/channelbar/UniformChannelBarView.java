/*
 * A FrameLayout that wraps a horizontal or vertical indicator channel bar and keeps it in step
 * with a ViewPager or a VerticalViewPagerImpl2. Each setViewPager call picks the orientation,
 * builds a new inner bar and replays the stored channel data and current index into it. Before
 * that, data and listeners have no bar to reach, so setChannelInfo only stores the data and
 * returns false. Tab taps go through onTabWidgetListener to the outside listener and to
 * setCurrentTab, which moves the pager. Page scrolls and selections flow the other way through
 * onPageChangeListener. Colors are kept as resource ids and resolved in applySkin while the view
 * is attached.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.model.ChannelBarItem;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.widget.verticalviewpager.VerticalViewPagerImpl2;

import java.util.List;

public final class UniformChannelBarView extends FrameLayout implements Skinnable {

    private static final String TAG = "UniformChannelBarView";

    /**
     * Null until setViewPager runs; each of its calls replaces this with a new instance.
     */
    private AbsIndicatorChannelBar mChannelBar;
    /**
     * Kept so a rebuilt bar can be refilled; also bounds the indices that setCurrentTab accepts.
     */
    private List<? extends ChannelBarItem> mChannelData;

    /**
     * Last selected index, 0 by default, which is reselected whenever the bar is rebuilt.
     */
    private int mCurIdx;
    @Nullable
    private OnTabChangedListener mOnTabChangedListener;

    public interface OnTabChangedListener {
        void onTabSelected(int index);

        void onTabChanged(int preIdx, int curIdx);
    }

    /**
     * Resource ids, not color values; applySkin resolves all four through
     * SkinHelper.getThemeColor.
     */
    @ColorRes
    private int focusColor, normalColor, indicatorColor, bgColor;

    private ViewPager mViewPager;
    private VerticalViewPagerImpl2 mVerticalViewPager;

    public UniformChannelBarView(Context context) {
        this(context, null);
    }

    public UniformChannelBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniformChannelBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults match the horizontal palette until setThemeColorInternal overwrites them.
        focusColor = ResColors.channelTabFocus;
        normalColor = ResColors.channelTabNormal;
        indicatorColor = ResColors.channelIndicator;
        bgColor = ResColors.channelBarBg;
    }

    /**
     * The previous bar loses its tab listener before the field is replaced, so it no longer
     * reports taps.
     */
    private void initIndicatorBar(int orientation) {
        if (mChannelBar != null) {
            mChannelBar.setOnTabChangeListener(null);
        }

        // Must run before the listener line, because it is what creates mChannelBar; on the first
        // call the field is still null.
        setThemeColorInternal(orientation);
        mChannelBar.setOnTabChangeListener(onTabWidgetListener);
        this.addView(mChannelBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 更新方向
        LinearLayoutManager layoutManager = mChannelBar.getTabLayoutManager();
        if (layoutManager != null) {
            layoutManager.setOrientation(orientation);
        }
        // Replays stored data, then the stored index, which also moves any attached pager to that
        // page without animation.
        setChannelInfo(mChannelData);
        setCurrentTab(mCurIdx);
    }

    private void setThemeColorInternal(int orientation) {
        if (orientation == LinearLayout.VERTICAL) {
            mChannelBar = new IndicatorChannelBarVertically(getContext());
            // Vertical bars use their own focus and normal colors but share the indicator and
            // background colors with horizontal bars.
            setThemedColor(ResColors.verticalTabFocus, ResColors.verticalTabNormal, ResColors.channelIndicator, ResColors.channelBarBg);
        } else {
            mChannelBar = new IndicatorChannelBarHorizontally(getContext());
            setThemedColor(ResColors.channelTabFocus, ResColors.channelTabNormal, ResColors.channelIndicator, ResColors.channelBarBg);
        }
    }

    @Override
    public void applySkin() {
        // Before any setViewPager call, skin changes only update the stored ids.
        if (mChannelBar != null) {
            mChannelBar.updateColors(
                    SkinHelper.getThemeColor(focusColor),
                    SkinHelper.getThemeColor(normalColor),
                    SkinHelper.getThemeColor(indicatorColor),
                    SkinHelper.getThemeColor(bgColor)
            );
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skin binding lasts from attach to detach, so skin callbacks arrive only while the view
        // is in a window.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }

    /**
     * Reaches only the current bar: a creator set before setViewPager, or before a rebuild, is not
     * passed on to the new bar.
     */
    public void setChannelBarViewHolderCreator(@Nullable ChannelTabView.ViewHolderCreator viewHolderCreator) {
        if (mChannelBar != null) {
            mChannelBar.setChannelBarViewHolderCreator(viewHolderCreator);
        }
    }

    /**
     * Null is ignored and keeps the earlier data. Non-null data is stored even with no bar yet
     * (returning false) and is applied when the bar is built.
     */
    public final boolean setChannelInfo(List<? extends ChannelBarItem> data) {
        if (null == data) {
            return false;
        }
        mChannelData = data;
        if (mChannelBar != null) {
            mChannelBar.setChannelInfo(data);
            return true;
        }
        return false;
    }

    public final void setCurrentTab(int index) {
        // Indices rejected by CollectionUtils.hasIndex leave the bar, pagers and mCurIdx
        // unchanged.
        if (!CollectionUtils.hasIndex(mChannelData, index)) {
            return;
        }
        mCurIdx = index;

        if (mChannelBar != null) {
            mChannelBar.selectTab(index);
        }
        // If both pager kinds were set, both are moved; false turns off smooth scrolling.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
        if (mVerticalViewPager != null) {
            mVerticalViewPager.setCurrentItem(index, false);
        }
    }

    public final void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        mOnTabChangedListener = onTabChangedListener;
    }

    /**
     * True only when a bar exists, the item is non-null and the bar reports the update.
     */
    public boolean updateTab(ChannelBarItem item) {
        if (mChannelBar != null && item != null) {
            return mChannelBar.updateTab(item);
        }
        return false;
    }

    public final void setThemedColor(@ColorRes int focusColor,
                                     @ColorRes int normalColor,
                                     @ColorRes int indicatorColor,
                                     @ColorRes int bgColor) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.indicatorColor = indicatorColor;
        this.bgColor = bgColor;

        if (mChannelBar != null) {
            // Focus and normal are passed as raw resource ids while indicator and background are
            // resolved colors; applySkin later passes all four resolved.
            mChannelBar.initColors(
                    focusColor,
                    normalColor,
                    SkinHelper.getThemeColor(indicatorColor),
                    SkinHelper.getThemeColor(bgColor)
            );
        }
    }

    /**
     * 和ViewPager结合设置
     */
    public void setViewPager(ViewPager viewPager) {
        // Moves the page listener from the old pager to the new one, so the old pager stops
        // driving the bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(onPageChangeListener);
        }

        // Every call builds a new horizontal bar, even if the pager is unchanged.
        initIndicatorBar(LinearLayout.HORIZONTAL);
    }

    public void setViewPager(VerticalViewPagerImpl2 verticalViewPager) {
        if (mVerticalViewPager != null) {
            mVerticalViewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        mVerticalViewPager = verticalViewPager;
        if (mVerticalViewPager != null) {
            mVerticalViewPager.addOnPageChangeListener(onPageChangeListener);
        }

        // Every call builds a new vertical bar with the vertical tab colors.
        initIndicatorBar(LinearLayout.VERTICAL);
    }

    /*
     channelbar点击回调
     */
    private ChannelTabView.OnTabChangeListener onTabWidgetListener = new ChannelTabView.OnTabChangeListener() {

        @Override
        public void onTabReselected(int index) {
            if (mOnTabChangedListener != null) {
                mOnTabChangedListener.onTabSelected(index);
            }
        }

        @Override
        public void onTabChanged(int newTab, int oldTab) {
            // The outside listener gets the arguments as (oldTab, newTab), the reverse of this
            // callback's order; then setCurrentTab moves the pagers to the tapped tab.
            if (mOnTabChangedListener != null) {
                mOnTabChangedListener.onTabChanged(oldTab, newTab);
            }

            //同步channelbar和viewpager的状态
            setCurrentTab(newTab);
        }
    };

    /*
     ViewPager滑动回调
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Negative positions are dropped before they reach the bar's scroll offset.
            if (position < 0) {
                return;
            }
            mChannelBar.onPageScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Updates the bar and index directly rather than through setCurrentTab, so the pager
            // that fired this is not sent back to the same page.
            mChannelBar.switchTab(position);
            mCurIdx = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
