package com.tencent.ilive.uicomponent.chatcomponent.helper;

import android.text.Html;
import android.text.TextUtils;

/**
 * Turns the markup of a system or room line of the chat (HTML tags such as a font colour) into
 * styled text; plain rows show their text as it is instead.
 */
public final class TextFormatter {

    public static CharSequence format(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
