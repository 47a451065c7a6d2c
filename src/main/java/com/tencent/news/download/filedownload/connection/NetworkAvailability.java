/*
 * Reports whether an active network exists and is available. It returns false when there is no
 * ConnectivityManager or no active network.
 */
package com.tencent.news.download.filedownload.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkAvailability
{
    public final static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");


  public static boolean isNetworkAvailable(Context ctx)
  {
    ConnectivityManager conManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    if(conManager == null)
      return false;
    NetworkInfo networkinfo = conManager.getActiveNetworkInfo();
    return networkinfo != null && networkinfo.isAvailable();
  }
}
