/*
 * Loader, registered second in SoLoaderChain, that loads the library from the path P2PSoManager
 * cached and turns down any other library name. load runs a fixed series of gates and records a
 * failed native load so later calls stop early.
 */
package com.tencent.news.so;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.log.LogFacade;
import com.tencent.news.system.ExternalLibLoader;
import com.tencent.news.video.DownloadProxyConfig;
import com.tencent.news.video.player.bridge.UrlLoadCallback;

import java.io.File;

public class P2PSoNativeLoader
  implements com.tencent.news.video.player.bridge.UrlLoadCallback
{
  public static P2PSoNativeLoader instance = null;
  /**
   * Set from the result of the last native load attempt; once true, load returns false at its
   * latch check before reaching the loader again.
   */
  public boolean loadFailed;

  public P2PSoNativeLoader()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17319, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    this.loadFailed = false;
  }

  /**
   * Creates the instance on the first call and returns the same object afterwards.
   */
  public static P2PSoNativeLoader getInstance()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17319, (short) 1);
    if (redirector != null) {
      return (P2PSoNativeLoader) redirector.redirect((short) 1);
    }
    if (instance == null) {
      instance = new P2PSoNativeLoader();
    }
    return instance;
  }

  @Override
  @SuppressLint({"UnsafeDynamicallyLoadedCode"})
  public boolean load(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17319, (short) 3);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 3, this, paramString);
    }
    // The incoming name is mapped through VideoSoResUtil.getLibName before it is compared with
    // soFileName.
    paramString = VideoSoResUtil.getLibName(paramString);
    LogFacade.warnMessage("P2PSoNativeLoader", "#load");
    // Gates run in this order: debug disable, library name, remote config, failure latch, version
    // and arch validity, cached path.
    if (P2PSoManager.isP2pDisabled()) {
      return false;
    }
    if (!P2PSoManager.getInstance().isLiveSo(paramString))
    {
      LogFacade.warnMessage("P2PSoNativeLoader", "not live so, ignore: " + paramString);
      return false;
    }
    if (!VideoAutoPlayPolicy.isP2pEnabled())
    {
      LogFacade.error("P2PSoNativeLoader", "load p2p live so failure, because: unable by remote config");
      return false;
    }
    if (this.loadFailed)
    {
      LogFacade.warnMessage("P2PSoNativeLoader", "so has been loaded error last time, do not load any more");
      return false;
    }
    if (VideoSoResUtil.isVersionInvalid(DownloadProxyConfig.getPackageName(), P2PSoManager.getInstance().getSoVersion(), P2PSoManager.getInstance().getSoArch()))
    {
      LogFacade.warnMessage("P2PSoNativeLoader", "p2p\u9700\u8981\u5f3a\u66f4");
      return false;
    }
    int i = P2PSoManager.getInstance().getSoVersion();
    int j = P2PSoManager.getInstance().getSoArch();
    // The parameter is reused: from here it holds the cached file path, not the requested name.
    paramString = P2PSoManager.getInstance().getCachedSoPath();
    if ((TextUtils.isEmpty(paramString)) || (!new File(paramString).exists()) || (!new File(paramString).isFile()))
    {
      LogFacade.warnMessage("P2PSoNativeLoader", "so load failure, because of path is empty");
      return false;
    }
    boolean bool = ExternalLibLoader.loadLibrary(new File(paramString), i, j);
    // true ^ bool equals !bool, so a successful load clears the latch and a failed one sets it.
    this.loadFailed = (true ^ bool);
    return bool;
  }
}
