/*
 * Implements the plugin-facing IDtEventCollectService by passing view clicks to the shared
 * VideoReport EventCollector, while invoke and stringOnly have no local behaviour and answer null
 * and false. Every method, the constructor included, first asks PatchRedirectCenter for a
 * redirector under class id 34216 and its own method index, and when one exists hands the call and
 * its arguments to it instead of running the local body.
 */
package com.tencent.news.autoreport;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.report.IDtEventCollectService;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;

public class DtEventCollectService implements IDtEventCollectService {
   public DtEventCollectService() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34216, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this);
      }
   }

   @Override
   public void onViewClicked(View view) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34216, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, view);
         return;
      }
      // Reached only when no redirector is registered; the click goes to the collector's singleton
      // instance, so this object keeps no state of its own about clicks.
      EventCollector.getInstance().onViewClicked(view);
   }

   @Override
   public String invoke(String functionName, HashMap<String, String> params, IRuntimeService.IRuntimeResponse callback) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34216, (short) 3);
      if (redirector != null) {
         return (String) redirector.redirect((short) 3, this, functionName, params, callback);
      }
      return null;
   }

   @Override
   public boolean stringOnly() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34216, (short) 4);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 4, this);
      }
      return false;
   }
}
