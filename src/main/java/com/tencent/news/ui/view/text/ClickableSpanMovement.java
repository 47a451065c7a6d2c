/*
 * Movement method that turns taps on a TextView into ClickableSpan clicks. A touch down on a span
 * selects that span's text range, a touch up on a span calls its onClick, and a down or up on
 * plain text clears the selection. It keeps one lazily created shared instance. Every method first
 * asks PatchRedirectCenter for a redirector, and if one is returned it hands the call to it
 * instead of running its own body.
 */
package com.tencent.news.ui.view.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClickableSpanMovement extends BaseMovementMethod {

    /**
     * Shared instance, created on the first getInstance call and reused after that. The class has
     * no other fields, so it keeps no per-widget state; widget and text arrive with each call.
     */
    public static ClickableSpanMovement instance;

    public ClickableSpanMovement() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31834, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static ClickableSpanMovement getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31834, (short) 2);
        if (redirector != null) {
            return (ClickableSpanMovement) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new ClickableSpanMovement();
        }
        return instance;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31834, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, widget, text);
            return;
        }
        // Clears any leftover selection when the method is attached to text, so no span starts out
        // selected.
        Selection.removeSelection(text);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
            MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31834, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, widget, buffer, event);
        }
    	int action = event.getActionMasked();
        // Only down and up are handled. Move, cancel and all other actions return false without
        // touching the selection.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates by subtracting padding and adding
            // scroll. For example, a tap at x=120 with 20 px total left padding and 30 px
            // horizontal scroll lands at layout x=130.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query at the touched offset returns the spans covering that position.
            // When spans overlap, only the first one in the array is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                	link[0].onClick(widget);
                } else {
                    // On down, the span's text range is selected so the pressed span is
                    // highlighted; the click itself fires only on up.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // A hit on a span consumes the event on both down and up.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return false;

    }

    @Override
	public boolean canSelectArbitrarily() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31834, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
		// Returning false tells the TextView that arbitrary text selection is not supported by
		// this movement method.
		return false;
	}
}
