/*
 * Swaps a TextView's text between a night and a day SpannableStringBuilder when the skin changes.
 * setTexts stores both and applies them at once. applySkin reapplies through applyText, which
 * reads night mode from the view's context. A null text for the active mode leaves whatever the
 * view already shows.
 */
package com.tencent.news.skin.core;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SpannableBuilderTextSkin extends SkinViewHelper<TextView> {
    public SpannableBuilderTextSkin(TextView holder) {
        super(holder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37251, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, holder);
        }
    }

    /**
     * Both start as null, and setTexts may store null for either one; applyText then skips that
     * mode.
     */
    public SpannableStringBuilder nightText, dayText;

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37251, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        applyText();
    }

    public final void applyText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37251, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final TextView tv = getView();
        // Without a view there is nothing to update, so the call returns quietly.
        if (tv == null) return;

        if (isNightMode(tv.getContext())) {
            if (nightText != null) tv.setText(nightText);
        } else {
            if (dayText != null) tv.setText(dayText);
        }
    }

    public void setTexts(SpannableStringBuilder nightText, SpannableStringBuilder dayText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37251, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, nightText, dayText);
            return;
        }
        this.nightText = nightText;
        this.dayText = dayText;
        // Applied immediately, so the caller does not need a separate applySkin call.
        applyText();
    }
}
