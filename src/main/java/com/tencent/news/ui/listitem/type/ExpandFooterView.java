/*
 * A collapsible list footer that toggles between an expanded and a collapsed state when tapped,
 * showing a title plus a tinted icon picked for the current state from an ExpandTexts bundle.
 * Callers hand in the texts through setExpandTexts, which stores them, looks up the views and
 * attaches the click handler. A click flips the state through setExpanded, which redraws through
 * refreshContent and then tells the registered OnExpandChangeListener. Most methods first ask
 * PatchRedirectCenter for a redirector; when one is returned, the redirected call stands in for
 * the body shown.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ExpandFooterView extends VerticalCellHolder {
    /**
     * Current state, set to true by the constructor; getTitleText and refreshContent read it to
     * choose the title, icon and color.
     */
    public boolean expanded;
    public OnExpandChangeListener expandListener;
    public ExpandTexts expandTexts;

    /**
     * Holds one icon and one color per state, plus the two title strings; any of them may be left
     * null.
     */
    public static class ExpandTexts {
        public String collapsedIcon;
        public String expandedIcon;

        public String collapsedColor;
        public String expandedColor;

        public String collapseText;
        public String moreText;

        public ExpandTexts() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6174, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Returns the expanded icon for true and the collapsed one for false, with no fallback, so
         * an unset icon reaches the image loader as null.
         */
        public String pickIcon(boolean pickExpanded) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6174, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this, pickExpanded);
            }
            return pickExpanded
                    ? expandedIcon
                    : collapsedIcon;
        }

        public String pickColor(boolean pickExpanded) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6174, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this, pickExpanded);
            }
            return pickExpanded
                    ? expandedColor
                    : collapsedColor;
        }

        /**
         * True only when all six strings are non-empty by StringUtil.isEmpty; one null or empty
         * field makes it false.
         */
        public boolean isComplete() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6174, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }
            return !StringUtil.isEmpty(collapsedIcon)
                    && !StringUtil.isEmpty(expandedIcon)
                    && !StringUtil.isEmpty(collapsedColor)
                    && !StringUtil.isEmpty(expandedColor)
                    && !StringUtil.isEmpty(collapseText)
                    && !StringUtil.isEmpty(moreText);
        }
    }

    public interface OnExpandChangeListener {
        void onExpandChanged(boolean expanded);
    }

    public ExpandFooterView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Starting expanded means the first tap collapses the footer.
        expanded = true;
    }

    /**
     * Static accessor the click handler uses to read the current state before inverting it.
     */
    public static boolean isExpanded(ExpandFooterView expandFooterView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, expandFooterView);
        }
        return expandFooterView.expanded;
    }

    public void setExpandTexts(ExpandTexts texts) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, texts);
            return;
        }
        // The texts are stored before the views are bound, and calling this again sets a fresh
        // click listener, which replaces the earlier one. Nothing is redrawn here; the content
        // first updates on the next refreshContent.
        expandTexts = texts;
        findViews();
        bindClickListener();
    }

    public void setExpandListener(OnExpandChangeListener expandListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, expandListener);
            return;
        }
        this.expandListener = expandListener;
    }

    @Override
    public String getTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Without texts there is no title to show, so an empty string is returned.
        if (expandTexts == null) {
            return "";
        }
        // Empty strings fall back to fixed defaults. For example, a null moreText shown while
        // expanded yields "更多", and a collapseText of "Hide" shown while collapsed yields "Hide".
        String textMore = StringUtil.isEmpty(expandTexts.moreText) ? "更多" : expandTexts.moreText;
        String textCollapse = StringUtil.isEmpty(expandTexts.collapseText) ? "收起" : expandTexts.collapseText;

        // The expanded state shows the more text and the collapsed state shows the collapse text.
        return expanded ? textMore : textCollapse;
    }

    @Override
    public void bindClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6173, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ExpandFooterView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6173, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The toggle sits between the two collector calls, so the click is reported before
                // and after the state changes.
                EventCollector.getInstance().onViewClickedBefore(v);
                // Going through setExpanded rather than writing the field means the view refresh
                // and the listener both run.
                setExpanded(!isExpanded(ExpandFooterView.this));
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setExpanded(boolean expand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, expand);
            return;
        }
        // Asking for the current state does nothing: there is no redraw and no listener call, so
        // the listener fires only on a real change.
        if (expand == this.expanded) {
            return;
        }
        this.expanded = expand;
        // The redraw comes before the callback, so a listener sees the footer already showing the
        // new state.
        refreshContent();
        if (expandListener != null) {
            expandListener.onExpandChanged(this.expanded);
        }
    }

    @Override
    public void refreshContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6176, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // With no texts set, the state still changes but nothing is redrawn.
        if (expandTexts == null) {
            return;
        }
        titleView.setText(getTitleText());
        // The icon and its tint color follow the current state; if loading fails, the shared fail
        // bitmap is shown instead.
        SkinHelper.loadImageWithBitmap(labelImageView,
                expandTexts.pickIcon(expanded), expandTexts.pickColor(expanded), BackgroundImageUtils.getFailBitmap());
        // The icon height is reset to labelImageSize on each refresh.
        ViewUtils.setHeightValueLp(labelImageView, labelImageSize);
    }
}
