/*
 * Fills the time, title, suffix, space, marker and icon views of a hot trace row from an Item.
 * bind skips a null view and calls updateTraceTitle, which looks up each child by id and picks one
 * of two layouts. Items for which ItemClassifier reports a trace pub time show time and title side
 * by side; all others show only a bold time string. A shared instance comes from getInstance
 * through SingletonHolder, and each method first yields to a PatchRedirectCenter redirector when
 * one is returned.
 */
package com.tencent.news.ui.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Binds the trace time and trace title of hot trace items.
 */
public class HotTraceTitleHelper {
    /**
     * The ClickableItem is passed only to the redirector; without one, this behaves like the
     * no-argument constructor and keeps nothing.
     */
    public HotTraceTitleHelper(ClickableItem clickableItem) {
        this();
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26951, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, clickableItem);
        }
    }

    public static final class SingletonHolder {
        public static final HotTraceTitleHelper INSTANCE;

        static {
            // If a redirector exists when the holder class is first used, INSTANCE is left null,
            // and getInstance without a redirector then returns null.
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26950, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new HotTraceTitleHelper(null);
            }
        }

        public static HotTraceTitleHelper getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26950, (short) 2);
            return iPatchRedirector != null ? (HotTraceTitleHelper) iPatchRedirector.redirect((short) 2) : INSTANCE;
        }
    }

    public static HotTraceTitleHelper getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26951, (short) 2);
        return iPatchRedirector != null ? (HotTraceTitleHelper) iPatchRedirector.redirect((short) 2) : SingletonHolder.getInstance();
    }

    public HotTraceTitleHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26951, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public void bind(Item item, View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26951, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, item, view, Boolean.valueOf(z)});
        } else if (view != null) {
            updateTraceTitle(item, view, z);
        }
    }

    /**
     * Nothing changes unless both the time TextView and the item are present; the other looked-up
     * views are not checked here. z shows the marker as VISIBLE (0) when true and INVISIBLE (4)
     * when false, so the marker keeps its layout space either way. The icon background is reset on
     * every bind.
     */
    public final void updateTraceTitle(Item item, View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26951, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, new Object[]{this, item, view, Boolean.valueOf(z)});
            return;
        }
        TextView textView = (TextView) view.findViewById(ResIds.traceTimeText);
        TextView textView2 = (TextView) view.findViewById(ListResourceIds.traceTitleText);
        TextView textView3 = (TextView) view.findViewById(ListResourceIds.traceSuffixText);
        Space space = (Space) view.findViewById(ListResourceIds.traceTitleSpace);
        View findViewById = view.findViewById(ListResourceIds.traceMarkerView);
        ImageView imageView = (ImageView) view.findViewById(ListResourceIds.traceIconView);
        if (textView != null && item != null) {
            if (z) {
                ViewUtils.setVisibilityValue(findViewById, 0);
            } else {
                ViewUtils.setVisibilityValue(findViewById, 4);
            }
            SkinHelper.setViewBackgroundRes(imageView, ResIdsPrimary.traceIconBackground);
            // In this branch the time text is used only when z is true; otherwise an empty string
            // is passed to the time view.
            if (ItemClassifier.hasTracePubTime(item)) {
                String str = "";
                String tracePubTimeText = z ? ItemClassifier.getTracePubTimeText(item) : str;
                ViewUtils.setTextOrGone(textView, tracePubTimeText);
                ViewUtils.setTextOrGone(textView2, item.getTracePubTitle());
                // z is reused here to mean that both time and title are non-empty, and only then
                // is the space between them visible. For example, time "10:00" with an empty title
                // hides the space.
                if (!StringUtil.isEmpty(tracePubTimeText) && !StringUtil.isEmpty(item.getTracePubTitle())) {
                    z = true;
                } else {
                    z = false;
                }
                ViewUtils.setVisibleOrGone(space, z);
                // The suffix takes the title's text size only when the time is empty and the title
                // is not. In every other case it copies the time view's size.
                if (!StringUtil.isEmpty(tracePubTimeText) || StringUtil.isEmpty(item.getTracePubTitle())) {
                    ViewUtils.copyTextSize(textView3, textView);
                    return;
                } else {
                    ViewUtils.copyTextSize(textView3, textView2);
                    return;
                }
            }
            // Fallback for items without a trace pub time according to ItemClassifier: only the
            // bold time view is shown, and the title and space are hidden.
            String tracePubTime = item.getTracePubTime();
            ViewUtils.setBoldFont(textView);
            Object extraData = item.getExtraData("HotTraceSectionShowTime");
            String str2 = "";
            if (extraData instanceof String) {
                str2 = (String) extraData;
            }
            // The HotTraceSectionShowTime extra is used only when it is a non-empty String and
            // getTracePubTime is also non-empty; otherwise getTracePubTime is shown. For example,
            // extra "Today" with an empty pub time displays the empty pub time.
            if (StringUtil.isEmpty(str2) || StringUtil.isEmpty(tracePubTime)) {
                str2 = tracePubTime;
            }
            ViewUtils.setTextValue(textView, str2);
            ViewUtils.setVisibleOrGone(textView, true);
            ViewUtils.setVisibleOrGone(textView2, false);
            ViewUtils.setVisibleOrGone(space, false);
            ViewUtils.copyTextSize(textView3, textView);
        }
    }
}
