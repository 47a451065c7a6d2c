/*
 * Turns grey mode on or off for an ImageView through its color filter, and the constructor applies
 * the current state right away.
 */
package com.tencent.news.skin.core.grey;

import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinIds;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * 置灰 ImageView
 */
public class ImageViewGreySkin extends AbstractGreySkin<ImageView> {

  public ImageViewGreySkin(ImageView view) {
    super(view);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37256, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, view);
      return;
    }
    applySkin();
  }

  @Override
  public void applySkin() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37256, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    ImageView imageView = getView();
    if (imageView == null) {
      return;
    }
    // While grey mode is on, the grey filter is set and the textAttrId tag is marked 1. When it is
    // off, the filter is cleared only if that tag is 1, so a filter this helper never set stays.
    // Example: on then off clears the filter and sets the tag to 0, and a second off finds 0 and
    // does nothing.
    if (GreyModeHelper.isGreyModeEnabled()) {
      imageView.setColorFilter(greyColorFilter);
      imageView.setTag(SkinIds.textAttrId, 1);
    } else {
      Object tagObj = imageView.getTag(SkinIds.textAttrId);
      if (tagObj instanceof Integer && 1 == (int) tagObj) {
        imageView.setColorFilter(null);
        imageView.setTag(SkinIds.textAttrId, 0);
      }
    }
  }
}
