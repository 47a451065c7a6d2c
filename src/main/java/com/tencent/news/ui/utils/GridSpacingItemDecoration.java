/*
 * Spaces out a two-column grid. Even adapter positions form the left column and odd ones the
 * right, each getting spacing on the side facing the other column. Every item below the first row
 * gets top spacing.
 */
package com.tencent.news.ui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position % 2 == 0) {
            // The gap between columns totals twice horizontalSpacing, one share from each
            // neighbour.
            outRect.right = horizontalSpacing;
        } else {
            outRect.left = horizontalSpacing;
        }
        // Positions 0 and 1 make up the first row. From position 2 on, items are separated
        // vertically, so position 3 gets left and top spacing.
        if (position > 1) {
            outRect.top = verticalSpacing;
        }
    }
}
