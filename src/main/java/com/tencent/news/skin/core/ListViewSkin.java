/*
 * Skins a ListView's divider and its pressed selector from two stored resource ids. applySkin runs
 * applyDivider and then applySelector, and each maps its id through sanitizeColor and returns
 * early when the result is zero. The divider is resolved to a day or night drawable before it is
 * set, while the selector id goes straight to the ListView. The sanitized ids are not stored back,
 * so the fields keep the raw ids.
 */
package com.tencent.news.skin.core;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ListViewSkin extends SkinViewHelper<ListView> {

  public int dividerResId;// 分割线
  public int selectorResId;// 按下效果，res可能是颜色，也可能是drawable
  
  public ListViewSkin(ListView view) {
    super(view);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37227, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, view);
      return;
    }
    dividerResId = 0;
    selectorResId = 0;
  }

  @Override
  public void applySkin() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37227, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this);
      return;
    }
    applyDivider();
    applySelector();
  }

  public final void applyDivider() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37227, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this);
      return;
    }
    ListView listView = getView();
    if (listView == null) {
      return;
    }

    // id可能发生了改变
    int skinResId = sanitizeColor(dividerResId);

    if (skinResId == 0) {
      // 没有指定换肤的id
      return;
    }

    // The drawable is looked up with shouldUseNight, so the divider follows the current day or
    // night mode; whatever the lookup returns, including null, becomes the divider.
    Drawable drawable = SkinInternalHelper.getSkinDrawableOf(listView,
        skinResId, shouldUseNight());
    listView.setDivider(drawable);
  }

  public final void applySelector() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37227, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this);
      return;
    }
    ListView listView = getView();
    if (listView == null) {
      return;
    }

    // id可能发生了改变
    int skinResId = sanitizeColor(selectorResId);
    
    if (skinResId == 0) {
      // 没有指定换肤的id
      return;
    }
    
    // ListView.setSelector(int) loads the resource itself, without the night-mode lookup that the
    // divider uses.
    listView.setSelector(skinResId);
  }
  
  /**
   * 设置分割线资源
   */
  public void setDividerResId(@ColorRes @DrawableRes int colorOrDrawableId) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37227, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, colorOrDrawableId);
      return;
    }
    // Stores the raw id and reapplies only the divider; the selector is left as it was.
    dividerResId = colorOrDrawableId;
    applyDivider();
  }
}
