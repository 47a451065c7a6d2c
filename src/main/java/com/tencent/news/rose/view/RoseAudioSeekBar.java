/*
 * A SeekBar subclass whose constructors each run the matching SeekBar constructor, then pass the
 * instance and its arguments to a patch redirector looked up by a fixed class id and a per-method
 * index. applyTheme makes the same lookup and sets the skinned progress drawable only when no
 * redirector is returned. Nothing in this class calls applyTheme, so callers must invoke it
 * themselves.
 */
package com.tencent.news.rose.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;

public class RoseAudioSeekBar extends SeekBar {

    public RoseAudioSeekBar(Context context) {
        super(context);
        // A Java constructor must call super first, so any redirector only ever sees a SeekBar the
        // platform has already built.
        redirectConstructor(context);
    }

    public void applyTheme() {
        // When a redirector exists, it gets this view and the SkinHelper call is skipped entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31520, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.setProgressDrawable(this, LayoutIds.LAYOUT_26);
    }

    public RoseAudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        redirectConstructor(context, attrs);
    }

    public RoseAudioSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        redirectConstructor(context, attrs, defStyleAttr);
    }
    
    /**
     * SeekBar's four-argument constructor exists only from API level 21, so this overload must not
     * run on older devices.
     */
    @TargetApi(21)
    public RoseAudioSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        redirectConstructor(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Indexes 1 to 4 tell a redirector which constructor ran, so each index must stay paired with
     * the argument list it forwards.
     */
    private void redirectConstructor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31520, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    private void redirectConstructor(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31520, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    private void redirectConstructor(Context context, AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31520, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
        }
    }

    private void redirectConstructor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31520, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs, defStyleAttr, defStyleRes);
        }
    }

}
