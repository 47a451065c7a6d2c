package com.tencent.news.topic.topic.util.selectable;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Measures text against a laid-out text view.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * Whether the text, set on the text view, would be cut short with the given truncation: it does
     * not fit in the view's width (less padding) times its line limit. A view that has no width yet
     * or no line limit reports false.
     */
    public static boolean isTextOverflow(TextView textView, CharSequence text, TextUtils.TruncateAt where) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int maxLines = textView.getMaxLines();
        if (text == null || width <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return false;
        }
        CharSequence fitted = TextUtils.ellipsize(text, textView.getPaint(), (float) width * maxLines, where);
        return !TextUtils.equals(fitted, text);
    }
}
