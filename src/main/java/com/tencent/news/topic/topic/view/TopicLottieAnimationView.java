/*
 * Extends LottieAnimationView to remember the last name passed to setAnimation(String), so an
 * empty name or a repeat of that name loads nothing; hasSetAnimation reports whether a name has
 * been stored.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TopicLottieAnimationView extends LottieAnimationView {
    /**
     * Null until setAnimation(String) accepts a non-empty name; only that method here sets it.
     */
    private String mJsonName;

    public TopicLottieAnimationView(Context context) {
        super(context);
        // Here the redirector does not replace construction: the super constructor has already
        // run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31551, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TopicLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31551, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TopicLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31551, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    public boolean hasSetAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31551, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // False until setAnimation(String) has stored a name.
        return !(TextUtils.isEmpty(mJsonName));
    }

    @Override
    public void setAnimation(String animationName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31551, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, animationName);
            return;
        }
        // e.g. setting "a.json" twice loads it once; an empty or null name keeps the current
        // animation.
        if (TextUtils.isEmpty(animationName) || animationName.equals(mJsonName)) {
            return;
        }
        super.setAnimation(animationName);
        // Recorded only after the super call returns, so a load that throws leaves the old name in
        // place.
        mJsonName = animationName;
    }
}
