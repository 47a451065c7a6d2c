/*
 * Adds a fixed horizontal gap after every RecyclerView item except the last, and leaves drawing to
 * the base class.
 */
package com.tencent.news.widget.nb.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(int spacing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, spacing);
            return;
        }
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28372, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, outRect, view, parent, state);
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        // Only items before the last get the gap on their right side. With 5 items and spacing 10,
        // positions 0 to 3 get 10 pixels and position 4 gets none, so no trailing space follows
        // the row. A view with no adapter position (-1) also gets the gap, unless the adapter is
        // empty, because then the count minus one is -1 as well.
        if ((parent.getAdapter().getItemCount() - 1) != itemPosition) {
            outRect.set(0, 0, spacing, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28372, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, c, parent, state);
            return;
        }
        super.onDraw(c, parent, state);
    }
}
