/*
 * Shows one dot per page of a bound ViewPager and restyles the dots as pages are selected. Callers
 * bind a ViewPager and a PagerAdapter, may override shapes or sizes, and then call
 * notifyDataChanged. That call rebuilds every dot from the adapter count and current item and
 * registers the page listener. Sizes, backgrounds, the gap and the single-dot rule come from
 * styled attributes with resource defaults. One helper sets each dot's size, background and layout
 * params, and it is used both when dots are built and when a page changes.
 */
package com.tencent.news.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.utils.lang.ThrowableUtils;
import com.tencent.news.utils.view.DimenUtils;

public class ViewPagerDots extends LinearLayout {

    private int mSelectedDotBgRes;  //选择点的颜色
    private int mUnSelectedDotBgRes;   //未选择点的颜色
    private float mSelectedDotWidth;  //选择点的宽度（圆点的直径）
    private float mSelectedDotHeight;  //选择点的高度（圆点的直径）
    private float mUnselectedDotWidth;   //未选择点的宽度（圆点的直径）
    private float mUnselectedDotHeight;   //未选择点的高度（圆点的直径）
    private float mGapSize;  //间距大小
    /**
     * Defaults to true, so a single page hides the whole indicator.
     */
    private boolean mGoneWhenOneDot; //只有一个点时，不显示
    private ViewPager mViewPager;
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener;
    private PagerAdapter mAdapter;
    /**
     * Starts at 0 and is set to the current item on each rebuild, then advanced by the page
     * listener.
     */
    private int mSelectedDotPosition;

    public ViewPagerDots(Context context) {
        this(context, null);
    }

    public ViewPagerDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once and reused, so notifyDataChanged can unregister and re-register the same
        // instance.
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages beyond the number of dots (for example, if the adapter grew without a
                // rebuild) are ignored.
                if (position > getChildCount() - 1) {
                    return;
                }
                View selectView = getChildAt(position);
                ViewPagerDots.this.setSelectDotAttrs(selectView, true);
                // The old dot is restyled and the index advanced only when the stored index is in
                // range; otherwise the new dot turns selected while the stored index stays where
                // it was.
                if (mSelectedDotPosition >= 0 && mSelectedDotPosition <= getChildCount() - 1) {
                    View lastSelected = getChildAt(mSelectedDotPosition);
                    ViewPagerDots.this.setSelectDotAttrs(lastSelected, false);
                    mSelectedDotPosition = position;
                }
            }
        };
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ComponentAttrs.viewPagerDotsAttrs, defStyleAttr, 0);

        // One TypedValue is reused for both lookups; a background is taken only when the attribute
        // is present, otherwise the layout default is used.
        TypedValue bgValue = new TypedValue();
        if (typedArray.getValue(ComponentAttrs.selectedDotBg, bgValue)) {
            mSelectedDotBgRes = bgValue.resourceId;
        } else {
            mSelectedDotBgRes = LayoutIds.selectedDotBg;
        }

        if (typedArray.getValue(ComponentAttrs.unselectedDotBg, bgValue)) {
            mUnSelectedDotBgRes = bgValue.resourceId;
        } else {
            mUnSelectedDotBgRes = LayoutIds.unselectedDotBg;
        }

        mSelectedDotWidth = typedArray.getDimension(ComponentAttrs.selectedDotWidth,
                DimenUtils.getDimenPx(ResourceIds.selectedDotWidth));
        mSelectedDotHeight = typedArray.getDimension(ComponentAttrs.selectedDotHeight,
                DimenUtils.getDimenPx(ResourceIds.dotSize));
        mUnselectedDotWidth = typedArray.getDimension(ComponentAttrs.unselectedDotWidth,
                DimenUtils.getDimenPx(ResourceIds.dotSize));
        mUnselectedDotHeight = typedArray.getDimension(ComponentAttrs.unselectedDotHeight,
                DimenUtils.getDimenPx(ResourceIds.dotSize));
        mGapSize = typedArray.getDimension(ComponentAttrs.gapSize,
                DimenUtils.getDimenPx(ResourceIds.dotGap));
        mGoneWhenOneDot = typedArray.getBoolean(ComponentAttrs.goneWhenOneDot,
                true);

        typedArray.recycle();
    }

    /**
     * 绑定 ViewPager
     */
    public ViewPagerDots bindViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    /**
     * 绑定 PagerAdapter
     */
    public ViewPagerDots bindAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    /**
     * 数据改变最后调用
     */
    public void notifyDataChanged() {
        // Both bindings are required: debug builds throw, other builds leave the dots as they are.
        if (mAdapter == null || mViewPager == null) {
            ThrowableUtils.rethrowIfDebug(new IllegalStateException());
            return;
        }
        int count = mAdapter.getCount();
        int selectedPosition = mViewPager.getCurrentItem();
        // Every dot is rebuilt from scratch, so styling applied earlier, including custom shape or
        // size, is reapplied from the current fields.
        this.removeAllViews();
        // Only a count of exactly 1 hides the view; a count of 0 stays visible with no children.
        if (count == 1 && mGoneWhenOneDot) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            setSelectDotAttrs(view, i == selectedPosition);
            // Example: 3 pages with current item 1 give unselected, selected, unselected. The
            // first two dots get the gap as a right margin (horizontal) or bottom margin
            // (vertical); the last gets none.
            if (i != count - 1) {
                int orientation = this.getOrientation();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The params installed just before by setSelectDotAttrs are
                // LinearLayout.LayoutParams, which extend MarginLayoutParams, so this check passes
                // for new dots.
                if (params instanceof MarginLayoutParams) {
                    if (orientation == HORIZONTAL) {
                        ((MarginLayoutParams) params).rightMargin = (int) mGapSize;
                    }
                    if (orientation == VERTICAL) {
                        ((MarginLayoutParams) params).bottomMargin = (int) mGapSize;
                    }
                }
            }
            this.addView(view);
            if (i == selectedPosition) {
                mSelectedDotPosition = i;
            }
        }

        // Removed before adding so repeated rebuilds never register the listener twice.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * 设置自定义点形状
     */
    public ViewPagerDots setCustomShape(@DrawableRes int selectDotBgRes, @DrawableRes int unselectedDotBgRes) {
        // Only the fields change; existing dots keep their look until the next rebuild or page
        // change restyles them.
        mSelectedDotBgRes = selectDotBgRes;
        mUnSelectedDotBgRes = unselectedDotBgRes;
        return this;
    }

    /**
     * 设置自定义点大小
     */
    public ViewPagerDots setCustomSize(int selectedDotWidth, int selectedDotHeight,
                                       int unselectedDotWidth, int unselectedDotHeight) {
        // Values are in pixels and, like the shape setter, only affect dots styled after this
        // call.
        mSelectedDotWidth = selectedDotWidth;
        mSelectedDotHeight = selectedDotHeight;
        mUnselectedDotWidth = unselectedDotWidth;
        mUnselectedDotHeight = unselectedDotHeight;
        return this;
    }

    /**
     * 设置view的 attr 信息
     */
    private void setSelectDotAttrs(View view, boolean select) {
        int width = (int) (select ? mSelectedDotWidth : mUnselectedDotWidth);
        int height = (int) (select ? mSelectedDotHeight : mUnselectedDotHeight);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params are created only for a dot that has none. The cross-axis gravity centres dots of
        // unequal size on one line.
        if (params == null) {
            params = new LayoutParams(width, height);
            int orientation = this.getOrientation();
            if (orientation == HORIZONTAL) {
                ((LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
            }
            if (orientation == VERTICAL) {
                ((LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
        // Applied on every call, so an existing dot switches between selected and unselected size
        // without losing its gap margin.
        params.width = width;
        params.height = height;
        // The background goes through the skin helper, which takes a drawable resource id rather
        // than a drawable.
        SkinUtil.setBackgroundResource(view, select ? mSelectedDotBgRes : mUnSelectedDotBgRes);
        view.setLayoutParams(params);
    }


}
