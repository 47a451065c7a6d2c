package com.tencent.news.tag.view.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.tag.module.TagResourceIdsB;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;

/**
 * One dot a page of a {@link RecyclerViewPager}: the current page's dot is wider and highlighted, and while
 * the pager scrolls the two pages in view share the highlight by the scrolled fraction
 * ({@link IndicatorSelectionTracker}).
 */
public class DotsIndicator extends LinearLayout implements PageIndicator {

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    @Nullable
    private RecyclerViewPager recyclerViewPager;

    @Nullable
    private RecyclerView.Adapter<?> observedAdapter;

    @Nullable
    private IndicatorSelectionTracker tracker;

    private final int dotSize;
    private final int selectedDotWidth;
    private final int dotSpacing;
    private final int normalColor;
    private final int selectedColor;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            onPagerScrolled();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        dotSize = DimenUtils.getDimen(TagResourceIdsB.dotsIndicatorSize);
        selectedDotWidth = dotSize * 2;
        dotSpacing = DimenUtils.getDimen(TagResourceIdsB.dotsIndicatorSpacing);
        normalColor = context.getResources().getColor(TagResourceIdsB.dotsIndicatorNormalColor);
        selectedColor = context.getResources().getColor(TagResourceIdsB.dotsIndicatorSelectedColor);
        attachTracker(new DotsTracker());
    }

    @Nullable
    public RecyclerViewPager getRecyclerViewPager() {
        return recyclerViewPager;
    }

    /**
     * Follows the given pager: one dot for each of its adapter's pages, moved along as it scrolls.
     */
    public void setRecyclerViewPager(@Nullable RecyclerViewPager pager) {
        if (recyclerViewPager != null) {
            recyclerViewPager.removeOnScrollListener(scrollListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        recyclerViewPager = pager;
        if (pager != null) {
            pager.addOnScrollListener(scrollListener);
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerAdapterDataObserver(dataObserver);
            }
        }
        refresh();
    }

    @Override
    public int getCount() {
        if (recyclerViewPager == null) {
            return 0;
        }
        LoopRecyclerAdapter adapter = recyclerViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getTrueItemCount();
    }

    @Override
    public int getCurrentItem() {
        if (recyclerViewPager == null) {
            return 0;
        }
        return Math.max(0, IndicatorViewUtils.getFirstVisiblePageIndex(recyclerViewPager));
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Rebuilds the dots for the pager's current page count and marks the current page.
     */
    @Override
    public void refresh() {
        int count = getCount();
        if (getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(dotSize / 2f);
                dot.setBackground(shape);
                LayoutParams params = new LayoutParams(dotSize, dotSize);
                params.leftMargin = i == 0 ? 0 : dotSpacing;
                addView(dot, params);
            }
        }
        int current = getCurrentItem();
        if (tracker != null) {
            tracker.startIndex = -1;
            tracker.endIndex = -1;
        }
        for (int i = 0; i < count; i++) {
            setDotFraction(i, i == current ? 1f : 0f);
        }
    }

    @Override
    public void attachTracker(@NonNull IndicatorSelectionTracker tracker) {
        this.tracker = tracker;
    }

    private void onPagerScrolled() {
        RecyclerViewPager pager = recyclerViewPager;
        if (pager == null || tracker == null || getChildCount() != getCount()) {
            refresh();
            return;
        }
        RecyclerView.LayoutManager layoutManager = pager.getLayoutManager();
        View first = layoutManager == null ? null : layoutManager.getChildAt(0);
        if (first == null || first.getWidth() == 0) {
            return;
        }
        int page = IndicatorViewUtils.getFirstVisiblePageIndex(pager);
        float offset = (pager.getPaddingLeft() - first.getLeft()) / (float) first.getWidth();
        tracker.onPageScrolled(page, Math.max(0f, Math.min(offset, 0.9999f)));
    }

    /**
     * A dot's share of the highlight: 1 is the current page's wide, highlighted dot, 0 a plain one.
     */
    private void setDotFraction(int position, float fraction) {
        View dot = getChildAt(position);
        if (dot == null) {
            return;
        }
        IndicatorViewUtils.applyViewWidth(dot, (int) (dotSize + (selectedDotWidth - dotSize) * fraction));
        if (dot.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) dot.getBackground()).setColor((Integer) argbEvaluator.evaluate(fraction, normalColor, selectedColor));
        }
    }

    private final class DotsTracker extends IndicatorSelectionTracker {
        @Override
        public int getItemCount() {
            return getChildCount();
        }

        @Override
        public void updateItemOffset(int position, int neighborPosition, float offset) {
            setDotFraction(position, 1f - offset);
            setDotFraction(neighborPosition, offset);
        }

        @Override
        public void deactivateItem(int position) {
            setDotFraction(position, 0f);
        }
    }
}
