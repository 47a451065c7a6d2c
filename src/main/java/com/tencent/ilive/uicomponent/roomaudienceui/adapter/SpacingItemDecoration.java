/*
 * Adds pixel gaps around the items of a linear RecyclerView list. The constructor converts a dp
 * value to pixels once and fixes the axis. getItemOffsets then reads both fields for every item,
 * so a vertical list gets left, right and bottom gaps. A horizontal list gets a right gap on each
 * item and a left gap before the first item only.
 */
package com.tencent.ilive.uicomponent.roomaudienceui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int orientation;

    public SpacingItemDecoration(Context context, int spaceDp, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(spaceDp), Integer.valueOf(mode)});
            return;
        }
        // Only the two LinearLayoutManager axis constants are accepted; any other value throws
        // before either field is set.
        if (mode != LinearLayoutManager.VERTICAL && mode != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("wrong mode parameter set...");
        }
        this.spacing = DisplayUtils.dpToPx(context, spaceDp);
        this.orientation = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33605, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, outRect, view, parent, state);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.right = spacing;
            // Only position 0 gets a left gap, so no gap is doubled; with spacing 8 px, three
            // items lay out as 8|A|8|B|8|C|8.
            if ((parent.getChildPosition(view) == 0)) {
                outRect.left = spacing;
            }
        }
    }
}
