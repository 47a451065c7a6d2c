/*
 * Draws a rounded bar under the current tab of a horizontal RecyclerView tab list and moves it
 * while a pager scrolls. The bar's position is kept relative to the current tab's view, as
 * offsetCurrent from that view's left edge plus indicatorWidth, so onDraw only needs that one
 * view. onLayout gives the bar its first, centred bounds. onPageScrolled measures the previous,
 * current and next tabs, or estimates them from title lengths when their views are not laid out,
 * and hands the figures to updateIndicator. updateIndicator turns the scroll fraction into an
 * offset and width and applies them through setIndicatorBounds. onTabLeft rebases the offset when
 * the current tab changes, so the bar stays where it was on screen.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

class IndicatorChannelBarHorizontally extends AbsIndicatorChannelBar {
    /**
     * Shared sizes, read from dimension resources once in the static initializer and used by every
     * instance.
     */
    public static int cornerRadius;
    public static int defaultWidth;
    public static int indicatorHeight2;
    /**
     * Set to true by the three-argument constructor when no redirector takes over; while false,
     * setIndicatorBounds ignores the requested width and uses defaultWidth.
     */
    public boolean isFixedWidth;
    /**
     * Left edge of the bar measured from the left of the current tab's view; this can be negative,
     * for example after onTabLeft moves to a tab on the right.
     */
    public int offsetCurrent;

    public IndicatorChannelBarHorizontally(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Left offset that centres a defaultWidth bar under a view of the given width: width 100 with
     * defaultWidth 20 gives 40, and a view narrower than the bar gives a negative value.
     */
    public final int centerOffset(int width) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10, this, width)).intValue();
        }
        return (width - defaultWidth) / 2;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, canvas);
            return;
        }
        // Nothing is drawn while focusColor is 0 or while the current tab has no laid-out view.
        if (this.focusColor != 0) {
            View findViewByPosition = getTabLayoutManager().findViewByPosition(getCurrentTab());
            if (findViewByPosition != null) {
                // Top of the bar, lifted bottomOffset above the bottom edge: height 120,
                // bottomOffset 8 and indicatorHeight2 6 give a bar from y 106 to 112.
                int height = (getHeight() - this.bottomOffset) - indicatorHeight2;
                Paint paint = this.paint;
                int barHeight = indicatorHeight2;
                paint.setColor(this.focusColor);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setAntiAlias(true);
                int color = this.backgroundColor;
                // The fill actually used is backgroundColor, which replaces the focusColor set
                // above; when backgroundColor is 0 no bar is drawn.
                if (color != 0) {
                    this.paint.setColor(color);
                    int left = findViewByPosition.getLeft() + this.offsetCurrent;
                    int left2 = findViewByPosition.getLeft() + this.offsetCurrent + this.indicatorWidth;
                    RectF rectF = this.rectF;
                    rectF.set(left, height, left2, barHeight + height);
                    RectF rectF2 = this.rectF;
                    int radius = cornerRadius;
                    canvas.drawRoundRect(rectF2, radius, radius, this.paint);
                }
            }
        }
        // The bar is painted before the base class draws, so base-class content lies on top of it.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // indicatorWidth 0 means no bounds have been applied yet; later layouts leave the existing
        // bounds alone.
        if (this.indicatorWidth == 0) {
            View findViewByPosition = getTabLayoutManager().findViewByPosition(getCurrentTab());
            if (findViewByPosition != null) {
                setIndicatorBounds(centerOffset(findViewByPosition.getWidth()), defaultWidth);
            }
        }
    }

    @Override // com.tencent.news.ui.view.channelbar.AbsIndicatorChannelBar
    public void onTabLeft(int position) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, position);
            return;
        }
        // Runs after the current tab has changed; a negative old position keeps the offset as it
        // is.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getTabLayoutManager();
        View findViewByPosition = layoutManager.findViewByPosition(position);
        View findViewByPosition2 = layoutManager.findViewByPosition(getCurrentTab());
        if (findViewByPosition != null && findViewByPosition2 != null) {
            // Preserves the bar's absolute x: with an old left of 200, an offset of 40 and a new
            // left of 320, the offset becomes -80 and the bar stays at x 240.
            this.offsetCurrent = (findViewByPosition.getLeft() + this.offsetCurrent) - findViewByPosition2.getLeft();
        }
    }

    @Override // com.tencent.news.ui.view.channelbar.AbsIndicatorChannelBar
    public void onPageScrolled(final int position, final float positionOffset) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset)});
            return;
        }
        TabAdapter adapter = getTabAdapter();
        if (adapter != null && position >= 0) {
            int itemCount = adapter.getItemCount();
            LinearLayoutManager linearLayoutManager = getTabLayoutManager();
            View findViewByPosition = linearLayoutManager.findViewByPosition(position);
            int currentLeft;
            int gap;
            int currentWidth;
            if (findViewByPosition == null) {
                int nextPosition = position + 1;
                View findViewByPosition2 = linearLayoutManager.findViewByPosition(nextPosition);
                // A next view with zero width counts as not laid out. The delayed retry does
                // nothing if isAnimating has turned true in the meantime.
                if (findViewByPosition2 == null || findViewByPosition2.getWidth() == 0) {
                    // Neither tab is laid out yet; retry later.
                    postDelayed(new Runnable() {
                        {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15799, (short) 1);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 1, new Object[]{this, IndicatorChannelBarHorizontally.this, Integer.valueOf(position), Float.valueOf(positionOffset)});
                            }
                        }

                        @Override // java.lang.Runnable
                        public void run() {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15799, (short) 2);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 2, this);
                                return;
                            }
                            IndicatorChannelBarHorizontally horizontally = IndicatorChannelBarHorizontally.this;
                            if (!horizontally.isAnimating) {
                                horizontally.onPageScrolled(position, positionOffset);
                            }
                        }
                    }, 200L);
                    return;
                }
                // Estimate the current tab from the next one, scaled by title length.
                currentWidth = findViewByPosition2.getWidth();
                // One title length is held as a float so the ratio is computed in floating point
                // before the +0.5 rounding; a next width of 120 with title lengths 2 and 4 gives
                // 60. A zero next length keeps the next tab's width.
                float itemTitleLength = adapter.getItemTitleLength(position);
                int itemTitleLength2 = adapter.getItemTitleLength(nextPosition);
                if (itemTitleLength2 != 0) {
                    currentWidth = (int) ((currentWidth * itemTitleLength) / itemTitleLength2 + 0.5f);
                }
                View findViewByPosition3 = linearLayoutManager.findViewByPosition(position + 2);
                if (findViewByPosition3 != null) {
                    // The spacing between the next tab and the one after it is reused as the
                    // spacing before the next tab; without that view the spacing is 0.
                    gap = findViewByPosition3.getLeft() - findViewByPosition2.getRight();
                } else {
                    gap = 0;
                }
                currentLeft = findViewByPosition2.getLeft() - gap - currentWidth;
            } else {
                currentLeft = findViewByPosition.getLeft();
                currentWidth = findViewByPosition.getWidth();
                gap = 0;
            }
            int prevWidth;
            int prevLeft;
            // Previous-tab geometry is gathered only when the page rests exactly on a position
            // above 0; otherwise it stays 0, and updateIndicator reads it only when the current
            // tab lies before position.
            if (positionOffset == 0.0f && position >= 1) {
                int prevPosition = position - 1;
                View findViewByPosition4 = linearLayoutManager.findViewByPosition(prevPosition);
                if (findViewByPosition4 == null) {
                    float itemTitleLength3 = adapter.getItemTitleLength(prevPosition);
                    int itemTitleLength4 = adapter.getItemTitleLength(position);
                    // Estimated like the current width, scaled by the ratio of the previous title
                    // length to the current one.
                    prevWidth = itemTitleLength4 != 0 ? (int) ((currentWidth * itemTitleLength3) / itemTitleLength4 + 0.5f) : currentWidth;
                    prevLeft = currentLeft - gap - currentWidth;
                } else {
                    prevLeft = findViewByPosition4.getLeft();
                    prevWidth = findViewByPosition4.getWidth();
                }
            } else {
                prevWidth = 0;
                prevLeft = 0;
            }
            int currentRight = currentLeft + currentWidth;
            int nextPosition = position + 1;
            int nextLeft;
            int nextWidth;
            // Past the last item the next geometry stays 0. A laid-out next view also replaces the
            // gap with the measured spacing after the current tab.
            if (nextPosition < itemCount) {
                View findViewByPosition5 = linearLayoutManager.findViewByPosition(nextPosition);
                if (findViewByPosition5 != null) {
                    nextLeft = findViewByPosition5.getLeft();
                    nextWidth = findViewByPosition5.getWidth();
                    gap = nextLeft - currentRight;
                } else {
                    int itemTitleLength5 = adapter.getItemTitleLength(position);
                    float itemTitleLength6 = adapter.getItemTitleLength(nextPosition);
                    // Next width is scaled from the current width by title length; a zero current
                    // length reuses the current width.
                    nextWidth = itemTitleLength5 != 0 ? (int) ((currentWidth * itemTitleLength6) / itemTitleLength5 + 0.5f) : currentWidth;
                    View findViewByPosition6 = null;
                    // Only positions above 0 look up the previous view; for position 0 the gap
                    // from the earlier branch is kept.
                    if (position > 0) {
                        findViewByPosition6 = linearLayoutManager.findViewByPosition(position - 1);
                    }
                    if (findViewByPosition6 != null) {
                        gap = currentLeft - findViewByPosition6.getRight();
                    }
                    nextLeft = currentRight + gap;
                }
            } else {
                nextWidth = 0;
                nextLeft = 0;
            }
            // Set before updating, so any delayed retry still pending becomes a no-op.
            this.isAnimating = true;
            updateIndicator(position, prevLeft, prevWidth, currentLeft, currentWidth, nextLeft, nextWidth, gap, positionOffset);
        }
    }

    public void setIndicatorBounds(int offset, int width) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Integer.valueOf(offset), Integer.valueOf(width)});
            return;
        }
        // Unless isFixedWidth is set, every width request is replaced by defaultWidth and the bar
        // only slides.
        if (!this.isFixedWidth) {
            width = defaultWidth;
        }
        // Bounds change only while a tab is selected, and a redraw is requested only when the
        // offset or the width actually differs.
        if (getCurrentTab() >= 0 && (offset != this.offsetCurrent || width != this.indicatorWidth)) {
            this.offsetCurrent = offset;
            this.indicatorWidth = width;
            invalidate();
        }
    }

    public void updateIndicator(int position, int prevLeft, int prevWidth, int currentLeft, int currentWidth, int nextLeft, int nextWidth, int gap, float positionOffset) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, Integer.valueOf(position), Integer.valueOf(prevLeft), Integer.valueOf(prevWidth), Integer.valueOf(currentLeft), Integer.valueOf(currentWidth), Integer.valueOf(nextLeft), Integer.valueOf(nextWidth), Integer.valueOf(gap), Float.valueOf(positionOffset));
            return;
        }
        // halfSpan is the centre-to-centre distance from the current tab to the next; stretch is
        // the extra width that carries the bar's right edge from its centred position to the next
        // tab's left edge.
        int halfSpan = ((nextWidth + currentWidth) / 2) + gap;
        int centerOffset = centerOffset(currentWidth);
        int stretch = centerOffset + gap;
        int minWidth = defaultWidth;
        int width;
        // The indicator stretches in the first third, slides in the middle third and shrinks in the last third.
        if (positionOffset >= 0.6666666f) {
            width = ((int) ((1.0f - positionOffset) * 3.0f * stretch)) + minWidth;
            centerOffset = centerOffset + halfSpan + minWidth - width;
        } else if (positionOffset <= 0.33333334f) {
            width = minWidth + (int) (positionOffset * 3.0f * stretch);
        } else {
            width = stretch + minWidth;
            // Slides the full-width bar linearly, so at 2/3 its offset meets the starting value of
            // the last third and the motion stays continuous.
            centerOffset += (int) (((halfSpan + minWidth - width) * (positionOffset - 0.33333334f)) / 0.3333333f);
        }
        int currentTab = getCurrentTab();
        // onDraw measures from the current tab's view, so when that tab differs from position the
        // offset is rebased onto it.
        if (position != currentTab) {
            if (currentTab < position) {
                // Current tab before position: the centred offset under the previous tab plus the
                // centre-to-centre distance from it to position's tab.
                centerOffset = centerOffset(prevWidth) + (prevWidth + currentWidth) / 2 + gap;
            } else {
                // Current tab after position: shifts the offset from position's tab onto the next
                // tab's left edge.
                centerOffset = centerOffset + currentLeft - nextLeft;
            }
        }
        setIndicatorBounds(centerOffset, width);
    }

    public IndicatorChannelBarHorizontally(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * Every constructor chain ends here, so isFixedWidth is set for each instance unless a
     * redirector takes over this constructor.
     */
    public IndicatorChannelBarHorizontally(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyle)});
        } else {
            this.isFixedWidth = true;
        }
    }

    static {
        // Runs once when the class loads; if a redirector handles it, the three shared sizes keep
        // their default of 0.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15800, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11);
        } else {
            defaultWidth = DimenUtils.getDimensionPixelSize(ResourceIds.indicatorWidth);
            indicatorHeight2 = DimenUtils.getDimensionPixelSize(ResourceIds.indicatorHeight);
            cornerRadius = DimenUtils.getDimensionPixelSize(ResourceIds.indicatorCornerRadius);
        }
    }
}
