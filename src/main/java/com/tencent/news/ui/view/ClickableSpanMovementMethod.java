/*
 * Handles touches on a TextView's spannable text so that a clickable span is selected when pressed
 * and clicked when released. Touches that miss every span go to the platform Touch handler for
 * scrolling. getInstance lazily creates one shared instance. onTouchEvent turns the touch point
 * into a character offset and looks up the spans at that offset. Each method defers to a patch
 * redirector when one is registered.
 */
package com.tencent.news.ui.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClickableSpanMovementMethod extends LinkMovementMethod {
    /**
     * Holds the shared instance, which is created on the first getInstance call.
     */
    public static ClickableSpanMovementMethod instance;

    public ClickableSpanMovementMethod() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static ClickableSpanMovementMethod getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28007, (short) 2);
        if (redirector != null) {
            return (ClickableSpanMovementMethod) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new ClickableSpanMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28007, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, widget, buffer, event);
        }
        int action = event.getAction();
        // Only actions 1 (up) and 0 (down) are checked against spans. Action 2 (move) returns
        // false without any handling, and every other action goes to Touch.
        if (action == 1 || action == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Subtracting the padding and adding the scroll maps the touch into layout
            // coordinates. For example, x 50 with a left padding of 10 and a scroll of 0 becomes
            // 40.
            x = x - widget.getTotalPaddingLeft() + widget.getScrollX();
            y = y - widget.getTotalPaddingTop() + widget.getScrollY();
            // 将触点换算成文字偏移后查找该处的可点击片段
            Layout layout = widget.getLayout();
            // Picks the character nearest x on the line that contains y.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            // When several spans overlap at the offset, only the first one returned is used.
            if (links.length != 0) {
                // Releasing the touch fires the click, while pressing only selects the span's
                // character range.
                if (action == 1) {
                    links[0].onClick(widget);
                    return true;
                }
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                return true;
            }
            // With no span under the touch, Touch still gets the event, but false is returned
            // whatever Touch reports.
            Touch.onTouchEvent(widget, buffer, event);
            return false;
        }
        if (action != 2) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        return false;
    }
}
