/*
 * Holds the title bar's views for bindViews; the constructor assigns no field, so each stays null
 * until the caller fills it.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.widget.KkBackBtnGuideView;

public class TitleBarHolder {

  public KkBackBtnGuideView backGuideView;
  public RelativeLayout titleLayout;
  public TextView titleView;
  public TextView subtitleView;
  public TextView moreTextView;
  public LinearLayout container;

  /**
   * A registered redirector receives the new instance; nothing else is initialised here.
   */
  public TitleBarHolder() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11036, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
