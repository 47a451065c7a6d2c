/*
 * Decides whether the trace bar inside a list row is visible, from the row's Item and a caller
 * flag, and reports the result as a boolean. One shared instance is reached through getInstance,
 * which delegates to SingletonHolder. bindTraceBar forwards to applyTraceBarVisibility, where the
 * view lookup and the visibility rule live. Each method first defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.ui.view.switchview.VisibilityCallback;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Helper for hot trace bar binding and visibility control.
 */
public class HotTraceBarHelper {

    /**
     * The callback is handed only to the redirector. Without one, this constructor acts like the
     * no-argument one and stores nothing.
     */
    public HotTraceBarHelper(VisibilityCallback visibilityCallback) {
        this();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26954, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, visibilityCallback);
        }
    }

    public static final class SingletonHolder {
        public static final HotTraceBarHelper INSTANCE;

        static {
            // Runs when the holder class is first used. If a redirector exists at that point,
            // INSTANCE stays null, and a later getInstance without a redirector returns null.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26953, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new HotTraceBarHelper(null);
            }
        }

        public static HotTraceBarHelper getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26953, (short) 2);
            if (redirector != null) {
                return (HotTraceBarHelper) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static HotTraceBarHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26954, (short) 2);
        if (redirector != null) {
            return (HotTraceBarHelper) redirector.redirect((short) 2);
        }
        return SingletonHolder.getInstance();
    }

    public boolean bindTraceBar(Item item, View view, boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26954, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{this, item, view, Boolean.valueOf(visible)});
        }
        return applyTraceBarVisibility(item, view, visible);
    }

    /**
     * Returns false and changes nothing when the layout has no traceBarView. The bar is set GONE
     * and false is returned when visible is true, when the item is not a hot trace page item, or
     * when ItemClassifier reports no trace pub time and getTracePubTime is empty. Every other case
     * shows the bar and returns true. For example, a hot trace page item with an empty
     * getTracePubTime but hasTracePubTime true shows the bar when visible is false.
     */
    public final boolean applyTraceBarVisibility(Item item, View layout, boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26954, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{this, item, layout, Boolean.valueOf(visible)});
        }
        View traceBar = layout.findViewById(ListResourceIds.traceBarView);
        if (traceBar == null) {
            return false;
        }
        boolean rowIsHotTrace = item.isHotTracePageItem();
        String hotTracePubTime = item.getTracePubTime();
        // shown only for hot trace page items that have a trace time, unless the caller passes true
        if (visible || !rowIsHotTrace || (!ItemClassifier.hasTracePubTime(item) && hotTracePubTime.isEmpty())) {
            ViewUtils.setVisibilityValue(traceBar, View.GONE);
            return false;
        }
        ViewUtils.setVisibilityValue(traceBar, View.VISIBLE);
        return true;
    }

    public HotTraceBarHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26954, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
