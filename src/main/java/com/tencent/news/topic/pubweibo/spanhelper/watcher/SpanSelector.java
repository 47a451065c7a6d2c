/*
 * When the cursor sits right at the end of a SpanProvider span, selectSpan selects that whole span
 * and reports it. It reads the current selection, asks the Spannable for SpanProvider spans at the
 * cursor, lets WBSpanHelper.getSortedSpans order them and acts only on the first.
 */
package com.tencent.news.topic.pubweibo.spanhelper.watcher;

import android.text.Selection;
import android.text.Spannable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.pubweibo.spanhelper.SpanProvider;
import com.tencent.news.topic.pubweibo.spanhelper.WBSpanHelper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class SpanSelector {

    /**
     * 光标紧挨在某个 span 末尾时，选中整个 span
     */
    public static boolean selectSpan(final Spannable s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19577, (short) 2);
        // Stays false unless a span is actually selected below, so null input, a range selection
        // or a non-matching span all return false.
        boolean selected = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, (Object) s);
        }
        if (s != null) {
            int selectionStart = Selection.getSelectionStart(s);
            int selectionEnd = Selection.getSelectionEnd(s);
            // Only a collapsed cursor qualifies; an existing range selection is left alone.
            if (selectionStart == selectionEnd) {
                // An empty query range returns spans touching the cursor, including ones that
                // start there, so the end check below is still needed.
                SpanProvider[] spans = s.getSpans(selectionStart, selectionEnd, SpanProvider.class);
                if (!CollectionUtils.isEmptyArray(spans)) {
                    List<SpanProvider> sortedSpans = WBSpanHelper.getSortedSpans(s, spans);
                    if (!CollectionUtils.isEmpty(sortedSpans)) {
                        SpanProvider sp = sortedSpans.get(0);
                        // Example: a span over 3 to 8 with the cursor at 8 becomes the selection 3
                        // to 8 and returns true; with the cursor at 5 or 3 nothing changes.
                        if (s.getSpanEnd(sp) == selectionEnd) {
                            Selection.setSelection(s, s.getSpanStart(sp), s.getSpanEnd(sp));
                            selected = true;
                        }
                    }
                }
            }
        }
        return selected;
    }
}
