/*
 * Manages a downloadable native library named "libDownloadProxy.so": it remembers an installed
 * copy in the "live_so_tvk2" preferences and fetches a new one through the resource hub when
 * nothing usable is cached. tryLoadP2pSo is the entry point; it calls
 * PlayerNativeUtils.loadNativeLibrary when VideoSoResUtil accepts the stored version and arch,
 * then calls downloadSo if getCachedSoPath still returns empty. The download callback passes the
 * resource directory to installSo and doInstall, which write the path, version and arch that the
 * getters later read back. Each method body first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it instead of running its own code. One shared instance
 * is reached through getInstance and InstanceHolder.
 */
package com.tencent.news.so;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.log.LogFacade;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.memory.AbiUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.DownloadProxyConfig;
import com.tencent.news.video.player.bridge.PlayerNativeUtils;
import com.tencent.rdelivery.reshub.api.ResLoadError;

import java.io.File;

public class P2PSoManager
{
  /**
   * File name looked for inside a downloaded resource directory and the only name isLiveSo
   * accepts; the constructor sets it to "libDownloadProxy.so".
   */
  public String soFileName;

  public P2PSoManager()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    this.soFileName = "libDownloadProxy.so";
  }

  /**
   * Only calls PlayerNativeUtils.release(); no stored preference changes.
   */
  public static void disableP2p()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9);
      return;
    }
    PlayerNativeUtils.release();
  }

  public static void enableP2p()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8);
      return;
    }
    PlayerNativeUtils.preload();
  }

  public static P2PSoManager getInstance()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 1);
    if (redirector != null) {
      return (P2PSoManager) redirector.redirect((short) 1);
    }
    return InstanceHolder.getInstance();
  }

  /**
   * Every persisted value of this class lives in this one file: path_cache, so_version (stored as
   * a long), so_arch and the debug flag key_debug_disable_p2p.
   */
  public static SharedPreferences getPrefs()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 10);
    if (redirector != null) {
      return (SharedPreferences) redirector.redirect((short) 10);
    }
    return AppUtil.getSharedPreferences("live_so_tvk2", 0);
  }

  /**
   * Static bridge the download callback uses to reach doInstall on the given instance.
   */
  public static void installSo(P2PSoManager paramP2PSoManager, File paramFile, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 16);
    if (redirector != null) {
      redirector.redirect((short) 16, paramP2PSoManager, paramFile, paramInt);
      return;
    }
    paramP2PSoManager.doInstall(paramFile, paramInt);
  }

  public static boolean isP2pDisabled()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 7);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 7);
    }
    // Outside debug mode the result is false without the preference being read.
    return (AppUtil.isDebugMode()) && (getPrefs().getBoolean("key_debug_disable_p2p", false));
  }

  /**
   * Expects the directory of a resolved resource, not the library file itself; for directory
   * /x/res and version 5 it records /x/res/libDownloadProxy.so with so_version 5.
   */
  public final void doInstall(File paramFile, int paramInt)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, paramFile, paramInt);
      return;
    }
    // A null, missing or non-directory argument returns silently and leaves the stored values
    // untouched.
    if ((paramFile == null) || (!paramFile.exists()) || (!paramFile.isDirectory())) {
      return;
    }
    LogFacade.warnMessage("P2PSoManager", "doInstall. soDir: " + paramFile.getAbsolutePath() + ", version: " + paramInt);
    paramFile = new File(paramFile.getAbsolutePath(), this.soFileName);
    // A missing library inside the directory is logged and leaves the previously stored path,
    // version and arch as they were.
    if ((!paramFile.exists()) || (!paramFile.isFile()))
    {
      LogFacade.error("P2PSoManager", paramFile.getAbsolutePath() + "is not exits or is not File");
      return;
    }
    // All three keys go through one editor, so the path, version and arch are applied as a single
    // batch.
    SharedPreferences.Editor localEditor = getPrefs().edit();
    localEditor.putString("path_cache", paramFile.getAbsolutePath());
    localEditor.putLong("so_version", paramInt);
    // The recorded arch is whatever VideoSoResUtil.getDefaultArch() returns, not something read
    // from the file.
    localEditor.putInt("so_arch", VideoSoResUtil.getDefaultArch());
    PrefsHelper.applyEditor(localEditor);
  }

  public void downloadSo(boolean paramBoolean)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, paramBoolean);
      return;
    }
    // Skips fetching when the resource version list already contains the current cached version.
    String str = VideoSoResUtil.getResKey(DownloadProxyConfig.getPackageName());
    if (PlayerSoUpdate.containsResVersion(str, getSoVersion())) {
      return;
    }
    // The callback runs after the resource hub resolves the key; it holds P2PSoManager.this so
    // installation targets this instance.
    NewsResHubKt.resolveHub().updateResource(str, new com.tencent.rdelivery.reshub.api.LoadCallback()
    {
      {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17316, (short) 1);
        if (redirector1 != null) {
          redirector1.redirect((short) 1, this, P2PSoManager.this);
        }
      }

      @Override
      public void onComplete(boolean paramAnonymousBoolean, @Nullable com.tencent.rdelivery.reshub.api.ResHubItem paramAnonymousResHubItem, @NonNull ResLoadError paramAnonymousLoadError)
      {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17316, (short) 3);
        if (redirector != null) {
          redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(paramAnonymousBoolean), paramAnonymousResHubItem, paramAnonymousLoadError});
          return;
        }
        // A failure is only logged; if the hub still returned an item, installation goes ahead
        // below.
        if (!paramAnonymousBoolean) {
          LogFacade.error("P2PSoManager", "Load Res Fail. Error: " + paramAnonymousLoadError.code() + ", " + paramAnonymousLoadError.message());
        }
        if (paramAnonymousResHubItem == null) {
          return;
        }
        // The item's version is narrowed to int to match the stored so_version, and its path is
        // treated as a directory.
        P2PSoManager.installSo(P2PSoManager.this, new File(paramAnonymousResHubItem.getResPath()), (int)paramAnonymousResHubItem.getVersion());
      }

      @Override
      public void onProgress(float paramAnonymousFloat)
      {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17316, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, new Object[]{this, Float.valueOf(paramAnonymousFloat)});
        }
      }
    }
    , false);
  }

  /**
   * Defaults to 32, the same value as ArchitectureBit.BIT_32, until doInstall has stored an arch.
   */
  public int getSoArch()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 14);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 14, this);
    }
    return getPrefs().getInt("so_arch", 32);
  }

  /**
   * Returns the stored path only when VideoSoManager2 allows the stored version for this package
   * and the file still exists as a regular file; otherwise the empty string, which callers treat
   * as no usable copy.
   */
  public String getCachedSoPath()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 11);
    if (redirector != null) {
      return (String) redirector.redirect((short) 11, this);
    }
    String str = getPrefs().getString("path_cache", "");
    // The version check comes first, so a disallowed version yields the empty string even when the
    // file is present.
    if (!VideoSoManager2.isVersionAllowed((int)getPrefs().getLong("so_version", 0L), DownloadProxyConfig.getPackageName())) {
      return "";
    }
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    File localFile = new File(str);
    if ((localFile.exists()) && (localFile.isFile())) {
      return str;
    }
    return "";
  }

  /**
   * Reads the long written by doInstall and narrows it to int; 0 when nothing has been installed.
   */
  public int getSoVersion()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 13);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 13, this);
    }
    return (int)getPrefs().getLong("so_version", 0L);
  }

  /**
   * Returns whatever AbiUtils.getElfBitness reports for getCachedSoPath(), which is the empty
   * string when no usable cached file exists.
   */
  public String getSoMd5()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 12);
    if (redirector != null) {
      return (String) redirector.redirect((short) 12, this);
    }
    return AbiUtils.getElfBitness(getCachedSoPath());
  }

  public boolean isLiveSo(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, this, paramString);
    }
    // Exact, case-sensitive comparison; a null name yields false.
    return this.soFileName.equals(paramString);
  }

  public void tryLoadP2pSo()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17318, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
      return;
    }
    LogFacade.warnMessage("P2PSoManager", "#try load p2p so");
    if (!VideoAutoPlayPolicy.isP2pEnabled())
    {
      LogFacade.error("P2PSoManager", "load p2p so failure, because: unable by remote config");
      return;
    }
    boolean bool = VideoSoResUtil.isVersionInvalid(DownloadProxyConfig.getPackageName(), getSoVersion(), getSoArch());
    // An already loaded library is not loaded again, but the download check below still runs.
    if (PlayerNativeUtils.isDownloadProxyLoaded())
    {
      LogFacade.warnMessage("P2PSoManager", "so has installed");
    }
    else if ((!bool) && (!TextUtils.isEmpty(getCachedSoPath())))
    {
      PlayerNativeUtils.loadNativeLibrary();
    }
    // No usable cached library: fetch it
    if (StringUtil.isEmpty(getCachedSoPath())) {
      downloadSo(false);
    }
  }

  /**
   * The JVM runs the static block on first use of this class, so the shared instance is created
   * once, when getInstance first reaches it.
   */
  public static class InstanceHolder
  {
    public static P2PSoManager instance;

    static
    {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17317, (short) 3);
      if (redirector != null) {
        redirector.redirect((short) 3);
      } else {
        instance = new P2PSoManager();
      }
    }

    public static P2PSoManager getInstance()
    {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17317, (short) 2);
      if (redirector != null) {
        return (P2PSoManager) redirector.redirect((short) 2);
      }
      return instance;
    }
  }
}
