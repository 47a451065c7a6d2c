/*
 * A clickable span that draws its text in a fixed color without an underline and reports each
 * click, together with its stored text, to a listener. Each method hands off to a patch redirector
 * when one is present.
 */
package com.tencent.news.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ColoredClickableSpan extends ClickableSpan {
    /**
     * This callback may be null, and the click is then ignored.
     */
    public OnSpanClickListener listener;
    public int color;
    public String text;

    public ColoredClickableSpan(int color, String text, OnSpanClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31678, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(color), text, listener});
            return;
        }
        this.listener = listener;
        this.text = text;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31678, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // A click is dropped unless both the listener and the stored text are non-null.
        if (listener != null && text != null) {
            listener.onSpanClick(text, view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31678, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ds);
            return;
        }
        ds.setColor(this.color);
        // Turns off the underline that ClickableSpan's default drawing would add.
        ds.setUnderlineText(false);
    }

    /**
     * Receives the string given to the constructor and the view that was clicked.
     */
    public interface OnSpanClickListener {
        void onSpanClick(String str, View view);
    }
}
