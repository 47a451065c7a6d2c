/*
 * Tracks connectivity for downloads. As a BroadcastReceiver it reacts to CONNECTIVITY_ACTION by
 * checking whether any network is connected or connecting, and passes the result to weakly held
 * listeners. isNetworkConnected caches a coarse network type in networkType through
 * updateNetworkType. One shared instance comes from getInstance.
 */
package com.tencent.news.download.filedownload.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class DownloadNetworkState extends BroadcastReceiver
{

  public int                        networkType = 0;            // 0 none / 1 wifi / 2 mobile / 3 slow mobile
  public static DownloadNetworkState instance = null;
  /**
   * Weak references let a registration avoid keeping a listener alive; cleared entries are skipped
   * during notification but never removed from the list.
   */
  public List<WeakReference<NetworkChangeListener>> listeners = new ArrayList<WeakReference<NetworkChangeListener>>();
  /**
   * An empty array used only as the monitor guarding iteration of listeners.
   */
  public byte[] lock = new byte[0];

  public interface NetworkChangeListener
  {
    void onNetworkChanged(boolean bUsedNetwork);
  }

  public static DownloadNetworkState getInstance()
  {
    if (null == instance)
    {
      instance = new DownloadNetworkState();
    }
    return instance;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // compareTo returning 0 means the action equals CONNECTIVITY_ACTION; any other action is
    // ignored.
    if(intent.getAction().compareTo(ConnectivityManager.CONNECTIVITY_ACTION) == 0)
    {
      boolean bUsedNetwork = isNetworkConnected(context);
      notifyListeners(bUsedNetwork);
    }
  }

  /**
   * 0 no connect / 1 wifi / 2 mobile(other) / 3 mobile(slow)
   */
  public final int updateNetworkType(NetworkInfo info)
  {
    // Worked cases: Wi-Fi gives 1; mobile with EDGE gives 3; mobile with a subtype not listed
    // (such as LTE) falls to the default and gives 2; mobile with an unknown subtype gives 0; any
    // other type, such as Ethernet, gives 0.
    switch (PrivacyMethodHookHelperForSystem.getType(info))
    {
      case ConnectivityManager.TYPE_WIFI:
        networkType = 1;
        return 1;
      case ConnectivityManager.TYPE_MOBILE:
        switch (PrivacyMethodHookHelperForSystem.getSubtype(info))
        {
          case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            networkType = 0;
            return 0;
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
          case TelephonyManager.NETWORK_TYPE_IDEN:
            networkType = 3;
            return 3;
          default:
            break;
        }
        networkType = 2;
        return 2;
      default:
        break;
    }
    networkType = 0;
    return 0;
  }

  /**
   * Whether any network is connected or connecting; also updates the network type.
   */
  public boolean isNetworkConnected(Context context)
  {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (null == cm)
    {
      // A missing ConnectivityManager counts as connected, while a null network list counts as
      // disconnected; networkType is left unchanged in both cases.
      return true;
    }

    // getAllNetworkInfo is deprecated, which is why the class suppresses deprecation warnings.
    NetworkInfo[] info = cm.getAllNetworkInfo();
    if(null == info)
    {
      return false;
    }

    // Only the first connected or connecting network sets networkType; when none is found
    // networkType is reset to 0.
    for(int i = 0; i < info.length; i++)
    {
      if(info[i].isConnectedOrConnecting())
      {
        updateNetworkType(info[i]);
        return true;
      }
    }

    networkType = 0;
    return false;
  }

  public final void notifyListeners(boolean bUsedNetwork) {
    synchronized (lock) {
      // Listeners are called while lock is held, so a callback runs inside the synchronized block.
      for (WeakReference<NetworkChangeListener> reference : listeners) {
        if (reference != null) {
          NetworkChangeListener listener = reference.get();
          if (listener != null) {
            listener.onNetworkChanged(bUsedNetwork);
          }
        }
      }
    }
  }

  public DownloadNetworkState(){}
}
