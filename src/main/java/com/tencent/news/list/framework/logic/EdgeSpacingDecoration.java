/*
 * Sets horizontal insets for each RecyclerView item so the first item gets its own leading gap and
 * the last its own trailing gap, while other items get a trailing gap of spacing. The constructor
 * fixes the three widths, and getItemOffsets reads them on each layout pass. The method's own body
 * sets no top or bottom inset.
 */
package com.tencent.news.list.framework.logic;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 处理item之间及两边间距不同的问题
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration{
    // 间距
    public int spacing;
    //第一个item左边间距
    public int firstSpacing;
    //最后一个item后面的间距
    public int lastSpacing;
    public EdgeSpacingDecoration(int spacing, int firstSpacing, int lastSpacing){
        // When a redirector is found, the arguments are handed to it and this body returns before
        // assigning any field.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30722, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2,
                    new Object[]{this, Integer.valueOf(spacing), Integer.valueOf(firstSpacing), Integer.valueOf(lastSpacing)});
            return;
        }
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30722, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, outRect, view, parent, state);
            return;
        }
        // The base call clears outRect to zero, so middle items end with left 0 and right spacing.
        // With spacing 8, firstSpacing 16, lastSpacing 16 and three items, the lefts are 16, 0, 0
        // and the rights are 8, 8, 16.
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition=parent.getChildAdapterPosition(view);
        // A missing adapter counts as zero items, so isLast then holds only for a view whose
        // adapter position is -1.
        final int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();

        final boolean isFirst = itemPosition == 0;
        // With one item, the item gets firstSpacing on the left and lastSpacing on the right.
        final boolean isLast =  itemPosition==itemCount-1;
        // The right gap defaults to spacing for every item. Only the last item replaces it.
        outRect.right=spacing;
        if (isFirst){
            outRect.left=firstSpacing;
        }
        if (isLast){
            outRect.right=lastSpacing;
        }
    }
}
