/*
 * Frame layout used as a stretchable header whose height ranges from defaultHeight up to
 * maxHeight, both derived from dimension resources in initView. Callers resize it through
 * setHeight, which clamps the value and requests a new layout. onMeasure then reports that height,
 * and onLayout pins the view given to setMoveBiggerView to the bottom edge and keeps the view
 * given to setMoveLittleView centred at the default height. DEFAULT_Y is static, so every instance
 * and PullHeaderListView read one shared value, which each local initView run or setDefaultY call
 * overwrites.
 */
package com.tencent.news.ui.view.PullHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.ImageIds;

public class HeaderViewBase extends FrameLayout {
    /**
     * Offset subtracted from maxHeight to get defaultHeight; shared by all instances, so the last
     * write wins for everyone, though only the writing instance recomputes its defaultHeight.
     */
    public static int DEFAULT_Y = 0;
    /**
     * Smallest height the header takes: maxHeight - DEFAULT_Y, e.g. 400 - 150 = 250 px.
     */
    public int defaultHeight;
    /**
     * Height used by the next measure; setHeight keeps it within defaultHeight and maxHeight, and
     * onMeasure raises it to defaultHeight if needed.
     */
    public int mHeight;
    public int maxHeight;
    private ImageView moveBiggerView;
    private LinearLayout moveLittleView;
    private Context mContext;

    public HeaderViewBase(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        DEFAULT_Y = getResources().getDimensionPixelOffset(ImageIds.IMAGE_14);
        this.maxHeight = getResources().getDimensionPixelOffset(ImageIds.IMAGE_15);
        int i = this.maxHeight;
        // Both start equal, so a fresh header measures at its collapsed height.
        this.defaultHeight = i - DEFAULT_Y;
        this.mHeight = i - DEFAULT_Y;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, Boolean.valueOf(z), Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // FrameLayout has already placed the children; the two registered views are then
        // positioned again over that result.
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        if (this.moveBiggerView != null) {
            int measuredHeight2 = this.moveBiggerView.getMeasuredHeight();
            // Bottom-aligned: a 120 px tall view in a 300 px header spans 180 to 300, so it moves
            // down with the bottom edge as the header grows.
            this.moveBiggerView.layout(0, measuredHeight - measuredHeight2, measuredWidth, measuredHeight);
        }
        if (this.moveLittleView != null) {
            // Band of defaultHeight centred vertically: header 300 and defaultHeight 250 give top
            // 25 and bottom 275; at the collapsed height it spans the whole header.
            this.moveLittleView.layout(0, (measuredHeight - this.defaultHeight) / 2, measuredWidth, this.defaultHeight + ((measuredHeight - this.defaultHeight) / 2));
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // super.onMeasure still measures the children, whose measured heights onLayout uses,
        // before this view's own size replaces the result.
        super.onMeasure(i, i2);
        int size = View.MeasureSpec.getSize(i);
        // Covers a defaultHeight raised by setDefaultY above the current mHeight.
        if (this.mHeight < this.defaultHeight) {
            this.mHeight = this.defaultHeight;
        }
        // Width follows the parent's spec size whatever its mode; height is mHeight.
        setMeasuredDimension(size, this.mHeight);
    }

    public void setDefaultY(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, i);
            return;
        }
        DEFAULT_Y = i;
        // mHeight is not adjusted and no layout is requested here; the next onMeasure lifts
        // mHeight if the new defaultHeight is larger.
        this.defaultHeight = this.maxHeight - i;
    }

    public void setHeight(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, i);
            return;
        }
        // Clamp between the default and the maximum header height.
        int max = Math.max(Math.min(i, this.maxHeight), this.defaultHeight);
        // With default 250 and max 400, 500 becomes 400 and 100 becomes 250; an unchanged value
        // requests no layout.
        if (max != this.mHeight) {
            this.mHeight = max;
            requestLayout();
        }
    }

    public void setMoveBiggerView(ImageView imageView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, imageView);
            return;
        }
        // Only stored for positioning in onLayout; it is not added as a child here.
        this.moveBiggerView = imageView;
    }

    public void setMoveLittleView(LinearLayout linearLayout) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, linearLayout);
            return;
        }
        // Only stored for positioning in onLayout; it is not added as a child here.
        this.moveLittleView = linearLayout;
    }

    public HeaderViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mContext = context;
        initView();
    }

    public HeaderViewBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31725, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mContext = context;
        initView();
    }
}
