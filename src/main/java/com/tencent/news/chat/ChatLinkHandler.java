package com.tencent.news.chat;

import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.news.ui.view.ClickableSpanMovementMethod;

/**
 * Link handling of a chat message's text: a press on a link selects it and the release opens it
 * (ClickableSpanMovementMethod); clearHighlight drops the selection left on the text last touched.
 */
public class ChatLinkHandler extends ClickableSpanMovementMethod {
    private static ChatLinkHandler sInstance;

    private Spannable lastBuffer;

    public static ChatLinkHandler getInstance() {
        if (sInstance == null) {
            sInstance = new ChatLinkHandler();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        lastBuffer = buffer;
        return super.onTouchEvent(widget, buffer, event);
    }

    public void clearHighlight() {
        if (lastBuffer != null) {
            Selection.removeSelection(lastBuffer);
            lastBuffer = null;
        }
    }
}
