/*
 * Shrinks the first ellipsizing TextView of a horizontal row so the row fits an exact width, and
 * can size a separate back view to match the children. In onMeasure, each visible child is
 * measured with unbounded width, the widths and margins are summed, and that TextView's max width
 * is cut by the overflow before the normal LinearLayout pass runs. After measuring, the view given
 * to setBackView gets its layout width and height from the children, the padding and this layout's
 * height.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EllipsizeLayout extends LinearLayout {
    private View mBackView;
    private int mBackRes;
    private int mNightBackRes;

    public EllipsizeLayout(Context context) {
        // Delegates to the two-argument constructor, whose redirector check runs before this one.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31685, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31685, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Only ever lowers the cap; when the sum fits, the view keeps the unlimited max width set
     * while measuring. Example: availableWidth 300, totalWidth 360 and a measured width of 200
     * give 200 - 60 = 140. An overflow wider than the view itself clamps to 0.
     */
    private void setMaxWidth(int totalWidth, TextView ellipsizeView, int availableWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31685, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(totalWidth), ellipsizeView, Integer.valueOf(availableWidth)});
            return;
        }
        if (totalWidth > availableWidth && ellipsizeView != null) {
            int maxWidth = ellipsizeView.getMeasuredWidth() - (totalWidth - availableWidth);
            ellipsizeView.setMaxWidth(maxWidth >= 0 ? maxWidth : 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31685, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Other orientations, and width modes other than EXACTLY, go straight to the normal
        // measure.
        if (getOrientation() == HORIZONTAL
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            TextView ellipsizeView = null;
            final int childCount = getChildCount();
            boolean skip = false;
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
            // UNSPECIFIED width lets each child report its full natural width, so the sum shows
            // the real overflow.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
            int measureWidth = 0;
            for (int i = 0; i < childCount; i++) {
                if (skip) {
                    break;
                }
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }
                if (child instanceof TextView) {
                    final TextView tView = (TextView) child;
                    if (tView.getEllipsize() != null) {
                        // Only the first visible ellipsizing TextView is adjusted. A second one is
                        // still measured and counted, and then the scan stops.
                        if (ellipsizeView == null) {
                            ellipsizeView = tView;
                            // 先取消最大宽度限制，以测量完整宽度
                            tView.setMaxWidth(Integer.MAX_VALUE);
                        } else {
                            skip = true;
                        }
                    }
                }
                measureChildWithMargins(child, childWidthMeasureSpec, 0,
                        heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A child without layout params is measured but not summed, and the scan stops.
                if (lp == null) {
                    skip = true;
                    continue;
                }
                // A child with positive weight is counted, and then the scan stops.
                skip = skip || lp.weight > 0;
                measureWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            setMaxWidth(measureWidth, ellipsizeView, availableWidth);

        }
        // The normal pass always runs, after any max-width change, so the TextView is measured
        // with its new cap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        onMeasureEnd();
    }

    /**
     * Does nothing until setBackView is called. The width is the sum of the visible children's
     * widths and horizontal margins plus this layout's left and right padding; the height is this
     * layout's measured height.
     */
    private void onMeasureEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31685, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (mBackView != null) {

            int maxHeight = getMeasuredHeight();
            int childCount = getChildCount();
            int measuredWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) view
                        .getLayoutParams();
                measuredWidth += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            measuredWidth += getPaddingLeft() + getPaddingRight(); // 加上容器的左右边距
            ViewGroup.LayoutParams vlp = mBackView.getLayoutParams();
            vlp.width = measuredWidth;
            vlp.height = maxHeight;
        }
    }

    /**
     * The view is not added as a child here; onMeasureEnd only rewrites its layout params on each
     * measure.
     */
    public void setBackView(View backView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31685, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, backView);
            return;
        }
        this.mBackView = backView;
    }
}
