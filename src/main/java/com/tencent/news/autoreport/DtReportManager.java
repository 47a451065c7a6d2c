/*
 * Holds the one process-wide setup of the VideoReport reporting SDK. init builds a
 * ReportParams-wrapped reporter and a ParamProviderAdapter around the caller's
 * IGlobalParamsProvider, starts the SDK component with them, and applies switches read from
 * preferences, remote values and RDConfig. It also registers a SessionListener that forwards
 * session changes to the caller's IndexListener, and dispatches remote-config pull tasks.
 * ReportParams reads the static switch readers again on each event. Each member, the static block
 * included, first defers to a patch redirector for class id 34208 when one is registered.
 */
package com.tencent.news.autoreport;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.IGlobalParamsProvider;
import com.tencent.news.autoreport.api.IndexListener;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.constants.VideoHeartbeatPolicy;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.dtreport.api.DTConfig;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;
import com.tencent.qqlive.module.vrkit.NoOpReporter;
import com.tencent.qqlive.module.vrkit.VrKitInitializer;
import com.tencent.rdelivery.FetchTask;
import com.tencent.rdelivery.net.RDeliveryDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DtReportManager {

   /**
    * Assigned in the static block; it stays null when a redirector handles static initialization,
    * and getInstance then returns null unless its own redirector supplies an instance.
    */
   public static final DtReportManager INSTANCE;

   /**
    * Set to true at the end of init; while it is false, a call to init runs the full setup.
    */
   public static AtomicBoolean initialized;

   static {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 13);
      if (redirector != null) {
         redirector.redirect((short) 13);
         INSTANCE = null;
      } else {
         initialized = new AtomicBoolean(false);
         INSTANCE = new DtReportManager();
      }
   }

   /**
    * Built in init as ReportParams around DtReportAdapter around UserActionReporter2, and passed
    * to the SDK through dtReport; null before init.
    */
   public IDTReport reporter;

   /**
    * Null until init runs; ReportParams.attach reads it through getParamProvider and does nothing
    * while it is null.
    */
   public IDTParamProvider paramProvider;

   public SessionListener sessionListener;

   public DtReportManager() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this);
         return;
      }
      sessionListener = null;
   }

   public static String getAppKey() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 8);
      if (redirector != null) {
         return (String) redirector.redirect((short) 8);
      }
      return "YOUR_DT_REPORT_APP_KEY";
   }

   public static boolean isRealtimeEnabled() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 9);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 9);
      }
      // Read from the default shared preferences and false when the key is absent; initVrKit uses
      // it to choose between releasing and resetting VrKitInitializer.
      return AppEnv.getDefaultPrefs().getBoolean("enable_datong_real_time", false);
   }

   /**
    * 开关：关闭开关后，不再上报
    */
   public static boolean isCollectEnabled() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 6);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 6);
      }
      // Collection is on only when the remote value equals 1, which is also the default when none
      // is set; a remote 0, for example, makes ReportParams return false without calling the
      // tunnel.
      return 1 == RemoteValueConfig.getRemoteInt("enable_datong_collect", 1);
   }

   public static boolean isGuardianEnabled() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 7);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 7);
      }
      // Defaults to enabled, and is read only once, while init configures the SDK component.
      return RDConfig.getSwitch("datong_guardian_enable", true);
   }

   public static DtReportManager getInstance() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 2);
      if (redirector != null) {
         return (DtReportManager) redirector.redirect((short) 2);
      }
      return INSTANCE;
   }

   public IDTParamProvider getParamProvider() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 11);
      if (redirector != null) {
         return (IDTParamProvider) redirector.redirect((short) 11, this);
      }
      return paramProvider;
   }

   public IDTReport getReporter() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 12);
      if (redirector != null) {
         return (IDTReport) redirector.redirect((short) 12, this);
      }
      return reporter;
   }

   public void init(@NonNull IGlobalParamsProvider provider, @NonNull IndexListener listener) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 3);
      if (redirector != null) {
         redirector.redirect((short) 3, this, provider, listener);
         return;
      }
      // Calls made after a completed init do nothing, so the provider and listener from the first
      // completed call stay in use.
      if (!initialized.get()) {
         initVrKit();
         reporter = new ReportParams(new DtReportAdapter(new UserActionReporter2()));
         paramProvider = new ParamProviderAdapter(provider);
         VideoReport.startWithComponent(
               AppUtil.getGlobalApplication(),
               DTReportComponent.builder(paramProvider)
                     .appId("YOUR_DT_APP_ID")
                     .enableDebug(AppUtil.isDebugMode())
                     .enablePageLink(true) // 开启PageLink 功能
                     .enableRemoteConfig(true)
                     .enableRemoteSample(true)
                     .appKey("YOUR_DT_APP_KEY")
                     .enableGuardian(isGuardianEnabled())
                     .setVideoPageSwitch(3)
                     .audioEventPolicy(3)
                     .elementFormatMode(2)
                     .dtReport(reporter)
                     .enableL1CrePage(true)
                     .enablePageInL1CrePage(true)
                     .build());

         VideoReport.setVideoReportConfig(new DTConfig.Builder().supportVideoReport(true).build());

         // The collect switch is handed to the SDK once here, and ReportParams checks it
         // separately on every event, apart from the value passed here.
         VideoReport.setDataCollectEnable(isCollectEnabled());
         VideoReport.supportWebViewReport(true);
         VideoReport.supportAudioReport(true); // 音频上报开关
         VideoReport.setDetectionMode(1);
         ArrayList<Integer> intervals = new ArrayList<>();
         intervals.add(30);
         VideoReport.videoHeartBeatWithIntervals(intervals, VideoHeartbeatPolicy.FIXED); // 配置了30s上报一次心跳事件

         sessionListener = new SessionListener(listener);
         VideoReport.registerSessionChangeListener(sessionListener);

         // rdelivery
         registerRdeliveryPull();

         // Set last, so the flag turns true only after every step above has returned without
         // throwing.
         initialized.set(true);
      }
   }

   public final void initVrKit() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 5);
      if (redirector != null) {
         redirector.redirect((short) 5, this);
         return;
      }
      // VrKit setup runs only in debug builds; in other builds the method returns before the
      // NoOpReporter is added.
      if (!AppUtil.isDebugMode()) {
         return;
      }
      VrKitInitializer.init(AppUtil.getGlobalApplication(), getAppKey(), AppUtil.isDebugMode());
      VideoReport.addReporter(new NoOpReporter());
      if (isRealtimeEnabled()) {
         VrKitInitializer.release();
      } else {
         VrKitInitializer.reset();
      }
   }

   public final void registerRdeliveryPull() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34208, (short) 4);
      if (redirector != null) {
         redirector.redirect((short) 4, this);
         return;
      }
      // A raw list of pairs: first the SDK's own pull pair, then the app's RDConfig fetch task
      // paired with null when one exists. Both are dispatched together in a single call.
      List taskPairs = new ArrayList<>();
      taskPairs.add(VideoReport.getDeliveryPullPair());
      FetchTask fetchTask = RDConfig.getDelivery();
      if (fetchTask != null) {
         taskPairs.add(new Pair<>(fetchTask, null));
      }
      RDeliveryDispatcher.INSTANCE.dispatch(taskPairs);
   }

}
