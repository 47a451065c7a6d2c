package com.tencent.ilive.uicomponent.minicardcomponent;

import android.widget.TextView;

/**
 * Sets a text on one of the mini card's views, which a card layout may leave out.
 */
public final class PipWidget {
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
