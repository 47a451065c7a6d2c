package com.tencent.news.topic.pubweibo.spanhelper.watcher;

import android.text.NoCopySpan;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;

/**
 * Watches an editable's cursor (SpanEditableFactory sets it over the whole text) and keeps it out
 * of the inside of the spans of the given type: a cursor moved into such a span is put at the
 * span's nearer end, so a span (a topic, an @user) is edited as one piece; SpanSelector then
 * selects the span when the cursor sits at its end.
 */
public class AnimEndCallback<T> implements SpanWatcher, NoCopySpan {

    private final Class<T> spanType;

    public AnimEndCallback(Class<T> spanType) {
        this.spanType = spanType;
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
        // Only cursor moves matter here.
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        // Only cursor moves matter here.
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        if (what != Selection.SELECTION_START && what != Selection.SELECTION_END) {
            return;
        }
        int selStart = Selection.getSelectionStart(text);
        int selEnd = Selection.getSelectionEnd(text);
        // A range selection (as SpanSelector makes) is left as it is.
        if (selStart != selEnd || selStart < 0) {
            return;
        }
        T[] spans = text.getSpans(selStart, selEnd, spanType);
        if (spans == null) {
            return;
        }
        for (T span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (selStart > spanStart && selStart < spanEnd) {
                int target = (selStart - spanStart) < (spanEnd - selStart) ? spanStart : spanEnd;
                Selection.setSelection(text, target);
                return;
            }
        }
    }
}
