/*
 * Greys a Lottie animation by installing a color-filter value callback on all of its layers while
 * grey mode is on. When grey mode is turned off, it replaces that callback with a null-valued one.
 * The constructor applies the current state as soon as the base class has loaded the shared grey
 * filter.
 */
package com.tencent.news.skin.core.grey;

import android.graphics.ColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinIds;
import com.tencent.news.utils.theme.GreyModeHelper;

public class LottieGreySkin extends AbstractGreySkin<LottieAnimationView> {
  public LottieGreySkin(LottieAnimationView view) {
    super(view);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37257, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, view);
      return;
    }

    applySkin();
  }

  @Override
  public void applySkin() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37257, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    LottieAnimationView animationView = getView();
    if (animationView == null) {
      return;
    }
    if (GreyModeHelper.isGreyModeEnabled()) {
      // KeyPath("**") matches every layer, so one callback overrides COLOR_FILTER across the whole
      // animation; tag 1 records that this helper greyed it.
      animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(greyColorFilter));
      animationView.setTag(SkinIds.textAttrId, 1);
    } else {
      Object tagObj = animationView.getTag(SkinIds.textAttrId);
      // Only an animation tagged 1 gets the null-valued callback, and the tag then drops to 0 so
      // repeated off calls do nothing.
      if (tagObj instanceof Integer && 1 == (int) tagObj) {
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(null));
        animationView.setTag(SkinIds.textAttrId, 0);
      }
    }
  }
}
