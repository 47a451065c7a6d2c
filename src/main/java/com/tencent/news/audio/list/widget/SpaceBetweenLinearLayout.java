/*
 * A horizontal or vertical LinearLayout whose addViewWithSpace methods put a zero-size Space with
 * weight 1 in front of each new child when children already exist, so leftover room is split
 * evenly between items. The first child added gets no space. Plain addView calls insert no space.
 */
package com.tencent.news.audio.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;

public class SpaceBetweenLinearLayout extends LinearLayout {
    public SpaceBetweenLinearLayout(Context context) {
        super(context);
    }

    public SpaceBetweenLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceBetweenLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addViewWithSpace(View child) {
        tryAddSpace(-1);
        super.addView(child);
    }

    /**
     * Returns whether a Space was inserted; the callers use this to shift the child's index. An
     * index of -1 appends the Space at the end, exactly like addView(space).
     */
    private boolean tryAddSpace(int index) {
        if (getChildCount() == 0) {
            return false;
        }
        Space space = new Space(getContext());
        LayoutParams layoutParams = new LayoutParams(0, 0);
        layoutParams.weight = 1f;
        space.setLayoutParams(layoutParams);
        addView(space, index);
        return true;
    }

    public void addViewWithSpace(View child, int index) {
        // The child goes immediately after the inserted Space. A non-negative index becomes
        // index+1, while -1 appends both the Space and the child at the end. For example, [A] plus
        // addViewWithSpace(C, -1) gives [A, Space, C].
        super.addView(child, tryAddSpace(index) && index >= 0 ? index + 1 : index);
    }

    public void addViewWithSpace(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, tryAddSpace(index) && index >= 0 ? index + 1 : index, params);
    }
}
