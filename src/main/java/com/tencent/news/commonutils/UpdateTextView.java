/*
 * A font text view that connects skin updates to SkinNotifier and can run a one-shot callback
 * after its next draw. applySkin registers the view with SkinNotifier and applyTextSize notifies
 * it. setOnDispatchDrawListener stores a callback that dispatchDraw invokes once after the default
 * drawing and then clears, so a later draw does not call it again unless it is set anew.
 */
package com.tencent.news.commonutils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.text.FontTextView;

public class UpdateTextView extends FontTextView {

    /**
     * Pending one-shot callback; null when none is waiting or after it has fired.
     */
    private NineGridLayout.OnDispatchDrawListener mOnDispatchDrawListener;

    public UpdateTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14362, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public UpdateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14362, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public UpdateTextView(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14362, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14362, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, canvas);
            return;
        }
        super.dispatchDraw(canvas);
        // The callback runs only after super.dispatchDraw has drawn the content, and clearing it
        // makes it fire once: a listener set before the first draw runs on that draw and not on
        // the next invalidate.
        if (mOnDispatchDrawListener != null) {
            mOnDispatchDrawListener.onDraw();
            mOnDispatchDrawListener = null;
        }
    }

    /**
     * Replaces any waiting callback; passing null cancels it.
     */
    public void setOnDispatchDrawListener(NineGridLayout.OnDispatchDrawListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14362, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        this.mOnDispatchDrawListener = listener;
    }
}
