/*
 * Greys any View by drawing it through a hardware layer with the shared grey paint. applySkin
 * passes the view and isGreyEnabled to the static setGreyLayer, which can also be called directly.
 * Subclasses may override isGreyEnabled to use their own switch instead of the global grey mode,
 * and the constructor applies the state at once.
 */
package com.tencent.news.skin.core.grey;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinIds;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * 置灰通用 View
 */
public class ViewGreySkin extends AbstractGreySkin<View> {

  public ViewGreySkin(View v) {
    super(v);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37258, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, v);
      return;
    }
    applySkin();
  }

  public static void setGreyLayer(View v, boolean greyEnable) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37258, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, v, greyEnable);
      return;
    }
    if (v == null) {
      return;
    }
    if (greyEnable) {
      // The view is drawn through a hardware layer using greyPaint, and tag 1 marks that this
      // helper applied it.
      v.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint);
      v.setTag(SkinIds.textAttrId, 1);
    } else {
      Object tagObj = v.getTag(SkinIds.textAttrId);
      // When grey is off, only a view tagged 1 is reset, to a hardware layer with no paint; its
      // layer type stays hardware and the grey paint is removed.
      if (tagObj instanceof Integer && 1 == (int) tagObj) {
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        v.setTag(SkinIds.textAttrId, 0);
      }
    }
  }

  @Override
  public void applySkin() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37258, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    setGreyLayer(getView(), isGreyEnabled());
  }

  /**
   * 置灰开关是否打开，可继承重写
   * @return true-需要置灰监控，更新置灰渲染；false-不需要，通过检查 tag 标记还原置灰渲染
   */
  public boolean isGreyEnabled() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37258, (short) 3);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 3, this);
    }
    return GreyModeHelper.isGreyModeEnabled();
  }
}
