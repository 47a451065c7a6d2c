/*
 * Holds per-build OEM switches, read once from app resources into a lazily created singleton, and
 * combines them with the channel, stored preferences and remote config to decide download,
 * auto-update and market behaviour. getInstance builds the instance and runs loadOemResources.
 * Most getters then return those fields, but isAutoUpdateBlocked, getAutoUpdateDays and
 * getDownloadChannel also consult the channel, preferences or RemoteConfigHelper on every call.
 * setOemAutoUpdateDays persists a user choice that getAutoUpdateDays later reads back.
 */
package com.tencent.news.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.oem.OemDrawableIds;
import com.tencent.news.oem.OemStringIds;
import com.tencent.news.oem.OemViewIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utilshelper.ChannelInfo2;

public class OemConfig {
   public static OemConfig sInstance = null;
   public boolean hasOemSplash;
   public boolean hideDownloadEntry;
   public int autoUpdateDays;
   public boolean noAdMode;
   public boolean customStoreMode;
   public boolean marketEnabled;
   public boolean downloadEnabled;
   /**
    * These initial values remain when no application context is available: allowDownload true, and
    * defaultDownloadPortal and phoneMarketChannel "0". The other fields stay false, 0 or null.
    */
   public boolean allowDownload = true;
   public boolean updateHidden;
   public boolean lockedMode;
   public boolean offlineMode;
   public String defaultDownloadPortal = "0";
   public String marketChannel;
   public String phoneMarketChannel = "0";

   public static String getCloseAllDownloadApkPortal2() {
      return RemoteConfigHelper.getInstance().getRemoteConfig().getCloseAllDownloadApkPortal();
   }

   /**
    * Synchronized so two threads cannot both see null and build two instances. Loading resources
    * inside the lock means getInstance callers never receive an instance whose fields are not yet
    * filled.
    */
   public static synchronized OemConfig getInstance() {
      if (sInstance == null) {
         sInstance = new OemConfig();
         sInstance.loadOemResources();
      }

      return sInstance;
   }

   // -2 means no value has been stored
   public static int getOemAutoUpdateDays() {
      SharedPreferences prefs = PrefsHelper.getConfigPrefs();
      return prefs.getInt("oem_auto_update_days", -2);
   }

   /**
    * Stores a user-chosen interval only when the market channel is not "0", and skips the write
    * when the value equals the stored one. The comparison uses the raw argument, so passing -1
    * when 10000 is stored rewrites 10000. The value is also pushed into the singleton, which
    * reschedules the check.
    */
   public static void setOemAutoUpdateDays(int days) {
      if (!"0".equals(getInstance().getMarketChannel())) {
         if (days != getOemAutoUpdateDays()) {
            // -1 is stored as a very long interval
            if (days == -1) {
               days = 10000;
            }

            SharedPreferences.Editor mEditor = PrefsHelper.getConfigPrefs().edit();
            mEditor.putInt("oem_auto_update_days", days);
            PrefsHelper.applyEditor(mEditor);
            getInstance().setAutoUpdateDays(days);
         }
      }
   }

   /**
    * If the global application cannot be obtained, the failure is logged and every field keeps its
    * initial value.
    */
   public final void loadOemResources() {
      Context context = null;

      try {
         context = AppUtil.getGlobalApplication();
      } catch (Exception e) {
         SLog.logException(e);
      }

      if (context != null && context.getResources() != null) {
         this.hasOemSplash = context.getResources().getBoolean(OemDrawableIds.drawableId08);
         this.hideDownloadEntry = context.getResources().getBoolean(OemDrawableIds.drawableId16);
         this.autoUpdateDays = context.getResources().getInteger(OemViewIds.viewId2);
         this.noAdMode = context.getResources().getBoolean(OemDrawableIds.drawableId14);
         this.customStoreMode = context.getResources().getBoolean(OemDrawableIds.drawableId06);
         context.getResources().getBoolean(OemDrawableIds.drawableId18);
         this.marketEnabled = context.getResources().getBoolean(OemDrawableIds.drawableId15);
         this.downloadEnabled = context.getResources().getBoolean(OemDrawableIds.drawableId13);
         context.getResources().getBoolean(OemDrawableIds.drawableId21);
         context.getResources().getBoolean(OemDrawableIds.drawableId17);
         context.getResources().getBoolean(OemDrawableIds.drawableId20);
         context.getResources().getBoolean(OemDrawableIds.drawableId19);
         context.getResources().getBoolean(OemDrawableIds.drawableId22);
         this.lockedMode = context.getResources().getBoolean(OemDrawableIds.drawableId02);
         context.getResources().getInteger(OemViewIds.viewId1);
         this.offlineMode = context.getResources().getBoolean(OemDrawableIds.drawableId11);
         context.getResources().getBoolean(OemDrawableIds.drawableId12);
         this.defaultDownloadPortal = context.getResources().getString(OemStringIds.stringId3);
         this.allowDownload = context.getResources().getBoolean(OemDrawableIds.drawableId10);
         this.marketChannel = context.getResources().getString(OemStringIds.stringId2);
         this.phoneMarketChannel = context.getResources().getString(OemStringIds.stringId1);
         this.updateHidden = context.getResources().getBoolean(OemDrawableIds.drawableId09);
         context.getResources().getBoolean(OemDrawableIds.drawableId04);
         context.getResources().getBoolean(OemDrawableIds.drawableId03);
         context.getResources().getBoolean(OemDrawableIds.drawableId01);
         context.getResources().getBoolean(OemDrawableIds.drawableId05);
         context.getResources().getBoolean(OemDrawableIds.drawableId07);
      }
   }

   public boolean isAllowDownload() {
      return this.marketEnabled || this.isAutoUpdateBlocked();
   }

   /**
    * Requires allowDownload and no block, so a remote "1" turns auto-update off even when the
    * resource flag allows it.
    */
   public boolean isAutoUpdateEnabled() {
      return this.allowDownload && !this.isAutoUpdateBlocked();
   }

   public void setAutoUpdateEnabled(boolean enable) {
      this.allowDownload = enable;
   }

   /**
    * The offline flag and channel "16" give the fallback. A non-empty string from
    * InitConfigOptimizer, whose supplier reads the remote config, then takes precedence.
    */
   public boolean isAutoUpdateBlocked() {
      boolean hardwareLocked = this.offlineMode;
      if ("16".equals(ChannelInfo2.getChannel())) {
         hardwareLocked = true;
      }

      String fromDeploy = InitConfigOptimizer.getString("closeAllDownloadApkPortal", () -> {
         return getCloseAllDownloadApkPortal2();
      });
      // Non-empty wins: "1" blocks, and any other text unblocks even in offline mode or on channel
      // "16". An empty or null value falls back to hardwareLocked.
      return !TextUtils.isEmpty(fromDeploy) ? "1".equals(fromDeploy) : hardwareLocked;
   }

   public boolean isGooglePlayMode() {
      return this.downloadEnabled || this.isAutoUpdateBlocked();
   }

   /**
    * Only positive values schedule a check, at now in seconds plus days times 86400. For example,
    * 3 days adds 259200 seconds, and the 10000 stored for -1 adds 864000000. Zero or negative
    * values only update the field.
    */
   public void setAutoUpdateDays(int days) {
      this.autoUpdateDays = days;
      if (days > 0) {
         PrefsHelper.saveNextUpdateTime(System.currentTimeMillis() / 1000L + days * 24 * 60 * 60L);
         if (getInstance().isNoAdMode()) {
            PrefsHelper.saveShowCheckUpdate(false);
         }
      }

   }

   public boolean hasOemSplash() {
      return this.hasOemSplash;
   }

   public boolean isHideDownloadEntry() {
      return this.hideDownloadEntry;
   }

   public boolean isNoAdMode() {
      return this.noAdMode;
   }

   public boolean isCustomStoreMode() {
      return this.customStoreMode;
   }

   public boolean isLockedMode() {
      return this.lockedMode;
   }

   public boolean isOfflineFeatureOn() {
      // && binds tighter than ||, so this is true for channel "16" with the
      // isGooglePlayApkPortalClosed switch on, or for market channel "1" with the
      // isOemApkPortalClosed switch on.
      return this.isHuaweiChannel() && RemoteValueConfig.isGooglePlayApkPortalClosed() || this.isUsingPhoneMarket() && RemoteValueConfig.isOemApkPortalClosed();
   }

   public boolean isHuaweiChannel() {
      return "16".equals(ChannelInfo2.getChannel());
   }

   public boolean isUsingPhoneMarket() {
      return "1".equals(this.getMarketChannel());
   }

   public String getMarketChannel() {
      return this.phoneMarketChannel;
   }

   public boolean isUpdateHidden() {
      return this.updateHidden;
   }

   /**
    * For market channel "1", a stored user value (anything but -2) overwrites the field on each
    * call. Otherwise the resource value or the last setAutoUpdateDays value is returned.
    */
   public int getAutoUpdateDays() {
      if ("1".equals(getInstance().getMarketChannel())) {
         int oemAutoUpdateDays = getOemAutoUpdateDays();
         if (oemAutoUpdateDays != -2) {
            this.autoUpdateDays = oemAutoUpdateDays;
         }
      }

      return this.autoUpdateDays;
   }

   public String getDefaultDownloadPortal() {
      return this.marketChannel;
   }

   /**
    * Later sources override earlier ones: the resource portal, then "2" for channel "16", then any
    * non-empty remote usingPhoneMarketDownload value. For example, resource "0" on channel "16"
    * with remote "" gives "2", while remote "1" gives "1".
    */
   public String getDownloadChannel() {
      String ret = this.defaultDownloadPortal;
      if ("16".equals(ChannelInfo2.getChannel())) {
         ret = "2";
      }

      RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
      if (remoteConfig != null) {
         String phoneMarketConf = remoteConfig.getUsingPhoneMarketDownload();
         if (!TextUtils.isEmpty(phoneMarketConf)) {
            ret = phoneMarketConf;
         }
      }

      return ret;
   }

   /**
    * Returns true only for a non-empty url, a non-null context, isGooglePlayMode on, and a url
    * ending in ".apk" in any letter case. Exceptions from showing the dialog are swallowed, so
    * true is returned even if the dialog never appeared.
    */
   public boolean showGooglePlayHint(Context context, String url) {
      if (!TextUtils.isEmpty(url) && context != null) {
         if (!this.isGooglePlayMode()) {
            return false;
         } else if (!url.toLowerCase().endsWith(".apk")) {
            return false;
         } else {
            try {
               (new AlertDialog.Builder(context, ResourceIdSubset.dialogTheme)).setTitle("\u63d0\u793a").setMessage("\u8bf7\u5230 Google Play \u4e0b\u8f7d\u8be5\u5e94\u7528\u3002").create().show();
            } catch (Exception e) {
            }

            return true;
         }
      } else {
         return false;
      }
   }
}
