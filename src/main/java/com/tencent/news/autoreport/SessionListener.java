/*
 * Forwards SDK session changes to the IndexListener given to DtReportManager.init, reducing each
 * change to its integer reason code. Both methods first defer to a patch redirector for class id
 * 34242 when one is registered.
 */
package com.tencent.news.autoreport;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.IndexListener;
import com.tencent.qqlive.module.videoreport.ISessionChangeListener;
import com.tencent.qqlive.module.videoreport.SessionChangeReason;

public class SessionListener implements ISessionChangeListener {

   public IndexListener callback;

   public SessionListener(IndexListener callback) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34242, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, callback);
         return;
      }
      this.callback = callback;
   }

   @Override
   public void changeSession(SessionChangeReason sessionChangeReason) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34242, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, sessionChangeReason);
         return;
      }
      // With a null callback a session change is ignored, and a null reason is reported as 0.
      if (callback != null) {
         callback.onIndexChanged(sessionChangeReason == null ? 0 : sessionChangeReason.reason);
      }
   }
}
