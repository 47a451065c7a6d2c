/*
 * Defines the common contract for the 24-hour-read header cells on top of AbsListItemCell. Each
 * subclass binds its own layout and must implement the aspect-ratio and alpha hooks. The refresh,
 * text-size and subtitle methods here do nothing of their own: each looks up a redirector for its
 * index and passes the call on only when one is found.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.listitem.type.AbsListItemCell;

public abstract class Read24HoursBaseItem extends AbsListItemCell {

  public Read24HoursBaseItem(Context context) {
    super(context);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27864, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
    }
  }

  /**
   * Subclasses override this when they hold state that must be re-read, such as the hotspot cell's
   * subscribe view.
   */
  public void refreshState() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27864, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
    }
  }

  public void onTextSizeChanged() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27864, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
    }
  }

  public void setSubtitle(String subTitle) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27864, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, subTitle);
    }
  }

  /**
   * Width and height are taken as a ratio for the cell's image; implementations ignore zero
   * values.
   */
  public abstract void updateAspectRatio(int width, int height);

  public abstract void setBottomAlpha(float alpha);

  public abstract void setTextAlpha(float alpha);
}
