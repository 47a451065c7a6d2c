/*
 * Base for a tab strip that paints a selection indicator: it holds the indicator's colours, a
 * reusable Paint and RectF, and a bottom offset read from a dimension resource at construction.
 * Subclasses supply the motion through onPageScrolled and the bookkeeping through onTabLeft.
 * switchTab joins the two by changing the current tab first and only then reporting the tab that
 * was left. Each concrete method asks PatchRedirectCenter for a redirector keyed by this class's
 * id and a per-method number; when one is returned, the call goes to it and the body is skipped.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

abstract class AbsIndicatorChannelBar extends ChannelTabView {
    public Paint paint;
    public RectF rectF;
    public int backgroundColor;
    public int bottomOffset;
    public int focusColor;
    public int highlightColor;
    /**
     * Written by the subclass when a scroll update reaches the indicator, and read there to drop
     * pending delayed retries.
     */
    public boolean isAnimating;
    public int normalColor;
    public int indicatorWidth;
    public int indicatorHeight;

    /**
     * Delegates to the three-argument constructor with style 0, so the redirector check here runs
     * only after that constructor has finished.
     */
    public AbsIndicatorChannelBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15785, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public void initColors(@ColorRes int focusColor, @ColorRes int normalColor, int backgroundColor, int highlightColor) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15785, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, Integer.valueOf(focusColor), Integer.valueOf(normalColor), Integer.valueOf(backgroundColor), Integer.valueOf(highlightColor));
            return;
        }
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        // Clears the will-not-draw flag so that onDraw, where subclasses paint the indicator, is
        // called.
        setWillNotDraw(false);
        setFocusColor(this.focusColor);
        setNormalColor(this.normalColor);
    }

    public abstract void onPageScrolled(int position, float positionOffset);

    public abstract void onTabLeft(int position);

    public void selectTab(int position) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15785, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, position);
        } else {
            // Reselecting the current tab does nothing, so switchTab then sees no change and skips
            // onTabLeft.
            if (getCurrentTab() == position) {
                return;
            }
            setCurrentTabInternal(position);
        }
    }

    public void switchTab(int position) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15785, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, position);
            return;
        }
        // The old tab is captured before selecting, so onTabLeft receives it while getCurrentTab
        // already returns the new tab and a subclass can measure both.
        int currentTab = getCurrentTab();
        selectTab(position);
        if (currentTab != getCurrentTab()) {
            onTabLeft(currentTab);
        }
    }

    public void updateColors(int focusColor, int normalColor, int backgroundColor, int highlightColor) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15785, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, Integer.valueOf(focusColor), Integer.valueOf(normalColor), Integer.valueOf(backgroundColor), Integer.valueOf(highlightColor));
            return;
        }
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        // Unlike initColors, this does not pass the colours to setFocusColor or setNormalColor; it
        // stores them and schedules a redraw with postInvalidate, which may be called off the UI
        // thread.
        postInvalidate();
    }

    public AbsIndicatorChannelBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15785, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyle)});
            return;
        }
        // Read once per instance; subclasses subtract it from the view height to lift the
        // indicator off the bottom edge.
        this.bottomOffset = DimenUtils.getDimensionPixelSize(ResourceIds.indicatorBottomOffset);
        this.paint = new Paint();
        this.rectF = new RectF();
    }
}
