package com.tencent.ilive.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab titles of a ViewPager in a row: tapping a title selects its page, the selected title gets
 * the selected colour and an indicator line below it, and a tab can carry a red point.
 */
public class NewPagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;
    private float currentOffset;
    private int textColor = 0xFFFFFFFF;
    private int unSelectedTextColor = 0x80FFFFFF;
    private int indicatorHeight;
    private int indicatorTopMargin;
    private int textSizePx;
    private int tabBackground;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public NewPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(pager.getAdapter().getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View redPoint = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF3B30);
            redPoint.setBackground(dot);
            redPoint.setVisibility(View.GONE);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            tab.addView(redPoint, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            tab.setPadding(size * 2, 0, size * 2, 0);
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /** Shows or hides the red point of the tab at that position. */
    public void showRedPoint(boolean show, int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateTabStyles() {
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == selected ? textColor : unSelectedTextColor);
            title.setTypeface(typeface, typefaceStyle);
            if (textSizePx > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0 || indicatorHeight <= 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float top = getHeight() - indicatorHeight - indicatorTopMargin;
        canvas.drawRect(left, top, right, top + indicatorHeight, indicatorPaint);
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndictorTopMargin(int margin) {
        indicatorTopMargin = margin;
        invalidate();
    }

    public void setTextSize(int sizePx) {
        textSizePx = sizePx;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        typefaceStyle = style;
        updateTabStyles();
    }
}
