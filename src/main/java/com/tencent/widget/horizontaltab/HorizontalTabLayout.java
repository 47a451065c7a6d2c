package com.tencent.widget.horizontaltab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of text tabs bound to a ViewPager: one tab per page, titled by the adapter's
 * page title. A tap selects the tab's page; the selected tab is shown bold and kept in view, and
 * the listener hears each selection (and each tap on the tab already selected).
 */
public class HorizontalTabLayout extends HorizontalScrollView {

    public interface OnTabSelectListener {
        /** A tab became selected; isAfterClick tells whether a tap (not a page swipe) did it. */
        void onTabSelected(int index, boolean isAfterClick);

        /** The tab already selected was tapped again. */
        void onTabReselected(int index);
    }

    public final LinearLayout tabsContainer;
    public ViewPager viewPager;
    public OnTabSelectListener onTabSelectListener;
    public int currentTab;
    public int selectedTextColor = Color.WHITE;
    public int normalTextColor = Color.parseColor("#99FFFFFF");

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            boolean changed = position != currentTab;
            currentTab = position;
            updateTabStyles();
            scrollToCurrentTab();
            if (changed && onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(position, false);
            }
        }
    };

    public HorizontalTabLayout(Context context) {
        this(context, null);
    }

    public HorizontalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            currentTab = viewPager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /** Where the tabs sit when they do not fill the width (Gravity.START, CENTER, ...). */
    public void setContainerGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabsContainer.getLayoutParams();
        params.gravity = gravity | Gravity.CENTER_VERTICAL;
        tabsContainer.setLayoutParams(params);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public final void onTabClick(int index) {
        if (index == currentTab) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselected(index);
            }
            return;
        }
        currentTab = index;
        updateTabStyles();
        scrollToCurrentTab();
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(index, true);
        }
    }

    public final void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedTextColor : normalTextColor);
            tab.getPaint().setFakeBoldText(selected);
            tab.invalidate();
        }
    }

    /** Scrolls so that the selected tab sits in the middle, as far as the row allows. */
    public final void scrollToCurrentTab() {
        final View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
