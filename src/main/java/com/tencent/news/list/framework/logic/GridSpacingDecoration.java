/*
 * Computes grid insets so that columns share the horizontal spacing evenly and rows are separated
 * vertically by spacing. Each item's column and row come from its adapter position and spanCount.
 * reverseLayout chooses between a mode that also pads the outer left, right and top edges and a
 * mode that leaves those edges bare.
 */
package com.tencent.news.list.framework.logic;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 网格结构item间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    // 每行的item数量
    public int spanCount;
    // item的间距
    public int spacing;
    // 是否反转布局
    public boolean reverseLayout;

    public GridSpacingDecoration(int spanCount, int spacing, boolean reverseLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30721, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1,
                    new Object[]{this, Integer.valueOf(spanCount), Integer.valueOf(spacing), Boolean.valueOf(reverseLayout)});
            return;
        }
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30721, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, outRect, view, parent, state);
            return;
        }
        // spanCount must be non-zero, or the modulo throws ArithmeticException.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int row = position / spanCount;
        if (reverseLayout) {
            // Padded mode, with spanCount 3 and spacing 12, gives columns left/right of 12/4, 8/8
            // and 4/12, so every gap is 12, including the outer edges.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Padded mode puts spacing above the first row only and below every row. The other
            // mode puts it above every row after the first and below every row.
            if (row == 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Unpadded mode, with spanCount 3 and spacing 12, gives left/right of 0/8, 4/4 and
            // 8/0, so neighbours add up to 12 and the outer edges get nothing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (row > 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }

    }
}
