/*
 * Base for the grey-mode helpers: each constructor reloads the shared static color filter and
 * paint from GreyModeHelper, and subclasses apply them to their views in applySkin.
 */
package com.tencent.news.skin.core.grey;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.core.SkinViewHelper;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * 置灰视图的父类
 */
public abstract class AbstractGreySkin<T> extends SkinViewHelper<T> {

  // 这里都是用于灰度控制的对象
  public static ColorMatrixColorFilter greyColorFilter;
  public static Paint greyPaint;

  public AbstractGreySkin(T t) {
    super(t);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37255, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, t);
      return;
    }
    // These static fields are overwritten on each construction and shared by every subclass
    // instance, so they hold whatever GreyModeHelper returned last.
    greyColorFilter = GreyModeHelper.getGreyColorFilter();
    greyPaint = GreyModeHelper.getGreyPaint();
  }
}
