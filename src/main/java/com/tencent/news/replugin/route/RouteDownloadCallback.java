/*
 * Download callback used when getLoadingType returns -1; it carries the route's context, request
 * code, intent and chain callback so it can resume the route after the plugin arrives. The base
 * PluginDownloadListener logs and handles the dialog, and this class adds the route outcome on
 * top: on failure it quits the host screen and may show the resolver's failure toast, and on
 * success it calls the resolver's onPluginLoadSuccess unless the user cancelled the dialog.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.base.QuitCapable;

public class RouteDownloadCallback extends BasePluginRouterResolver.PluginDownloadListener {
  public final BasePluginRouterResolver outer;
  public final Context activityContext;
  public final int requestCode;
  public final Intent intent;
  public final ChainCallback callback;

  public RouteDownloadCallback(BasePluginRouterResolver outer, Context context, String pluginName,
                        String loadingText, Context activityContext, int requestCode,
                        Intent intent, ChainCallback callback) {
    super(context, pluginName, loadingText);
    this.outer = outer;
    this.activityContext = activityContext;
    this.requestCode = requestCode;
    this.intent = intent;
    this.callback = callback;
    // The patch hook runs after the fields are assigned and does not replace them, unlike the
    // hooks in the other methods.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25178, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, outer, context, pluginName, loadingText, activityContext,
                          Integer.valueOf(requestCode), intent, callback);
    }
  }

  @Override
  public void onFail(String msg) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25178, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, msg);
      return;
    }
    // The base handler logs and dismisses the dialog first.
    super.onFail(msg);
    if (activityContext instanceof QuitCapable) {
      ((QuitCapable) activityContext).quitActivity();
    }
    // A user cancel quits the screen without the failure toast, for example msg "DOWNLOAD_CANCEL";
    // any other message also calls onPluginLoadFailed.
    if ("DOWNLOAD_CANCEL".equals(msg)) {
      return;
    }
    outer.onPluginLoadFailed();
  }

  @Override
  public void onSuccess() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25178, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
      return;
    }
    // The base handler preloads the plugin and dismisses the dialog before the cancel check.
    super.onSuccess();
    // If the loading dialog was cancelled, the route is not resumed even though the download
    // succeeded.
    if (isCancelled()) {
      return;
    }
    outer.onPluginLoadSuccess(activityContext, requestCode, intent, callback);
  }
}
