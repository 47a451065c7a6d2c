/*
 * Shows a row of page-indicator dots as a horizontal, centred LinearLayout. Dot images and sizes
 * come from XML attributes, with the shared resource ids and the static SIZE as defaults.
 * setPageTotalCount rebuilds one unselected ImageView per page. setCurrentPage then restyles every
 * child, giving the dot at the index the selected image and size. Call setPageTotalCount before
 * setCurrentPage, since the latter only touches existing children and casts each one to ImageView.
 */
package com.tencent.news.ui.my.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.utils.view.DimenUtils;

public class CircleView extends LinearLayout {

    /**
     * Both values are resolved once, at class load, from dimension resources. Both stay 0 when the
     * static redirector is present.
     */
    public static final int SIZE, WIDE_SIZE;

    private int mSelectedDotBgRes;
    private int mUnSelectedDotBgRes;

    private float mSelectedDotWidth;
    private float mSelectedDotHeight;
    private float mUnselectedDotWidth;
    private float mUnselectedDotHeight;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            SIZE = 0;
            WIDE_SIZE = 0;
        } else {
            SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.dotSize);
            WIDE_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.wideDotSize);
        }
    }

    public CircleView(Context context) {
        // The two-argument constructor runs the full setup first; the redirector check that
        // follows does not return early and cannot undo it.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        // Defaults are set before setAttrs, so they remain if obtainStyledAttributes returns null
        // and setAttrs exits early.
        mSelectedDotBgRes = LayoutIds.selectedDotBg;
        mUnSelectedDotBgRes = LayoutIds.unselectedDotBg;

        // All four sizes default to SIZE, so dots without attributes are square and equal whether
        // selected or not.
        mUnselectedDotWidth = mUnselectedDotHeight = mSelectedDotWidth = mSelectedDotHeight = SIZE;

        setAttrs(context, attrs);
        init();

    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setAttrs(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, ComponentAttrs.ATTRS);

        if (null == ta) return;

        try {
            mSelectedDotBgRes = ta.getResourceId(ComponentAttrs.SELECTED_DOT_BG, LayoutIds.selectedDotBg);
            mUnSelectedDotBgRes = ta.getResourceId(ComponentAttrs.UNSELECTED_DOT_BG, LayoutIds.unselectedDotBg);

            // getDimension returns float pixels, and later int casts truncate them; for example,
            // 7.8 becomes a 7 px dot.
            mSelectedDotWidth = ta.getDimension(ComponentAttrs.SELECTED_WIDTH, SIZE);
            mSelectedDotHeight = ta.getDimension(ComponentAttrs.SELECTED_HEIGHT, SIZE);

            mUnselectedDotWidth = ta.getDimension(ComponentAttrs.UNSELECTED_WIDTH, SIZE);
            mUnselectedDotHeight = ta.getDimension(ComponentAttrs.UNSELECTED_HEIGHT, SIZE);


        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle();
        }
    }

    public void setCurrentPage(int pageIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, pageIndex);
            return;
        }

        // If pageIndex is negative or at least the child count, no child matches, and every dot
        // gets the unselected style.
        for (int i = 0; i < this.getChildCount(); i++) {
            // Every child must be an ImageView, otherwise this cast throws ClassCastException.
            ImageView pv = (ImageView) getChildAt(i);
            ViewGroup.LayoutParams lp = pv.getLayoutParams();
            if (i == pageIndex) {

                SkinHelper.setImageViewRes(pv, mSelectedDotBgRes);

                lp.height = (int) mSelectedDotHeight;
                lp.width = (int) mSelectedDotWidth;
            } else {

                SkinHelper.setImageViewRes(pv, mUnSelectedDotBgRes);
                lp.height = (int) mUnselectedDotHeight;
                lp.width = (int) mUnselectedDotWidth;
            }
            // The params object is changed in place, so it is set again to have the view re-laid
            // out with the new size.
            pv.setLayoutParams(lp);

        }
    }

    public void setPageTotalCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31653, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, count);
            return;
        }

        // Clearing first keeps repeated calls from piling up dots.
        removeAllViews();
        // Zero or one page hides the row; a count above one shows it again.
        if (count <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // A count of zero or less adds nothing. New dots all start unselected, so no dot is
        // highlighted until setCurrentPage is called.
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            SkinHelper.setImageViewRes(view, mUnSelectedDotBgRes);
            LinearLayout.LayoutParams layoutParams = new LayoutParams((int) mUnselectedDotWidth, (int) mUnselectedDotHeight);
            // The 10 px left margin is raw pixels, not converted from dp, and it applies before
            // the first dot too; three dots take 30 px of margin.
            layoutParams.setMargins(10, 0, 0, 0);
            addView(view, layoutParams);
        }
    }
}
