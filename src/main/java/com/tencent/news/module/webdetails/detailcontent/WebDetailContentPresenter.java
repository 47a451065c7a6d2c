/*
 * Detail content manager that passes the activity, intent parser and detail view to
 * DetailContentManager and adds no behaviour of its own. The redirector check runs only after the
 * superclass constructor has finished.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.ui.AbsNewsActivity;

public class WebDetailContentPresenter extends DetailContentManager{
  public WebDetailContentPresenter(AbsNewsActivity activity, DetailIntentParser intentParser, DetailView detailView){
    super(activity, intentParser, detailView);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8282, (short) 1);
    if(redirector != null){
      redirector.redirect((short) 1, this, activity, intentParser, detailView);
    }

  }
}
