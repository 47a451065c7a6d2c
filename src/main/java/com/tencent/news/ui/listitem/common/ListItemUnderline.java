/*
 * Wraps one content view in a FrameLayout and draws a divider line along its bottom edge, above
 * the content. The line's colour resource is applied through SkinHelper, and mTheme remembers the
 * theme mode it was last applied for, so applyUnlineTheme repaints only when the mode has changed
 * or mTheme was reset to -1. setUnLine changes the colour, margins and height; showLine and
 * hideLine toggle the line; onFinishTemporaryDetach reapplies the theme when the view comes back
 * after a temporary detach. setContentView swaps the single content child and keeps the line on
 * top.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

import javax.annotation.Nullable;

public class ListItemUnderline extends FrameLayout {

    /**
     * Default line height. It is used directly as layout params height, so it is in pixels.
     */
    public static final int UNLINE_HEIGHT = 1;

    @Nullable
    private View mContentView;
    private View mUnLine;
    /**
     * Theme mode the line was last painted for. A value of -1 matches no mode, so the next
     * applyUnlineTheme always repaints.
     */
    private int mTheme;
    /**
     * Value handed to SkinHelper.setViewBackgroundRes, not a literal colour. It starts as the
     * shared divider colour.
     */
    private int mLineColor;

    public ListItemUnderline(Context context) {
        super(context);
        // When a redirector is registered for this method, the call is handed to it and the rest
        // of the body is skipped; every method here follows this pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mTheme = -1;
        mLineColor = com.tencent.news.res.ResColors.divider_color;
        init();
    }

    public ListItemUnderline(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        mTheme = -1;
        mLineColor = com.tencent.news.res.ResColors.divider_color;
        init();
    }

    public ListItemUnderline(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleRes)});
            return;
        }
        mTheme = -1;
        mLineColor = com.tencent.news.res.ResColors.divider_color;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initUnderLine();
    }

    private void initUnderLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        mUnLine = new View(getContext());
        // Width -1 is MATCH_PARENT. Gravity pins the line to the bottom edge of the frame.
        LayoutParams params = new LayoutParams(-1, UNLINE_HEIGHT);
        params.gravity = Gravity.BOTTOM;
        // The line is added during construction, so it exists before any content view and is never
        // null in the methods below.
        addView(mUnLine, params);
        SkinHelper.setViewBackgroundRes(mUnLine, mLineColor);
    }

    public void applyUnlineTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        int theme = ThemeSettingsHelper.getInstance().getThemeMode();
        // Skips the skin call when the mode has not changed since the last paint, so frequent
        // calls from showLine and setUnLine stay cheap.
        if (theme != mTheme) {
            SkinHelper.setViewBackgroundRes(mUnLine, mLineColor);
            mTheme = ThemeSettingsHelper.getInstance().getThemeMode();
        }
    }

    public View getContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this);
        }
        return mContentView;
    }

    public void hideLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Only hides the line and leaves the theme alone. showLine reapplies the theme when the
        // line is shown again.
        if (mUnLine.getVisibility() != GONE) {
            mUnLine.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onFinishTemporaryDetach();
        // Catches a theme mode change that happened while the view was temporarily detached.
        applyUnlineTheme();
    }

    public void setContentView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // A failure to remove the previous content is logged and does not stop the new view from
        // being installed.
        if (mContentView != null) {
            try {
                removeView(mContentView);
            } catch (Exception e) {
                SLog.printStackTrace(e);
            }
        }
        mContentView = view;
        // Passing null clears the content, leaving only the line in the frame.
        if (view == null) {
            return;
        }
        // A view can have only one parent, and addView would throw if it still had one, so the
        // view is first taken out of its old parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        View underline = mUnLine;
        if (underline != null) {
            // FrameLayout draws later children on top, so the line is moved after the new content
            // to stay visible over it.
            underline.bringToFront();
        }
        // The content's tag is copied onto this wrapper, so code that reads the tag from the
        // wrapper sees the content's tag.
        setTag(view.getTag());
    }

    public void setUnLine(int color, int leftMargin, int rightMargin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13,
                    new Object[]{this, Integer.valueOf(color), Integer.valueOf(leftMargin), Integer.valueOf(rightMargin)});
            return;
        }
        setUnLine(
                color,
                leftMargin,
                rightMargin,
                UNLINE_HEIGHT);
    }

    /**
     * Margins and height are in pixels.
     */
    public void setUnLine(int color, int leftMargin, int rightMargin, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, Integer.valueOf(color), Integer.valueOf(leftMargin),
                    Integer.valueOf(rightMargin), Integer.valueOf(height));
            return;
        }
        // A colour of 0 keeps the current colour. A new colour resets mTheme to -1, so the
        // applyUnlineTheme call that follows repaints even if the mode is unchanged; passing the
        // same colour again repaints only after a mode change.
        if (color != 0 && color != mLineColor) {
            mLineColor = color;
            mTheme = -1;
        }
        applyUnlineTheme();
        // The cast relies on the FrameLayout params set in initUnderLine.
        LayoutParams layoutParams = (LayoutParams) mUnLine.getLayoutParams();
        // A relayout is requested only when a margin or the height actually differs.
        if (layoutParams.leftMargin != leftMargin
                || layoutParams.rightMargin != rightMargin
                || layoutParams.height != height) {
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            layoutParams.height = height;
            mUnLine.requestLayout();
        }
    }

    public void showLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (mUnLine.getVisibility() != VISIBLE) {
            mUnLine.setVisibility(VISIBLE);
        }
        applyUnlineTheme();
    }

    /**
     * Applies the standard list divider to both sides with the D14 margin. A null argument is
     * ignored.
     */
    public static void applyDivider(ListItemUnderline listItemUnderline) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27129, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, listItemUnderline);
            return;
        }
        if (listItemUnderline != null) {
            int margin = DimenUtils.getDimensionPixelSize(com.tencent.news.res.ResourceIds.D14);
            listItemUnderline.setUnLine(com.tencent.news.res.ResColors.divider_color, margin, margin);
        }
    }
}
