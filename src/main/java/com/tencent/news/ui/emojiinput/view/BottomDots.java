/*
 * Draws a page indicator: a row of plain dots plus one separate selected dot that is slid over the
 * row with translationX. refreshUI grows or shrinks the row by the difference from the last count
 * and resets the selection to the first dot. setSelectedDot jumps to a page and onScroll follows a
 * fractional scroll position, both using a step of DOT_SIZE + DOT_MARGIN per page. Call isBlack
 * before refreshUI if new dots should get the dark style, because plain dots take their color only
 * when created. Every method and constructor defers to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;

/**
 * Emoji下方的小圆点，一个在颜色更深，并且会进行位移，代表当前所处的第几页。
 */

public class BottomDots extends FrameLayout {

    /**
     * Static yet reassigned by every instance's init from that view's resources, so all instances
     * share the last values read.
     */
    private static int DOT_SIZE;
    private static int DOT_MARGIN;

    private Context mContext;

    private boolean mIsBlack;

    private View mSelectedDot;
    private LinearLayout mDotWrapper;

    /**
     * Count of dots added so far; starts at 0, so the first refreshUI with a count above 0 adds
     * all of them.
     */
    private int mCurrentDotCount;
    /**
     * Set by setSelectedDot and reset to 0 by refreshUI.
     */
    private int mSelectedPos;


    public BottomDots(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mContext = context;
        init();
    }

    public BottomDots(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mContext = context;
        init();
    }

    public BottomDots(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        DOT_SIZE = getResources().getDimensionPixelOffset(ResourceIds.dotSize);
        DOT_MARGIN = getResources().getDimensionPixelOffset(ResourceIds.emojiMargin);

        // Inflated with attachToRoot true, so the two lookups below search this view's new
        // children; the layout has to contain both ids or later calls fail on null views.
        LayoutInflater.from(mContext).inflate(StyleIds.BOTTOM_DOTS, this, true);
        mDotWrapper = findViewById(ViewIds.DOT_WRAPPER);
        mSelectedDot = findViewById(ViewIds.SELECTED_DOT);
    }

    /**
     * Recolors only the selected dot; plain dots already in the row keep their old color, while
     * createNewDot reads mIsBlack for dots added later.
     */
    public void isBlack(boolean isBlack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isBlack);
            return;
        }
        mIsBlack = isBlack;
        if (mIsBlack) {
            SkinHelper.setViewBackgroundRes(mSelectedDot, ResIdsPrimary.selectedDotBlack);
        } else {
            SkinHelper.setViewBackgroundRes(mSelectedDot, ResIdsPrimary.selectedDot);
        }
    }

    /**
     * Moves the selected dot continuously between pages. Example with DOT_SIZE 10 and DOT_MARGIN
     * 6: position 1 and offset 0.5 give 16 * 1.5 = 24 px, halfway between dot 1 at 16 and dot 2 at
     * 32.
     */
    public void onScroll(int position, float positionOffset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset)});
            return;
        }
        mSelectedDot.setTranslationX((DOT_SIZE + DOT_MARGIN) * (position + positionOffset));
    }

    public void refreshUI(int dotCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, dotCount);
            return;
        }
        // Because the count starts at 0, an early refreshUI(0) returns here and leaves the
        // visibility unchanged.
        if (dotCount == mCurrentDotCount) {
            // 和之前一样就不用刷新了
            return;
        }
        if (dotCount <= 1) {
            // 只有一页或者没有页就隐藏
            setVisibility(GONE);
        } else  {
            setVisibility(VISIBLE);
        }

        // The selected dot goes back to the left edge, matching the reset of mSelectedPos to the
        // first page.
        mSelectedDot.setX(0);
        mSelectedPos = 0;

        // Only the difference is applied. Going from 3 to 5 adds two dots at the end; going from 5
        // to 2 removes three from the end.
        int deltaDotCount = dotCount - mCurrentDotCount;
        if (deltaDotCount > 0) {
            for (int i = 0; i < deltaDotCount; i++) {

                // Only a dot created while the row is empty, meaning mCurrentDotCount + i is 0, is
                // treated as the first one and gets no left margin.
                View newDot = createNewDot(mCurrentDotCount + i == 0);
                mDotWrapper.addView(newDot);
            }
        } else {
            for (int i = 0; i < -deltaDotCount; i++) {
                removeDot();
            }
        }

        mCurrentDotCount = dotCount;
    }

    /**
     * The first dot has no left margin and each later dot has DOT_MARGIN, so dot i starts at i *
     * (DOT_SIZE + DOT_MARGIN), the same offset the selected dot is translated by.
     */
    private View createNewDot(boolean isFirst) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this, isFirst);
        }
        View dot = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DOT_SIZE, DOT_SIZE);
        if (!isFirst) {
            lp.setMargins(DOT_MARGIN, 0, 0, 0);
        }
        dot.setLayoutParams(lp);
        if (mIsBlack) {
            SkinHelper.setViewBackgroundRes(dot, ResIdsPrimary.unselectedDotBlack);
        } else {
            SkinHelper.setViewBackgroundRes(dot, ResIdsPrimary.unselectedDot);
        }

        return dot;
    }

    private void removeDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Guards against an empty row, so extra removals do nothing.
        int childCount = mDotWrapper.getChildCount();
        if (childCount <= 0) {
            return;
        }

        mDotWrapper.removeView(mDotWrapper.getChildAt(childCount - 1));
    }

    /**
     * Positions at or beyond the current dot count are ignored. Otherwise, for example, position 2
     * with DOT_SIZE 10 and DOT_MARGIN 6 moves the dot to 32 px.
     */
    public void setSelectedDot(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31603, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, position);
            return;
        }
        if (position >= mCurrentDotCount) {
            return;
        }
        mSelectedDot.setTranslationX((DOT_SIZE + DOT_MARGIN) * position);

        mSelectedPos = position;
    }
}
