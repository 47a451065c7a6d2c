/*
 * Keeps one lazily created RemoteConfigManager and, inside it, one RemoteConfig that
 * getRemoteConfig creates on the first request and returns on each later call. The constructor,
 * the static initializer and each method first defer to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.managers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

public class RemoteConfigManager {
  public static RemoteConfigManager sInstance;
  
  public RemoteConfig remoteConfig;
  
  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35207, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5);
    } else {
      sInstance = null;
    }
  }
  
  public RemoteConfigManager() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35207, (short) 1);
    if (redirector != null)
      redirector.redirect((short) 1, this); 
  }
  
  /**
   * Synchronized so that concurrent first calls share one instance.
   */
  public static synchronized RemoteConfigManager getInstance() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35207, (short) 2);
    if (redirector != null)
      return (RemoteConfigManager) redirector.redirect((short) 2); 
    if (sInstance == null)
      sInstance = new RemoteConfigManager(); 
    return sInstance;
  }
  
  @NonNull
  public RemoteConfig getRemoteConfig(Context context) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35207, (short) 4);
    if (redirector != null)
      return (RemoteConfig) redirector.redirect((short) 4, this, context); 
    // A default-constructed RemoteConfig fills in when none is set, which keeps the @NonNull
    // promise on the normal path.
    if (this.remoteConfig == null)
      this.remoteConfig = new RemoteConfig(); 
    return this.remoteConfig;
  }
}
