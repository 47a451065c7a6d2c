/*
 * Acts as the IDTReport the SDK reports through: in debug builds each event is also passed to a
 * wrapped inner reporter, then dropped when the collect switch is off, and otherwise sent through
 * DtReporterTunnel.report2. The appKey-less overload uses the manager's app key, and the other
 * overload uses the caller's key. Static helpers let other code copy the provider's event params
 * into a string map and, in debug builds, parse an event's udf_kv JSON. Every method except attach
 * first defers to a patch redirector for class id 34237.
 */
package com.tencent.news.autoreport;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;

import java.util.HashMap;
import java.util.Map;

public class ReportParams implements IDTReport {
   public IDTReport reporter;

   public ReportParams(IDTReport reporter) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34237, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, reporter);
         return;
      }
      this.reporter = reporter;
   }

   @Override
   public boolean dtEvent(final Object view, final String eventId, final Map<String, String> params, boolean isReportNow) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34237, (short) 2);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 2, this, view, eventId, params, isReportNow);
      }
      // The inner reporter sees events only in debug builds and its return value is ignored; this
      // method's result comes only from the switch and the tunnel below.
      if (AppUtil.isDebugMode()) {
         reporter.dtEvent(view, eventId, params, isReportNow);
      }
      // 如果开关关闭，直接不上报
      if (!DtReportManager.isCollectEnabled()) {
         return false;
      }
      // Sends under the manager's app key, whatever key the inner reporter may use.
      return DtReporterTunnel.INSTANCE.report2(DtReportManager.getAppKey(), eventId, params, isReportNow);
   }

   @Override
   public boolean dtEvent(
         final Object view,
         final String eventId,
         final Map<String, String> params,
         final boolean isReportNow,
         final String appKey) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34237, (short) 3);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 3, this, view, eventId, params, isReportNow, appKey);
      }

      if (AppUtil.isDebugMode()) {
         reporter.dtEvent(view, eventId, params, isReportNow, appKey);
      }
      // 如果开关关闭，直接不上报
      if (!DtReportManager.isCollectEnabled()) {
         return false;
      }

      return DtReporterTunnel.INSTANCE.report2(appKey, eventId, params, isReportNow);
   }

   /**
    * Adds the event's dynamic params (from the provider given to DtReportManager.init) to params,
    * as strings; keys already in params stay.
    */
   public static void attach(String eventId, Map<String, String> params) {
      // The provider is reached through the manager singleton, so before DtReportManager.init has
      // run it is null and params stay unchanged.
      IDTParamProvider provider = DtReportManager.getInstance().getParamProvider();
      if (params == null || provider == null) {
         return;
      }
      Map<String, Object> dynamicParams = new HashMap<>();
      provider.setEventDynamicParams(eventId, dynamicParams);
      // Values go through String.valueOf, null values are skipped and existing keys win, e.g.
      // params {a=1} with dynamic {a=2, b=3} end as {a=1, b=3}.
      for (Map.Entry<String, Object> entry : dynamicParams.entrySet()) {
         if (entry.getValue() != null && !params.containsKey(entry.getKey())) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
         }
      }
   }

   public static void logEvent(String eventId, Map<String, String> params) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34237, (short) 4);
      if (redirector != null) {
         redirector.redirect((short) 4, eventId, params);
         return;
      }
      // Does nothing outside debug builds.
      if (!AppUtil.isDebugMode()) {
         return;
      }
      String eid = null;
      String pgid = null;
      String title = null;
      String comment = null;
      StringBuilder msg = new StringBuilder();
      msg.append("eventId = ").append(eventId);
      if (params != null) {
         eid = params.get("dt_eid");
         pgid = params.get("dt_pgid");
         if ("dt_pgin".equals(eventId) || "dt_pgout".equals(eventId)) {
            String pgPath = params.get("dt_pg_path");
            String refPgPath = params.get("dt_refpg_path");
         }
         String udfKv = params.get("udf_kv");
         if (udfKv != null) {
            // udf_kv is parsed as a JSON object into a Map; the anonymous TypeToken subclass keeps
            // the generic type available for Gson.
            Map<String, Object> udfParams = GsonProvider2.getGson().fromJson(udfKv, new TypeToken<Map<String, Object>>() {
               {
                  IPatchRedirector tokenRedirector = PatchRedirectCenter.getRedirector(34236, (short) 1);
                  if (tokenRedirector != null) {
                     tokenRedirector.redirect((short) 1, this);
                  }
               }
            }.getType());
            if (udfParams != null) {
               // article_title takes precedence: debug_comment is read only when there is no
               // article_title key.
               if (udfParams.containsKey("article_title")) {
                  title = String.valueOf(udfParams.get("article_title"));
               } else if (udfParams.containsKey("debug_comment")) {
                  comment = String.valueOf(udfParams.get("debug_comment"));
               }
            }
         }
      }
   }

}
