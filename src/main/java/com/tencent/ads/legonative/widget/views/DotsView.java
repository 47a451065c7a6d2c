/*
 * Shows a centered horizontal row of page-indicator dots, one ImageView per page, with exactly one
 * lit dot. The constructor builds the row with the first dot lit, and setPageSelect relights the
 * row later.
 */
package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ads.legonative.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DotsView extends LinearLayout {
    private List<ImageView> dots = new ArrayList<ImageView>();
    public DotsView (Context context, int pageCount) {
        super(context);
        initView(pageCount);
    }

    private void initView (int pageCount) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        removeAllViews();
        // Clearing both the child views and the list keeps dots in step with the views actually
        // shown; a pageCount of 0 or less leaves the row empty.
        dots.clear();

        for (int i=0; i<pageCount; ++i) {
            ImageView dot = new ImageView(getContext());
            // Only left padding, in raw pixels, so the dots are spaced 10 px apart with the gap
            // before each dot.
            dot.setPadding(10, 0, 0, 0);

            if (i == 0) {
                dot.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_dot_light.png"));
            } else {
                dot.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_dot_normal.png"));
            }

            addView(dot);
            dots.add(dot);
        }
    }

    /**
     * An index outside 0..pageCount-1 lights no dot. Each call decodes the bitmaps from assets
     * again for every dot.
     */
    public void setPageSelect (int selectPage) {
        for (int i=0; i<dots.size(); ++i) {
            ImageView dot = dots.get(i);
            if (i == selectPage) {
                dot.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_dot_light.png"));
            } else {
                dot.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_dot_normal.png"));
            }
        }
    }
}
