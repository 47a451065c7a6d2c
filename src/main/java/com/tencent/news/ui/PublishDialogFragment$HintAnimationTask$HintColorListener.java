/*
 * Update listener for the hint color animation that HintAnimationTask starts; on each frame it
 * copies the animated value into the owning fragment's editText hint color.
 */
package com.tencent.news.ui;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PublishDialogFragment$HintAnimationTask$HintColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PublishDialogFragment$HintAnimationTask this$1;

    public PublishDialogFragment$HintAnimationTask$HintColorListener(PublishDialogFragment$HintAnimationTask publishDialogFragment$HintAnimationTask) {
        this.this$1 = publishDialogFragment$HintAnimationTask;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5562, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, publishDialogFragment$HintAnimationTask);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5562, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, valueAnimator);
        } else {
            // The cast to Integer holds because the animator is built with ValueAnimator.ofObject
            // over Integer colors and an ArgbEvaluator; an animator with other value types would
            // make this throw ClassCastException.
            this.this$1.this$0.editText.setHintTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
        }
    }
}
