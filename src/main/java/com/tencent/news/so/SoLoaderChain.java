/*
 * Composite loader: asks each registered UrlLoadCallback in turn and reports success as soon as
 * one of them loads the library. The loader list is static and filled by the constructor, with
 * VideoSoManager2 first and P2PSoNativeLoader second, so a name both accept goes to
 * VideoSoManager2.
 */
package com.tencent.news.so;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.player.bridge.UrlLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SoLoaderChain
  implements UrlLoadCallback
{
  public static SoLoaderChain instance = null;
  /**
   * Shared by all instances; each construction appends both loaders again, so only going through
   * getInstance keeps it at two entries.
   */
  public static final List<UrlLoadCallback> loaders;

  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17315, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4);
      loaders = null;
    } else {
      loaders = new ArrayList<>();
    }
  }

  public SoLoaderChain()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17315, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    loaders.add(VideoSoManager2.getInstance());
    loaders.add(P2PSoNativeLoader.getInstance());
  }

  /**
   * Creates the single chain, and so fills loaders, on the first call.
   */
  public static SoLoaderChain getInstance()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17315, (short) 1);
    if (redirector != null) {
      return (SoLoaderChain) redirector.redirect((short) 1);
    }
    if (instance == null) {
      instance = new SoLoaderChain();
    }
    return instance;
  }

  @Override
  public boolean load(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17315, (short) 3);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 3, this, paramString);
    }
    // The first loader that succeeds wins
    Iterator localIterator = loaders.iterator();
    while (localIterator.hasNext()) {
      if (((UrlLoadCallback)localIterator.next()).load(paramString)) {
        return true;
      }
    }
    // Reached when no loader accepts the name, including when the list is empty.
    return false;
  }
}
